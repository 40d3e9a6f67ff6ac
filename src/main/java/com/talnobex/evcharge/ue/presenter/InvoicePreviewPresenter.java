/*
 * Submits a new invoice built from the preview form and reports the outcome to the view.
 * createNewInvoice shows a non-cancellable loading dialog and passes every field, plus a tag, to
 * the API. The main-thread EventBus handler reacts only to a CommonResp with that tag. It
 * dismisses the dialog and calls submitSuccess or submitFail.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.ue.contract.IInvoicePreviewContract;
import com.talnobex.evcharge.util.LoadingDialogManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * InvoicePreview
 */
public class InvoicePreviewPresenter extends BasePresenter<IInvoicePreviewContract> implements IInvoicePreviewPresenter {

    /**
     * The value is hashCode plus 1 and marks this presenter's create request, so CommonResp events
     * posted for other requests are ignored.
     */
    private int TAG_INVOICE_CREATE = hashCode() + 1;

    @Inject
    public InvoicePreviewPresenter(TTApi ttApi) {
        super.ttApi = ttApi;
    }

    @Override
    public void createNewInvoice(String tradeNums, int invoiceType, int invoiceKind,
                                 String title, String taxpayerNum,
                                 String address, String mobile, String bank, String bankAccount,
                                 String email, String linkman, String linkphone, String linkAddress,
                                 boolean isPlateNum, String remark, String invoiceSupport,
                                 int invoiceMoneyType, String custId, String userId, String rankNo) {

        // Offline, the call returns without showing a dialog or sending anything.
        if (!TTApplication.isConnection()) return;
        // The dialog cannot be cancelled by touching outside it, so it stays up until the tagged
        // response arrives and dismisses it.
        LoadingDialogManager.showProgressDialogNoOutsideCancel(mContext, R.string.loading);
        ttApi.createNewInvoice(mView.getCompositeSubscription(), tradeNums, invoiceType, invoiceKind,
                title, taxpayerNum,
                address, mobile, bank,
                bankAccount, email, linkman,
                linkphone, linkAddress, isPlateNum,
                remark, invoiceSupport, invoiceMoneyType,
                custId, userId,  rankNo,TAG_INVOICE_CREATE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp commonResp) {
        if (commonResp.getTag() == TAG_INVOICE_CREATE) {
            LoadingDialogManager.dismissProgressDialog();
            // Success needs both isSuccess() and a result string equal to "0"; even then,
            // submitSuccess runs only when the response also has data, and otherwise neither
            // callback runs.
            if (commonResp.isSuccess() && commonResp.getResult().equals("0")) {
                if (commonResp.hasAdaptaData()) {
                    if (mView!=null) mView.submitSuccess();
                }
            } else {
                // Any other outcome passes the server message to the view as the failure text.
                mView.submitFail(commonResp.getMessage());
            }
        }
    }



}
