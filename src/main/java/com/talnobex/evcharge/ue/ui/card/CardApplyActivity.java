/*
 * Collects the data for a charging-card request and sends it through CardPresenter once the user
 * confirms a dialog. A radio group picks one of three obtain modes kept in obtainType. That mode
 * shows or hides the matching form sections, and it decides which fields submitApply checks and
 * what goes into the CardForm. submitApply stores the built form in cardForm and only then opens
 * the confirm dialog, whose OK button hands that form to bindCard. The presenter answers through
 * the PasswordView callbacks, which show a toast and post a FinishCardEvent after a delay, or
 * finish the page.
 */
package com.talnobex.evcharge.ue.ui.card;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.mvp.view.PasswordView;
import com.talnobex.evcharge.presenter.CardPresenter;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.FinishCardEvent;
import com.talnobex.evcharge.network.request.CardForm;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.ue.ui.view.CommonDialog;
import com.talnobex.evcharge.util.IdCardUtils;
import com.talnobex.evcharge.util.ViewUtils;
import com.talnobex.evcharge.util.AuthCodeCountDown;
import com.talnobex.evcharge.util.ToastUtils;

/**
 * desc   : 充电卡申请页面.
 */
public class CardApplyActivity extends BaseIIActivity<CardPresenter> implements PasswordView {

    /**
     * Read by both the radio listener and submitApply: modes 0 and 1 require a receiver name, only
     * mode 1 requires mail and address, and only mode 2 requires a card number and auth code. It
     * starts at 0 to match the sections initView makes visible.
     */
    private int obtainType = 0;//领取卡方式 0 默认 1 邮寄 2 激活
    private EditText idCardEdit;//证件号[必填]
    private EditText receiverEdit;//收件人[必填]
    private EditText phoneEdit;//手机号[必填]
    private EditText mailEdit;//电子邮箱
    private EditText addressEdit;//详细地址
    private EditText cardNoEdit;//卡号
    private EditText authCodeEdit;//验证码
    private RadioGroup takeMailGroup;
    private Button submitButton, authCodeButton;
    private View protocolView, cardInfoLayout,
            receiverLayout, receiverInfoLayout;
    private RadioButton defaultRadio, mailRadio, activateRadio;
    private CommonDialog confirmDialog;
    /**
     * Built by submitApply just before the confirm dialog opens and sent by the dialog's OK
     * button, so it holds the last input that passed every check.
     */
    private CardForm cardForm;
    /**
     * Created in initView for the auth-code button, started after each code request and cancelled
     * in onDestroy.
     */
    private AuthCodeCountDown authCodeTimer;
    private final String simpleName = CardApplyActivity.class
            .getSimpleName();

