/*
 * Registration screen. The code button checks the phone and hands it to the presenter's showError;
 * the presenter's showRegistrationDone callback then starts a 60-second countdown on that button.
 * Submit validates phone, code and a six-character password in that order and shows a toast for
 * the first failure. When all pass, it sends the MD5 of the password with the phone and code to
 * showApplyDialog. On showRegistration the phone and typed password go out in a UserInfoEvent and
 * the screen closes.
 */
package com.talnobex.evcharge.ue.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.mvp.view.RegistrationView;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.UserInfoEvent;
import com.talnobex.evcharge.network.response.UserRegistrationResp;
import com.talnobex.evcharge.presenter.RegisterPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.AuthCodeCountDown;
import com.talnobex.evcharge.util.Md5Util;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

/**
 * 注册界面: 手机号取短信验证码(倒计时), 再以验证码和6位密码注册; 成功后把账号交回登录界面。
 */
public class RegisterActivity extends BaseIIActivity<RegisterPresenter> implements RegistrationView {

    private EditText phoneEdit;
    private EditText verificationEdit;
    private EditText passEdit;
    private AuthCodeCountDown countDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        TTToolbar toolbar = (TTToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.register);
        toolbar.setLeftIcon(R.drawable.ic_left, this);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        verificationEdit = (EditText) findViewById(R.id.verification_edit);
        passEdit = (EditText) findViewById(R.id.pass_edit);
        Button codeButton = (Button) findViewById(R.id.get_verification_code);
        // 60000 ms in 1000 ms steps gives 60 one-second ticks. It starts only from
        // showRegistrationDone, not from the click itself.
        countDown = new AuthCodeCountDown(60000L, 1000L, codeButton);
        ViewUtils.setClickListener(codeButton, this);
        ViewUtils.setClickListener(findViewById(R.id.register_submit), this);
    }

    /**
     * Returns true only for a non-empty value that ViewUtils.isMobileNumber accepts; each failure
     * shows its own toast.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.account_null_text);
            return false;
        } else if (!ViewUtils.isMobileNumber(phone)) {
            ToastUtils.show(R.string.account_err_text);
            return false;
        }
        return true;
    }

    @Override
    public void onClickEffective(View view) {
        // Read and trimmed on every click, including the back action, so surrounding spaces never
        // reach the checks or the presenter.
        String phone = phoneEdit.getText().toString().trim();
        switch (view.getId()) {
            case R.id.leftActionView:
                finish();
                break;
            case R.id.get_verification_code:
                if (checkPhone(phone)) {
                    mPresenter.showError(phone);
                }
                break;
            case R.id.register_submit:
                String code = verificationEdit.getText().toString().trim();
                // The password is not trimmed, so spaces count toward its length.
                String passwd = passEdit.getText().toString();
                if (!checkPhone(phone)) {
                    // The failed phone check has already shown its toast.
                    return;
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(R.string.auth_code_null_text);
                } else if (TextUtils.isEmpty(passwd)) {
                    ToastUtils.show(R.string.passwd_null_text);
                } else if (passwd.length() != 6) {
                    ToastUtils.show(R.string.passwd_not_6_text);
                } else {
                    // Only the Md5Util.encryptMd5 result of the password is sent here; the typed
                    // text leaves only in the success event.
                    mPresenter.showApplyDialog(phone, Md5Util.encryptMd5(passwd), code);
                }
                break;
            default:
                break;
        }
    }

    /** 验证码已发出: 开始倒计时 */
    @Override
    public void showRegistrationDone() {
        countDown.start();
    }

    /** 注册成功: 账号交给登录界面 */
    @Override
    public void showRegistration(UserRegistrationResp response) {
        // Phone and password are read from the fields again when registration succeeds, the phone
        // trimmed and the password as typed.
        EventBusManager.getInstance().post(new UserInfoEvent(phoneEdit.getText().toString().trim(),
                passEdit.getText().toString()));
        finish();
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled before the presenter is detached and the base teardown runs.
        countDown.cancel();
        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        ActivityComponentImpl
                .builder()
                .appComponent(appComponent)
                .build()
                .injectRegisterActivity(this);
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }
}
