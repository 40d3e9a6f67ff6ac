/*
 * Lets the user attach a plate number to a charging order for parking relief, by printing or
 * uploading. onCreate reads the TradingRecord extra, sets up a masked eight-character plate field
 * and calls the presenter's `unbindVehicle` with the user id and order serial. `showParkingInfo`,
 * a ParkingView callback, fills the order, relief and status views and stores parkingInfo,
 * canPrint and canUpload. It also decides whether the add button is usable. Pressing that button
 * validates the plate and calls `bindVehicle` with print type 1 or 2, picked through
 * ParkingInfoDialog when both are allowed.
 */
package com.talnobex.evcharge.ue.ui.car;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.mvp.view.ParkingView;
import com.talnobex.evcharge.presenter.AddFreeCarPresenter;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.ParkingInfoResp;
import com.talnobex.evcharge.network.response.entity.ParkingInfoData;
import com.talnobex.evcharge.network.response.entity.TradingRecord;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.CustomEditText;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.ue.ui.view.dialog.ParkingInfoDialog;
import com.talnobex.evcharge.ue.ui.view.popup.TipPopup;
import com.talnobex.evcharge.util.MaskTransformation;
import com.talnobex.evcharge.util.ButtonClickGuard;
import com.talnobex.evcharge.util.ViewUtils;
import com.talnobex.evcharge.util.SpUtil;
import com.talnobex.evcharge.util.ToastUtils;

/**
 * 添加免停车车辆
 */

public class AddFreeCarActivity extends BaseIIActivity<AddFreeCarPresenter> implements ParkingView, ParkingInfoDialog.OptionListener {

    private Button addButton;
    private CustomEditText plateEdit;
    /**
     * Copies of parkingInfo's canPrint and canUpload, taken in `showParkingInfo` and passed to the
     * ParkingInfoDialog constructor.
     */
    private int canPrint;
    private int canUpload;
    private TextView plateNumView;
    private LinearLayout rootLayout;
    private TextView reliefTermView;
    private TextView applyTimeView;
    private TextView orderNoView;
    private TextView stationNameView;
    private TextView chargeDurationView;
    private TextView chargeStartView;
    private TextView chargeEndView;
    private TextView userPhoneView;
    private TextView reliefDescView;
    private TextView statusView;
    private TextView noParkView;
    private LinearLayout statusLayout;

    /**
     * 1: 状态为待申请
     */
    private int pendingApply = 0;
    /**
     * Set to 1 by `hideParking` and back to 0 by `showParkingResult`.
     */
    private int submitting = 0;

