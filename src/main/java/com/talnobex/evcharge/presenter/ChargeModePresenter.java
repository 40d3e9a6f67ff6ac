/*
 * Sends the user's chosen charge mode to the server and shows the outcome once the tagged
 * CommonResp reply arrives on the event bus. A blocking progress dialog covers the request and is
 * closed by every reply that carries requestTag.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.PaymentView;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeModePresenter extends BasePresenter<PaymentView> implements ChargeModeContract {
    private final int requestTag = hashCode() + 1;
    private final int pendingTag = hashCode() + 2;

    @Inject
    public ChargeModePresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void onRequestResult(String userId, int chargeType) {
        // Without a network or a user id the call returns silently, before any dialog is shown, so
        // nothing is left to dismiss.
        if (!TTApplication.isNetworkConnected()) {
            return;
        }
        if (userId == null) {
            return;
        }

        // Touching outside cannot cancel this dialog; only the reply handler dismisses it.
        LoadingDialogManager.showProgressDialogNoOutsideCancel(context, R.string.loading);
        ttApi.setAppChargeMode(view.getCompositeSubscription(), userId, chargeType, requestTag);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp commonResp) {
        if (commonResp.getTag() == requestTag) {
            if (commonResp.isSuccess()){
                LoadingDialogManager.dismissProgressDialog();
                // Only a successful response whose result is "0" counts as set; a different result
                // and a failed response both show the same fixed failure tip.
                if (commonResp.getResult().equals("0")){
                    view.showPaymentResult();
                }else {
                    ViewUtils.showTip(context,"设置失败");
                }
            }
            else {
                LoadingDialogManager.dismissProgressDialog();
                ViewUtils.showTip(context,"设置失败");
            }
        }
    }
}
