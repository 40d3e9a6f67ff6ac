/*
 * Bill screen for one charge record, named by the "serialNumber" extra. onCreate disables the pay
 * button and asks the presenter for the record detail and for the user's bill-difference message;
 * the presenter answers through the BillPayView callbacks below. showChargeRecordDetail fills the
 * fields and sets payableAmount and unpaid, which enable the pay button and show the pay-type
 * group. A click then submits payableAmount with the channel checked in the group. After a success
 * toast the detail is queried again, so the screen shows the new status.
 */
package com.talnobex.evcharge.ue.ui.record;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.mvp.presenter.PayInfoPresenter;
import com.talnobex.evcharge.mvp.view.BillPayView;
import com.talnobex.evcharge.network.response.BillSettleResp;
import com.talnobex.evcharge.network.response.data.ChargeRecordDetailDataResp;
import com.talnobex.evcharge.network.response.data.UserBillMessageDataResp;
import com.talnobex.evcharge.network.response.entity.ChargeRecordDetail;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.DecimalCalculator;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

/**
 * 账单支付页面：一次充电的账单，未支付时选择支付方式（余额、微信、支付宝、银联）支付
 */
public class PayInfoActivity extends BaseIIActivity<PayInfoPresenter> implements BillPayView {

    /**
     * Read from the extras in onCreate and left null when the intent has no extras. It is sent
     * with the detail query and with the payment.
     */
    private String serialNumber;
    /**
     * Total minus discount from the last detail received; this is the amount submitted on pay.
     */
    private double payableAmount;
    /**
     * False until a detail arrives with account status 0. The pay click returns early while it is
     * false.
     */
    private boolean unpaid = false;
    private Button payButton;
    private RadioGroup payTypeGroup;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .injectPayInfoActivity(this);
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_info);
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            serialNumber = getIntent().getExtras().getString("serialNumber");
        }
        TTToolbar toolbar = (TTToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.pay_info_title);
        toolbar.setSupportBack(this);
        payTypeGroup = (RadioGroup) findViewById(R.id.pay_type_group);
        payButton = (Button) findViewById(R.id.btn_pay);
        ViewUtils.setClickListener(payButton, this);
        // Stays disabled until showChargeRecordDetail knows whether the bill is unpaid.
        payButton.setEnabled(false);
        String userId = TTApplication.getInstance().getUserId_2();
        // Both requests use the same user id; their answers come back separately through
        // showChargeRecordDetail and billDifferenceInfo.
        mPresenter.queryChargeRecordDetail(serialNumber, userId);
        mPresenter.loadBillDifferencePayInfo(userId);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    private String formatMoney(double value) {
        // The currency unit string followed by the value in pattern 0.00, so 30.5 shows as the
        // unit then 30.50.
        return getString(R.string.money_unit_text) + ViewUtils.formatDecimal(value, "0.00");
    }

    private String formatTime(String time) {
        // Null or the literal "0" shows the sampleText placeholder instead of being passed to
        // ViewUtils.formatDateTime.
        return time == null || time.equals("0") ? getString(R.string.sampleText) : ViewUtils.formatDateTime(time);
    }

    @Override
    public void showLoading() {
        LoadingDialogManager.showProgressDialog(this, R.string.loading);
    }

    @Override
    public void showError() {
        LoadingDialogManager.dismissProgressDialog();
        ToastUtils.showToast(R.string.order_server_err_text);
    }

    @Override
    public void showChargeRecordDetail(ChargeRecordDetailDataResp data) {
        LoadingDialogManager.dismissProgressDialog();
        ChargeRecordDetail detail = data.getChargeRecordDetail();
        // A response without a detail is handled as a server error: the progress dialog is already
        // dismissed, and showError shows its toast.
        if (detail == null) {
            showError();
            return;
        }
        setText(R.id.station_name, detail.getStationName());
        setText(R.id.pile_num, detail.getSerialInStation());
        setText(R.id.gun_no, detail.getGunName());
        setText(R.id.start_time, formatTime(detail.getStartTime()));
        setText(R.id.stop_time, formatTime(detail.getEndTime()));
        setText(R.id.charge_number, detail.getChargeElctricity() + getString(R.string.elect_unit_text));
        setText(R.id.charge_money, formatMoney(detail.getChargeAmount()));
        setText(R.id.service_money, formatMoney(detail.getServiceCharge()));
        setText(R.id.occupy_money, formatMoney(detail.getStayAmount()));
        setText(R.id.favorable_fee, formatMoney(detail.getDiscountAmount()));
        // Example: a total of 35.5 with a discount of 5 gives 30.5, which the actual-fee field
        // shows and the payment uses.
        payableAmount = DecimalCalculator.subtract2(detail.getTotalAmount(), detail.getDiscountAmount());
        setText(R.id.actual_fee, formatMoney(payableAmount));
        // 0 = 未支付
        unpaid = detail.getAccountStatus() == 0;
        // For a paid bill the button stays disabled and reads paid_text, and the pay-type choices
        // are hidden.
        payButton.setEnabled(unpaid);
        payButton.setText(unpaid ? R.string.pay_now_text : R.string.paid_text);
        payTypeGroup.setVisibility(unpaid ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPaySuccess(String result, String message) {
        ToastUtils.showToast(message);
        // Querying again with the same serial number refreshes the fields and, through the account
        // status, the button and the pay-type group.
        mPresenter.queryChargeRecordDetail(serialNumber, TTApplication.getInstance().getUserId_2());
    }

    @Override
    public void billDifferenceInfo(UserBillMessageDataResp message) {
        TextView differenceView = (TextView) findViewById(R.id.bill_difference_tv);
        // The line is shown only when both the message and its billDifference are non-null,
        // appended to the bill_difference_text caption; otherwise it is hidden.
        if (message != null && message.getBillDifference() != null) {
            differenceView.setVisibility(View.VISIBLE);
            differenceView.setText(getString(R.string.bill_difference_text) + message.getBillDifference());
        } else {
            differenceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void billSettleInfo(BillSettleResp resp) {
        LoadingDialogManager.dismissProgressDialog();
        ToastUtils.showToast(resp.getMessage());
    }

    /** 选中的支付方式对应的渠道 */
    private String selectedChannel() {
        int checked = payTypeGroup.getCheckedRadioButtonId();
        if (checked == R.id.pay_type_wx) {
            return "wx";
        } else if (checked == R.id.pay_type_alipay) {
            return "alipay";
        } else if (checked == R.id.pay_type_upacp) {
            return "upacp";
        }
        // Any other id, including the -1 returned when no button is checked, selects "yue", so
        // that channel is the default.
        return "yue";
    }

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                // A click on a paid bill makes no network check and sends no request.
                if (!unpaid) {
                    return;
                }
                if (!TTApplication.isNetworkConnected()) {
                    ToastUtils.showToast(R.string.network_disconnect_text);
                    return;
                }
                mPresenter.submitPayment(payableAmount, selectedChannel(), TTApplication.getInstance().getUserId_2(), 1, true, serialNumber);
                break;
            case R.id.leftActionView:
                finish();
                break;
            default:
                break;
        }
    }
}
