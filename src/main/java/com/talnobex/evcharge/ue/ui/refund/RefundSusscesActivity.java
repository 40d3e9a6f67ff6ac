/*
 * Confirms a submitted refund. onCreate sets the finish layout, attaches the injected
 * RefundSuccessPresenter, picks one of two messages from the "type" intent extra and wires the
 * next button and toolbar. The next button opens the refund list and closes this screen, while the
 * toolbar back arrow only closes it. onDestroy detaches the presenter again.
 */
package com.talnobex.evcharge.ue.ui.refund;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.mvp.view.SplashView;
import com.talnobex.evcharge.presenter.RefundSuccessPresenter;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.ViewUtils;

public class RefundSusscesActivity extends BaseIIActivity<RefundSuccessPresenter> implements SplashView {
    private TTToolbar tTToolbar;
    private TextView messageText;
    private Button nextButton;

    /**
     * 设置事件通知，是否启用
     */
    @Override
    protected boolean supportEventBus() {
        // Returns false, unlike the refund list and scan screens, which return true.
        return false;
    }

    /**
     * 初始化内容
     */
    private void setupContent() {
        //退款申请文字

        messageText = (TextView) findViewById(R.id.refund_finish_text);

        // Type "0" selects the first message and any other value the second; the extra must be
        // present, because a missing extra gives null and the equals call would throw.
        if (getIntent().getStringExtra("type").equals("0")) {
            messageText.setText(R.string.refund_finish_text1);
        } else {
            messageText.setText(R.string.refund_finish_text2);
        }
        // Clicks are sent through ViewUtils to onClickEffective, not set directly on the button.
        nextButton = (Button) findViewById(R.id.btn_next);
        //选中特效
        ViewUtils.setClickListener(nextButton, this);

    }

    //点击监听
    @Override
    public void onClickEffective(View v) {

        switch (v.getId()) {
            //继续退款按钮
            case R.id.btn_next:
                //页面跳转
                ActivityNavigator.openRefundList(mContext);

                // Finishing after the navigation removes this confirmation from the back stack, so
                // going back from the list does not return here.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Separate listener for the toolbar back arrow, so going back only closes the screen and never
     * passes through onClickEffective.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * 设置头部
     */
    private void setupToolbar() {
        tTToolbar = (TTToolbar) findViewById(R.id.toolbar);
        tTToolbar.setTitle(getString(R.string.refund_finish_title));
        tTToolbar.setSupportBack(backClickListener);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injection must set mPresenter; onCreate attaches the view only when it is non-null.
        DaggerActivityComponent.builder().appComponent(appComponent).build().injectRefundSusscesActivity(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_finish);
        // The presenter is attached before the content is set up, and the toolbar comes last.
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        //布局
        setupContent();
        //头部布局
        setupToolbar();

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