    /**
     * 证件号码监听器
     */
    private TextWatcher idCardWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // In submitApply a non-empty tag on this field wins over its text, so any edit drops
            // the tag and the typed text is used from then on.
            idCardEdit.setTag(null);
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable arg0) {
        }
    };

    /**
     * 手机号码监听器
     */
    private TextWatcher phoneWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // initView puts the unmasked account in this tag while the field shows a masked copy;
            // clearing the tag on edit makes requestAuthCode and submitApply read the edited text
            // instead.
            phoneEdit.setTag(null);
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable arg0) {
        }
    };

    /**
     * 领取卡处理
     */
    private RadioGroup.OnCheckedChangeListener takeMailListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // Each branch sets obtainType and toggles three sections: mail shows receiver and
            // receiver info, default shows only receiver, and activate shows only the card-info
            // section.
            if (checkedId == mailRadio.getId()) {
                obtainType = 1;
                receiverInfoLayout.setVisibility(View.VISIBLE);
                receiverLayout.setVisibility(View.VISIBLE);
                cardInfoLayout.setVisibility(View.GONE);
            } else if (checkedId == defaultRadio.getId()) {
                obtainType = 0;
                receiverInfoLayout.setVisibility(View.GONE);
                receiverLayout.setVisibility(View.VISIBLE);
                cardInfoLayout.setVisibility(View.GONE);
            } else if (checkedId == activateRadio.getId()) {
                obtainType = 2;
                receiverInfoLayout.setVisibility(View.GONE);
                cardInfoLayout.setVisibility(View.VISIBLE);
                receiverLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 获取授权码
     */
    private void requestAuthCode() {

        // The phone number is resolved as in submitApply: the tag wins, and if it is null or empty
        // the trimmed text is used, e.g. no tag and text " 123 " gives "123".
        String phoneNo = "";

        if (phoneEdit.getTag() != null) {
            phoneNo = (String) phoneEdit.getTag();
        }

        if (TextUtils.isEmpty(phoneNo)) {
            phoneNo = phoneEdit.getText().toString().trim();
        }

        // An empty or invalid number stops here with a toast and focus on the field, so no request
        // is sent and the timer does not start.
        if (TextUtils.isEmpty(phoneNo)) {
            ToastUtils.showRes(R.string.receiver_phone_no_hide_text);
            phoneEdit.requestFocus();
            return;
        }

        if (!ViewUtils.isValidPhone(phoneNo)) {
            ToastUtils.showRes(R.string.receiver_phone_no_err_text);
            phoneEdit.requestFocus();
            return;
        }

        //判断网络
        if (!TTApplication.isNetworkConnected()) {
            ToastUtils.showRes(R.string.network_disconnect_text);

        } else {

            // The countdown starts as soon as the request is issued, without waiting for the
            // presenter's answer; with no network neither happens.
            mPresenter.unbindCard(phoneNo);
            authCodeTimer.start();
        }
    }

    /**
     * 显示确认申请对话框
     */
    private void showConfirmDialog() {

        // A new dialog is made on each call, with this activity as both button listeners, so OK
        // and Cancel arrive in onClickEffective as ok_btn and cancel_btn.
        confirmDialog = new CommonDialog(mContext);
        confirmDialog.showWithResIds(R.string.warm_prompt_msg_text, R.string.confirm_msg_text, this, this);

        Window dialogWindow = confirmDialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);

        // The width comes from dialogWidth and only takes effect through the setAttributes call
        // before show.
        layoutParams.width = dialogWidth;

        dialogWindow.setAttributes(layoutParams);
        confirmDialog.show();
    }

    /**
     * 打开协议
     */
    private void openProtocol() {
        ActivityNavigator.openCardApplyAgreement(mContext);
    }


    /**
     * 提交申请
     */
    private void submitApply() {

        // Each check below returns on the first failing field after a toast, so at most one
        // message appears per tap; fields the chosen mode does not need get the no_data_text
        // string instead of user input.
        String idCard = "", receiver = "", phone = "", mail = "",
                address = "", cardNum = "", authCode = "";

        if (idCardEdit.getTag() != null) {
            idCard = (String) idCardEdit.getTag();
        }

        if (TextUtils.isEmpty(idCard)) {
            idCard = idCardEdit.getText().toString().trim();
        }

        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showRes(R.string.identity_card_no_hide_text);
            idCardEdit.requestFocus();
            return;
        }

        // Checks run in a fixed order: ID number, receiver, phone, then mail and address, then
        // card number and code.
        if (!IdCardUtils.isValid(idCard)) {
            ToastUtils.showRes(R.string.identity_card_no_err_text);
            idCardEdit.requestFocus();
            return;
        }

        if (obtainType == 0 || obtainType == 1) {//默认和邮寄
            receiver = receiverEdit.getText().toString().trim();

            if (TextUtils.isEmpty(receiver)) {
                ToastUtils.showRes(R.string.receiver_hide_text);
                return;
            }

            if (!ViewUtils.isValidName(receiver)) {
                ToastUtils.showRes(R.string.receiver_err_text);
                return;
            }


        } else {
            // In activate mode the receiver field is not read at all.
            receiver = getString(R.string.no_data_text);
        }


        if (phoneEdit.getTag() != null) {
            phone = (String) phoneEdit.getTag();
        }

        if (TextUtils.isEmpty(phone)) {
            phone = phoneEdit.getText().toString().trim();
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showRes(R.string.receiver_phone_no_hide_text);
            phoneEdit.requestFocus();
            return;
        }

        if (!ViewUtils.isValidPhone(phone)) {
            ToastUtils.showRes(R.string.receiver_phone_no_err_text);
            phoneEdit.requestFocus();
            return;
        }

        //邮箱和地址 只有邮寄方式需要检测
        if (obtainType == 1) {
            // For mode 1 the mail must be non-empty and pass isValidMail, then the address must be
            // non-empty and pass isValidAddress; an invalid address shows a toast but does not
            // move focus.
            mail = mailEdit.getText().toString().trim();
            if (TextUtils.isEmpty(mail)) {
                ToastUtils.showRes(R.string.mail_null_text);
                mailEdit.requestFocus();
                return;
            }

            if (!(ViewUtils.isValidMail(mail))) {
                ToastUtils.showRes(R.string.mail_err_text);
                mailEdit.requestFocus();
                return;
            }
            address = addressEdit.getText().toString().trim();


            if (TextUtils.isEmpty(address)) {
                ToastUtils.showRes(R.string.address_hide_text);
                addressEdit.requestFocus();
                return;
            }

            if (!ViewUtils.isValidAddress(address)) {
                ToastUtils.showRes(R.string.address_err_text);
                return;
            }

        } else {
            mail = getString(R.string.no_data_text);
            address = getString(R.string.no_data_text);
        }


        // Only activate mode reads the card number and auth code; the code is only checked for
        // being non-empty.
        if (obtainType == 2) {
            cardNum = cardNoEdit.getText().toString().trim();
            if (TextUtils.isEmpty(cardNum)) {
                ToastUtils.showRes(R.string.card_no_hide_text);
                return;
            }

            if (!ViewUtils.isValidCardNumber(cardNum)) {
                ToastUtils.showRes(R.string.card_no_err_text);
                return;
            }

            authCode = authCodeEdit.getText().toString().trim();

            if (TextUtils.isEmpty(authCode)) {
                ToastUtils.showRes(R.string.auth_code_null_text);
                return;
            }
        }

        // The user id is the string form of getUserId_2(), and the mail value is stored through
        // setZipcode.
        cardForm = new CardForm();
        cardForm.setUserId(String.valueOf(TTApplication.getInstance().getUserId_2()));
        cardForm.setIdCardNum(idCard);
        cardForm.setSendMan(receiver);
        cardForm.setPhone(phone);
        cardForm.setAddress(address);
        cardForm.setZipcode(mail);
        cardForm.setObtainType(obtainType);

        // Activate mode adds the card number and verification code; the phone is set again with
        // the same value.
        if (obtainType == 2) {
            cardForm.setCardNumber(cardNum);
            cardForm.setVaildCode(authCode);
            cardForm.setPhone(phone);
        }

        // The dialog opens only after cardForm is assigned, which the ok_btn branch relies on.
        showConfirmDialog();
    }

    private void initView() {
        TTToolbar toolbar = (TTToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.card_text);
        toolbar.setLeftIcon(R.drawable.ic_left, this);
        toolbar.setRightTextRes(R.string.action_bindcar, this);

        //获取控件
        idCardEdit = (EditText) findViewById(R.id.ide_card_no);//证件号[必填]
        receiverEdit = (EditText) findViewById(R.id.receiver);//收件人[必填]
        phoneEdit = (EditText) findViewById(R.id.phone_no);//手机号[必填]
        mailEdit = (EditText) findViewById(R.id.mail);//电子邮箱
        addressEdit = (EditText) findViewById(R.id.address);//详细地址
        cardNoEdit = (EditText) findViewById(R.id.card_no);//卡号
        authCodeEdit = (EditText) findViewById(R.id.auth_code);//验证码
        submitButton = (Button) findViewById(R.id.btn_app_card);
        protocolView = findViewById(R.id.protocol_view);
        takeMailGroup = (RadioGroup) findViewById(R.id.take_mail_rg);
        defaultRadio = (RadioButton) findViewById(R.id.def_rb);
        mailRadio = (RadioButton) findViewById(R.id.mail_rb);
        activateRadio = (RadioButton) findViewById(R.id.activate_rb);
        receiverInfoLayout = findViewById(R.id.receiver_info_layout);
        cardInfoLayout = findViewById(R.id.card_info_layout);
        receiverLayout = findViewById(R.id.receiver_layout);
        authCodeButton = (Button) findViewById(R.id.auth_code_btn);

        receiverInfoLayout.setVisibility(View.GONE);//默认领卡
        cardInfoLayout.setVisibility(View.GONE);
        receiverLayout.setVisibility(View.VISIBLE);

        // 60 * 1000 gives a 60 000 ms countdown with 1000 ms ticks.
        authCodeTimer = new AuthCodeCountDown(60 * 1000, 1000, authCodeButton);


        ViewUtils.setClickListener(submitButton, this);
        ViewUtils.setClickListener(protocolView, this);
        ViewUtils.setClickListener(authCodeButton, this);

        //添加监听器
        idCardEdit.addTextChangedListener(idCardWatcher);
        phoneEdit.addTextChangedListener(phoneWatcher);
        takeMailGroup.setOnCheckedChangeListener(takeMailListener);


        // The phone field cannot be edited and shows the account masked by maskText with 4; the
        // tag keeps the full account from safeText for requests.
        phoneEdit.setEnabled(false);
        phoneEdit.setText(ViewUtils.maskText(TTApplication.getInstance().getUserInfo()
                .getAccount(), 4));

        //cache
        phoneEdit.setTag(ViewUtils.safeText(TTApplication.getInstance().getUserInfo()
                .getAccount()));

        // Queries the card state for the current user as soon as the views exist.
        mPresenter.queryCard(TTApplication.getInstance().getUserId_2());
    }

    @Override
    public void hidePasswordLoading() {
        // The presenter's hide-loading callback closes the page.
        finish();
    }

    @Override
    public void showPasswordError(String message) {
        // The error message, passed through safeText, is written into the receiver field rather
        // than shown as a toast.
        receiverEdit.setText(ViewUtils.safeText(message));
    }

    @Override
    public void showPasswordDone() {
        // Modes 0 and 1 show the same apply message and mode 2 the activation message; any other
        // value shows no toast but still posts the event.
        if (obtainType == 1) {//邮寄方式
            ToastUtils.showText(getString(R.string.card_apply_msg_text));

        } else if (obtainType == 0) {//默认
            ToastUtils.showText(getString(R.string.card_apply_msg_text));

        } else if (obtainType == 2) {//激活卡
            ToastUtils.showRes(R.string.activate_msg_success_text);

        }

        //延时释放事件
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The FinishCardEvent goes out 2000 ms after the toast is shown; this method does
                // not finish the page itself.
                EventBusManager.getInstance().post(new FinishCardEvent());
            }
        }, 2000);
    }


    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.auth_code_btn:
                requestAuthCode();
                break;
            // leftActionView and rightActionView are the toolbar buttons wired in initView; the
            // right one opens card binding.
            case R.id.leftActionView:
                finish();
                break;
            case R.id.rightActionView:
                ActivityNavigator.openCardBinding(this);
                break;
            case R.id.btn_app_card:
                submitApply();
                break;
            case R.id.protocol_view:
                openProtocol();
                break;
            // ok_btn and cancel_btn come only from the dialog built in showConfirmDialog, so
            // confirmDialog and cardForm are already set when they arrive.
            case R.id.ok_btn:
                confirmDialog.dismiss();
                mPresenter.bindCard(cardForm);
                break;
            case R.id.cancel_btn:
                confirmDialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalinfo_apply_card);

        // The presenter gets its view and context before initView, because initView already calls
        // queryCard.
        if (null != mPresenter) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }

        initView();
    }

    @Override
    protected void onDestroy() {
        // The countdown that holds the button is cancelled first, then view and context are
        // cleared from the presenter.
        if (null != authCodeTimer) {
            authCodeTimer.cancel();
        }
        if (null != mPresenter) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

        // Builds an activity component from the app component and lets it inject this activity.
        ActivityComponentImpl.builder()
                .appComponent(appComponent)
                .build()
                .injectCardApplyActivity(this);
    }
}
