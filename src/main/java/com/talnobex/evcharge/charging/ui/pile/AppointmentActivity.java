/*
 * Collects a charging booking from the extras and from pickers, then drives a chain of presenter
 * calls that either submit it or settle an outstanding bill first. onCreate attaches the presenter
 * and reads the extras into fields (station, gun, charge type, power list, durations). Only after
 * that does it build the views, which render those fields. The pickers overwrite power,
 * chargeDuration and startTime, and showBillEmpty later reads those same fields to call
 * startCharge. A second path runs through setSerialNumberForBill, billDifferenceInfo and
 * billSettleInfo: it requests the bill difference, lets the user pay or settle in a dialog, and
 * reports the settle result.
 */
package com.talnobex.evcharge.charging.ui.pile;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.ChargeType;
import com.talnobex.evcharge.database.entity.DateBean;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.mvp.view.AppointmentBillView;
import com.talnobex.evcharge.presenter.AppointmentPresenter;
import com.talnobex.evcharge.network.response.BillSettleResp;
import com.talnobex.evcharge.network.response.data.UserBillMessageDataResp;
import com.talnobex.evcharge.network.response.entity.DateInfo;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.ue.ui.view.NotPayDialog;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.DurationPicker;
import com.talnobex.evcharge.util.PowerPicker;
import com.talnobex.evcharge.util.DateDialog;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.DateCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Form for booking a charge: charge type, power, duration in minutes and start time. Submit goes
 * through the presenter, and its results come back through the AppointmentBillView callbacks below.
 */
public class AppointmentActivity extends BaseIIActivity<AppointmentPresenter> implements AppointmentBillView {
    private final String TAG = AppointmentActivity.class.getSimpleName();

    //充电类型
    private TextView chargeTypeText;
    private RelativeLayout chargeTypeLayout;
    private ImageView chargeTypeRightIcon;
    //功率
    private TextView powerText;
    private RelativeLayout powerLayout;
    private ImageView powerRightIcon;
    //充电时长
    private TextView chargeTimeText;
    private ImageView chargeTimeRightIcon;
    private RelativeLayout chargeTimeLayout;
    //起始时间
    private TextView startTimeText;
    private RelativeLayout startTimeLayout;
    private ImageView startTimeRightIcon;

    //提交按钮
    private Button submitButton;

    //默认充电类型
    private ChargeType chargeType;
    //默认功率
    private int power;
    /**
     * Picker rows built by loadPowers, one per power in the extra. Stays empty when the extra is
     * missing, and then pickPower does nothing.
     */
    private ArrayList<DateBean> powerList = new ArrayList<DateBean>();
    //默认充电时长
    private int chargeDuration;
    //起始时间
    private String startTime;

    /**
     * Both come from the extras and go to startCharge unchanged; a missing or empty gunNum also
     * makes the arrow on the power row visible.
     */
    private String stationId;
    private String gunNum;
    /**
     * Duration handed over by the pile screen; readIntentData uses it instead of defaultDuration
     * only when defaultDuration is -1 and this value is not -1.
     */
    private int normalToAppointment;

    //默认
    private boolean supportAppointment = true;

    /**
     * Filled from the bill-difference response in billDifferenceInfo. accountWay must hold integer
     * text, and billDifference and balance must hold decimal text, because the dialog parses them.
     */
    private String billCount;
    private String accountWay;
    private String balance;

