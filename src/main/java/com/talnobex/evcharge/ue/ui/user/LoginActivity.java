/*
 * Runs the phone-and-password login screen. onCreate attaches the presenter, reads an optional
 * "type" extra into loginType, builds the views and prefills the last account. The login button
 * validates the input, requires the agreement checkbox, then calls login(), which checks the
 * network, hashes the password and calls the presenter with or without a push registration id. The
 * presenter's result comes back through showLoginInfo, which stores the account locally and in the
 * application session, posts the user info and, for loginType 1, an AddCarEvent, then finishes.
 * onDestroy detaches the presenter.
 */
package com.talnobex.evcharge.ue.ui.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.SettingInfo;
import com.talnobex.evcharge.database.entity.UserAccount;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.presenter.UserLoginPresenter;
import com.talnobex.evcharge.mvp.view.LoginView;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.AddCarEvent;
import com.talnobex.evcharge.network.event.UserInfoEvent;
import com.talnobex.evcharge.network.response.LoginInfoResp;
import com.talnobex.evcharge.network.response.entity.LoginInfoItem;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.Md5Util;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.Date;

import org.litepal.crud.DataSupport;

public class LoginActivity extends BaseIIActivity<UserLoginPresenter>
        implements LoginView {

    private static final String TAG = LoginActivity.class.getSimpleName();

    private EditText passwordEdit;
    private EditText accountEdit;
    private TextView agreementContent;
    private CheckBox agreementCheck;
    private RelativeLayout loginCheckLayout;
    // 0表示默认登录  1表示添加车辆
    private int loginType = 0;

    /**
     * Keeps one row per username, and only the newest login is marked "1". All rows now marked
     * logged in are set to "0". Any existing row for this username is deleted, and a fresh row is
     * saved. For example, if an old row has status "1", it becomes "0" before the new row is
     * inserted with status "1".
     */
    private void saveAccount(LoginInfoResp infoResp) {
        LoginInfoItem user = infoResp.getData().getUserInfo();
        // one row per account, and only the account logging in now is marked logged in
        UserAccount loggedOut = new UserAccount();
        loggedOut.setLoginStatus("0");
        loggedOut.updateAll("loginStatus = ?", "1");
        DataSupport.deleteAll(UserAccount.class, "account = ?", user.getUsername());
        UserAccount account = new UserAccount();
        account.setAccount(user.getUsername());
        // The stored hash comes from the password field as typed, not from the response, so the
        // field must still hold it when the result arrives.
        account.setPassword(Md5Util.encryptMd5(passwordEdit.getText().toString()));
        account.setLoginStatus("1");
        account.setLoginDate(new Date());
        account.setNickName(user.getNickname());
        account.setUserId(user.getUserId());
        account.save();
        // The token and current account are set in the application so later requests and screens
        // can read the session.
        TTApplication.getInstance().setCurrentAccount(account);
        TTApplication.getInstance().setToken(infoResp.getData().getToken());
        // the older screens read the session from these two fields
        TTApplication.getInstance().userId = user.getUserId();
        TTApplication.getInstance().phoneNumber = user.getUsername();
    }

    /**
     * Returns true when the input is invalid, after showing a toast for the first rule that fails.
     * The rules are checked in order: empty account, an account shorter than 11 characters, empty
     * password, and a password not exactly 6 characters long. For example, the account "12345"
     * fails the second check, and the password is never looked at.
     */
    private boolean validateInput(String account, String passwd) {
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(R.string.login_phone_null_text);
            return true;
        } else if (account.length() < 11) {
            ToastUtils.show(R.string.login_phone_err_text);
            return true;
        } else if (TextUtils.isEmpty(passwd)) {
            ToastUtils.show(R.string.passwd_null_text);
            return true;
        } else if (passwd.length() != 6) {
            ToastUtils.show(R.string.passwd_not_6_text);
            return true;
        }
        return false;
    }

    private void moveCursorToEnd() {
        // Places the cursor after the last character, since setText leaves it at the start.
        Editable ea = accountEdit.getText();
        if (ea instanceof Spannable) {
            Selection.setSelection(ea, ea.length());
        }
    }

    /**
     * Prefills only the account from the application's current account; the password field stays
     * empty.
     */
    private void fillSavedAccount() {
        UserAccount account = TTApplication.getInstance().getCurrentAccount();
        if (account != null) {
            accountEdit.setText(account.getAccount());
            moveCursorToEnd();
        }
    }

    private void initView() {
        setContentView(R.layout.activity_login);
        TTToolbar toolbar = (TTToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.login_text);
        toolbar.setLeftIcon(R.drawable.ic_left, this);
        passwordEdit = findViewById(R.id.passwd_edit);
        accountEdit = findViewById(R.id.account_edit);

        loginCheckLayout = findViewById(R.id.login_check_rl);
        agreementContent = findViewById(R.id.login_agreement_content);
        agreementCheck = findViewById(R.id.login_agreement_check);

        // 设置可点击的文字
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // The protocol title is wrapped in 《》, and the clickable span covers the title with these
        // brackets.
        String userTitle = "《" + getString(R.string.software_protocol_text) + "》";
        spannableString.append("勾选即表示你已经阅读并同意" + userTitle + "与" );
        ClickableSpan userSpan = new ClickableSpan(){
            @Override
            public void onClick(@NonNull View view) {
                ActivityNavigator.openWeb(mContext,getString(R.string.software_protocol_text),AppUrlManager.staticUrl + "licensingAgreement.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        };

        // The prefix appended above is 13 characters long, so the span runs from index 13 to 13
        // plus the title length. For a title of 6 characters with its brackets, that is 13 to 19,
        // which covers only the title.
        spannableString.setSpan(userSpan,13,userTitle.length() + 13,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The builder's length after the joining character is where the privacy title will start,
        // so that span begins right after it.
        int privacyStart = spannableString.length();

        String privacyTitle = "《" + getString(R.string.privacy_agreement_text) + "》";
        spannableString.append(privacyTitle);
        ClickableSpan privacySpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                ActivityNavigator.openWeb(mContext,getString(R.string.privacy_agreement_text),AppUrlManager.staticUrl + "privacyPolicy.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(privacySpan,privacyStart,privacyTitle.length() + privacyStart,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpans.
        agreementContent.setMovementMethod(LinkMovementMethod.getInstance());
        agreementContent.setText(spannableString);
        // A transparent highlight stops the tapped link from showing a selection background.
        agreementContent.setHighlightColor(getResources().getColor(android.R.color.transparent));

        viewHelper.setOnClickListener(R.id.login_btn, this);
        viewHelper.setOnClickListener(R.id.forget_passwd, this);
        viewHelper.setOnClickListener(R.id.register_account, this);

        // Tapping anywhere in the agreement row flips the checkbox, not only tapping the box
        // itself.
        loginCheckLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(agreementCheck.isChecked()){
                    agreementCheck.setChecked(false);
                }else{
                    agreementCheck.setChecked(true);
                }
            }
        });

    }

    // 进行登录
    private void login(boolean bPush) {
        // 判断网络是否通畅
        if (!TTApplication.isNetworkConnected()) {
            ToastUtils.show(R.string.network_disconnect_text);
            return;
        }

        // 判断是否支持push
        String token = JPushInterface.getRegistrationID(this);
        String account = accountEdit.getText().toString();
        // The password is MD5-hashed before it is sent, and saveAccount stores the same hash.
        String passwd = Md5Util.encryptMd5(passwordEdit.getText().toString());

        // This is a per-account push setting. When it is true, the id goes in both of the last two
        // arguments and push is resumed. When it is false, the third argument is null and push is
        // stopped.
        boolean isPush = SettingInfo.supportPush(account);
        if(isPush){
            mPresenter.showChargeInfo(account, passwd, token,token);
            JPushInterface.resumePush(getApplicationContext());
        }else{
            mPresenter.showChargeInfo(account, passwd, null,token);
            JPushInterface.stopPush(getApplicationContext());
        }
    }

    @Override
    public void hideLoginLoading() {
        // Here the loading callback closes the whole screen.
        finish();
    }

    @Override
    public void onClickEffective(View view) {
        switch (view.getId()) {
            case R.id.forget_passwd:
                String account = accountEdit.getText().toString();
                // Passes reset_passwd_text, which PasswordActivity treats as reset mode, along
                // with the typed account.
                ActivityNavigator.openPassword(mContext, R.string.reset_passwd_text, account);
                break;
            case R.id.leftActionView:
                finish();
                break;
            case R.id.login_btn:
                // A true result from validateInput means invalid input, and the toast has already
                // been shown.
                if (validateInput(accountEdit.getText().toString(), passwordEdit.getText().toString())){
                    return;
                } else if(!agreementCheck.isChecked()) {
                    // Both fields may own the keyboard, so it is closed for each before the toast.
                    ViewUtils.hideSoftInput(this, accountEdit);
                    ViewUtils.hideSoftInput(this, passwordEdit);
                    ToastUtils.showText("请先阅读并勾选同意《软件许可与协议》与《隐私政策》");
                    return;
                } else {
                    login(true);
                }
                break;
            case R.id.register_account:
                ActivityNavigator.openRegister(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        // 登录类型
        if(getIntent() != null && getIntent().getExtras() != null){
            Bundle bundle = getIntent().getExtras();
            // loginType keeps its default of 0 unless the "type" key is present.
            if(bundle.containsKey("type")){
                loginType = bundle.getInt("type");
            }
        }
        // initView must run first because fillSavedAccount writes to accountEdit, which initView
        // binds.
        initView();
        fillSavedAccount();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Clears the presenter's view and context so it keeps no reference to the destroyed
            // activity.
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
                .injectLoginActivity(this);
    }

    @Override
    protected boolean supportEventBus() {
        // Opts this screen into the base class's event bus support.
        return true;
    }

    @Override
    public void showUserInfoEvent(UserInfoEvent event) {
        // Fills in the account from the event and clears any stale password.
        accountEdit.setText(event.getAccount());
        passwordEdit.setText("");
        moveCursorToEnd();
    }

    @Override
    public void showLoginInfo(LoginInfoResp loginInfoResp) {
        // Saves the session before posting events, so anything that handles them sees the new
        // account and token.
        saveAccount(loginInfoResp);
        // 获取userItem的信息发送出去
        EventBusManager.getInstance().post(loginInfoResp.getData().getUserInfo());
        // A loginType of 1 comes from the "type" extra and also requests the add-car flow.
        if (loginType == 1){
            EventBusManager.getInstance().post(new AddCarEvent());
        }
        finish();
    }

    @Override
    public void onItemClickEffective(AdapterView<?> adapterView, View view, int i, long l) {
    }

}
