/*
 * Runs the second step of the identity check: the user enters a real name and an ID card number,
 * keeps the terms box checked, and submits along with the photo path from the previous step.
 * submitAuthInfo validates the fields in order and builds an AuthUserInfo with status 2. It then
 * shows a loading dialog and uploads the photo. When the upload succeeds, the first returned URL
 * becomes the record's image and the record goes to the presenter. onExit, the ExitView callback,
 * opens the status screen with that same record. A touch outside a focused EditText also hides the
 * soft keyboard.
 */
package com.talnobex.evcharge.ue.ui.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.mvp.view.ExitView;
import com.talnobex.evcharge.presenter.AuthPresenter;
import com.talnobex.evcharge.network.response.entity.AuthUserInfo;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.IdCardUtils;
import com.talnobex.evcharge.util.ViewUtils;
import com.talnobex.evcharge.util.upload.UploadCallback;
import com.talnobex.evcharge.util.upload.UploadType;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;

import java.util.ArrayList;

/**
 * 输入身份认证
 **/
public class AuthUserInfoActivity extends BaseIIActivity<AuthPresenter> implements ExitView {
    private final String tag = AuthUserInfoActivity.class.getSimpleName();
    private EditText nameEdit;
    private EditText numberEdit;
    private CheckBox agreeCheck;
    private Button submitButton;
    /**
     * Rebuilt on each submit; the upload callback and onExit both read this latest instance.
     */
    private AuthUserInfo authUserInfo;
    /**
     * Photo path from the intent extra imgPath; when it is null, submit uploads nothing.
     */
    private String imgPath;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .injectAuthUserInfoActivity(this);
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_take_info);
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        imgPath = getIntent().getStringExtra("imgPath");
        initView();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token means no focused view, so there is nothing to hide.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initView() {
        TTToolbar toolbar = (TTToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.auth_text);
        toolbar.setLeftIcon(R.drawable.ic_left, this);
        ((TextView) viewHelper.getView(R.id.step_two_txt)).setTextColor(ContextCompat.getColor(mContext, R.color.viewbgBlueC6));
        nameEdit = (EditText) findViewById(R.id.name_edit);
        numberEdit = (EditText) findViewById(R.id.number_edit);
        agreeCheck = (CheckBox) findViewById(R.id.agree_check);
        submitButton = (Button) findViewById(R.id.submit_btn);
        ViewUtils.setClickListener(submitButton, this);
        viewHelper.setOnClickListener(R.id.protocol_view, this);
        findViewById(R.id.step_two).setSelected(true);
        // The box is checked before the listener is set, so no callback runs now and the button
        // keeps its look from the layout until the box is toggled.
        agreeCheck.setChecked(true);
        agreeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking both disables the button and greys it; checking again restores it.
                if (isChecked) {
                    submitButton.setEnabled(true);
                    submitButton.setBackgroundResource(R.drawable.button_bg_selector);
                } else {
                    submitButton.setEnabled(false);
                    submitButton.setBackgroundResource(R.drawable.button_gray_selector);
                }
            }
        });
    }


    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.leftActionView:
                finish();
                break;
            case R.id.protocol_view:
                ActivityNavigator.openRealNameAgreement(this);
                break;
            case R.id.submit_btn:
                submitAuthInfo();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }

    /**
     * 提交实名认证信息
     */
    private void submitAuthInfo() {
        String name = nameEdit.getText().toString();
        String number = numberEdit.getText().toString();
        // Checks run in this order and stop at the first failure with a toast: empty name, invalid
        // name, empty number, invalid ID number, terms not agreed. An empty name, an empty number
        // or an invalid number also moves focus to that field.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(R.string.real_name_null_text);
            nameEdit.requestFocus();
            return;
        }
        if (!ViewUtils.isValidName(name)) {
            ToastUtils.show(R.string.real_name_err_text);
            return;
        }
        if (TextUtils.isEmpty(number)) {
            ToastUtils.show(R.string.ide_card_no_null_text);
            numberEdit.requestFocus();
            return;
        }
        if (!IdCardUtils.isValid(number)) {
            ToastUtils.show(R.string.identity_card_no_err_text);
            numberEdit.requestFocus();
            return;
        }
        if (!agreeCheck.isChecked()) {
            ToastUtils.show(R.string.no_agree_text);
            return;
        }
        // Fixed values: ID card type 1, type 1 and status 2, which is the code the status screen
        // shows as auth_wait.
        authUserInfo = new AuthUserInfo();
        authUserInfo.setUserId(TTApplication.getInstance().getUserId_2());
        authUserInfo.setRealName(name);
        authUserInfo.setIdCardNum(number);
        authUserInfo.setIdCardType(1);
        authUserInfo.setType(1);
        authUserInfo.setStatus(2);
        // When offline, the user gets a toast and the method returns before any loading dialog
        // appears.
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.show(R.string.network_disconnect_text);
            return;
        }
        // onUploadFailed dismisses this dialog.
        LoadingDialogManager.show(this, R.string.loading);
        if (imgPath != null) {
            TTApplication.getInstance().getUploadManager().upload(imgPath, UploadType.AUTHENTICATION, uploadCallback);
        }
    }

    /**
     * The callback reads authUserInfo when it fires, so it uses the record from the most recent
     * submit.
     */
    private UploadCallback uploadCallback = new UploadCallback() {
        @Override
        public void onUploadFailed(String filePath) {
            //上传失败
            LoadingDialogManager.dismiss();
        }

        @Override
        public void onUploadSuccess(ArrayList<String> urlList) {
            // Only the first URL is used; an empty list would throw IndexOutOfBoundsException
            // here.
            authUserInfo.setImg(urlList.get(0));
            mPresenter.showAuthUserInfo(authUserInfo);
        }
    };

    @Override
    public void onExit() {
        // The submitted record is passed on, so the status screen renders it without fetching;
        // finish removes the form from the back stack.
        ActivityNavigator.openAuthState(mContext, authUserInfo);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, once per gesture; every event still goes to super so normal
        // handling continues.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 用户触屏的是否是编辑框之外的区域
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Only a focused EditText counts; a null or other view returns false. Example: an EditText
        // at window position (40, 200), sized 300 by 50, spans x 40 to 340 and y 200 to 250, so a
        // touch at (100, 260) is outside and returns true. A touch exactly on an edge also counts
        // as outside, because the comparisons are strict.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;

    }

}
