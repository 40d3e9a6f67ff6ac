/*
 * Presenter for a balance-refund screen backed by three requests: refund info, a balance refund
 * operation and a refund application. Each request method returns at once without a connection;
 * otherwise it shows a loading dialog and sends its call with its own tag. Three event handlers,
 * one per response type, ignore other tags, dismiss the dialog and update the view. The inherited
 * view and context fields are used directly by the request methods, so they must be set before any
 * of those methods runs.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.RefundView;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.RefundApplyResp;
import com.talnobex.evcharge.network.response.RefundInfoResp;
import com.talnobex.evcharge.util.LoadingDialogManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundPresenter extends BasePresenter<RefundView> implements ChargeCallback {
    /**
     * Tags are offset by one to three from the hash code, one per request kind. For example, a
     * hash of 70 gives 71, 72 and 73.
     */
    private int refundInfoTag = hashCode() + 1;
    private int refundOperationTag = hashCode() + 2;
    private int refundApplyTag = hashCode() + 3;
    @Inject
    public RefundPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void showBindResult(String userId, String refundAmount) {
        // When offline, the call returns silently, with no toast and no dialog.
        if (!TTApplication.isNetworkConnected()) return;
        LoadingDialogManager.showLoading(context, R.string.loading);
        ttApi.requestBalanceRefund(view.getCompositeSubscription(), userId, refundAmount, refundOperationTag);
    }

    @Override
    public void submitCharge(String userId, String refundAmount, String refundAliPayUser, String refundAliPayUserName, String reason) {
        if (!TTApplication.isNetworkConnected()) return;
        LoadingDialogManager.showLoading(context, R.string.loading);
        ttApi.applyRefund(view.getCompositeSubscription(), userId, refundAmount, refundAliPayUser, refundAliPayUserName, reason, refundApplyTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefundInfoResp resp) {
        // Expects a non-null event; only the refund-info tag is handled.
        if (resp.getTag() != refundInfoTag) {
            return;
        }
        LoadingDialogManager.dismiss();
        // A reply with no data, or with no view attached, only closes the dialog.
        if (resp.hasAdaptaData() && view!=null) {
            view.showRefundInfo(resp);
        }
    }

    @Override
    public void showChargeError(String userId) {
        if (!TTApplication.isNetworkConnected()) return;
        LoadingDialogManager.showLoadingDialog(context, R.string.loading);
        // This request uses showLoadingDialog, where the other two use showLoading; the reply
        // handlers close it with dismiss().
        ttApi.getRefundInfo(view.getCompositeSubscription(), userId, refundInfoTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp resp) {
        if (resp.getTag() != refundOperationTag) {
            return;
        }
        LoadingDialogManager.dismiss();
        // A result of "0" shows the view's empty refund state; any other result is passed whole to
        // showRefundResult. getResult must not be null here, since equals is called on it.
        if (resp.getResult().equals("0")) {
            view.showRefundEmpty();
        } else {
            view.showRefundResult(resp);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefundApplyResp resp) {
        if (resp.getTag() != refundApplyTag) {
            return;
        }
        LoadingDialogManager.dismiss();
        if (resp.hasAdaptaData() && view!=null) {
           // Only a "0" result that has data and an attached view reaches showRefundLoading; other
           // replies just close the dialog.
           if (resp.getResult().equals("0")) {
                view.showRefundLoading();
            }
        }
    }
}
