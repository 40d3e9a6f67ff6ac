/*
 * Handles both resetting a forgotten password and changing the current one; the "type" extra
 * chooses the mode. Requesting a code checks the phone in reset mode, shows a loading dialog and
 * sets requestType. A worker thread then fetches an IP, and ipHandler signs it with a timestamp
 * and calls the presenter's onPayResult. showFailure dismisses the dialog and starts a 60-second
 * countdown on the code button. Submitting validates the form and calls onBindResult.
 * onSwitchSuccess then writes the new hash to the local UserAccount rows, posts a UserInfoEvent in
 * reset mode, and finishes.
 */
package com.talnobex.evcharge.ue.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.UserAccount;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.presenter.LoginPresenter;
import com.talnobex.evcharge.mvp.view.SwitchView;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.UserInfoEvent;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.AuthCodeCountDown;
import com.talnobex.evcharge.util.Md5Util;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.NetworkUtils;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;
import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * 忘记密码有两种情况，忘记密码和修改密码
 *
 */
public class PasswordActivity extends BaseIIActivity<LoginPresenter> implements SwitchView {

    // 提示标题 密码 手机号输入框
    private TTToolbar toolbar;
    private EditText phoneEdit;
    private EditText authCodeEdit;
    private EditText passwordEdit;
    private EditText confirmEdit;
    private Button authCodeButton;
    private Button resetButton;
    private AuthCodeCountDown countDownTimer;
    /**
     * Set by applyIntentType. It decides whether the phone is validated, which requestType is
     * sent, and which rows onSwitchSuccess updates.
     */
    private boolean isResetMode = true;  // true=重置密码，false=修改密码
    /**
     * Written in requestAuthCode and read later by ipHandler, once the IP lookup finishes.
     */
    String requestType;

    private void requestAuthCode() {
        String account = phoneEdit.getText().toString();
        // Change mode skips these checks because the phone field is filled from the current
        // account and disabled.
        if(isResetMode){
            if (TextUtils.isEmpty(account)) {
                ToastUtils.show(R.string.account_null_text);
                return;
            } else if (!ViewUtils.isMobileNumber(account)) {
                ToastUtils.show(R.string.account_err_text);
                return;
            }
        }
        LoadingDialogManager.showProgressDialogNoOutsideCancel(mContext,R.string.loading);
        // "3" is sent in reset mode and "2" in change mode.
        requestType = "2";  //修改密码
        if(isResetMode){
            requestType = "3";  //重置密码
        }
        // The IP lookup runs on a new thread, and its result comes back through ipHandler.
        new Thread(ipRunnable).start();
    }

    /**
     * 根据intent设置UI显示
     */
    private void applyIntentType() {
        Intent intent = getIntent();
        if (intent != null) {
            // The default is reset_passwd_text, so a missing extra or any value other than
            // change_passwd_text selects reset mode.
            int type = intent.getIntExtra("type", R.string.reset_passwd_text);
            if (R.string.change_passwd_text != type) { //忘记密码
                toolbar.setTitle(R.string.reset_passwd_text);
                resetButton.setText(R.string.reset_btn_text);
                phoneEdit.setEnabled(true);
                isResetMode = true;
                String phoneNumber = intent.getStringExtra("phone");
                if (phoneNumber != null) {
                    phoneEdit.setText(phoneNumber);
                }
            } else {    // 修改密码
                toolbar.setTitle(R.string.change_passwd_text);
                isResetMode = false;
                resetButton.setText(R.string.change_passwd_btn_text);
                phoneEdit.setEnabled(false);
                // Change mode needs a current account in the application.
                phoneEdit.setText(TTApplication.getInstance().getCurrentAccount().getAccount());
            }
        }
       toolbar.setLeftIcon(R.drawable.ic_left,this);
    }

    /**
     * Checks run in order: in reset mode the phone, then the code is non-empty, the password is
     * non-empty and 6 characters, and the confirmation is non-empty and equal. The first failure
     * shows a toast and returns.
     */
    private void submitReset() {
        String account = phoneEdit.getText().toString();
        String authCode = authCodeEdit.getText().toString();
        String passwd = passwordEdit.getText().toString();
        String confPasswd = confirmEdit.getText().toString();
        if(isResetMode){
            if (TextUtils.isEmpty(account)) {
                ToastUtils.show(R.string.account_null_text);
                return;
            } else if (!ViewUtils.isMobileNumber(account)) {
                ToastUtils.show(R.string.account_err_text);
                return;
            }
        }
        if (TextUtils.isEmpty(authCode)) {
            ToastUtils.show(R.string.auth_code_null_text);
            return;
        } else if (TextUtils.isEmpty(passwd)) {
            ToastUtils.show(R.string.passwd_null_text);
            return;
        } else if (passwd.length() != 6) {
            ToastUtils.show(R.string.passwd_not_6_text);
            return;
        } else if (TextUtils.isEmpty(confPasswd)) {
            ToastUtils.show(R.string.passwd_null_text);
            return;
        } else if (!passwd.equals(confPasswd)) {
            ToastUtils.show(R.string.reset_conf_passwd_err_text);
            return;
        }

        // Sends the trimmed phone, the MD5 hash of the new password and the raw code.
        mPresenter.onBindResult(phoneEdit.getText().toString().trim(), Md5Util.encryptMd5(passwordEdit.getText().toString()), authCodeEdit.getText().toString());

    }

