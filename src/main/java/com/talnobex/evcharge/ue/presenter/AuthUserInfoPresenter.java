/*
 * Presenter that saves a user's real-name authentication info and reacts to the server's answer.
 * saveAuthUserInfo sends the info through TTApi, tagged with TAG_REAL_NAME_AUTH. The main-thread
 * EventBus handler accepts only the CommonResp carrying that tag. On success it posts
 * FinishAuthInfo, which AuthPicPresenter uses to close its view, and then asks this view to
 * refresh.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.entity.AuthUserInfo;
import com.talnobex.evcharge.network.response.entity.FinishAuthInfo;
import com.talnobex.evcharge.ue.contract.IAuthUserInfoContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息
 */

public class AuthUserInfoPresenter extends BasePresenter<IAuthUserInfoContract> implements IAuthUserInfoPresenter {
    private static final String TAG = "AuthUserInfoPresenter";
    /**
     * This tag is hashCode plus one, so a CommonResp meant for another presenter instance is
     * ignored.
     */
    private final int TAG_REAL_NAME_AUTH = this.hashCode() + 1;
    @Inject
    public AuthUserInfoPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void saveAuthUserInfo(AuthUserInfo authUserInfo) {
        // When offline it shows a toast, dismisses any progress dialog currently shown and returns
        // without sending the request.
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            LoadingDialogManager.dismissProgressDialog();
            return;
        }
        ttApi.saveUserAuthentication(mView.getCompositeSubscription(), authUserInfo, TAG_REAL_NAME_AUTH);
    }


    /************************************************************************************************** Event **********************************************************************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp commonResp) {
        if (commonResp == null) {
            return;
        }
        // CommonResp is a shared response type, so the tag check is what ties a response to this
        // save request.
        if (commonResp.getTag() != TAG_REAL_NAME_AUTH) {
            return;
        }
        if (Util.checkResultErr(mContext, commonResp)) {
            return;
        }
        // Once checkResultErr passes, the server message is shown whether or not the response has
        // adapta data.
        ToastUtil.show(commonResp.getMessage());

        //发送通知
        if (commonResp.hasAdaptaData()) {
            // The event is posted before the refresh, so listening screens such as the picture
            // screen can close in response to the same success.
            EventBusManager.getInstance().post(new FinishAuthInfo());
            mView.refreshAuthUserInfo();
        }
    }
}
