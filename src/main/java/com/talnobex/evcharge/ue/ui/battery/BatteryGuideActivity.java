/*
 * Shows the battery check guide with a blue toolbar and status bar. It holds the vehicle and
 * isMine flag received through the intent and passes them on to the service agreement screen when
 * result_button is tapped. The left action and the close button both just finish this screen.
 */
package com.talnobex.evcharge.ue.ui.battery;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.network.response.entity.GetUserVehicleItem;
import com.talnobex.evcharge.presenter.BasePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.ViewUtils;

public class BatteryGuideActivity extends BaseIIActivity<BasePresenter> {

    private TTToolbar toolbar;

    private GetUserVehicleItem vehicle;
    private boolean isMine;

    @Override
    public void onClickEffective(View view) {
        switch (view.getId()) {
            case R.id.leftActionView:
                finish();
                break;
            case R.id.result_button:
                // BatteryProtocolActivity loads the "url" extra in its WebView and forwards
                // "carModel" and "isMine" to the assessment screen.
                Intent intent = new Intent(this, BatteryProtocolActivity.class);
                intent.putExtra("url", AppUrlManager.staticUrl + "batteryServiceAgreement.html");
                intent.putExtra("carModel", vehicle);
                intent.putExtra("isMine", isMine);
                startActivity(intent);
                break;
        }
    }

    private void bindBackClick() {
        toolbar.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_guide);

        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        // One parsed color is applied to both the toolbar and the status bar so they match.
        int color = Color.parseColor("#1A66B6");
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.battery_title);
        toolbar.setLeftIcon(R.drawable.ic_left, this);
        toolbar.setToolbarWSColor(color);
        ViewUtils.setStatusBarColor(this, color);
        ViewUtils.setOnClickListener(findViewById(R.id.result_button), this);

        // getExtras is assumed non-null. The same keys are read again by the protocol and
        // assessment screens.
        vehicle = (GetUserVehicleItem) getIntent().getExtras().getSerializable("carModel");
        isMine = getIntent().getExtras().getBoolean("isMine");

        bindBackClick();
    }

    @Override
    protected boolean supportEventBus() {
        return false;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

}
