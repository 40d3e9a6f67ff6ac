/*
 * Drives registration in two steps: a verification-code request for a phone, then a register call
 * with name, password and code. Both requests go through TtApi.getInstance(), not the injected
 * ttApi field. Each request shows a loading dialog and carries its own tag. Two EventBus handlers,
 * one per response type, accept only their own tag. Each then closes the dialog, lets
 * ViewUtils.handleErrorResp take errors, and notifies the view before toasting the message.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.RegistrationView;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.UserRegistrationResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterPresenter extends BasePresenter<RegistrationView> implements ApplyView {
    private static final String TAG = RegisterPresenter.class.getSimpleName();
    /**
     * For a hashCode of 300 the tags are 301 and 302. Only CommonResp replies with sendCodeTag and
     * UserRegistrationResp replies with registerTag are handled.
     */
    private int sendCodeTag = hashCode() + 1;
    private int registerTag = hashCode() + 2;
    @Inject
    public RegisterPresenter(TtApi ttApi) {
    	this.ttApi = ttApi;
    }

    @Override
    public void showError(String phoneStr) {
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToastRes(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.show(context, R.string.loading);
        // Sends a verification-code request for the given phone with the fixed argument "1". The
        // reply comes back as a CommonResp tagged with sendCodeTag.
        TtApi.getInstance().sendVerCode(view.getCompositeSubscription(), phoneStr,
                "1", sendCodeTag);
    }

    @Override
    public void showApplyDialog(String userName, String passWord, String codeStr) {
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToastRes(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.show(context, R.string.loading);
        // The reply comes back as a UserRegistrationResp tagged with registerTag.
        TtApi.getInstance().register(view.getCompositeSubscription(), userName,
                passWord, codeStr, registerTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserRegistrationResp commonResp) {
        if (null == commonResp) {
            return;
        }
        if (commonResp.getTag() != registerTag) {
            return;
        }
        // The dialog is dismissed only after the tag matches, so replies meant for other screens
        // leave it open.
        LoadingDialogManager.dismiss();

        if (ViewUtils.handleErrorResp(context, commonResp)) {
            return;
        }
        // The view gets the response only when it carries data, but the message is toasted either
        // way.
        if (commonResp.hasAdaptaData()) {
            view.showRegistration(commonResp);
        }
        ToastUtils.showToast(commonResp.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp commonResp) {
        if (null == commonResp) {
            return;
        }
        if (commonResp.getTag() != sendCodeTag) {
            return;
        }
        LoadingDialogManager.dismiss();

        if (ViewUtils.handleErrorResp(context, commonResp)) {
            return;
        }
        if (commonResp.hasAdaptaData()) {
            // A code reply with data calls showRegistrationDone. The message is toasted whether or
            // not data is present.
            view.showRegistrationDone();
        }
        ToastUtils.showToast(commonResp.getMessage());
    }
}
