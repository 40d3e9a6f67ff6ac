/*
 * Shows a refund failure reason taken from the launching intent's "checkReason" extra in a
 * scrollable text view. onCreate attaches the injected presenter, reads the extra and builds the
 * toolbar and text. The toolbar's left action finishes the screen, and onDestroy detaches the
 * presenter.
 */
package com.talnobex.evcharge.ue.ui.refund;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.mvp.view.EmptyView;
import com.talnobex.evcharge.presenter.ApiPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;

/**
 * Title: RefundFailDetailActivity<br/>
 * Description: 提现失败-原因<br/>
 */

public class RefundFailDetailActivity extends BaseIIActivity<ApiPresenter> implements EmptyView {

    private TextView failDetailText;
    /**
     * Replaced in onCreate by the intent extra, which is null when the extra is absent; initView
     * then leaves the text view as the layout defines it.
     */
    private String checkReason = "";

    @Override
    protected boolean supportEventBus() {
        return false;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).build().injectRefundFailDetailActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refund_list_fail_detail);
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        checkReason = getIntent().getStringExtra("checkReason");
        initView();
    }

    private void initView() {
        TTToolbar toolbar = (TTToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.refund_fail_detail_title);
        // The back action uses this activity as listener, and the leftActionView case in
        // onClickEffective finishes the screen.
        toolbar.setSupportBack(this);

        failDetailText = (TextView) findViewById(R.id.refund_fail_context);
        // ScrollingMovementMethod lets a long reason scroll inside the text view.
        failDetailText.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (checkReason != null) {
            failDetailText.setText(checkReason);
        }
    }

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.leftActionView:
                finish();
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
}
