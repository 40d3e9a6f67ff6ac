/*
 * Fetches the user's info through TTApi and hands the balance from the reply to the view.
 * getUserInfo sends nothing when offline or when the user id is null; the UserInfoResp handler
 * reacts only to its own TAG_GET_USERBALANCE tag.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.UserInfoResp;
import com.talnobex.evcharge.ue.contract.IMyBalanceContract;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBalancePersenter extends BasePresenter<IMyBalanceContract> implements IMyBalancePresenter {

    private final int TAG_GET_USERBALANCE = hashCode() + 1;
    private final int TAG_LOOKMORE = hashCode() + 2;

    @Inject
    public MyBalancePersenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void getUserInfo(String userId) {
        if (!TTApplication.isConnection()) {
            return;
        }
        if (userId == null){
            return;

        }
        ttApi.getUserInfo(mView.getCompositeSubscription(), userId, TAG_GET_USERBALANCE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoResp response) {
        // A failed reply shows the server message; a successful one without data is ignored, and
        // the balance is passed on only while a view is attached.
        if (response.getTag() == TAG_GET_USERBALANCE) {
            if (response.isSuccess()) {
                if (response.hasAdaptaData()) {
                	if (mView != null) {
                		mView.UserBalance(response.getData().getUserInfo().getBalance());
					}
                }
            } else {
                Util.showErrMessage(mContext, response.getMessage());
            }
        }
    }
}