    private String cachedPlateNum;
    private TipPopup tipPopup = null;
    /**
     * Non-null only while a choice dialog is open; add_btn builds a new dialog only when this is
     * null.
     */
    private ParkingInfoDialog printDialog = null;
    /**
     * Set in `showParkingInfo`; add_btn reads it, so that callback must have run before the button
     * is pressed.
     */
    private ParkingInfoData parkingInfo;
    /**
     * Order taken from the tradingRecord extra; every presenter call and the order views
     * dereference it, so the activity expects that extra.
     */
    private TradingRecord tradingRecord;
    /**
     * Type sent by the dialog's OK action: it starts at 2, is replaced by `onOptionSelected`, and
     * is reset to 2 whenever the dialog closes.
     */
    private int printType = 2;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .injectAddFreeCarActivity(this);
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    private void readTradingRecord() {
        // Leaves tradingRecord null if the intent, its extras or the key is absent.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.containsKey("tradingRecord")) {
                tradingRecord = (TradingRecord) bundle.getSerializable("tradingRecord");
            }
        }
    }

    private void initToolbar() {
        TTToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("停车减免");
        toolbar.setLeftIcon(R.drawable.ic_left, this);
    }

    private void moveCursorToEnd() {
        Editable editable = plateEdit.getText();
        if (editable instanceof Spannable) {
            Selection.setSelection(editable, editable.length());
        }
    }

    private void initView() {

        plateNumView = findViewById(R.id.plate_num);
        addButton = findViewById(R.id.add_btn);
        ViewUtils.setClickListener(addButton, this);
        reliefTermView = findViewById(R.id.park_tj);
        applyTimeView = findViewById(R.id.park_tj_time);
        stationNameView = findViewById(R.id.station_name);
        orderNoView = findViewById(R.id.park_order);
        chargeDurationView = findViewById(R.id.charge_time);
        chargeStartView = findViewById(R.id.charge_start_time);
        chargeEndView = findViewById(R.id.charge_end_time);
        userPhoneView = findViewById(R.id.park_user_phone);
        reliefDescView = findViewById(R.id.park_remake);
        statusView = findViewById(R.id.park_status);
        noParkView = findViewById(R.id.no_park);
        statusLayout = findViewById(R.id.park_status_ll);
        rootLayout = findViewById(R.id.add_free_car_layout);
    }


    @Override
    public void showParkingLoading() {

        // Saves the current plate text in the welcomeSharePreferences store under saveCarNumEvent;
        // `showParkingInfo` reads it back when the server plate is empty.
        SpUtil.putString(mContext, "welcomeSharePreferences", "saveCarNumEvent", plateEdit.getText().toString());
    }

    @Override
    public void hideParking() {

        // Locks the field and the button, then calls `unbindVehicle` again for the same user and
        // order.
        submitting = 1;
        plateEdit.setEnabled(false);
        addButton.setEnabled(false);
        addButton.setBackgroundResource(R.drawable.btn_unable);
        mPresenter.unbindVehicle(TTApplication.getInstance().getUserId_2(), tradingRecord.getSerialnum());
    }

    @Override
    public void showParkingResult(CommonResp response) {
        // Result codes are compared as strings. -5 only unlocks the field. 5 locks the form and
        // also shows the expired status when the order was pending. Any other code re-enables the
        // button and calls `unbindVehicle` again.
        plateEdit.setEnabled(true);
        submitting = 0;
        if (response.getResult().equals("-5")) {
            return;
        } else if (response.getResult().equals("5")) {
            if (pendingApply == 1) {
                plateEdit.setEnabled(false);
                addButton.setEnabled(false);
                addButton.setBackgroundResource(R.drawable.btn_unable);
                statusView.setText("已过期");
                plateNumView.setTextColor(ContextCompat.getColor(mContext, R.color.textColorGreyC15));
            } else {
                plateNumView.setTextColor(ContextCompat.getColor(mContext, R.color.textColorGreyC15));
                plateEdit.setEnabled(false);
                addButton.setEnabled(false);
                addButton.setBackgroundResource(R.drawable.btn_unable);
            }
        } else {
            addButton.setEnabled(true);
            addButton.setBackgroundResource(R.drawable.button_bg_selector);
            mPresenter.unbindVehicle(TTApplication.getInstance().getUserId_2(), tradingRecord.getSerialnum());
        }
    }


    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.add_btn:
                // Rapid repeat clicks, as judged by ButtonClickGuard, are ignored.
                if (ButtonClickGuard.isRepeatClick(R.id.add_btn)) return;
                if (TextUtils.isEmpty(plateEdit.getText().toString().trim())) {

                    ToastUtils.show("请输入车牌号");
                    return;
                }
                // The format check uses the upper-cased text, but `bindVehicle` receives the text
                // exactly as typed.
                if (!ViewUtils.isPlateNumber(plateEdit.getText().toString().toUpperCase())) {
                    ToastUtils.show("车牌号码格式不正确！");
                    return;
                }

                // When both print and upload are allowed, the user picks one in ParkingInfoDialog;
                // the null check keeps a second click from opening another dialog while one is up.
                if (parkingInfo.getCanPrint() == 1 && parkingInfo.getCanUpload() == 1) {
                    if (printDialog == null) {
                        printDialog = new ParkingInfoDialog(mContext, canPrint, canUpload);
                        printDialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Binds with the type chosen through `onOptionSelected`, or 2 if
                                // none was picked. It then resets printType and drops the dialog
                                // so the next click builds a fresh one.
                                mPresenter.bindVehicle(TTApplication.getInstance().getUserId_2(), tradingRecord.getSerialnum(), plateEdit.getText().toString(), printType);
                                printType = 2;
                                printDialog.dismiss();
                                printDialog = null;
                            }
                        });
                        printDialog.setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                printType = 2;
                                printDialog.dismiss();
                                printDialog = null;
                            }
                        });
                        printDialog.setOptionListener(this);
                        printDialog.show();
                    }
                } else {
                    // The both-allowed case is handled above, so at most one of these calls fires:
                    // type 1 to print, type 2 to upload. With neither allowed, nothing is sent.
                    if (parkingInfo.getCanPrint() == 1) {
                        mPresenter.bindVehicle(TTApplication.getInstance().getUserId_2(), tradingRecord.getSerialnum(), plateEdit.getText().toString(), 1);
                    }

                    if (parkingInfo.getCanUpload() == 1) {
                        mPresenter.bindVehicle(TTApplication.getInstance().getUserId_2(), tradingRecord.getSerialnum(), plateEdit.getText().toString(), 2);
                    }
                }
                break;
            case R.id.leftActionView:
                if (tipPopup != null) {
                    tipPopup.dismiss();
                }
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_free_car);

        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }

        plateEdit = findViewById(R.id.licese);

        // The plate field is displayed through MaskTransformation and capped at eight characters.
        plateEdit.setTransformationMethod(new MaskTransformation());
        plateEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

        // tradingRecord must be read before the presenter call at the end of onCreate, and
        // `initView` must run before `showParkingInfo` fills the views.
        readTradingRecord();
        initToolbar();
        initView();

        // Tapping the root layout closes the tip popup when it is showing.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null == tipPopup) return;
                if (tipPopup.isShowing()) {
                    tipPopup.dismiss();
                }
            }
        });

        plateEdit.setTextColor(0xFF000000);
        mPresenter.unbindVehicle(TTApplication.getInstance().getUserId_2(), tradingRecord.getSerialnum());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes a showing tip popup and otherwise finishes the activity. The method returns
        // false for every key and never calls `super.onKeyDown`.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null == tipPopup) {
                finish();
            } else {
                if (tipPopup.isShowing()) {
                    tipPopup.dismiss();
                } else {
                    finish();
                }
            }
        }
        return false;
    }


    @Override
    public void showParkingInfo(ParkingInfoResp parkingInfoResp) {
        // `getData()` and `getParkingInfo()` must both be non-null.
        parkingInfo = parkingInfoResp.getData().getParkingInfo();

        String plate = parkingInfo.getPlateNum();
        // A null or empty server plate falls back to the plate saved by `showParkingLoading`.
        if (plate == null || parkingInfo.getPlateNum().equals("")) {
            plateEdit.setText(SpUtil.getString(mContext, "welcomeSharePreferences", "saveCarNumEvent"));
        } else {
            plateEdit.setText(parkingInfo.getPlateNum());
        }

        reliefTermView.setText(parkingInfo.getReliefTerm());
        // -1 is shown as valid on the settlement day; any other value is shown as hours, so 24
        // gives a text saying valid within 24 hours after settlement.
        if (parkingInfo.getApplyEffectiveTime() == -1) {
            applyTimeView.setText("账单结算后当天内有效");
        } else {
            applyTimeView.setText("账单结算后" + parkingInfo.getApplyEffectiveTime() + "小时内有效");
        }

        // Masks the order serial: characters 0 to 7 are shown as two groups of four, 8 to 23
        // become " **** ", and 24 to 31 are shown as two groups of four. A serial shorter than 32
        // characters makes substring throw.
        orderNoView.setText(tradingRecord.getSerialnum().substring(0, 4) + " " + tradingRecord.getSerialnum().substring(4, 8)
        + " **** " + tradingRecord.getSerialnum().substring(24, 28) + " " + tradingRecord.getSerialnum().substring(28, 32));

        stationNameView.setText(tradingRecord.getStationName());
        chargeDurationView.setText(tradingRecord.getDuration() + "分钟");
        chargeStartView.setText(tradingRecord.getStartTime());
        chargeEndView.setText(tradingRecord.getEndTime());

        if (parkingInfo.getReliefDesc() == null || parkingInfo.getReliefDesc().equals("")) {
            reliefDescView.setText("");
        } else {
            reliefDescView.setText(parkingInfo.getReliefDesc());
        }

        String status = "";
        // Defaults set before the switch are a grey plate and a disabled button; each status case
        // then adjusts the field, the visibility and the status text.
        plateNumView.setTextColor(ContextCompat.getColor(mContext, R.color.textColorGreyC15));
        addButton.setEnabled(false);
        addButton.setBackgroundResource(R.drawable.btn_unable);

        switch (parkingInfo.getStatus()) {
            // Pending status is the only case that leaves the plate field editable. It marks the
            // plate red and sets pendingApply for `showParkingResult`.
            case 1:
                pendingApply = 1;
                addButton.setVisibility(View.VISIBLE);
                plateNumView.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                status = "待申请";
                break;
            case 2:
                plateEdit.setEnabled(false);
                addButton.setVisibility(View.VISIBLE);
                status = "上传成功";
                break;
            case 3:
                plateEdit.setEnabled(false);
                addButton.setVisibility(View.VISIBLE);
                status = "减免失败";
                break;
            case 4:
                plateEdit.setEnabled(false);
                addButton.setVisibility(View.VISIBLE);
                status = "减免成功";
                break;
            // Statuses 5 and 7 show the print counts, for example 2 printed with 1 left; with none
            // left, the button is disabled here.
            case 5:
                plateEdit.setEnabled(false);
                addButton.setVisibility(View.VISIBLE);
                statusLayout.setVisibility(View.VISIBLE);
                status = "已打印" + parkingInfo.getPrintCount() + "次,剩余" + parkingInfo.getPrintCountRemain() + "次";
                if (parkingInfo.getPrintCountRemain() == 0) {
                    addButton.setEnabled(false);
                    addButton.setBackgroundResource(R.drawable.btn_unable);
                }
                break;
            // In the expired case, the button's visibility is left as it was.
            case 6:
                plateEdit.setEnabled(false);
                status = "已过期";
                break;
            case 7:
                plateEdit.setEnabled(false);
                addButton.setVisibility(View.VISIBLE);
                statusLayout.setVisibility(View.VISIBLE);
                status = "上传成功；已打印" + parkingInfo.getPrintCount() + "次,剩余" + parkingInfo.getPrintCountRemain() + "次";
                if (parkingInfo.getPrintCountRemain() == 0) {
                    addButton.setEnabled(false);
                    addButton.setBackgroundResource(R.drawable.btn_unable);
                }
                break;
        }
        statusView.setText(status);

        canPrint = parkingInfo.getCanPrint();
        canUpload = parkingInfo.getCanUpload();
        // Masks the stored USERNAME value as the first three characters, four stars, then
        // characters 7 to 10; it needs at least 11 characters.
        String phone = SpUtil.getString(mContext, "welcomeSharePreferences", "USERNAME");
        userPhoneView.setText(phone.substring(0,3) + "****" + phone.substring(7,11));
        moveCursorToEnd();

        // An order with isPrint 0 hides the button and status row and shows the no-parking notice
        // instead.
        if (tradingRecord.getIsPrint() == 0) {
            addButton.setVisibility(View.GONE);
            plateEdit.setEnabled(false);
            statusLayout.setVisibility(View.GONE);
            noParkView.setVisibility(View.VISIBLE);
        } else {
            noParkView.setVisibility(View.GONE);
        }

        // Sets the button's final enabled state from canPrint and canUpload alone, overriding the
        // states set by the status switch above.
        if(parkingInfo.getCanPrint() == 0 && parkingInfo.getCanUpload() == 0) {
            addButton.setEnabled(false);
            addButton.setBackgroundResource(R.drawable.btn_unable);
        } else {
            addButton.setEnabled(true);
            addButton.setBackgroundResource(R.drawable.button_bg_selector);
        }
    }

    @Override
    public void onOptionSelected(View v, int option) {
        printType = option;
    }
}
