/*
 * Displays the signed-in user's balance and links to the recharge and refund screens. onCreate
 * attaches this activity to the injected presenter as both view and context, then binds the views
 * and toolbar. Each onResume asks the presenter for the current user's data, and the amount comes
 * back through showBalance. Taps on the card button and the refund row reach onClickEffective,
 * which routes them to the navigator. onDestroy detaches the presenter before the activity goes
 * away.
 */
package com.talnobex.evcharge.ue.ui.refund;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.mvp.view.BalanceView;
import com.talnobex.evcharge.presenter.UserInfoPresenter;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.AmountFormatter;
import com.talnobex.evcharge.util.ViewUtils;

/**
 * Title: MyBalanceActivity<br/>
 * Description: 我的余额<br/>
 */

public class MyBalanceActivity extends BaseIIActivity<UserInfoPresenter> implements BalanceView {

    private TextView balanceValueText;
    private Button cardButton;

    private LinearLayout refundLayout;
    private LinearLayout refundTextLayout;

    private TTToolbar toolbar;

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the activity-scoped Dagger component from the app component and injects this
        // activity, which is how mPresenter gets filled; onCreate still guards against it being
        // null.
        DaggerActivityComponent.builder().appComponent(appComponent).build().injectMyBalanceActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        // The view and the context are attached together, and onDestroy clears the same pair so
        // the presenter drops its reference to this activity.
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        initViews();
        initToolbar();
    }

    public void initViews() {
        balanceValueText = (TextView) findViewById(R.id.tvBlanceValue);

        cardButton = (Button) findViewById(R.id.btn_app_card);
        refundLayout = (LinearLayout) findViewById(R.id.refund_ll);
        refundTextLayout = (LinearLayout) findViewById(R.id.refund_text);

        // This activity is the listener for both views; clicks arrive in onClickEffective, which
        // switches on the view id.
        ViewUtils.setClickListener(cardButton, this);
        ViewUtils.setClickListener(refundTextLayout, this);

    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.my_balance_text));
        toolbar.setSupportBack(backClickListener);
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    public void showBalance(Double balance) {
        // Writes by view id through viewHelper rather than through balanceValueText. The Double is
        // first shaped by ViewUtils.formatAmount and then passed through AmountFormatter for
        // display.
        viewHelper.setText(R.id.tvBlanceValue, AmountFormatter.format(ViewUtils.formatAmount(balance)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on creation, so the balance is requested again after the
        // user returns from the recharge or refund screens.
        mPresenter.onResult(TTApplication.getInstance().getUserId_2());
    }

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.btn_app_card:
                //账户充值
                ActivityNavigator.openRecharge(mContext, null, false, "null", "isMyBalance");
                break;
            case R.id.refund_text:
                ActivityNavigator.openRefund(mContext);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Detaching comes before super.onDestroy so that no presenter callback can reach views
            // that are being torn down.
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }
}
