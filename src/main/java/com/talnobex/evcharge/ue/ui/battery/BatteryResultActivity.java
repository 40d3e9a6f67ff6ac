/*
 * Shows one battery assessment result for a vehicle, using the vehicle and result objects passed
 * in the launching intent. onCreate attaches the presenter, binds the widgets and maps the letter
 * grade to a level index. `showResult` then draws the whole screen from that index and the result
 * fields. Only after that is the presenter asked for an assessment, whose response reaches
 * `showBatteryAssess` and is only logged. The toolbar close action goes to HomeActivity or
 * CarActivity depending on the isMine extra, and the left action opens the battery guide.
 */
package com.talnobex.evcharge.ue.ui.battery;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.mvp.view.BatteryAssessView;
import com.talnobex.evcharge.presenter.BatteryAssessPresenter;
import com.talnobex.evcharge.network.response.BatteryAssessResp;
import com.talnobex.evcharge.network.response.entity.BatteryResultInfo;
import com.talnobex.evcharge.network.response.entity.GetUserVehicleItem;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.car.CarActivity;
import com.talnobex.evcharge.ue.ui.home.HomeActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.ViewUtils;

/**
 * 电池评估，评估结果
 */

public class BatteryResultActivity extends BaseIIActivity<BatteryAssessPresenter> implements BatteryAssessView {

    private TTToolbar toolbar;
    private GetUserVehicleItem vehicleItem;
    private BatteryResultInfo resultInfo;
    /**
     * Copied from the isMine extra; it chooses where the close action leads and is passed on to
     * the battery guide.
     */
    private boolean mine;
    private ImageView levelIcon;
    private TextView backgroundView;
    private TextView plateNumView;
    private TextView timeView;
    private TextView levelView;
    private ImageView safetyIcon;
    private ImageView enduranceIcon;
    private ImageView synthesizeIcon;
    private TextView safetyValueView;
    private TextView enduranceValueView;
    private TextView synthesizeValueView;
    private TextView suggestView;
    private TextView lowTempView;
    private TextView rainfallView;
    private TextView highTempView;
    private TextView tipsView;

