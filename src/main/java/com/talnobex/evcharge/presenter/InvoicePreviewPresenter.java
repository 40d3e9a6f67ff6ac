/*
 * Submits an invoice form and reports the outcome to a TextInputView. When offline, submitInvoice
 * returns silently. Otherwise it opens a loading dialog that an outside tap cannot cancel and
 * passes all twenty form fields plus invoiceTag to ttApi. The reply comes back as a CommonResp
 * event on the main thread, and only the one carrying invoiceTag is handled.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.TextInputView;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.util.LoadingDialogManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvoicePreviewPresenter extends BasePresenter<TextInputView> implements InvoicePreviewContract {

    /**
     * hashCode()+1 separates this instance's replies from CommonResp events posted for other
     * presenters.
     */
    private int invoiceTag = hashCode() + 1;
    @Inject
    public InvoicePreviewPresenter(TtApi ttApi){
        this.ttApi = ttApi;
    }

    @Override
    public void submitInvoice(String userid, int invoiceType, int titleType, String invoiceTitle, String ratepayerNum,
                              String invoiceContent, String bankName, String bankAccount, String remark, String address,
                              String name, String email, String phone, boolean updateFlag, String userInfoId,
                              String serialnums, int postage, String invoiceId, String registAddr, String registPhone) {
        if (!TTApplication.isNetworkConnected()) {
            return;
        }
        LoadingDialogManager.showProgressDialogNoOutsideCancel(context, R.string.loading);
        ttApi.submitInvoiceInfo(view.getCompositeSubscription(), userid, invoiceType, titleType, invoiceTitle, ratepayerNum, invoiceContent,
                bankName, bankAccount, remark, address, name, email, phone, updateFlag, userInfoId, serialnums, postage,
                invoiceId, registAddr, registPhone, invoiceTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp resp) {
        if (resp.getTag() != invoiceTag) {
            return;
        }
        LoadingDialogManager.dismissProgressDialog();
        // Success needs both isSuccess() and result "0". A success without adapta data only closes
        // the dialog.
        if (resp.isSuccess() && resp.getResult().equals("0")){
            // The view's success path: toast, the invoice records, the preview closed.
            if (resp.hasAdaptaData()){
                if (view != null) {
                    view.showInputError();
                }
            }
        }else {
            // Any other outcome shows the reply's message through showInputText.
            view.showInputText(resp.getMessage());
        }


    }
}
