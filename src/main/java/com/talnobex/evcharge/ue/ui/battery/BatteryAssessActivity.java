/*
 * Drives the battery health assessment screen for one vehicle received through the intent, and
 * then lets the user open the full report. onCreate gathers the five assessment rows into parallel
 * arrays indexed 0 to 4 and asks the presenter to query the vehicle by plate number. The answer
 * comes back in showBatteryAssess, which turns the result code into assessResult and keeps
 * resultInfo only on success. refreshItems then gives every row an error, normal or success state
 * derived from that code. The close button routes either to the home screen or to the car screen,
 * depending on isMine.
 */
package com.talnobex.evcharge.ue.ui.battery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.mvp.view.BatteryAssessView;
import com.talnobex.evcharge.network.response.BatteryAssessResp;
import com.talnobex.evcharge.network.response.entity.BatteryResultInfo;
import com.talnobex.evcharge.network.response.entity.GetUserVehicleItem;
import com.talnobex.evcharge.presenter.BatteryAssessPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.about.WebActivity;
import com.talnobex.evcharge.ue.ui.car.CarActivity;
import com.talnobex.evcharge.ue.ui.home.HomeActivity;
import com.talnobex.evcharge.ue.ui.view.ActivityIndicatorView;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

public class BatteryAssessActivity extends BaseIIActivity<BatteryAssessPresenter> implements BatteryAssessView {

    private TTToolbar toolbar;

    private TextView topTipsTv;
    private LinearLayout faqLayout;
    private TextView progressTv;
    private ImageView statusBgIv;
    private Button resultButton;
    private ImageView carTitleIv, chargeTitleIv, safetyTitleIv, enduranceTitleIv, synthesizeTitleIv;
    private ImageView carPassIv, chargePassIv, safetyPassIv, endurancePassIv, synthesizePassIv;
    private ActivityIndicatorView carAiv,chargeAiv, safetyAiv, enduranceAiv, synthesizeAiv;
    private TextView carErrorTv, chargeErrorTv, safetyErrorTv, enduranceErrorTv, synthesizeErrorTv;

    /**
     * The four view arrays are parallel. Index i is the same row in each: car, charge, safety,
     * endurance, synthesize, as filled in onCreate. updateItemState reads all four at the same
     * index.
     */
    private ImageView[] titleIcons;
    private ImageView[] passIcons;
    private ActivityIndicatorView[] activityIndicators;
    private TextView[] errorTexts;

    // -1: 无法评估, 0: 评估成功, 其他: 在第 (assessResult - 1) 项失败
    private int assessResult;
    /**
     * Each stateNamesN holds drawable names for row N-1, indexed by state: 0 error, 1 normal, 2
     * success. updateItemState resolves them by name at runtime.
     */
    private String[] stateNames1;
    private String[] stateNames2;
    private String[] stateNames3;
    private String[] stateNames4;
    private String[] stateNames5;

    /**
     * Read from the "carModel" extra and passed on unchanged to the guide and result screens.
     */
    private GetUserVehicleItem vehicle;
    /**
     * Set only when assessResult is 0, and stays null otherwise.
     */
    private BatteryResultInfo resultInfo;
    /**
     * Read from the "isMine" extra. It chooses where the close button goes and is forwarded to the
     * guide and result screens.
     */
    private boolean isMine;


    @Override
    public void onClickEffective(View view) {
        switch (view.getId()) {
            case R.id.leftActionView:
                // The left toolbar action opens the battery guide for the same vehicle and isMine
                // flag.
                ActivityNavigator.openBatteryGuide(mContext, vehicle, isMine);
                break;
            case R.id.faqll:
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("title", "常见问题");
                intent.putExtra("url", AppUrlManager.staticUrl + "batteryQuestion.html");
                mContext.startActivity(intent);
                break;
            case R.id.result_button:
                // resultInfo is non-null here in practice, because result_button is only made
                // visible in the success branch, which runs after showBatteryAssess stored
                // resultInfo from the same response.
                intent = new Intent(mContext, BatteryResultActivity.class);
                intent.putExtra("carModel", vehicle);
                intent.putExtra("resultInfo", resultInfo);
                intent.putExtra("isMine", isMine);
                mContext.startActivity(intent);
                break;
        }
    }

