/*
 * Shows one charging transaction, identified by the serialNumber extra. onCreate attaches the
 * presenter and queries the detail. The presenter calls back showRecordDetail, which fills
 * station, pile, gun, times, energy and fees, and sets the payable amount and the unpaid flag.
 * Those two fields decide the bottom button: an unpaid record with zero to pay is paid directly
 * through the presenter, an unpaid record with an amount opens the pay screen, and any other
 * record opens the evaluation screen. Other presenter callbacks switch between content, error and
 * done views or show messages.
 */
package com.talnobex.evcharge.ue.ui.record;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.presenter.TradingDetailPresenter;
import com.talnobex.evcharge.mvp.view.ChargeRecordDetailView;
import com.talnobex.evcharge.network.response.data.ChargeRecordDetailDataResp;
import com.talnobex.evcharge.network.response.entity.ChargeRecordDetail;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.DecimalCalculator;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

/**
 * 交易详情页面
 */
public class TradingDetailActivity extends BaseIIActivity<TradingDetailPresenter> implements ChargeRecordDetailView {

    private Button commentButton;
    /**
     * Null when the intent has no extras; passed unchanged to the query, payment and navigation
     * calls.
     */
    private String serialNumber;
    /**
     * Total minus discount, computed in bindRecordDetail and read by the button handler.
     */
    private double payableAmount;
    /**
     * True only when the record's accountStatus is 0; decides the button branch in
     * onClickEffective.
     */
    private boolean unpaid = false;

    private void bindRecordDetail(ChargeRecordDetailDataResp data) {
        ChargeRecordDetail detailEntity = data.getChargeRecordDetail();
        String stationName = detailEntity.getStationName();
        viewHelper.setText(R.id.station_name, stationName);
        String number = detailEntity.getSerialInStation();
        viewHelper.setText(R.id.pile_num, number);
        String gunNumber = detailEntity.getGunName();
        viewHelper.setText(R.id.gun_no, gunNumber);
        //开始时间
        String startTime = detailEntity.getStartTime();
        // "0" means no time is recorded and shows the placeholder string. Any other value is
        // parsed as a long and passed to ViewUtils.formatDateTime; the same rule applies to the
        // stop and leave times.
        startTime = startTime.equals("0") ? getString(R.string.sampleText) : ViewUtils.formatDateTime(Long.parseLong(startTime));
        viewHelper.setText(R.id.start_time, startTime);
        //结束时间
        String stopTime = detailEntity.getEndTime();
        stopTime = stopTime.equals("0") ? getString(R.string.sampleText) : ViewUtils.formatDateTime(Long.parseLong(stopTime));
        viewHelper.setText(R.id.stop_time, stopTime);
        //离开时间
        String leaveTime = detailEntity.getLeaveTime();
        leaveTime = leaveTime.equals("0") ? getString(R.string.sampleText) : ViewUtils.formatDateTime(Long.parseLong(leaveTime));
        viewHelper.setText(R.id.leave_time, leaveTime);
        //充电度数
        String chargeKwh = String.valueOf(ViewUtils.roundKwh(Double.valueOf(detailEntity.getChargeElctricity())));
        chargeKwh = ViewUtils.formatDegree(chargeKwh);
        viewHelper.setText(R.id.charge_number, chargeKwh + getString(R.string.elect_unit_text));
        //充电金额
        double chargeAmount = detailEntity.getChargeAmount();
        viewHelper.setText(R.id.charge_money, formatMoney(chargeAmount));
        //占位费
        double occupAmount = detailEntity.getStayAmount();
        viewHelper.setText(R.id.occupy_money, formatMoney(occupAmount));
        //服务费
        double serviceAmount = detailEntity.getServiceCharge();
        viewHelper.setText(R.id.service_money, formatMoney(serviceAmount));
        //优惠总金额
        double favorableFee = detailEntity.getDiscountAmount();
        viewHelper.setText(R.id.favorable_fee, formatMoney(favorableFee));
        //实付总金额
        payableAmount = DecimalCalculator.subtract2(detailEntity.getTotalAmount(), favorableFee);
        viewHelper.setText(R.id.actual_fee, formatMoney(payableAmount));
        viewHelper.setOnClickListener(R.id.btn_comment, this);

        // A non-zero star rating marks the record as already rated.
        if (detailEntity.getStar() != 0) {
            viewHelper.setTextRes(R.id.btn_comment, R.string.evaluated_text);
        }

        // An unpaid record replaces the text the star check set; an unrated one keeps the layout's 评价.
        commentButton = (Button) findViewById(R.id.btn_comment);
        // Status 0 puts the button in pay mode and overrides any rated text. Any other status
        // restores the normal background and keeps the rated text when a star is set.
        if (data.getChargeRecordDetail().getAccountStatus() == 0) {//未支付
            unpaid = true;
            commentButton.setText("立即支付");
            commentButton.setBackgroundResource(R.drawable.button_bg_not_pay);
        } else {
            unpaid = false;
            if (detailEntity.getStar() != 0) {
                commentButton.setText(R.string.evaluated_text);
            }
            commentButton.setBackgroundResource(R.drawable.button_bg_selector);
        }
    }

