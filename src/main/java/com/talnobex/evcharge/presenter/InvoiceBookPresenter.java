/*
 * Requests a user's invoice settings and an invoice book for a date range, and shows the results
 * on the view. Both requests go through the injected API behind a loading dialog. Each carries a
 * tag taken from this instance's hash code. The main-thread EventBus handlers match each reply to
 * its request by that tag.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.network.response.InvoiceBookResp;
import com.talnobex.evcharge.network.response.InvoiceSettingResp;
import com.talnobex.evcharge.util.LoadingDialogManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvoiceBookPresenter extends BasePresenter<InvoiceView> implements AllInvoiceRecordView {

    private final static String TAG = InvoiceBookPresenter.class.getSimpleName();
    private int settingTag = hashCode() + 1;
    private int bookTag = hashCode() + 2;
    private int applyTag = hashCode() + 3;
    private boolean settingLoaded = true;

    @Inject
    public InvoiceBookPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void requestInvoiceSetting(String userId) {
        if (!TTApplication.isNetworkConnected()) {
            //没网络
            return;
        }
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        // The settings request is tagged with bookTag, and the InvoiceSettingResp handler checks
        // that same tag, so the two must change together.
        ttApi.getInvoiceSetting(view.getCompositeSubscription(), userId, bookTag);
    }


    @Override
    public void requestInvoiceBook(String settingId, String startDate, String endDate, String userId) {
        if (!TTApplication.isNetworkConnected()) {
            //没网络
            return;
        }
        LoadingDialogManager.showProgressDialog(context, R.string.loading);
        // Tagged with applyTag, which the InvoiceBookResp handler matches.
        ttApi.getInvoiceBook(view.getCompositeSubscription(), settingId, startDate, endDate, userId, applyTag);
    }

    //显示开票设置
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InvoiceSettingResp resp) {
        // A matching reply without adapter data still dismisses the dialog, but leaves the view
        // unchanged.
        if (resp.getTag() == bookTag) {
            LoadingDialogManager.dismissProgressDialog();
            if (resp.hasAdaptaData()) {
                if (view != null) {
                    view.showInvoiceSetting(resp);
                }
            }
        }
    }

    //显示开票结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InvoiceBookResp resp) {
        // This runs before the tag check, so every InvoiceBookResp dismisses the loading dialog,
        // whatever its tag.
        LoadingDialogManager.dismissProgressDialog();
        if (resp.getTag() == applyTag) {
            // A result of "2" shows the server message and skips the data branch. Any other result
            // falls through to the hasAdaptaData check.
            if (resp.getResult().equals("2")) {
                view.showInvoiceMessage(resp.getMessage());
                return;
            }
            if (resp.hasAdaptaData()) {
                if (view != null) {
                    view.showInvoiceBook(resp.getData());
                }
            }
        }
    }


}
