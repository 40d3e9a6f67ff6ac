/*
 * Loads one invoice's detail and shows it on the view. getInvoiceDetail shows a loading dialog and
 * sends a tagged request. The main-thread EventBus handler accepts only the response with that
 * tag, dismisses the dialog, and either passes the data to the view or toasts the server message.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.InvoiceDetailResp;
import com.talnobex.evcharge.ue.contract.IInvoiceDetailContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvoiceDetailPresenter extends BasePresenter<IInvoiceDetailContract> implements IInvoiceDetailPresenter {

    /**
     * The tag is derived from this instance's hashCode, so only responses to this presenter's own
     * request are handled.
     */
    private final int TAG_GET_INVOICE_DETAIL = hashCode() + 1;
    private final int TAG_LOOKMORE = hashCode() + 2;

    @Inject
    public InvoiceDetailPresenter(TTApi ttApi) {
        super.ttApi = ttApi;
    }

    @Override
    public void getInvoiceDetail(String invoiceId) {
        // Offline, the call returns before any dialog is shown or any request is sent.
        if (!TTApplication.isConnection()) {
            return;
        }
        // The dialog stays up until the matching response reaches the handler below.
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.getInvoiceDetail(mView.getCompositeSubscription(), invoiceId, TAG_GET_INVOICE_DETAIL);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InvoiceDetailResp resp) {
        if (resp == null) return;
        if (resp.getTag() != TAG_GET_INVOICE_DETAIL) return;
        LoadingDialogManager.dismissProgressDialog();

        // If Util.checkResultErr reports an error, handling stops here; otherwise the data goes to
        // the view only when the response has data, and the message is toasted when it does not.
        if (Util.checkResultErr(mContext, resp)) return;
        if (resp.hasAdaptaData()) {
            mView.setInvoiceDetail(resp);
        } else {
            ToastUtil.show(resp.getMessage());
        }
    }
}
