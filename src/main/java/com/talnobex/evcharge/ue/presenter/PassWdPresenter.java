/*
 * Handles verification-code and password-change requests, each tagged with a per-instance tag
 * derived from hashCode. A single CommonResp handler routes replies by tag. A successful auth-code
 * reply starts the view's countdown, while change or getback replies dismiss the loading dialog
 * and report success. Both paths show the server message as a toast.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.ue.contract.IPassWdContract;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description ：密码Presenter
 */
public class PassWdPresenter extends BasePresenter<IPassWdContract> implements IPassWdPresenter {

    private final static String TAG = PassWdPresenter.class.getSimpleName();
    private int TAG_GETBACK_PASSWD = hashCode() + 1;
    private int TAG_CHANGE_PASSWD = hashCode() + 2;
    private int TAG_PASSWD_AUTH_CODE = hashCode() + 3;

    @Inject
    public PassWdPresenter(TTApi ttApi) {
        this.ttApi = ttApi;
    }

    @Override
    public void getVerificationCode(String mobile, String userType, String smsType, String certificateNum) {
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        // No progress dialog is shown for the code request, which is why the auth-code branch
        // never dismisses one.
        TTApi.getApi().getVerificationCode(mView.getCompositeSubscription(), mobile, userType, smsType, certificateNum, TAG_PASSWD_AUTH_CODE);
    }

    /**
     * 重设密码
     */
    @Override
    public void updatePwd(String pwd, String lastpwd, String smsCode) {
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        TTApi.getApi().updatePwd(mView.getCompositeSubscription(), pwd, lastpwd, smsCode, TAG_CHANGE_PASSWD);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonResp resp) {
        if (resp == null) return;
        // Replies that are not change or getback are ignored here unless they carry the auth-code
        // tag. This matters because other presenters' CommonResp replies reach this handler too.
        if (resp.getTag() != TAG_GETBACK_PASSWD && resp.getTag() != TAG_CHANGE_PASSWD) {
            if (resp.getTag() == TAG_PASSWD_AUTH_CODE) {
                if (Util.checkResultErr(mContext, resp)) return;
                if (resp.hasAdaptaData()) {
                    mView.startVerifyCodeCount();
                }
                // The message toast appears both when the countdown starts and when the reply has
                // no data.
                ToastUtil.show(resp.getMessage());
            }
            return;
        }
        // The loading dialog from updatePwd is dismissed before the error check, so it closes
        // whatever the outcome.
        LoadingDialogManager.dismissProgressDialog();
        if (Util.checkResultErr(mContext, resp)) return;
        if (resp.hasAdaptaData()) {
            mView.setPassWdSuccessful();
        }
        ToastUtil.show(resp.getMessage());
    }
}
