/*
 * Logs a user in through TTApi and reacts to the reply and to user-info and add-car events posted
 * on the bus. userLogin shows a loading dialog and starts the request tagged TAG_LOGIN; the
 * LoginInfoResp handler ignores replies with other tags, stores the username in shared preferences
 * and hands the reply to the view.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.event.AddCarEvent;
import com.talnobex.evcharge.network.event.UserInfoEvent;
import com.talnobex.evcharge.network.response.LoginInfoResp;
import com.talnobex.evcharge.ue.contract.ILoginContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.SharePreferencesUtil;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPresenter extends BasePresenter<ILoginContract> implements ILoginPresenter {

    private static final String TAG = LoginPresenter.class.getSimpleName();

    /**
     * Per-instance tag, so login replies requested by another presenter on the same bus are
     * ignored.
     */
    private int TAG_LOGIN = hashCode() + 1;

    @Inject
    public LoginPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void userLogin(String username, String password, String deviceNo, String equipmentType) {
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        ttApi.userLogin(mView.getCompositeSubscription(), username, password, deviceNo, equipmentType, mContext, TAG_LOGIN);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginInfoResp response) {
        if (response == null) {
            return;
        }

        if (response.getTag() == TAG_LOGIN) {

            // On an error the handler returns after Util.checkResultErr, leaving the view
            // untouched.
            if (Util.checkResultErr(mContext, response)) {
                return;
            }

            if (response.hasAdaptaData()) {
                // A successful reply without data or user info is dropped silently: no username is
                // saved and the view is not told.
                if (response.getData() == null || response.getData().getUserInfo() == null) {
                    return;
                }
                SharePreferencesUtil.saveSharedPrefData(mContext, "welcomeSharePreferences", "USERNAME", response.getData().getUserInfo().getUsername());

                mView.setLoginSuccessful(response);
            } else {
                ToastUtil.show(response.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoEvent event) {
        if (event != null) {
            mView.setUserInfo(event);
        }
    }

    /**
     * Any AddCarEvent closes the login screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCarEvent event) {
        if (event != null) {
            mView.closeActivity();
        }
    }
}