    private void initView() {
        toolbar = (TTToolbar) findViewById(R.id.toolbar);
        phoneEdit = findViewById(R.id.phone_edit);
        authCodeEdit = (EditText) findViewById(R.id.auth_code_edit);
        passwordEdit = findViewById(R.id.passwd_edit);
        confirmEdit = findViewById(R.id.conf_edit);
        authCodeButton = (Button) findViewById(R.id.auth_code_btn);
        resetButton = (Button) findViewById(R.id.reset_passwd_btn);
        // Counts down 60000 ms in 1000 ms ticks, which is 60 updates of the code button.
        countDownTimer = new AuthCodeCountDown(60000L,
                1000L, authCodeButton);
        ViewUtils.setClickListener(authCodeButton, this);
        ViewUtils.setClickListener(resetButton, this);
    }

    @Override
    public void onSwitchSuccess() {
        // In reset mode a UserInfoEvent is posted with the phone and the plain password. That is
        // the type LoginActivity's showUserInfoEvent uses to refill its account field.
        if (isResetMode) {
            EventBusManager.getInstance().post(new UserInfoEvent(phoneEdit.getText().toString(), passwordEdit.getText().toString()));
            List<UserAccount> accounts = DataSupport.where("account = ?",
                    phoneEdit.getText().toString()).find(UserAccount.class);
            // With no local row for the phone, a new row holding only the account and hash is
            // saved. Otherwise every matching row gets the new hash.
            if (accounts.size() <= 0){
                UserAccount account = new UserAccount();
                account.setAccount(phoneEdit.getText().toString());
                account.setPassword(Md5Util.encryptMd5(passwordEdit.getText().toString()));
                account.save();
            }else{
                for (UserAccount account: accounts){
                    account.setPassword(Md5Util.encryptMd5(passwordEdit.getText().toString()));
                    account.save();
                }
            }
        } else {
            // Change mode matches rows by the current account, not by the field text.
            List<UserAccount> accounts = DataSupport.where("account = ?",
                    TTApplication.getInstance().getCurrentAccount().getAccount()).find(UserAccount.class);
            for (UserAccount account: accounts){
                account.setPassword(Md5Util.encryptMd5(passwordEdit.getText().toString()));
                account.save();
            }

        }
        finish();
    }

    @Override
    public void onClickEffective(View view) {
        switch (view.getId()) {
            case R.id.auth_code_btn: //获取校验码
                requestAuthCode();
                break;
            case R.id.leftActionView:
                finish();
                break;
            case R.id.reset_passwd_btn: //重置密码
                submitReset();
                break;
        }
    }


    /**
     * Receives the IP from the worker thread and builds the signed code request on the thread that
     * created the handler.
     */
    Handler ipHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String ip = b.getString("ip");
            Log.i("mylog", "请求结果为-->" + ip);
            // The same millisecond timestamp is used to sign and is sent as a string alongside the
            // signature.
            long time = System.currentTimeMillis();
            String sign = NetworkUtils.sign(ip,time);
            mPresenter.onPayResult(phoneEdit.getText().toString(),requestType,sign,String.valueOf(time));
        }
    };


    Runnable ipRunnable = new Runnable() {
        @Override
        public void run() {
            //定义一个消息传过去
            Message msg = new Message();
            Bundle data = new Bundle();
            // getIpAddress runs on the worker thread, so the UI thread does not wait on it.
            String ip = NetworkUtils.getIpAddress();
            data.putString("ip", ip);
            msg.setData(data);
            ipHandler.sendMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpassword);
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        initView();
        // This must follow initView, because it writes to the toolbar, button and phone field that
        // initView binds.
        applyIntentType();  // 根据intent设置UI显示
    }

    @Override
    protected void onDestroy() {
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
                .injectPasswordActivity(this);
    }

    @Override
    public void showFailure() {
        // Dismisses the loading dialog and then starts the resend countdown on the code button.
        LoadingDialogManager.dismissProgressDialog();
        countDownTimer.start();
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

}
