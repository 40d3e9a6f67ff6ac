/*
 * Lets the user choose between two charge modes, 0 or 1, and shows a check image beside the chosen
 * row. The starting mode comes from the intent extra "appChargeMode" and is read before the views
 * are set up, so the first image state matches it. A row click stores the new mode and sends it
 * with the user id to the injected presenter. Only when the presenter calls showPaymentResult are
 * the images switched, the mode saved to shared preferences and a toast shown.
 */
package com.talnobex.evcharge.ue.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.mvp.view.PaymentView;
import com.talnobex.evcharge.presenter.ChargeModePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.ViewUtils;
import com.talnobex.evcharge.util.SpUtil;
import com.talnobex.evcharge.util.ToastUtils;

public class ChargeSettingActivity extends BaseIIActivity<ChargeModePresenter> implements PaymentView {
    private TTToolbar toolbar;
    private RelativeLayout autoChargeLayout;
    private RelativeLayout timeChargeLayout;
    private ImageView autoChargeImg;
    private ImageView timeChargeImg;
    /**
     * 0 marks the first row (auto_charge_rl) and any other value marks the second; a click sets it
     * before the presenter is asked, and showPaymentResult reads it back.
     */
    private int chargeMode;

    /**
     * Fills the injected fields, including mPresenter, which onCreate and onDestroy check for null
     * before use.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .injectChargeSettingActivity(this);
    }

    /**
     * Closes the screen without sending or saving anything.
     */
    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private void initToolbar() {
        toolbar = (TTToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.charge_settnig_title));
        toolbar.setSupportBack(backListener);
    }

    public void initViews() {
        autoChargeLayout = (RelativeLayout) findViewById(R.id.auto_charge_rl);
        timeChargeLayout = (RelativeLayout) findViewById(R.id.time_charge_rl);
        ViewUtils.setClickListener(autoChargeLayout, this);
        ViewUtils.setClickListener(timeChargeLayout, this);

        autoChargeImg = (ImageView) findViewById(R.id.charge_setting_img1);
        timeChargeImg = (ImageView) findViewById(R.id.charge_setting_img2);
        // Depends on chargeMode having been read from the intent first; for example, an extra of 1
        // hides the first image and shows the second.
        if (chargeMode == 0) {
            autoChargeImg.setVisibility(View.VISIBLE);
            timeChargeImg.setVisibility(View.GONE);
        } else {
            autoChargeImg.setVisibility(View.GONE);
            timeChargeImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickEffective(View view) {
        switch (view.getId()) {
            case R.id.auto_charge_rl:
                // The images and the stored preference are not touched here; they change only once
                // showPaymentResult is called.
                chargeMode = 0;
                mPresenter.onRequestResult(TTApplication.getInstance().getUserId_2(), chargeMode);
                break;
            case R.id.time_charge_rl:
                chargeMode = 1;
                mPresenter.onRequestResult(TTApplication.getInstance().getUserId_2(), chargeMode);
                break;
            default:
                break;
        }
    }

    @Override
    public void showPaymentResult() {
        // For example, after a click on time_charge_rl, chargeMode is 1, so only the second image
        // shows and "1" is saved under "ChargeMode".
        if (chargeMode == 0) {
            autoChargeImg.setVisibility(View.VISIBLE);
            timeChargeImg.setVisibility(View.GONE);
        } else {
            autoChargeImg.setVisibility(View.GONE);
            timeChargeImg.setVisibility(View.VISIBLE);
        }
        SpUtil.saveString(mContext, "welcomeSharePreferences", "ChargeMode", String.valueOf(chargeMode));
        ToastUtils.showToast("设置成功");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_setting);
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        // Falls back to mode 0 when the extra is absent, and must run before initViews, which
        // picks the visible image from this value.
        chargeMode = getIntent().getIntExtra("appChargeMode", 0);
        initViews();
        initToolbar();
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Detaches the view and context before super.onDestroy, so the presenter no longer holds
        // this finished activity.
        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }
}
