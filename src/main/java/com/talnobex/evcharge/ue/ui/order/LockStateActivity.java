/*
 * Shows the result of lowering a parking lock at a charging pile, and lets the user retry after a
 * failure or timeout. The injected presenter is bound to this view and context in onCreate and
 * unbound in onDestroy. Its websocket is opened in onResume and closed in onStop, so status
 * arrives only while the screen is showing. Status callbacks change the icon and texts. Several
 * other callbacks end the screen, and one of them first opens the delayed charging screen with the
 * gun, serial number and flags read from the launching intent.
 */
package com.talnobex.evcharge.ue.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.presenter.LockStatePresenter;
import com.talnobex.evcharge.mvp.view.PileStatusView;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

public class LockStateActivity extends BaseIIActivity<LockStatePresenter> implements PileStatusView {

    private final String TAG = LockStateActivity.class.getSimpleName();

    private TextView msg1View;
    private TextView msg2View;
    private TextView msg3View;
    private ImageView iconView;

    /**
     * Read from the intent and used for the retry request, for showLoginError and as the charging
     * target. It stays null when the extra is absent.
     */
    private String gunNum;
    private String serialNumber;

    /**
     * Holds the last code passed to showPileStatus. The icon click reads it to allow a retry only
     * after -2 or -3. It starts at 0, so a tap before any status does nothing.
     */
    private int lockState;

    private boolean isImmediate;
    /**
     * Passed unchanged to ActivityNavigator.startChargingDelayed in showPileError.
     */
    private int isRelief;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen, and pairs with
        // disconnectWebSocket in onStop.
        mPresenter.connectWebSocket();
    }

    @Override
    protected void onStop() {
        mPresenter.disconnectWebSocket();
        super.onStop();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        ActivityComponentImpl
                .builder()
                .appComponent(appComponent)
                .build()
                .injectLockStateActivity(this);
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_state);
        // Binding both the view and the context lets presenter callbacks reach this activity.
        // onDestroy undoes both.
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }

        readIntentExtras();

        initView();
    }

    @Override
    protected void onDestroy() {

        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }

        super.onDestroy();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Without extras the fields keep their defaults. A Bundle also returns false and 0 for
        // missing boolean and int keys.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                gunNum = bundle.getString("gunNum");
                serialNumber = bundle.getString("serialNumber");
                isImmediate = bundle.getBoolean("isImmediate");
                isRelief = bundle.getInt("isRelief");
            }
        }
    }

    private void initView() {
        TTToolbar mToolbar = (TTToolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(R.string.lock_state_title_text);
        mToolbar.setLeftIcon(R.drawable.ic_left, this);

        msg1View = (TextView) findViewById(R.id.msg_1_tv);
        msg2View = (TextView) findViewById(R.id.msg_2_tv);
        msg3View = (TextView) findViewById(R.id.msg_3_tv);

        iconView = (ImageView) findViewById(R.id.msg_iv);

        // Makes the icon the retry target that onClickEffective handles.
        ViewUtils.setClickListener(iconView, this);

        // The screen starts in the lowering state until the first status arrives.
        showPileLoading();
    }

    @Override
    public void showPileLoading() {
        iconView.setImageResource(R.drawable.electricpile_lock_icon);
        msg1View.setText(R.string.lock_state_downing);
        msg2View.setText(R.string.lock_state_downing2);
        msg3View.setVisibility(View.GONE);
    }

    @Override
    public void showPileStatus(int lockState) {
        this.lockState = lockState;
        // The code is stored even when it is not -2, -3, 1 or 2, but any other code leaves the
        // views as they were. Only the success case shows the third message line.
        switch (lockState) {
            case -2:
                // 设置降锁失败
                iconView.setImageResource(R.drawable.electricpile_lock_fail);
                msg1View.setText(R.string.lock_state_down_fail);
                msg2View.setText(R.string.lock_state_down_fail2);
                msg3View.setVisibility(View.GONE);
                break;
            case -3:
                // 设置降锁超时
                iconView.setImageResource(R.drawable.electricpile_lock_timeout);
                msg1View.setText(R.string.lock_state_over_time);
                msg2View.setText(R.string.lock_state_over_time2);
                msg3View.setVisibility(View.GONE);
                break;
            case 1:
                // 设置降锁成功
                iconView.setImageResource(R.drawable.electricpile_lock_suss);
                msg1View.setText(R.string.lock_state_down_success);
                msg2View.setText(R.string.lock_state_down_success2);
                msg3View.setVisibility(View.VISIBLE);
                msg3View.setText(R.string.lock_state_down_success3);
                break;
            case 2:
                // 设置锁故障
                iconView.setImageResource(R.drawable.electricpile_lock_fa);
                msg1View.setText(R.string.lock_state_down_err);
                msg2View.setText(R.string.lock_state_down_err2);
                msg3View.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void showPileCount(int count) {

        // Only a count of exactly 3 enables the icon again after a retry disabled it. For example,
        // after a retry at lockState -2, counts 1 and 2 leave it disabled.
        if (count == 3){
            iconView.setEnabled(true);
        }
    }


    @Override
    public void showPileEmpty() {
        // Closes any progress dialog, shows the timeout toast and ends the screen. The log line
        // still runs after finish is requested.
        LoadingDialogManager.dismissProgressDialog();
        ToastUtils.show(R.string.con_timeout_msg);
        // 连接超时
        finish();
        Log.i(TAG, "-websocket open fail!");
    }

    @Override
    public void showPileError() {

        // Opens the delayed charging screen with an empty second argument, the intent's immediate
        // flag, true, isRelief and 0. It then finishes, so Back does not return here.
        ActivityNavigator.startChargingDelayed(this, gunNum, "", serialNumber, isImmediate, true, isRelief, 0);
        finish();
    }

    @Override
    public void showPileDone() {
        // The screen stays open while the presenter handles the gun and serial number.
        mPresenter.showLoginError(gunNum, serialNumber);
    }

    @Override
    public void hidePileLoading() {
        finish();
    }

    @Override
    public void onClickEffective(View view) {

        switch (view.getId()) {
            case R.id.leftActionView:
                finish();
                break;
            case R.id.msg_iv:
                // 降锁失败或超时时可重试
                if (lockState == -3 || lockState == -2) {
                    iconView.setEnabled(false);
                    mPresenter.onLoginSuccess(TTApplication.getInstance().getUserId_2(), gunNum);
                }

                break;
        }
    }
}
