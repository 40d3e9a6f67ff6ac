/*
 * Requests a user's info through TtApi under balanceTag and, when the matching UserInfoResp
 * arrives on the main thread through EventBus, shows the balance from it on the BalanceView.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.BalanceView;
import com.talnobex.evcharge.network.response.UserInfoResp;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoPresenter extends BasePresenter<BalanceView> implements ResultCallback3 {

    private final int balanceTag = this.hashCode() + 1, userInfoTag = this.hashCode() + 2;

    @Inject
    public UserInfoPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void onResult(String userId) {
        // When offline or given a null user id, the request is skipped and the view gets no
        // callback.
        if (!TTApplication.isNetworkAvailable()) {
            return;
        }
        if (userId == null) {
            return;
        }

        ttApi.getUserInfo(view.getCompositeSubscription(), userId, balanceTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoResp resp) {
        // Only a successful reply with data and an attached view updates the balance; a failed one
        // shows the server message as an error toast.
        if (resp.getTag() == balanceTag) {
            if (resp.isSuccess()) {
                if (resp.hasAdaptaData()) {
                    if (view != null) {
                        view.showBalance(resp.getData().getUserInfo().getBalance());
                    }
                }
            } else {
                ViewUtils.showErrorToast(context, resp.getMessage());
            }
        }
    }
}
