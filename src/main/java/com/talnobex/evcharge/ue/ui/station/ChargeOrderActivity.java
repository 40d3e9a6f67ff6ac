/*
 * Shows a screen with a toolbar and one button that leads to the scan screen. onCreate attaches
 * the injected presenter, then builds the toolbar and the button. Pressing the button asks for
 * camera permission, then checks login, and only when both pass does it open the scan screen
 * offset below the status bar and toolbar. The screen closes from the toolbar back action, or when
 * the view is told of a scan result through onScanResult.
 */
package com.talnobex.evcharge.ue.ui.station;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.presenter.OrderPresenter;
import com.talnobex.evcharge.mvp.view.OrderView;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.PermissionHelper;
import com.talnobex.evcharge.util.ResultCallback;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

public class ChargeOrderActivity extends BaseIIActivity<OrderPresenter> implements OrderView {
    private Button rechargeButton;
    private TTToolbar toolbar;

    /**
     * Back handler for the toolbar; it only closes this activity and sets no result.
     */
    private View.OnClickListener finishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private void initRechargeButton() {
        // The activity itself is the click listener, so a tap reaches onClickEffective and is
        // matched there on btn_rechange_ok.
        rechargeButton = viewHelper.findView(R.id.btn_rechange_ok);
        ViewUtils.setClickListener(rechargeButton, this);
    }

    private void initToolbar() {
        toolbar = (TTToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.home_yy_title_has));
        toolbar.setSupportBack(finishClickListener);
    }

    /**
     * Comes through OrderView; when the view is told of a scan result, this screen closes.
     */
    @Override
    public void onScanResult() {
        finish();
    }

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.btn_rechange_ok:
                // Permission is checked first and login second. A denied camera shows a toast and
                // stops, and a failed login check returns without opening anything.
                PermissionHelper.requestCameraPermission(this, new ResultCallback() {
                    @Override
                    public void doCallBack(boolean isGranted) {
                        if (isGranted) {
                            if (!ActivityNavigator.checkLoginOrOpenLogin(mContext)) {
                                return;
                            }
                            // The scan screen gets the pixel height to leave free at the top. For
                            // example, a 24 px status bar plus a 56 px toolbar gives 80. The
                            // toolbar must already be laid out for getHeight to be non-zero.
                            int top = ViewUtils.getStatusBarHeight(getWindow()) + toolbar.getHeight();
                            ActivityNavigator.openScanChargeActivity(ChargeOrderActivity.this, 0, top);
                        } else {
                            ToastUtils.showToast(R.string.open_camera_text);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charge_order_activity);
        // The presenter is attached to this view and context only when injection supplied one.
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        initToolbar();
        initRechargeButton();
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * Injection through the generated component is what sets mPresenter, which onCreate tests for
     * null.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .injectChargeOrderActivity(this);
    }
}