    private void requestAssess() {
        // Requires vehicle to be set already; onCreate reads it from the extras before calling
        // this.
        mPresenter.queryVehiclesByPlate(vehicle.getPlateNumber());
    }

    /**
     * The close listener starts another activity instead of finishing this one. With isMine it
     * opens HomeActivity with BatteryID set to 1; otherwise it opens CarActivity.
     */
    private void bindBackClick() {
        toolbar.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if(isMine) {
                    intent = new Intent(mContext, HomeActivity.class);
                    intent.putExtra("BatteryID", 1);
                } else {
                    intent = new Intent(mContext, CarActivity.class);
                }
                startActivity(intent);
            }

        });
    }

    // state: 0 = 错误, 1 = 普通, 2 = 成功
    private void updateItemState(int index, int state) {
        // The shared header (tips, background, progress) is rewritten from assessResult on each
        // call, so refreshItems sets it once per row with the same result.
        faqLayout.setVisibility(View.VISIBLE);
        ImageView icon = titleIcons[index];
        TextView tv = errorTexts[index];
        View aiv = activityIndicators[index];
        ImageView imageView = passIcons[index];
        switch (assessResult) {
            case -1:
                topTipsTv.setText("很抱歉，无法进行电池健康评估！");
                statusBgIv.setImageDrawable(getResources().getDrawable(R.drawable.battery_error_bg));
                // When the result is -1, only the row's spinner is hidden; returning early leaves
                // the row icon, error text and pass icon untouched.
                aiv.setVisibility(View.GONE);
                return;
            case 0:
                progressTv.setText("100%");
                topTipsTv.setText("电池健康报告已生成，请查看！");
                statusBgIv.setImageDrawable(getResources().getDrawable(R.drawable.battery_success_bg));
                resultButton.setVisibility(View.VISIBLE);
                break;
            default:
                // Progress counts the passed rows at 20% each. For example, assessResult 3 means
                // rows 0 and 1 passed, so (3 - 1) * 20 shows "40%".
                progressTv.setText(String.format("%d%%", (assessResult -1) * 20));
                topTipsTv.setText("很抱歉，无法进行电池健康评估！");
                statusBgIv.setImageDrawable(getResources().getDrawable(R.drawable.battery_error_bg));
                break;
        }

        int resId = 0;
        // Any index other than 0 to 3 falls through to stateNames5.
        if (index == 0) {
            resId = ViewUtils.getDrawableResId(getApplicationContext(), stateNames1[state]);
        } else if (index == 1) {
            resId = ViewUtils.getDrawableResId(getApplicationContext(), stateNames2[state]);
        } else if (index == 2) {
            resId = ViewUtils.getDrawableResId(getApplicationContext(), stateNames3[state]);
        }else if (index == 3) {
            resId = ViewUtils.getDrawableResId(getApplicationContext(), stateNames4[state]);
        }else {
            resId = ViewUtils.getDrawableResId(getApplicationContext(), stateNames5[state]);
        }

        icon.setImageDrawable(getResources().getDrawable(resId));
        // State 1 shows neither the error text nor the pass icon, but the spinner is still hidden
        // below for every state.
        if (state == 0) {
            tv.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            imageView.setVisibility(View.VISIBLE);
        }
        aiv.setVisibility(View.GONE);
    }

    /**
     * max is the zero-based index of the failing row. For example, with assessResult 3, rows 0 and
     * 1 get success, row 2 gets error, and rows 3 and 4 get normal. A code of 6 or more gives
     * every row success. Any negative code other than -1 gives every row normal.
     */
    private void refreshItems() {
        int max = assessResult - 1;
        for (int i = 0; i < titleIcons.length; i++) {
            if (assessResult == -1) {
                updateItemState(i, 0);
            } else if (assessResult == 0) {
                updateItemState(i, 2);
            } else {
                if (i < max) {
                    updateItemState(i, 2);
                } else if (i == max) {
                    updateItemState(max, 0);
                } else {
                    updateItemState(i, 1);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_assess);
        // The presenter is attached before requestAssess, so it has a view to deliver
        // showBatteryAssess to.
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.battery_title);
        toolbar.setLeftIcon(R.drawable.ic_left, this);
        topTipsTv = findViewById(R.id.top_tips_tv);
        progressTv = findViewById(R.id.progress_tv);
        faqLayout = findViewById(R.id.faqll);
        statusBgIv = findViewById(R.id.status_bg_iv);
        resultButton = findViewById(R.id.result_button);
        carTitleIv = findViewById(R.id.car_title_iv);
        chargeTitleIv = findViewById(R.id.charge_title_iv);
        safetyTitleIv = findViewById(R.id.safety_title_iv);
        enduranceTitleIv = findViewById(R.id.endurance_title_iv);
        synthesizeTitleIv = findViewById(R.id.synthesize_title_iv);
        carPassIv = findViewById(R.id.car_pass_iv);
        chargePassIv = findViewById(R.id.charge_pass_iv);
        safetyPassIv = findViewById(R.id.safety_pass_iv);
        endurancePassIv = findViewById(R.id.endurance_pass_iv);
        synthesizePassIv = findViewById(R.id.synthesize_pass_iv);
        carAiv = findViewById(R.id.car_aiv);
        chargeAiv = findViewById(R.id.charge_aiv);
        safetyAiv = findViewById(R.id.safety_aiv);
        enduranceAiv = findViewById(R.id.endurance_aiv);
        synthesizeAiv = findViewById(R.id.synthesize_aiv);
        carErrorTv = findViewById(R.id.car_error_tv);
        chargeErrorTv = findViewById(R.id.charge_error_tv);
        safetyErrorTv = findViewById(R.id.safety_error_tv);
        enduranceErrorTv = findViewById(R.id.endurance_error_tv);
        synthesizeErrorTv = findViewById(R.id.synthesize_error_tv);
        ViewUtils.setOnClickListener(findViewById(R.id.faqll), this);
        ViewUtils.setOnClickListener(findViewById(R.id.result_button), this);
        // The extra keys match the ones BatteryProtocolActivity puts when starting this screen.
        // getExtras is assumed to be non-null.
        vehicle = (GetUserVehicleItem) getIntent().getExtras().getSerializable("carModel");
        isMine = getIntent().getExtras().getBoolean("isMine");

        // The row order here must match stateNames1 to stateNames5, since the same index selects
        // both.
        titleIcons = new ImageView[]{carTitleIv, chargeTitleIv, safetyTitleIv, enduranceTitleIv, synthesizeTitleIv};
        passIcons = new ImageView[]{carPassIv, chargePassIv, safetyPassIv, endurancePassIv, synthesizePassIv};
        activityIndicators = new ActivityIndicatorView[]{carAiv, chargeAiv, safetyAiv, enduranceAiv, synthesizeAiv};
        errorTexts = new TextView[]{carErrorTv, chargeErrorTv, safetyErrorTv, enduranceErrorTv, synthesizeErrorTv};

        stateNames1 = new String[]{"battery_error_01", "battery_normal_01", "battery_success_01"};
        stateNames2 = new String[]{"battery_error_02", "battery_normal_02", "battery_success_02"};
        stateNames3 = new String[]{"battery_error_03", "battery_normal_03", "battery_success_03"};
        stateNames4 = new String[]{"battery_error_04", "battery_normal_04", "battery_success_04"};
        stateNames5 = new String[]{"battery_error_05", "battery_normal_05", "battery_success_05"};

        // The request is made last, after the arrays exist, because the response path indexes them
        // through refreshItems.
        requestAssess();
        bindBackClick();
    }

    // 设置Presenter层注入
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the activity component and injects this activity, which is what supplies
        // mPresenter.
        ActivityComponentImpl.builder()
                .appComponent(appComponent)
                .build()
                .injectBatteryAssessActivity(this);
    }

    @Override
    public void showBatteryAssess(BatteryAssessResp response) {
        if (response.getResult() != null) {
            // A null result means the assessment could not run, and the server message is toasted.
            // A non-null result is parsed as an integer, and a non-numeric string throws
            // NumberFormatException. getData is read only for code 0.
            assessResult = Integer.parseInt(response.getResult());
            if (assessResult == 0) {
                resultInfo = response.getData().getResultInfo();
            }
        } else {
            assessResult = -1;
            ToastUtils.show(response.getMessage());
        }
        refreshItems();
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

}