    /**
     * Prefixes the currency unit string and formats with the pattern 0.00, so 5.5 is shown as the
     * unit followed by 5.50.
     */
    private String formatMoney(double value) {
        return getString(R.string.money_unit_text) + ViewUtils.formatDecimal(value, "0.00");
    }

    private void initToolbar() {
        TTToolbar toolbar = (TTToolbar) viewHelper.findView(R.id.toolbar);
        toolbar.setTitle(R.string.detail);
        toolbar.setSupportBack(this);
    }

    /**
     * Shows the content view before binding, so the fields are filled inside the visible layout.
     */
    @Override
    public void showRecordDetail(ChargeRecordDetailDataResp data) {
        viewHelper.showContentView();
        bindRecordDetail(data);
    }

    @Override
    public void hideRecordDetail() {
        // commentButton is assigned only in bindRecordDetail, so this depends on a detail having
        // been shown.
        ViewUtils.setClickListener(commentButton, this);
    }

    /**
     * Marks the button as evaluated without querying the detail again; unpaid and payableAmount
     * keep their values.
     */
    @Override
    public void onRecordRefresh() {
        viewHelper.setTextRes(R.id.btn_comment, R.string.evaluated_text);
    }

    /**
     * Types "0", "1" and "-1" show the content as a toast, and only "0" also opens home and closes
     * this screen. Any other type shows nothing.
     */
    @Override
    public void showRecordMessage(String type, String content) {
        if (type.equals("0")) {
            ToastUtils.showToast(content);
            ActivityNavigator.openHome(mContext, false);
            finish();
        } else if (type.equals("1")) {
            ToastUtils.showToast(content);
        } else if (type.equals("-1")) {
            ToastUtils.showToast(content);
        }
    }

    @Override
    public void onRecordError() {
        viewHelper.showErrorView();
    }

    @Override
    public void onRecordDone() {
        viewHelper.showDoneView();
    }

    @Override
    public void onItemClickEffective(AdapterView adapterView, View view, int position, long l) {
    }

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.btn_comment:
                // With zero to pay, pay is called directly with the "yue" method and the fixed
                // arguments 1 and true. Otherwise the pay screen opens for this serial number.
                if (unpaid) {
                    if (payableAmount==0){
                        mPresenter.pay(payableAmount, "yue", TTApplication.getInstance().getUserId_2(), 1, true, serialNumber);
                    }else {
                        ActivityNavigator.openPay(this, serialNumber);
                    }

                }else {
                    ActivityNavigator.openTradingEvaluate(this, serialNumber);
                }
                break;
            case R.id.leftActionView:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * The presenter is attached before queryDetail so its callbacks reach this view.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_info);

        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }

        // serialNumber stays null when the intent has no extras, and the query is still sent.
        if (getIntent() != null && getIntent().getExtras() != null) {
            serialNumber = getIntent().getExtras().getString("serialNumber");
        }

        initToolbar();
        mPresenter.queryDetail(serialNumber, TTApplication.getInstance().getUserId_2());
    }

    /**
     * Detaches view and context before the base teardown, so the presenter no longer calls into
     * this finished activity.
     */
    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }

    /**
     * Builds the activity component on the app component and injects this activity's fields,
     * including mPresenter.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .injectTradingDetailActivity(this);

    }

}
