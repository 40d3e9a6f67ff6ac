/*
 * Saves the user's edited profile through TTApi and reacts to the reply, which comes back as a
 * CommonResp on the main thread tagged TAG_SAVE. When offline, a toast is shown and the save
 * button is reset at once. Otherwise a loading dialog is shown and the request is sent. Every
 * reply carrying this tag ends with setSaveBtnStatus(3), whether the save failed, returned data or
 * returned none.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.ue.contract.IUserInfoContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoPresenter extends BasePresenter<IUserInfoContract> implements IUserInfoPresenter {

    private static final String TAG = "UserInfoPresenter";
    /**
     * The tag is offset from this instance's hashCode, so CommonResp replies to other presenters
     * are ignored here.
     */
    private final int TAG_SAVE = hashCode() + 1;

    @Inject
    public UserInfoPresenter(TTApi api) {
        this.ttApi = api;
    }

    @Override
    public void setUserInfo(String userId, String NickName, String Email, int Sex, String Birthday, String Address) {
        if(!TTApplication.isConnection()){
            ToastUtil.show(R.string.network_disconnect_text);
            mView.setSaveBtnStatus(3);
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.modifyUserInfo(mView.getCompositeSubscription(),userId,NickName,Email,Sex,Birthday,Address,TAG_SAVE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp bean) {
        if (bean == null) {
            return;
        }
        if (bean.getTag() != TAG_SAVE) {
            return;
        }
        // A failed result resets the button and returns before any toast or refresh.
        if (Util.checkResultErr(mContext, bean)) {
            mView.setSaveBtnStatus(3);
            return;
        }

        // With data, the view reloads the user info. Without data, the server message is shown as
        // a toast.
        if (bean.hasAdaptaData()) {
            mView.refreshUserInfo();
        } else {
            ToastUtil.show(bean.getMessage());
        }

        mView.setSaveBtnStatus(3);

    }

}