    /**
     * Set in setSerialNumberForBill and passed to the pay page when the difference exceeds the
     * balance.
     */
    private String billSerialNumber;
    private String billDifference;
    /**
     * Duration from the extras; a value of -1 selects normalToAppointment instead.
     */
    private int defaultDuration;
    /**支持的最小充电时长 min*/
    private int minDuration = 10;
    /**
     * Lower bound handed to the duration picker, and the fallback used when the chosen starting
     * duration is 0.
     */
    private int minDurationValue = 10;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        ActivityComponentImpl.builder()
                .appComponent(appComponent)
                .build()
                .injectAppointmentActivity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_appoinment);
        // The presenter is attached before any view callback can arrive and is detached again in
        // onDestroy.
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        // The extras must be read before initViews, because each init method renders a field that
        // readIntentData sets (chargeDuration, power, chargeType, gunNum).
        readIntentData();
        initViews();
    }

    /**
     * Shows the charge type from the extras with its arrow hidden; onClickEffective has no case
     * for this row. Needs a non-null chargeType extra, since its name is read directly.
     */
    private void initChargeTypeView() {
        chargeTypeText = (TextView)findViewById(R.id.tv_chargeType);
        chargeTypeLayout = (RelativeLayout)findViewById(R.id.rl_predict_chargeType);
        chargeTypeLayout.setOnClickListener(this);
        chargeTypeRightIcon = (ImageView) findViewById(R.id.chargeTpe_right_iv);
        chargeTypeRightIcon.setVisibility(View.INVISIBLE);
        showChargeType(chargeType);
    }

    /**
     * read intent data from other activity
     */
    private void readIntentData() {

        stationId = getIntent().getStringExtra("stationId");
        gunNum = getIntent().getStringExtra("gunNum");
        //从详情页支持的用户预约充电类型，本地充电类型表中可能没有
        chargeType = (ChargeType)getIntent().getSerializableExtra("chargeType");

        //最小充电时长
        minDuration = getIntent().getIntExtra("minDuration",10);
        minDurationValue = minDuration;

        // Worked trace of the starting duration. From the pile screen defaultDuration is -1; with
        // normalToAppointment 45 the else branch gives 45, and with normalToAppointment 0 it gives
        // minDurationValue, e.g. 10. If neither extra is present, both default to 30, the first
        // branch runs and the result is 30.
        defaultDuration = getIntent().getIntExtra("defaultDuration",30);
        normalToAppointment = getIntent().getIntExtra("normalToAppointment",30);
        if (defaultDuration != -1 || normalToAppointment == -1){
            chargeDuration = defaultDuration;
            if (chargeDuration == 0){
                chargeDuration = minDurationValue;
            }
        }else{
            chargeDuration = normalToAppointment;
            if (chargeDuration == 0){
                chargeDuration = minDurationValue;
            }
        }

        // Fills powerList and takes its first entry as the default power; without the extra, power
        // stays 0 and is shown with the 'all' text.
        loadPowers((ArrayList<Integer>) getIntent().getSerializableExtra("powers"));
	}

    /**
     * The row stays clickable whether or not the arrow shows; pickPower is what refuses when there
     * are no powers.
     */
    private void initPowerView() {
        powerText = (TextView)findViewById(R.id.tv_predict_power);
        powerLayout = (RelativeLayout)findViewById(R.id.rl_predict_power);
        powerRightIcon = (ImageView)findViewById(R.id.power_right_iv);

        if (gunNum == null || gunNum.equals("")) {
            powerRightIcon.setVisibility(View.VISIBLE);
        }else {
            powerRightIcon.setVisibility(View.INVISIBLE);
        }

        Util.setOnClickListener(powerLayout,this);
        showPower(power);
    }
    private void loadPowers(ArrayList<Integer> powers) {
        if (powers == null || powers.isEmpty()) return;
        DateBean item;
        final int size = powers.size();
        for (int i = 0; i < size; i++) {
            // Each row's id is its list position, and its label and value both carry the power,
            // e.g. 60 gives label "60" and value 60.
            item = new DateBean(i, String.valueOf(powers.get(i)), powers.get(i));
            powerList.add(item);
        }
        //默认值
        power = powers.get(0);
    }

    private void initChargeTimeView() {
        chargeTimeText = (TextView)findViewById(R.id.tv_predict_charg_time);
        chargeTimeLayout = (RelativeLayout)findViewById(R.id.rl_predict_charg_time);
        chargeTimeLayout.setOnClickListener(this);
        chargeTimeRightIcon = (ImageView)findViewById(R.id.charge_time_right_iv);
        // Renders the duration chosen in readIntentData, e.g. 30 followed by the minute text.
        chargeTimeText.setText(chargeDuration + getString(R.string.minute_text));
    }

    private void initStartTimeView() {
        startTimeText = (TextView)findViewById(R.id.tv_start_charg_time);
        startTimeLayout = (RelativeLayout)findViewById(R.id.rl_start_charg_time);
        Util.setOnClickListener(startTimeLayout,this);
        startTimeRightIcon = (ImageView)findViewById(R.id.start_time_right_iv);
        Date date = new Date();
        // startTime starts as the current minute in this pattern and is turned into a timestamp by
        // Util.formatTime2 on submit. pickStartTime replaces it with the picker's
        // label.
        startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        startTimeText.setText(startTime);
        // The supports-appointment row is filled here, as part of the start-time block.
        showSupportAppointment();
    }

    private void showChargeType(ChargeType chargeType) {
        chargeTypeText.setText(chargeType.getChargeTypeName());
    }


    /**
     * 0 maps to the 'all' string and -1 to the developmenting string; any other value shows the
     * number followed by the pile unit, e.g. 60 plus that unit.
     */
    private void showPower(int power) {
        if(0 == power) {
            powerText.setText(getResources().getString(R.string.all));
        } else if(-1 == power){
            powerText.setText(getResources().getString(R.string.developmenting));
        }else{
            String str = getResources().getString(R.string.pile_units);
            powerText.setText(power + str);
        }

    }

    private void pickPower() {
        if (null == powerList || 0 == powerList.size()) return;
        PowerPicker picker = new PowerPicker(AppointmentActivity.this, "", powerList, new DateCallback() {

            @Override
            public void onDateSelected(DateInfo dateInfo) {
                // The chosen value becomes the power that a later submit sends; its text must be
                // an integer, or parseInt throws.
                power = Integer.parseInt(dateInfo.getValue());
                showPower(power);
            }
        });
        picker.showPicker();
    }

    //选择充电时长
    private void  pickChargeTime() {
        // The max duration is in minutes (as minDuration); divided by 60 it gives the picker's
        // hours, so 240 gives 4. Values under 60 give 0 and the picker is not shown.
        int maxDurationMin = chargeType.getMaxDuration()/ 60;//最大充电时长min
        if(maxDurationMin == 0) return;
        // Also gives up when the minimum duration exceeds the charge type's maximum, where no
        // range could be offered.
        if (minDurationValue > chargeType.getMaxDuration()){
            return;
        }
        // The offered range runs from the minimum duration up to maxDurationMin hours, and the
        // chosen value (in minutes) is what gets submitted.
        DurationPicker picker = new DurationPicker(AppointmentActivity.this, "",minDurationValue ,maxDurationMin ,  new DateCallback() {
            @Override
            public void onDateSelected(DateInfo dateInfo) {
                // The value is what showBillEmpty submits, while the display name is only shown on
                // the row.
                chargeDuration = Integer.parseInt(dateInfo.getValue());
                chargeTimeText.setText(dateInfo.getName());
            }
        });
        picker.showPicker();
    }
    /**
     * The dialog starts at the current time. The label it returns replaces startTime, so that
     * label is the text Util.formatTime2 converts on submit.
     */
    private void pickStartTime() {
        DateDialog picker = new DateDialog(AppointmentActivity.this, "", Calendar.getInstance().getTimeInMillis(),
                new DateCallback() {

                    @Override
                    public void onDateSelected(DateInfo dateInfo) {
                        startTime = dateInfo.getName();
                        startTimeText.setText(dateInfo.getName());
                    }
                });
        picker.showDialog();
    }

    /**
     * supportAppointment is never reassigned in this class, so this row always shows the yes text.
     */
    private void showSupportAppointment() {
        TextView supportAppointmentTextView = (TextView)findViewById(R.id.support_appoinment_time);
        if (supportAppointment){
            supportAppointmentTextView.setText(R.string.yes);
        }else{
            supportAppointmentTextView.setText(R.string.no);
        }
    }

    private void initSubmitButton() {
        submitButton = (Button)findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
    }

    /**
     * Builds the toolbar, every form row and the submit button; each row reads a field that
     * readIntentData has already set, so this must run after it.
     */
    public void initViews() {
        initToolbar();
        initChargeTimeView();
        initStartTimeView();
		initPowerView();
		initChargeTypeView();
        initSubmitButton();
    }
    private void initToolbar() {
        TTToolbar toolbar = (TTToolbar)findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_input_appoinment_info);
        toolbar.setSupportBack(this);
    }

    /**
     * Dispatches clicks to the three pickers, to submit, and to the toolbar back action, which
     * closes the form.
     */
    @Override
    public void onClickEffective(View view) {
        switch (view.getId()) {
            case R.id.rl_predict_power:
                pickPower();
                break;
            case R.id.rl_predict_charg_time:
                pickChargeTime();
                break;
            case R.id.rl_start_charg_time:
                pickStartTime();
                break;
            // Submit does not send the booking itself: it calls the presenter with the current
            // user id. Within this class, the booking is sent only from showBillEmpty.
            case R.id.submit:
                //预约
                mPresenter.showStartError(TTApplication.getInstance().getUserId_2());
                break;
            case R.id.leftActionView:
                finish();
                break;

        }
    }

    /**
     * Sends the booking with every form value converted to a string.
     */
    @Override
    public void showBillEmpty() {
        String userID = TTApplication.getInstance().getUserId_2();
        // The charge type code is parsed and printed again, so "02" becomes "2"; non-numeric text
        // throws NumberFormatException.
        int chargeTypeValue = Integer.parseInt(chargeType.getChargeType());
        // startTime goes through Util.formatTime2, and the result is sent as its decimal string.
        String startChargingTime = String.valueOf(Util.formatTime2(startTime));
        String appointmentTime = String.valueOf(chargeDuration);
        String electricityPower = String.valueOf(power);
        // gunNum is passed even when it is null, and the last argument is fixed to false.
        mPresenter.startCharge(userID, String.valueOf(chargeTypeValue), stationId, startChargingTime, appointmentTime, electricityPower, gunNum, false);
    }

    /**
     * Stores the serial for a possible pay page, then requests the bill difference for the current
     * user.
     */
    @Override
    public void setSerialNumberForBill(String billSerial) {
        this.billSerialNumber = billSerial;
        String userID = TTApplication.getInstance().getUserId_2();
        mPresenter.requestBillDifference(userID);

    }

    /**
     * Caches the four response values as text before showing the dialog, because the dialog's
     * button handler reads them later.
     */
    @Override
    public void billDifferenceInfo(UserBillMessageDataResp dataResp) {
        this.billCount = dataResp.getCount();
        this.accountWay = dataResp.getAccountWay();
        this.balance = dataResp.getBalance();
        this.billDifference = dataResp.getBillDifference();
        showBillDifferenceDialog();
    }

    /**
     * Builds a centered dialog at dialogWidth that cannot be closed by touching outside it; its
     * text and buttons depend on the account way.
     */
    private void showBillDifferenceDialog(){
        final NotPayDialog notPayDialog = new NotPayDialog(mContext);
        notPayDialog.setOkListener(this);
        notPayDialog.setCancelListener(this);

        String textMsg;
        // accountWay must be integer text. A value of 3 gets a single-button dialog with the
        // WeChat message; any other value gets the message with the difference and balance filled
        // in.
        final int payType = Integer.parseInt(accountWay);
        if (payType == 3){
            notPayDialog.showSingleButton(mContext.getString(R.string.ok_btn_text1));
            textMsg = mContext.getString(R.string.pay_balance_wechat);
        }else{
            textMsg = String.format(mContext.getString(R.string.pay_balance_bill_difference),this.billDifference,this.balance);
        }

        notPayDialog.setMessageText(textMsg);
        // With account way 3, OK calls ViewUtils.openWechat; otherwise it compares the two amounts
        // and either opens the pay page or asks for settlement. The dialog is dismissed in every
        // case.
        notPayDialog.getWindow().findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payType == 3){
                    com.talnobex.evcharge.util.ViewUtils.openWechat(AppointmentActivity.this);

                }else{
                    double billDifferenceValue = Double.parseDouble(billDifference);
                    double balanceValue = Double.parseDouble(balance);
                    // Example: difference 30 against balance 20 opens the pay page for
                    // billSerialNumber. Difference 12.5 against balance 20 fails this test and
                    // reaches the settle request below.
                    if (billDifferenceValue > balanceValue){
                        ActivityNavigator.openPayInfo(AppointmentActivity.this,billSerialNumber);
                    }

                    if (billDifferenceValue <= balanceValue){
                        String userId = TTApplication.getInstance().getUserId_2();
                        mPresenter.requestBillSettle(userId);
                    }
                }

                notPayDialog.dismiss();
            }
        });
        notPayDialog.getWindow().findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notPayDialog.dismiss();
            }
        });

        Window dialogWindow = notPayDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = dialogWidth;
        dialogWindow.setAttributes(lp);
        notPayDialog.setCanceledOnTouchOutside(false);
        notPayDialog.show();
    }

    /**
     * A result of "0" shows the booking_status9_text toast; any other result opens the pay-fail
     * dialog. getResult must not return null.
     */
    @Override
    public void billSettleInfo(BillSettleResp settleResp) {
        String booking_status9_text = null;
        if (!settleResp.getResult().equals("0")){
            showBillSettleDialog();
        }else{
            booking_status9_text = mContext.getString(R.string.booking_status9_text);
            ToastUtils.show(booking_status9_text);
        }
    }

    /**
     * Single-button dialog with the pay_bill_fail text; OK opens the record list with 0 and false,
     * then closes the dialog.
     */
    private void showBillSettleDialog(){
        final NotPayDialog notPayDialog = new NotPayDialog(mContext);
        notPayDialog.setOkListener(this);
        notPayDialog.setCancelListener(this);
        String textMsg = mContext.getString(R.string.pay_bill_fail);
        notPayDialog.showSingleButton(mContext.getString(R.string.ok_btn_text2));
        notPayDialog.setMessageText(textMsg);
        notPayDialog.getWindow().findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openMyRecord(AppointmentActivity.this,0,false);
                notPayDialog.dismiss();
            }
        });
        notPayDialog.getWindow().findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notPayDialog.dismiss();
            }
        });

        Window dialogWindow = notPayDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = dialogWidth;
        dialogWindow.setAttributes(lp);
        notPayDialog.setCanceledOnTouchOutside(false);
        notPayDialog.show();
    }

    /**
     * Closes the form.
     */
    @Override
    public void hideBill() {
        finish();
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Detaching the view and context before super.onDestroy keeps the presenter from calling
        // back into a finished activity.
        if (mPresenter != null){
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }
}
