/*
 * Presenter for a password-reset flow with a verification-code step, reporting results to a
 * SwitchView. onPayResult requests a code with a token, tagged sendVerCodeTag. onBindResult
 * submits phone, password and code to resetPassword, tagged registerTag. Both replies arrive as
 * CommonResp on the event bus, and onEventMainThread routes them by tag. A code reply closes the
 * progress dialog and calls showFailure when it has data; a reset reply closes the loading dialog
 * and calls onSwitchSuccess when it has data. Both then toast the server message unless the error
 * check stops them first.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TtApi;
import com.talnobex.evcharge.mvp.view.SwitchView;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPresenter extends BasePresenter<SwitchView> implements BindPayContract {
    private static final String TAG = LoginPresenter.class.getSimpleName();
    /**
     * Each request kind gets its own offset from the hash code, so one CommonResp handler can tell
     * them apart. For example, a hash of 40 gives 41, 42 and 43.
     */
    private int loginTag = hashCode() + 1;
    private int registerTag = hashCode() + 2;
    private int sendVerCodeTag = hashCode() + 3;

    @Inject
    public LoginPresenter(TtApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void onBindResult(String phoneNo, String passWd, String verCode) {
        if (!TTApplication.isNetworkConnected()) {
            ToastUtils.showToastRes(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.showLoading(context, R.string.loading);
        // The loading dialog shown above is dismissed in onEventMainThread when the tagged reply
        // returns.
        TtApi.getInstance().resetPassword(view.getCompositeSubscription(), phoneNo, passWd, verCode, registerTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp commonResp) {
        if (commonResp == null) {
            return;
        }
        // Replies carrying neither loginTag nor registerTag are checked against sendVerCodeTag;
        // any other tag is dropped silently.
        if (commonResp.getTag() != loginTag && commonResp.getTag() != registerTag) {
            if (commonResp.getTag() == sendVerCodeTag) {
                // This branch dismisses the progress dialog, not the loading dialog used on the
                // reset path.
                LoadingDialogManager.dismissProgressDialog();
                if (ViewUtils.checkErrorResponse(context, commonResp)) return;
                if (commonResp.hasAdaptaData()) {
                    view.showFailure();
                }
                ToastUtils.showToast(commonResp.getMessage());
            }
            return;
        }
        LoadingDialogManager.dismissLoadingDialog();
        if (ViewUtils.checkErrorResponse(context, commonResp)) return;
        if (commonResp.hasAdaptaData()) {
            view.onSwitchSuccess();
        }
        // The server message is toasted whether or not data came back, but not when
        // checkErrorResponse has already handled the reply.
        ToastUtils.showToast(commonResp.getMessage());
    }

    @Override
    public void onPayResult(String phone, String countryCode, String user, String sign) {
        if (!TTApplication.isNetworkConnected()) {
            ToastUtils.showToastRes(R.string.network_disconnect_text);
            return;
        }
        // No dialog is shown before this request is sent.
        TtApi.getInstance().sendVerCodeWithToken(view.getCompositeSubscription(), phone, countryCode, user, sign, sendVerCodeTag);
    }
}
