/*
 * Handles sign-up: it requests a verification code for a mobile number and then submits the
 * registration with the number, password and code. Each request shows a loading dialog and goes
 * through the static TTApi.getApi() instance with a tag offset from this presenter's hashCode().
 * An onEventMainThread handler answers each request and acts only on its own tag. When there is no
 * connection, a network toast is shown instead of sending anything.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.UserRegistrationResp;
import com.talnobex.evcharge.ue.contract.IRegisterContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterPresenter extends BasePresenter<IRegisterContract> implements IRegisterPresenter {

    private static final String TAG = "RegisterPresenter";
    private int TAG_REG_AUTH_CODE = hashCode() + 1;
    private int TAG_REGISTER = hashCode() + 2;

    @Inject
    public RegisterPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void getVerificationCode(String mobile) {
        if (TTApplication.isConnection()) {
            LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
            TTApi.getApi().getVerificationCode(mView.getCompositeSubscription(), mobile, "1", TAG_REG_AUTH_CODE);
        } else {
            ToastUtil.show(R.string.network_disconnect_text);
        }
    }

    @Override
    public void requestRegisterData(String mobile, String pwd, String code) {
        if (TTApplication.isConnection()) {
            LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
            TTApi.getApi().userRegistration(mView.getCompositeSubscription(), mobile, pwd, code, TAG_REGISTER);
        } else {
            ToastUtil.show(R.string.network_disconnect_text);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserRegistrationResp response) {
        if (response == null) {
            return;
        }
        if (response.getTag() == TAG_REGISTER) {
            // When Util.checkResultErr returns true, handling stops here, so the view is not
            // updated and the response message is not toasted.
            if (Util.checkResultErr(mContext, response)) return;
            if (response.hasAdaptaData()) {
                mView.saveUserInfo(response);
            }
            // The server's message is shown whether or not the response carried data, so a success
            // without data still gives feedback.
            ToastUtil.show(response.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp response) {
        if (response == null) {
            return;
        }
        if (response.getTag() == TAG_REG_AUTH_CODE) {
            if (Util.checkResultErr(mContext, response)) return;
            if (response.hasAdaptaData()) {
                // The countdown starts only when data came back; a success without data still
                // shows its message but leaves the timer idle.
                mView.startVerifyCodeCount();
            }
            ToastUtil.show(response.getMessage());
        }
    }
}
