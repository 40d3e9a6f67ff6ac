/*
 * Loads invoice settings for a phone number and passes the tagged reply to InvoiceSettingView when
 * the reply carries data.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.network.response.InvoiceSettingResp;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvoiceSettingPresenter extends BasePresenter<InvoiceSettingView> implements ShowToastContract {
    private static final String TAG = InvoicePresenter.class.getSimpleName();
    private boolean firstLoad = true;
    private int settingTag = hashCode() + 1;
    private int invoiceSettingTag = hashCode() + 2;
    private int unusedTag = hashCode() + 3;

    @Inject
    public InvoiceSettingPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void showToast(String phone) {
        if (!TTApplication.isNetworkConnected()) {
            return;
        }
        ttApi.getInvoiceSetting(view.getCompositeSubscription(), phone, invoiceSettingTag);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InvoiceSettingResp invoiceSettingResp) {
        if (invoiceSettingResp.getTag() == invoiceSettingTag) {
            // Replies without data are dropped, and a null view is skipped, so a detached view
            // receives nothing.
            boolean isEmptyData = !invoiceSettingResp.hasAdaptaData();
            if (isEmptyData) {
                return;
            }

            if (view != null) {
                view.showInvoiceSetting(invoiceSettingResp);
            }
        }
    }
}
