package com.talnobex.evcharge.ue.ui.notify;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.mvp.view.BlankView;
import com.talnobex.evcharge.network.response.entity.MessageText;
import com.talnobex.evcharge.presenter.ProductPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;

/**
 * Shows one message passed in the intent. The only action is going back.
 */
public class MessageDetailActivity extends BaseIIActivity<ProductPresenter> implements BlankView {
    private TextView titleView;
    private TextView contentView;
    private TextView timeView;
    private MessageText message;

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private void fillViews() {
        titleView = findViewById(R.id.msg_title);
        timeView = findViewById(R.id.time);
        contentView = findViewById(R.id.context);

        titleView.setText(message.getTitle());
        timeView.setText(message.getStartTime());
        contentView.setText(message.getContent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        // The intent must carry extras holding a MessageText under "messageText". Without extras
        // this line throws, and a null message makes fillViews throw.
        message = (MessageText) getIntent().getExtras().getSerializable("messageText");
        TTToolbar toolbar = (TTToolbar) viewHelper.findView(R.id.toolbar);
        toolbar.setTitle(R.string.notification_text);
        toolbar.setSupportBack(backClickListener);
        // Must run after setContentView and after message is read, since it looks up views and
        // reads message fields.
        fillViews();
    }

    @Override
    public void onDestroy() {
        // Detaching clears the presenter's references to this activity before it is destroyed.
        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    protected boolean supportEventBus() {
        return false;
    }

    @Override
    public void onClickEffective(View v) {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .injectMessageDetailActivity(this);
    }
}
