/*
 * Presenter for the authentication-picture screen that closes its view once authentication is
 * finished. When registered on the EventBus, it receives the FinishAuthInfo that
 * AuthUserInfoPresenter posts after a successful save, and it asks the view to close.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.entity.FinishAuthInfo;
import com.talnobex.evcharge.ue.contract.IAuthPicContract;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 认证图片
 */

public class AuthPicPresenter extends BasePresenter<IAuthPicContract> implements IAuthPicPresenter {
    private static final String TAG = "AuthPicPresenter";

    @Inject
    public AuthPicPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    /************************************************************************************************** Event **********************************************************************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishAuthInfo finishAuthInfo) {
        // A null event is ignored. Any non-null FinishAuthInfo closes the view, whatever its
        // content.
        if (finishAuthInfo != null) {
            mView.closeActivity();
        }
    }
}
