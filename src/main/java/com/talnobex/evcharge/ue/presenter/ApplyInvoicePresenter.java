/*
 * Loads invoice settings and requests invoice data for a given id range and amount, showing a
 * loading dialog while each request is outstanding. Each request carries a tag offset from this
 * instance's hashCode, and each EventBus handler acts only on its own tag. The two handlers close
 * the dialog differently. The settings handler closes it only on a matching tag, while the invoice
 * handler closes it for every InvoiceBookResp it receives.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.InvoiceBookResp;
import com.talnobex.evcharge.network.response.InvoiceSettingResp;
import com.talnobex.evcharge.util.LoadingDialogManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 
 * <p>
 * 申请发票的逻辑处理类
 * </p>
 */
public class ApplyInvoicePresenter extends BasePresenter<IAppleInvoiceContract> implements IApplyInvoicePresenter {
    private static final String TAG = "ApplyInvoicePresenter";
    private boolean isFirst = true;
    /**
     * Offsets 1 to 3 from hashCode. With a hashCode of 800 they are 801, 802 and 803.
     */
    private int TAG_GET_USERBALANCE = this.hashCode() + 1;
    private int TAG_INVOICE_SETTING = this.hashCode() + 2;
    private int TAG_INVOICE_LIST = this.hashCode() + 3;

    @Inject
    public ApplyInvoicePresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void getInvoiceSetting(String memberId) {
        if (!TTApplication.isConnection()) {
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.getInvoiceSetting(mView.getCompositeSubscription(), memberId, TAG_INVOICE_SETTING);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InvoiceSettingResp resp) {
        if (resp.getTag() == TAG_INVOICE_SETTING) {
            // The dialog is closed inside the tag check, so settings replies to other presenters
            // leave it open. A matching reply without data only closes it.
            LoadingDialogManager.dismissProgressDialog();
            if (resp.hasAdaptaData()) {
                if (mView != null) {
                    mView.getInvoiceSettingList(resp);
                }
            }
        }
    }

    // 申请开发票
    @Override
    public void getInvoiceBooks(String memberId, String invoiceIdBegin, String invoiceIdEnd, String monthAmount) {
        if (!TTApplication.isConnection()) {
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.getInvoiceBooks(mView.getCompositeSubscription(), memberId, invoiceIdBegin, invoiceIdEnd, monthAmount,
                TAG_INVOICE_LIST);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InvoiceBookResp resp) {
        LoadingDialogManager.dismissProgressDialog();
        if (resp.getTag() == TAG_INVOICE_LIST) {
            // A result of "2" sends the server message to getInvoiceBooksFail and stops.
            // Otherwise, data, when present, goes to initInvoiceData.
            if (resp.getResult().equals("2")) {
                mView.getInvoiceBooksFail(resp.getMessage());
                return;
            }
            if (resp.hasAdaptaData()) {
                if (mView != null) {
                    mView.initInvoiceData(resp.getData());
                }
            }

        }
    }

}
