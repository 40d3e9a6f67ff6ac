/*
 * Shows the detail of one feedback record. onCreate sets up the toolbar. Only when the intent
 * extras hold "feedBackId" does it attach the presenter and pass the id to showWarning. The
 * presenter's showFeedbackDetail call stores the record and fills the text views. For a status-1
 * record with no feedback time it also calls showMessage with the same id. showReplyResult logs
 * when a reply's result code is 0.
 */
package com.talnobex.evcharge.ue.ui.feedback;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.mvp.view.FeedbackDetailView;
import com.talnobex.evcharge.presenter.FeedbackDetailPresenter;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.FeedbackDetailResp;
import com.talnobex.evcharge.network.response.entity.FeedbackDetailInfo;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;

public class FeedbackDetailActivity extends BaseIIActivity<FeedbackDetailPresenter> implements FeedbackDetailView {
    private static final String logTag = FeedbackDetailActivity.class.getSimpleName();
    /**
     * Taken only from the intent extras, and reused for the showMessage call.
     */
    private String feedbackId;
    private FeedbackDetailInfo feedbackDetail;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).build().injectFeedbackDetailActivity(this);
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * Reads feedbackDetail, so it must run after showFeedbackDetail(resp) has stored a record.
     */
    private void showFeedbackDetail() {
        TextView typeView = (TextView) findViewById(R.id.fb_type_text);
        TextView contentView = (TextView) findViewById(R.id.fb_content_text);
        TextView submitTimeView = (TextView) findViewById(R.id.fb_submit_time_text);
        TextView statusView = (TextView) findViewById(R.id.fb_status_text);
        TextView solveTimesView = (TextView) findViewById(R.id.fb_solve_time_text);
        TextView solveContentView = (TextView) findViewById(R.id.fb_situation_text);
        typeView.setText(feedbackDetail.getFeedBackType());
        contentView.setText(feedbackDetail.getContent());

        submitTimeView.setText(feedbackDetail.getCreateTime());
        // Status 1 shows the handled label in one color together with the handle time and text.
        // Any other status shows the submitted label in another color and leaves the solve fields
        // untouched.
        if (feedbackDetail.getStatus() == 1) {
            statusView.setText("已处理");
            statusView.setTextColor(Color.parseColor("#008000"));
            solveTimesView.setText(feedbackDetail.getHandleTime());
            solveContentView.setText(feedbackDetail.getHandle());
        } else {
            statusView.setText("已提交");
            statusView.setTextColor(Color.parseColor("#0379FF"));
        }
    }

    @Override
    public void showReplyResult(CommonResp replyResp) {

        // The result arrives as a string. parseInt throws NumberFormatException for null or
        // non-numeric values.
        int replyCode = Integer.parseInt(replyResp.getResult());
        if (replyCode == 0) {
            Log.d(logTag, "feedback time 发送成功");
        }
    }

    @Override
    public void onClickEffective(View view) {
        switch (view.getId()) {
            case R.id.leftActionView:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);
        TTToolbar ttToolbar = (TTToolbar) viewHelper.findView(R.id.toolbar);
        ttToolbar.setTitle(R.string.feedback_detail_text);
        ttToolbar.setLeftIcon(R.drawable.ic_left, this);
        // Without extras or the key, the presenter is neither attached nor called, so nothing is
        // loaded.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.containsKey("feedBackId")) {
                feedbackId = bundle.getString("feedBackId");

                if (mPresenter != null) {
                    mPresenter.attachView(this);
                    mPresenter.attachContext(this);
                }
                // Attaching first lets the presenter's reply reach this view.
                mPresenter.showWarning(feedbackId);
            }
        }
    }

    @Override
    public void showFeedbackDetail(FeedbackDetailResp resp) {
        // Unwraps the record from the response's data. It replaces any record stored earlier.
        feedbackDetail = resp.getData().getFeedbackDetailInfo();
        showFeedbackDetail();
        // Status 1 with a null feedback time calls showMessage, while status 0 or a time already
        // set does not.
        if (feedbackDetail.getStatus() == 1 && feedbackDetail.getFeedBackTime() == null) {
            mPresenter.showMessage(feedbackId);
        }
    }

    @Override
    public void showDetailLoading() {
    }

}
