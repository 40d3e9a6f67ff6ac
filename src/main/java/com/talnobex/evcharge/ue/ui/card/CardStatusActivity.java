/*
 * Shows one charging card passed in as the Serializable extra cardInfo and offers a toolbar action
 * that depends on its status. initView must run before bindCardInfo, because the latter writes
 * into the views found there and into the toolbar's right title. The status picks the background,
 * the status text and whether the action is visible. A tap on the right action then opens card
 * change for status 1, card apply for status 3 and card binding for status 2.
 */
package com.talnobex.evcharge.ue.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.mvp.view.DialogView;
import com.talnobex.evcharge.presenter.CardFinishPresenter;
import com.talnobex.evcharge.network.response.entity.CardInfo;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.ViewUtils;

/**
 * desc  : 充电卡详情页面.
 */
public class CardStatusActivity extends BaseIIActivity<CardFinishPresenter> implements DialogView {

    /**
     * Read from the intent in bindCardInfo and used again when the right action is tapped.
     */
    private CardInfo cardInfo;
    private TextView cardNoView, statusView, failureReasonView, logoBottomView, reasonView, actionText;
    private ImageView bgImage, logoTopImage;

    /**
     * 根据卡状态显示卡信息
     */
    private void bindCardInfo() {
        Intent intent = getIntent();
        if (intent != null) {
            cardInfo = (CardInfo) intent.getSerializableExtra("cardInfo");
            if (cardInfo != null) {
                // Statuses 0 and any value outside 0 to 3 keep this default text; an unknown
                // status also leaves the background and action as the layout set them.
                int statusId = R.string.card_verifier_text;
                // Status 1 shows the reapply-card action on the blue background.
                if (cardInfo.getStatus() == 1) {
                    statusId = R.string.card_used_text;
                    actionText.setText(R.string.reapply_card_text);
                    actionText.setVisibility(View.VISIBLE);
                    bgImage.setImageResource(R.drawable.personalinfo_card_bg_blue);
                } else if (cardInfo.getStatus() == 0) {
                    actionText.setVisibility(View.GONE);
                    bgImage.setImageResource(R.drawable.personalinfo_card_bg_wir);
                } else if (cardInfo.getStatus() == 2 || cardInfo.getStatus() == 3) {

                    // Status 2 turns the number white; status 3 shows the reason row with the
                    // review reason, e.g. status 3 gives applied_card_fail_text and the
                    // reapply_text action.
                    if (cardInfo.getStatus() == 2) {
                        cardNoView.setTextColor(ContextCompat.getColor(mContext, R.color.textColorWhite));
                        statusId = R.string.reapplied_card_text;
                    } else {
                        reasonView.setVisibility(View.VISIBLE);
                        failureReasonView.setText(cardInfo.getReviewedReason());
                        statusId = R.string.applied_card_fail_text;
                    }
                    actionText.setText(R.string.reapply_text);
                    actionText.setVisibility(View.VISIBLE);
                    bgImage.setImageResource(R.drawable.personalinfo_card_bg_wir);
                }

                // A null or empty number shows the default text in white; any other number is
                // shown through formatCardNumber.
                if (cardInfo.getCardNumber() != null && !cardInfo.getCardNumber().equals("")) {
                    String card_no = ViewUtils.formatCardNumber(cardInfo.getCardNumber());
                    cardNoView.setText(card_no);
                } else {
                    cardNoView.setText(R.string.card_no_default_text);
                    cardNoView.setTextColor(getResources().getColor(R.color.textColorWhite));
                }

                statusView.setText(statusId);
            }
        }
    }

    /**
     * 设置布局
     */
    private void initView() {
        TTToolbar toolbarView = (TTToolbar) findViewById(R.id.toolbar);
        toolbarView.setTitle(R.string.card_text);
        toolbarView.setLeftIcon(R.drawable.ic_left, this);
        toolbarView.setRightTextRes(R.string.reapply_card_text, this);
        // The right title set just above is kept as actionText, so bindCardInfo can change its
        // text or hide it.
        actionText = toolbarView.getRightTitle();
        cardNoView = (TextView) findViewById(R.id.card_no);
        statusView = (TextView) findViewById(R.id.card_status);
        bgImage = (ImageView) findViewById(R.id.card_bg);
        failureReasonView = (TextView) findViewById(R.id.failure_reason);
        reasonView = (TextView) findViewById(R.id.reason_tv);
        logoBottomView = (TextView) findViewById(R.id.yichongdian_logo_bottom);
        logoTopImage = (ImageView) findViewById(R.id.yichongdian_logo_top);


    }

    @Override
    public void hideDialog() {
        finish();
    }


    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.leftActionView:
                hideDialog();
                break;
            case R.id.rightActionView:
                // Each status has its own check, so status 0 or an unknown status does nothing on
                // tap.
                if (cardInfo.getStatus() == 1) {//换卡
                    ActivityNavigator.openCardBindingForCar(this,
                            cardInfo.getCardNumber());
                }

                if (cardInfo.getStatus() == 3) {//重新申请卡
                    ActivityNavigator.openCardApply(this);
                }
                if (cardInfo.getStatus() == 2) {//绑定卡
                    ActivityNavigator.openCardBinding(this);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalinfo_card_detail);

        if (null != mPresenter) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }

        // Views are found first so that bindCardInfo can fill them.
        initView();
        bindCardInfo();
    }

    @Override
    protected void onDestroy() {
        // View and context are cleared from the presenter before the base teardown.
        if (null != mPresenter) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

        ActivityComponentImpl.builder()
                .appComponent(appComponent)
                .build()
                .injectCardStatusActivity(this);
    }
}
