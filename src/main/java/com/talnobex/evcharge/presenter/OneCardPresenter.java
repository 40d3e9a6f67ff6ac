/*
 * Requests a charge list for a user and hands it to the ChargeListView, with a progress dialog
 * shown during the wait. submitFeedback sends the request, and the ChargeListResp comes back on
 * the EventBus main thread, matched by requestTag.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.ChargeListView;
import com.talnobex.evcharge.network.response.ChargeListResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OneCardPresenter extends BasePresenter<ChargeListView> implements FeedbackContract {


    /**
     * Bare hashCode(), which is the same value as the inherited socketTag.
     */
    private final int requestTag = this.hashCode();

    @Inject
    public OneCardPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void submitFeedback(String cardId, String userId) {
        // Without a network it returns silently, with no toast and no dialog.
        if (!TTApplication.isNetworkAvailable())
            return;
        LoadingDialogManager.showProgressDialog(context, R.string.requesting);
        // Calls the TtApi singleton rather than the injected ttApi, passing the app's user id and
        // the given userId.
        TtApi.getInstance().getChargeList(view.getCompositeSubscription(), TTApplication.getInstance().getUserId_2(), userId, requestTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeListResp msg) {
        // Runs before the null and tag checks, so any ChargeListResp closes the dialog.
        LoadingDialogManager.dismissProgressDialog();
        if (msg == null)
            return;
        if (msg.getTag() == requestTag) {
            if (msg.hasAdaptaData()) {
                view.showChargeList(msg);
            } else {
                ToastUtils.showToastText(msg.getMessage());
            }
        }

    }
}
