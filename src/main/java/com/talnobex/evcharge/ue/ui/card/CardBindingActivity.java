/*
 * Lets the user bind a charging card or change to another, chosen by the isBinding extra that is
 * read before the views are set up. In bind mode the card number is typed in. In change mode it
 * comes from the carNum extra, is shown in a disabled field, and submit sends only user id, phone
 * and code through saveCard. The auth-code button asks the presenter via selectCardType(mode), and
 * the presenter's showSettingsLoading callback starts the countdown. On success a toast is shown,
 * the page finishes and a FinishCardEvent is posted.
 */
package com.talnobex.evcharge.ue.ui.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.mvp.view.SettingsView;
import com.talnobex.evcharge.presenter.CardBindPresenter;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.FinishCardEvent;
import com.talnobex.evcharge.network.request.CardForm;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.AuthCodeCountDown;
import com.talnobex.evcharge.util.ToastUtils;

/**
 * Description: 充电卡 - 绑卡/换卡界面.
 */
public class CardBindingActivity extends BaseIIActivity<CardBindPresenter> implements SettingsView
       {
    private Button authCodeButton;
    private AuthCodeCountDown authCodeTimer;

    /**
     * In change mode this holds the number from the intent; in bind mode submit overwrites it with
     * the typed text.
     */
    private String carNum;//卡号
    /**
     * Set in initToolbarAndViews from isBinding and only passed to selectCardType when a code is
     * requested.
     */
    private int mode; // 区分绑卡和换卡 0绑卡,1换卡

    /**
     * Stays false when the extra is missing, so the page then opens in change mode.
     */
    private boolean isBinding = false; // 区分邦卡与换卡

    @Override
    public void onItemClickEffective(AdapterView listView, View view, int pos, long arg3) {
        //do nothing

    }

    private void readIntent() {
        // Both extras are optional: a missing key leaves the field unchanged, and with no extras
        // at all the page opens in change mode with a null carNum.
        if (null != getIntent() && null != getIntent().getExtras()) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.containsKey("carNum")) {
                carNum = bundle.getString("carNum");
            }
            if (bundle.containsKey("isBinding")) {
                isBinding = bundle.getBoolean("isBinding");
            }

        }
    }

    private void initToolbarAndViews() {
        TTToolbar toolbarView = (TTToolbar) viewHelper.findView(R.id.toolbar);

        // Both branches need readIntent to have run first, since they read isBinding and carNum.
        if (isBinding) {//邦卡界面

            toolbarView.setTitle(R.string.actionbar_title_card_binding);

            mode = 0;
        } else {//换卡界面
            toolbarView.setTitle(R.string.actionbar_title_card_unbinding);
            viewHelper.setText(R.id.cardNum, carNum);
            viewHelper.setEnabled(R.id.cardNum, false);//换卡禁止输入
            mode = 1;
        }
        toolbarView.setSupportBack(this);

        //获取授权码按钮
        authCodeButton = (Button) viewHelper.findView(R.id.auth_code_btn);
        viewHelper.setClickListener(R.id.auth_code_btn, this);
        viewHelper.setClickListener(R.id.btnSubmit, this);

        // A 60 000 ms countdown with 1000 ms ticks on the auth-code button.
        authCodeTimer = new AuthCodeCountDown(60 * 1000, 1000, authCodeButton);

    }

    private void submit() {

        String userId, phone, code;

        // The phone is the full account from the user info, not a field on this page.
        userId = TTApplication.getInstance().getUserId_2();
        phone = TTApplication.getInstance().getUserInfo().getAccount();
        code = viewHelper.getText(R.id.vaildCode, true);
        if (isBinding) {
            carNum = viewHelper.getText(R.id.cardNum, true);
        }
        // In change mode an empty carNum from the intent stops here, because the number field
        // cannot be edited.
        if (TextUtils.isEmpty(carNum)) {
            ToastUtils.showRes(R.string.card_no_hide_text);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showRes(R.string.auth_code_null_text);
            return;
        }

        // Bind mode reuses the apply form with obtain type 2 and empty strings for address,
        // receiver and zip code.
        if (isBinding) {//邦卡
            CardForm cardForm = new CardForm();
            cardForm.setUserId(userId);
            cardForm.setVaildCode(code);
            cardForm.setPhone(phone);
            cardForm.setObtainType(2);
            cardForm.setCardNumber(carNum);
            cardForm.setAddress("");
            cardForm.setSendMan("");
            cardForm.setZipcode("");

            mPresenter.submitCard(cardForm);


        } else {            //换卡
            // Change mode sends no card number; only user id, phone and code are passed.
            mPresenter.saveCard(userId, phone, code);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_carbinding);

        if (null != mPresenter) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }

        // The intent is read before the views, because the toolbar title, number field and mode
        // depend on it.
        readIntent();
        initToolbarAndViews();
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled first, then view and context are cleared from the presenter.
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

        ActivityComponentImpl.builder()
                .appComponent(appComponent)
                .build()
                .injectCardBindingActivity(this);
    }

    /**
     * The presenter's loading callback is used here to start the countdown, so the button's timer
     * begins only when the presenter reports it.
     */
    @Override
    public void showSettingsLoading() {
        //获取授权码 60秒
        authCodeTimer.start();
    }

    @Override
    public void showSettingsDone() {
        // hideSettingsLoading calls finish, so the page is already closing when the toast appears
        // and the event is posted.
        hideSettingsLoading();

        if (isBinding) {
            ToastUtils.showRes(R.string.tip_bing_card_sucess);
        } else {
            ToastUtils.showRes(R.string.tip_reapply_card_sucess);
        }

        EventBusManager.getInstance().post(new FinishCardEvent());

    }

    @Override
    public void hideSettingsLoading() {
        finish();
    }

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.leftActionView:
                finish();
                break;
            case R.id.auth_code_btn:
                // The presenter is told the current mode: 0 for binding, 1 for changing.
                mPresenter.selectCardType(mode);
                break;
            case R.id.btnSubmit:
                submit();
                break;
        }
    }
}