    /**
     * Index from 0 to 4 into the five level arrays below: grade A is 4 and E is 0, and it keeps
     * its default 0 for any other grade.
     */
    private int levelIndex;
    private int levelColor;
    /**
     * Five colours, index-aligned with the key arrays; the chosen one tints the toolbar, the
     * background view, the status bar and the three value texts.
     */
    private int[] levelColors;
    /**
     * Drawable names resolved at run time through `ViewUtils.getDrawableId`, one entry per level
     * in the same order as levelColors.
     */
    private String[] levelTitleKeys;
    private String[] levelFirstIconKeys;
    private String[] levelSecondIconKeys;
    private String[] levelThirdIconKeys;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds an activity component on the given app component and injects this activity
        // through it.
        ActivityComponentImpl.builder()
                .appComponent(appComponent)
                .build()
                .injectBatteryResultActivity(this);
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_result);

        // Registers this activity as the presenter's view and context; skipped when no presenter
        // was injected.
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.battery_title);
        toolbar.setLeftIcon(R.drawable.ic_left, this);

        // `getExtras()` must be non-null and carry carModel and resultInfo as Serializable
        // objects. A missing resultInfo fails with NullPointerException at `getFinalResult` below,
        // and a missing isMine reads as false.
        vehicleItem = (GetUserVehicleItem) getIntent().getExtras().getSerializable("carModel");
        resultInfo = (BatteryResultInfo) getIntent().getExtras().getSerializable("resultInfo");
        mine = getIntent().getExtras().getBoolean("isMine");

        levelIcon = findViewById(R.id.level_iv);
        backgroundView = findViewById(R.id.bg_tv);
        plateNumView = findViewById(R.id.plate_num_tv);
        timeView = findViewById(R.id.time_tv);
        levelView = findViewById(R.id.level_tv);
        safetyIcon = findViewById(R.id.safety_iv);
        enduranceIcon = findViewById(R.id.endurance_iv);
        synthesizeIcon = findViewById(R.id.synthesize_iv);
        safetyValueView = findViewById(R.id.safety_value_tv);
        enduranceValueView = findViewById(R.id.endurance_value_tv);
        synthesizeValueView = findViewById(R.id.synthesize_value_tv);
        suggestView = findViewById(R.id.suggest_tv);
        lowTempView = findViewById(R.id.low_temp_tv);
        rainfallView = findViewById(R.id.rainfall_tv);
        highTempView = findViewById(R.id.high_temp_tv);
        tipsView = findViewById(R.id.tips_tv);

        levelColors = new int[]{Color.rgb(220, 72, 56), Color.rgb(220, 122, 56), Color.rgb(220, 185, 56),
                Color.rgb(42, 182, 100), Color.rgb(45, 178, 184)};
        levelTitleKeys = new String[]{"battery_result_level0", "battery_result_level1", "battery_result_level2",
                "battery_result_level3", "battery_result_level4"};
        levelFirstIconKeys = new String[]{"battery_result_level0_01", "battery_result_level1_01", "battery_result_level2_01",
                "battery_result_level3_01", "battery_result_level4_01"};
        levelSecondIconKeys = new String[]{"battery_result_level0_02", "battery_result_level1_02", "battery_result_level2_02",
                "battery_result_level3_02", "battery_result_level4_02"};
        levelThirdIconKeys = new String[]{"battery_result_level0_03", "battery_result_level1_03", "battery_result_level2_03",
                "battery_result_level3_03", "battery_result_level4_03"};

        // Maps grade letters to the level index; a null grade throws NullPointerException.
        // Example: grade C gives index 2, which picks the third colour and the level2 icon names.
        String finalResult = resultInfo.getFinalResult();
        if (finalResult.equals("A")) {
            levelIndex = 4;
        } else if (finalResult.equals("B")) {
            levelIndex = 3;
        } else if (finalResult.equals("C")) {
            levelIndex = 2;
        } else if (finalResult.equals("D")) {
            levelIndex = 1;
        } else if (finalResult.equals("E")) {
            levelIndex = 0;
        }

        // The screen is drawn from intent data alone; the presenter request after it does not
        // change what is shown.
        showResult();

        requestBatteryResult();

        setBackClickListener();
    }


    private void setBackClickListener() {
        // When the result is for the user's own vehicle, this starts HomeActivity with a BatteryID
        // extra of 1; otherwise it starts CarActivity. This activity is not finished in either
        // case.
        toolbar.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if (mine) {
                    intent = new Intent(mContext, HomeActivity.class);
                    intent.putExtra("BatteryID", 1);
                } else {
                    intent = new Intent(mContext, CarActivity.class);
                }
                startActivity(intent);
            }
        });
    }

    private void requestBatteryResult() {
        // Sends the same vehicle and result to the presenter; mPresenter must be set here, since
        // there is no null check.
        mPresenter.requestBatteryAssess(vehicleItem, resultInfo);
    }


    @Override
    public void showBatteryAssess(BatteryAssessResp batteryAssessResp) {
        // The response message is only logged; the views keep what `showResult` drew.
        Log.d("BatteryResultActivity", "onBatteryResult: " + batteryAssessResp.getMessage());
    }

    @Override
    public void onClickEffective(View v) {
        // The left toolbar icon, registered in onCreate with this as listener, opens the battery
        // guide for the same vehicle and ownership flag.
        switch (v.getId()) {
            case R.id.leftActionView:

                ActivityNavigator.openBatteryGuide(mContext, vehicleItem, mine);

                break;
        }
    }

    private void showResult() {
        levelColor = levelColors[levelIndex];
        toolbar.setToolbarWSColor(levelColor);
        backgroundView.setBackgroundColor(levelColor);
        ViewUtils.setStatusBarColor(this, levelColor);

        String plate;
        // Masks the plate as the first two characters, then " ***", then everything from index 5
        // on. Example: AB12345 gives "AB ***45". A plate shorter than five characters throws
        // StringIndexOutOfBoundsException.
        plate = vehicleItem.getPlateNumber().substring(0, 2) + " ***" + vehicleItem.getPlateNumber().substring(5);
        plateNumView.setText(plate);

        timeView.setText("生成时间：" + resultInfo.getCurrentTime());

        levelView.setText(resultInfo.getDefinition());

        // Each icon uses the key for the current level. For example, index 3 picks
        // battery_result_level3 for the level icon and battery_result_level3_01 to _03 for the
        // safety, endurance and composite icons.
        int iconId = ViewUtils.getDrawableId(getApplicationContext(), levelTitleKeys[levelIndex]);
        levelIcon.setImageDrawable(getResources().getDrawable(iconId));

        iconId = ViewUtils.getDrawableId(getApplicationContext(), levelFirstIconKeys[levelIndex]);
        safetyIcon.setImageDrawable(getResources().getDrawable(iconId));

        iconId = ViewUtils.getDrawableId(getApplicationContext(), levelSecondIconKeys[levelIndex]);
        enduranceIcon.setImageDrawable(getResources().getDrawable(iconId));

        iconId = ViewUtils.getDrawableId(getApplicationContext(), levelThirdIconKeys[levelIndex]);
        synthesizeIcon.setImageDrawable(getResources().getDrawable(iconId));

        suggestView.setText(resultInfo.getAdvise());
        lowTempView.setText(resultInfo.getColdAdvise());
        highTempView.setText(resultInfo.getHotAdvise());
        rainfallView.setText(resultInfo.getRainAdvise());

        // The three score values are shown as text in the level colour, matching the background.
        safetyValueView.setText(resultInfo.getSafeabilityValue());
        enduranceValueView.setText(resultInfo.getBatterylifeValue());
        synthesizeValueView.setText(resultInfo.getCompositebilityValue());

        safetyValueView.setTextColor(levelColor);
        enduranceValueView.setTextColor(levelColor);
        synthesizeValueView.setTextColor(levelColor);
    }
}
