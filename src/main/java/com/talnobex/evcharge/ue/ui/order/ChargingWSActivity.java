/*
 * Shows the live state of one charging order for a single gun and lets the user start, stop or
 * force-end it. After onCreate reads the gun, order number and flags from the launch extras,
 * onResume opens the presenter's WebSocket. Each pushed message reaches onSocketMessage, which
 * parses it into a PileStatusInfo and redraws timings, energy, voltage and current, while
 * updateChargeStatus sets the button and titles by userStatus. Presses go through
 * onClickEffective: one shared CommonDialog carries an int code set after it is shown, and its OK
 * button dispatches on that code to presenter requests. Flags such as chargeStopped,
 * chargeEndShown and orderRecordShown gate repeated dialogs and button re-enabling, and onStop
 * disconnects the socket and resets the one-shot flags.
 */
package com.talnobex.evcharge.ue.ui.order;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.mvp.view.ChargeView;
import com.talnobex.evcharge.presenter.ChargePresenter;
import com.talnobex.evcharge.network.request.ws.WSForm;
import com.talnobex.evcharge.network.response.ScanData;
import com.talnobex.evcharge.network.response.StopChargeResp;
import com.talnobex.evcharge.network.response.WSResp;
import com.talnobex.evcharge.network.response.data.AppointmentInfoDataResp;
import com.talnobex.evcharge.network.response.entity.PileInfo;
import com.talnobex.evcharge.network.response.entity.PileStatusInfo;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.ue.ui.view.dialog.FreeCarDialog;
import com.talnobex.evcharge.ue.ui.view.NotPayDialog;
import com.talnobex.evcharge.ue.ui.view.CommonDialog;
import com.talnobex.evcharge.util.DebugLog;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.PermissionHelper;
import com.talnobex.evcharge.util.ResultCallback;
import com.talnobex.evcharge.util.ViewUtils;
import com.talnobex.evcharge.util.SpUtil;
import com.talnobex.evcharge.util.ToastUtils;

import org.java_websocket.exceptions.WebsocketNotConnectedException;

/**
 * View side of the charge screen: the ChargePresenter calls the ChargeView methods here, and this
 * activity calls back into the presenter for socket traffic and order requests, always passing the
 * user id from TTApplication.
 */
public class ChargingWSActivity extends BaseIIActivity<ChargePresenter> implements ChargeView {

    /**
     * View properties
     */
    private TextView powerText;                  //已充电量
    private TextView chargeButtonText;                       //充电按钮提示
    private TextView chargeStateText;                //正在充电,已充满，充电中，等待充电
    private TextView durationText;                     //充电时长
    private TextView voltageText;                    //电压
    private TextView currentText;                    //电流
    private TextView stationNameText;                //电站名字
    private TextView pileText;                       //充电枪信息
    private TextView startTimeText;                  //充电开始时间
    private TextView remainingTimeText;              //剩余时间
    private ImageView chargeButtonImage;               //启动按钮
    private ImageView chargeCenterImage;
    private LinearLayout socOrTotalLayout;
    private ConstraintLayout socAndTotalLayout;
    private TextView sttTotalText;
    private TextView sttSocText;
    private TextView sttTimeText;
    private TextView sotText;
    private TextView sotLabelText;
    private LinearLayout totalLayout;

    private Dialog executionDialog;
    private CommonDialog confirmDialog;             //提示确认对话框
    private TTToolbar toolbar;

    private String qrCode;
    private String serialNumber;
    private String gunNum;
    /**
     * Last userStatus from a push. 1, 2 and 3 make a button press ask to stop, 0 starts a charge,
     * and any other value makes the press do nothing. It starts at 0 before the first push, while
     * the button is still disabled.
     */
    private int userStatus;
    /**
     * Read from the "isRelief" extra or from the appointment info; only the value 1 makes
     * sendChargeRequest offer the FreeCarDialog, and only once per order.
     */
    private int relief;
    /**
     * Set from the "isLock" extra, or true when the appointment's lock state is anything but -1;
     * in status 0 it blanks the time-to-full text to "--".
     */
    private boolean isLocked = false;

    /**
     * One-shot guard for the charge-end dialog. It is cleared when the dialog is shown and set
     * again by onStop and by the third-party timeout, so the dialog can reappear.
     */
    private boolean chargeEndShown = true;
    /**
     * One-shot guard for the order-record wait dialog; onStop resets it.
     */
    private boolean orderRecordShown = true;
    /**
     * From the "isImmediate" extra; when true, a status-0 press asks the presenter for a record
     * directly instead of opening the scanner.
     */
    private boolean immediate = false;
    private NotPayDialog orderRecordDialog;


    /**
     * 提示对话框响应码
     */
    public final int stopTimeoutDialogCode = 1;               //停止充电超时
    public final int stopConfirmDialogCode = 2;               //停止充电确认
    public final int chargeTimeoutDialogCode = 3;             //充电超时
    public final int gunNotPlacedDialogCode = 4;              //枪未放置
    public final int forceEndDialogCode = 5;                  //是否强制停止
    public final int chargeEndDialogCode = 6;                 //充电已经结束
    public final int forceTimeoutDialogCode = 7;              //强制结束超时


    /**
     * Set once a stop or force-end is under way. It keeps status pushes from re-enabling the
     * button or restoring the start state, and only onChargePaused clears it.
     */
    private boolean chargeStopped = false; //是否点击了停止充电
    /**
     * Created in the third-party charge-end branch. onDestroy removes timeoutRunnable from it so
     * the 15 s callback cannot touch views after the activity is gone.
     */
    private Handler handler = null;
    private Runnable timeoutRunnable;
    private int pendingCount = 0;
    /**
     * Copied from the stop-charge response, or "0" when absent; "1" makes OK on the charge-end
     * dialog wait 15 s.
     */
    private String thirdPartyFlag = "";//第三方结算标识
    /**
     * Held only while showing, so a repeated sendChargeRequest cannot stack a second dialog.
     */
    private FreeCarDialog shareDialog = null;

    private final String tag = ChargingWSActivity.class.getSimpleName();
    /**
     * Nonzero from the "isChargeListActivity" extra; showChargeTip then asks for details of this
     * serialNumber instead of an empty order number.
     */
    private int fromChargeList = 0;// 是否从充电订单列表进入
    /**
     * Count passed to setChargeProgress; two or more opens the one-card screen before finishing.
     */
    private int orderCount = 0;// 订单个数

    /**
     * Builds the WebSocket status request for this gun and order. The form carries user id, token,
     * push type 1, the three data types joined by "|", and a PileInfo with gunNum and
     * serialNumber, all serialised with Gson.
     */
    private void sendChargeRequest() {
        WSForm chargeWSForm = new WSForm();
        chargeWSForm.setUserId(TTApplication.getInstance().getUserId_2());
        chargeWSForm.setToken(TTApplication.getInstance().getToken());
        chargeWSForm.setPushType(1);
        chargeWSForm.setDataType("userStateInfo"+ "|" + "gunConnectStateInfo"+ "|" + "orderInfoState");
        PileInfo pileInfo = new PileInfo();
        pileInfo.setGunStr(gunNum);
        pileInfo.setOrderNo(serialNumber);
        chargeWSForm.setParam(pileInfo);
        String jsonRequest = GsonHelper.getGson().toJson(chargeWSForm);
        DebugLog.logError(tag, "request******" + jsonRequest);
        try {
            mPresenter.showStatus(jsonRequest);
        } catch (WebsocketNotConnectedException e) {
            // Only reconnects; the JSON built above is dropped here, so it reaches the server only
            // if this method is called again.
            mPresenter.connectWebSocket();
        }

        // An empty stored value under the order number means the free-car dialog was never offered
        // for this order. Storing "0" after showing it limits it to once per serialNumber.
        if (SpUtil.getString(mContext, "welcomeSharePreferences", serialNumber).equals("")) {
            // Passes only when relief is 1.
            if (relief != 0 && relief == 1) {
                if (null == shareDialog) {
                    shareDialog = new FreeCarDialog(mContext);
                    shareDialog.setLayoutClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                            // Clearing the field lets a later call show the dialog again if the
                            // stored flag allows it.
                            shareDialog = null;
                        }
                    });
                    shareDialog.show();
                    SpUtil.putString(mContext, "welcomeSharePreferences", serialNumber, "0");
                }
            }
        }
    }

    /**
     * 点击开始充电处理流程
     */
    private void onChargeButtonClick() {
        // Statuses 1–3 ask to stop. Status 0 starts a charge, either directly through showRecord
        // with the extras' qrCode and gun, or by opening the scanner once camera permission is
        // granted. Any other status, such as -1, falls through with no action.
        switch (userStatus) {
            case 1:
            case 2:
            case 3:
                showStopConfirm();
                break;
            case 0:
                //通过二维码获取
                if (immediate) {//是立刻充电
                    mPresenter.showRecord(TTApplication.getInstance().getUserId_2(), gunNum, qrCode, serialNumber);//调接口
                } else {
                    PermissionHelper.requestCameraPermission(this, new ResultCallback() {
                        @Override
                        public void doCallBack(boolean result) {
                            if (result) {
                                // The scanner is offset by status bar plus toolbar height so it
                                // starts below the title; request code 1 is passed to openScan.
                                int titleHeight = ViewUtils.getStatusBarHeight(getWindow()) + toolbar.getHeight();
                                ActivityNavigator.openScan(ChargingWSActivity.this, 1, titleHeight, "");
                            } else {
                                ToastUtils.showRes(R.string.open_camera_text);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * 显示提示对话框
     */
    private void showConfirmDialog(int title, int msgID, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        // One CommonDialog is built lazily and reused for every prompt. showWithResIds replaces
        // its text and listeners, and each caller sets the code afterwards, so a caller that sets
        // no code leaves the previous code in place.
        if (confirmDialog == null) {
            confirmDialog = new CommonDialog(mContext);
            Window window = confirmDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.width = dialogWidth;
            window.setAttributes(lp);
        }
        confirmDialog.showWithResIds(title, msgID, okListener, cancelListener);
        // A reused dialog may already be on screen with its content just replaced, so it is only
        // shown when hidden.
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    /**
     * 显示执行提示框
     */
    private void showWaitDialog(String title, String message, String prompt) {
        // Built once and kept until onStop drops it. It is not cancelable and is 90% of the screen
        // width, e.g. a 1080 px wide display gives 972 px.
        if (executionDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_execution_view, null);
            executionDialog = new Dialog(this, R.style.dialog);
            executionDialog.setContentView(view);
            executionDialog.setCancelable(false);
            Window window = executionDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            lp.width = dm.widthPixels * 9 / 10;
            window.setAttributes(lp);
            // Back dismisses it and disables the charge button. Returning false leaves the key
            // unconsumed, but since the dialog is not cancelable, closing it comes from this
            // listener.
            executionDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {//KEYCODE_BACK是指返回按钮事件
                        executionDialog.dismiss();
                        chargeButtonImage.setEnabled(false);
                    }
                    return false;
                }
            });
            // wait_btn is routed to onClickEffective, which has the same effect as Back.
            ViewUtils.setClickListener(executionDialog.findViewById(R.id.wait_btn), this);

        }
        // The dialog is shown before its text is set; the views are looked up on every call
        // because the same dialog is reused.
        if (!executionDialog.isShowing()) {
            executionDialog.show();
        }
        // A null argument hides that line. A later non-null value only sets text, so a hidden line
        // stays hidden until onStop drops the dialog and it is rebuilt.
        if (title == null) {
            ((TextView) executionDialog.findViewById(R.id.wait_title)).setVisibility(View.GONE);
        } else {
            ((TextView) executionDialog.findViewById(R.id.wait_title)).setText(title);
        }
        if (message == null) {
            ((TextView) executionDialog.findViewById(R.id.wait_msg1)).setVisibility(View.GONE);
        } else {
            ((TextView) executionDialog.findViewById(R.id.wait_msg1)).setText(message);
        }
        if (prompt == null) {
            ((TextView) executionDialog.findViewById(R.id.wait_msg2)).setVisibility(View.GONE);
        } else {
            ((TextView) executionDialog.findViewById(R.id.wait_msg2)).setText(prompt);
        }
    }

    /**
     * 显示停止充电确认对话
     */
    private void showStopConfirm() {
        // Both buttons route to onClickEffective; the code set next selects the stop action on OK.
        showConfirmDialog(R.string.prompt_charge_title_text, R.string.stop_charge_msg_text, this, this);
        confirmDialog.setData(stopConfirmDialogCode);
    }


    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Binds the views, hides the SOC and total panels, and disables the charge button until
        // the first status push sets their state. It then copies the launch extras into fields.
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleNoRightIcon("充电状态");
        toolbar.setLeftIcon(R.drawable.ic_left, this);
        toolbar.setRightIconWithPadding(R.drawable.scan, this);
        // The scan icon shows only when the stored "oneCardStatus" is neither empty nor "0".
        String one = SpUtil.getString(mContext, "welcomeSharePreferences", "oneCardStatus");
        if (one.equals("") || one.equals("0")) {
            toolbar.getRightActionView().setVisibility(View.GONE);
        } else {
            toolbar.getRightActionView().setVisibility(View.VISIBLE);
        }
        totalLayout = findViewById(R.id.total_ll);
        powerText = findViewById(R.id.power_tv);
        durationText = findViewById(R.id.duration_charge_tv);
        stationNameText = findViewById(R.id.station_name_tv);
        pileText = findViewById(R.id.pile_tv);
        startTimeText = findViewById(R.id.start_time_tv);
        remainingTimeText = findViewById(R.id.remaining_time_tv);
        chargeButtonText = findViewById(R.id.charge_tv);
        chargeStateText = findViewById(R.id.charge_state_tv);
        voltageText = findViewById(R.id.voltage_tv);
        currentText = findViewById(R.id.current_tv);
        chargeButtonImage = findViewById(R.id.charge_iv);
        chargeCenterImage = findViewById(R.id.charge_center_iv);
        chargeButtonImage.setEnabled(false);
        socAndTotalLayout = findViewById(R.id.soc_and_total_time);
        socOrTotalLayout = findViewById(R.id.soc_or_total);
        socAndTotalLayout.setVisibility(View.GONE);
        socOrTotalLayout.setVisibility(View.GONE);

        sttTotalText = findViewById(R.id.stt_total_tv);
        sttSocText = findViewById(R.id.stt_soc_tv);
        sttTimeText = findViewById(R.id.stt_time_tv);
        sotText = findViewById(R.id.sot_tv);
        sotLabelText = findViewById(R.id.sot_text);
        ViewUtils.setClickListener(chargeButtonImage, this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // gunNum and serialNumber come from the extras only while still empty; the other
                // extras always overwrite their fields.
                if (gunNum == null || gunNum.equals("")) {
                    gunNum = bundle.getString("gunNum");
                }
                if (serialNumber == null || serialNumber.equals("")) {
                    serialNumber = bundle.getString("serialNumber");
                }
                // The presenter receives the order number even when it is null here.
                // onSocketMessage may fill the field later without calling this again.
                mPresenter.setSerialNumber(serialNumber);
                immediate = bundle.getBoolean("isImmediate");
                isLocked = bundle.getBoolean("isLock");
                qrCode = bundle.getString("qrCode");
                relief = bundle.getInt("isRelief");
                fromChargeList = bundle.getInt("isChargeListActivity");//判断是否从充电订单列表进入
            }
        }
    }

    @Override
    public void showAppointmentInfo(AppointmentInfoDataResp dataResp) {
        serialNumber = dataResp.getAppointmentInfo().getSerialNumber();
        gunNum = dataResp.getAppointmentInfo().getGunNum();
        // A lock state of -1 means unlocked and any other value locked. The status request is sent
        // only after all four fields are replaced.
        isLocked = dataResp.getAppointmentInfo().getLockState()==-1?false:true;
        relief = dataResp.getIsRelief();
        sendChargeRequest();
    }

    /**
     * 连接超时，关闭页面
     */
    @Override
    public void showChargeStart() {
        // Dismisses the progress dialog opened in onResume before leaving.
        LoadingDialogManager.dismissProgressDialog();
        ToastUtils.showRes(R.string.con_timeout_msg);
        this.finish();
        Log.i(tag, "-websocket open fail!");
    }

    /**
     * 充电超时
     */
    @Override
    public void showChargeError() {
        // No cancel listener is passed, and code 3 has no case in onClickEffective, so OK only
        // dismisses.
        showConfirmDialog(R.string.charge_timeout_title_text, R.string.charge_timeout_msg_text, this, null);
        confirmDialog.setData(chargeTimeoutDialogCode);
    }

    /**
     * 停止充电超时
     */
    @Override
    public void onChargeStopped() {
        showConfirmDialog(R.string.warm_prompt_msg_text, R.string.stop_timeout_msg_text, this, null);  //停止充电超时
        confirmDialog.setData(stopTimeoutDialogCode);
    }

    /**
     * 充电枪未插好提示
     */
    @Override
    public void showChargeLoading() {
        showConfirmDialog(R.string.charge_gun_not_put_title_text, R.string.charge_gun_not_put_msg_text, this, this);
        confirmDialog.setData(gunNotPlacedDialogCode);
    }

    /**
     * 停止充电
     */
    @Override
    public void showStopCharge(StopChargeResp bean) {//停止充电返回的状态
        // A missing thirdParty value is stored as "0", so OK on the charge-end dialog treats the
        // order as not third-party.
        if (bean.getData().getThirdParty() != null) {
            thirdPartyFlag = bean.getData().getThirdParty();
        } else {
            thirdPartyFlag = "0";
        }
        // The stop is marked before the dialog. Later status-1 pushes then keep the button
        // disabled, and status-0 pushes are ignored.
        chargeStopped = true;
        chargeCenterImage.setImageResource(R.drawable.bg_charing_btn_red);
        chargeButtonImage.setEnabled(false);//不能点击
        // Shows the charge-end dialog unless it was already shown since the last onStop.
        onChargeResumed();
    }

    @Override
    public void onChargeFinish() {
        // Without an order number the order is reported overdue and the screen closes; otherwise
        // the presenter is asked for the bind result of this order.
        if (serialNumber == null || serialNumber.equals("")) {
            showChargeEmpty();
        } else {
            mPresenter.showBindResult(TTApplication.getInstance().getUserId_2(), serialNumber);
        }
    }
    @Override
    public void showChargeTip() {
        // Ends the loading dialog from onResume. When the screen was not opened from the charge
        // list, an empty order number is passed; otherwise the current serialNumber is passed.
        LoadingDialogManager.dismissProgressDialog();
        if (fromChargeList == 0) {
            mPresenter.showDetails(TTApplication.getInstance().getUserId_2(), "");
        } else {
            mPresenter.showDetails(TTApplication.getInstance().getUserId_2(), serialNumber);
        }
    }

    @Override
    public void showScanChargeData(ScanData data) {
        // Only pile QR codes are accepted. The gun string is the pile number, "_" and the gun
        // number, e.g. pile "1001" with gun "2" gives "1001_2".
        if (data != null && data.isPileData()) {
            if (!TTApplication.isNetworkConnected()) {//判断网络
                ToastUtils.showRes(R.string.network_disconnect_text);
            } else {
                mPresenter.showRecord(TTApplication.getInstance().getUserId_2(), data.getPileNum() + "_" + data.getGunNo(), data.getQrCode(), serialNumber);
            }
        } else {
            ToastUtils.showRes(R.string.not_qrcode_msg);
        }
    }

    /**
     * 是否强制停止
     */
    public void showForceEndDialog() {
        // OK maps to code 5, which marks the stop, disables the button and calls showOrderInfo
        // with the gun and order number.
        showConfirmDialog(R.string.force_end_title_text, R.string.force_end_msg_text, this, this);
        confirmDialog.setData(forceEndDialogCode);
    }

    /**
     * 更新充电数据
     * <p>
     * userStatus: 用户订单状态,1,充电中,2,充满,3,未充满,0,其他状态
     */
    public void updateChargeStatus(PileStatusInfo pileStatusInfo) {
        // The status is stored first, so button presses follow the latest push even when the
        // status is outside 0–3 and no view changes.
        userStatus = pileStatusInfo.getUserStatus();
            if (userStatus == 1) {//正在充电
                String string = getString(R.string.charged_electricity_text);
                toolbar.setTitleNoRightIcon(string);
                toolbar.setLeftIcon(R.drawable.ic_left, this);
                // Charge type 1 shows the SOC panel with SOC, an optional total cost and time to
                // full, and appends the formatted SOC to the state text. Other types show a single
                // total-cost line, or no panel when no cost is sent.
                if(pileStatusInfo.getChargeType()==1){//soc
                    string += String.format(getString(R.string.soc_text), pileStatusInfo.getSoc());
                    socOrTotalLayout.setVisibility(View.GONE);
                    socAndTotalLayout.setVisibility(View.VISIBLE);
                    sttSocText.setText(pileStatusInfo.getSoc());
                    if (pileStatusInfo.getTotalCost() != null) {
                        totalLayout.setVisibility(View.VISIBLE);
                        sttTotalText.setText(pileStatusInfo.getTotalCost());
                    }else {
                        // totalLayout stays hidden until a push carries a total cost.
                        totalLayout.setVisibility(View.GONE);
                    }
                    // A null time to full shows "--". Only status 1 uses the pushed value;
                    // statuses 2 and 3 always show "--".
                    if (pileStatusInfo.getChargeFullTime()==null) {
                        sttTimeText.setText("--");
                    } else {
                        sttTimeText.setText(pileStatusInfo.getChargeFullTime());
                    }
                }else {
                    if(pileStatusInfo.getTotalCost()!=null){
                        socOrTotalLayout.setVisibility(View.VISIBLE);
                        socAndTotalLayout.setVisibility(View.GONE);
                        sotLabelText.setText(R.string.charge_ws_total);
                        sotText.setText(pileStatusInfo.getTotalCost());
                    }else {
                        socOrTotalLayout.setVisibility(View.GONE);
                        socAndTotalLayout.setVisibility(View.GONE);
                    }
                }
                chargeStateText.setText(string);
                chargeButtonText.setText(R.string.stop_charge_title_text);//停止充电
                // A pending stop keeps the button disabled even while pushes still report
                // charging.
                if (!chargeStopped) {//没有点击过停止充电可以点击
                    chargeButtonImage.setEnabled(true);
                }
                chargeCenterImage.setImageResource(R.drawable.bg_charing_btn_red);//充电状态是红色
            } else if (userStatus == 2) {//充满
                // Full charge uses the same panel logic, but time to full is always "--", the
                // button label is cleared and the centre image turns gray.
                String string = getString(R.string.pile_full_charging_text);
                toolbar.setTitleNoRightIcon(string);
                toolbar.setLeftIcon(R.drawable.ic_left, this);
                if(pileStatusInfo.getChargeType()==1){//soc
                    string += String.format(getString(R.string.soc_text), pileStatusInfo.getSoc());
                    socOrTotalLayout.setVisibility(View.GONE);
                    socAndTotalLayout.setVisibility(View.VISIBLE);
                    sttSocText.setText(pileStatusInfo.getSoc());
                    if (pileStatusInfo.getTotalCost() != null) {
                        totalLayout.setVisibility(View.VISIBLE);
                        sttTotalText.setText(pileStatusInfo.getTotalCost());
                    }else {
                        totalLayout.setVisibility(View.GONE);
                    }
                    sttTimeText.setText("--");
                }else {
                    if(pileStatusInfo.getTotalCost()!=null){
                     socOrTotalLayout.setVisibility(View.VISIBLE);
                        socAndTotalLayout.setVisibility(View.GONE);
                        sotLabelText.setText(R.string.charge_ws_total);
                        sotText.setText(pileStatusInfo.getTotalCost());
                    }else {
                        socOrTotalLayout.setVisibility(View.GONE);
                        socAndTotalLayout.setVisibility(View.GONE);
                    }
                }
                chargeStateText.setText(string);
                chargeButtonText.setText("");
                if (!chargeStopped) {
                    chargeButtonImage.setEnabled(false);
                }
                chargeCenterImage.setImageResource(R.drawable.bg_charing_btn_gray);//充电完成灰色
            } else if (userStatus == 3) {
                // Charging that ended before full uses the same layout as status 2; only the title
                // string differs.
                String string = getString(R.string.pile_not_full_charging_text);
                toolbar.setTitleNoRightIcon(string);
                toolbar.setLeftIcon(R.drawable.ic_left, this);
                if(pileStatusInfo.getChargeType()==1){//soc
                    string += String.format(getString(R.string.soc_text), pileStatusInfo.getSoc());
                    socOrTotalLayout.setVisibility(View.GONE);
                    socAndTotalLayout.setVisibility(View.VISIBLE);
                    sttSocText.setText(pileStatusInfo.getSoc());
                    if (pileStatusInfo.getTotalCost() != null) {
                        totalLayout.setVisibility(View.VISIBLE);
                        sttTotalText.setText(pileStatusInfo.getTotalCost());
                    }else {
                        totalLayout.setVisibility(View.GONE);
                    }
                    sttTimeText.setText("--");
                }else {
                    if(pileStatusInfo.getTotalCost()!=null){
                        socOrTotalLayout.setVisibility(View.VISIBLE);
                        socAndTotalLayout.setVisibility(View.GONE);
                        sotLabelText.setText(R.string.charge_ws_total);
                        sotText.setText(pileStatusInfo.getTotalCost());
                    }else {
                        socOrTotalLayout.setVisibility(View.GONE);
                        socAndTotalLayout.setVisibility(View.GONE);
                    }
                }
                chargeStateText.setText(string);
                chargeButtonText.setText("");
                if (!chargeStopped) {
                    chargeButtonImage.setEnabled(false);
                }
                chargeCenterImage.setImageResource(R.drawable.bg_charing_btn_gray);
            } else if (userStatus == 0) {
                // Once a stop is pending, status-0 pushes leave the screen unchanged. The start
                // button is offered again only after onChargePaused clears the flag.
                if (chargeStopped) {
                    return;
                }
                chargeStateText.setText(R.string.booking_status0_text);
                String string = getString(R.string.booking_status0_text);
                toolbar.setTitleNoRightIcon(string);
                toolbar.setLeftIcon(R.drawable.ic_left, this);
                chargeButtonText.setText(R.string.start_charge_btn_text);
                chargeButtonImage.setEnabled(true);
                chargeCenterImage.setImageResource(R.drawable.bg_charing_btn_blue);
                // Only the time-to-full text reacts to the lock here.
                if (isLocked) {
                    sttTimeText.setText("--");
                }
            }
    }

    /**
     * 显示二维码充电错误信息
     */
    @Override
    public void showChargeMessage(String info) {
        LoadingDialogManager.dismissProgressDialog();
        // The server's text is preferred; an empty message falls back to a generic server-error
        // string.
        if (!ViewUtils.isEmpty(info)) {
            ToastUtils.showText(info);
        } else {
            ToastUtils.showRes(R.string.order_server_err_text);
        }
    }
    public void showOrderRecordDialog(final String serialNumber) {
        // A new dialog is built on every call at dialogWidth. Its OK and cancel buttons get
        // listeners that only dismiss, set after setOkListener and setCancelListener, and touches
        // outside do not close it.
        orderRecordDialog = new NotPayDialog(mContext);
        orderRecordDialog.setOkListener(this);
        orderRecordDialog.setCancelListener(this);
        Window window = orderRecordDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = dialogWidth;
        window.setAttributes(lp);
        orderRecordDialog.getWindow().findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderRecordDialog.dismiss();
            }
        });
        orderRecordDialog.getWindow().findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderRecordDialog.dismiss();
            }
        });
        orderRecordDialog.setCanceledOnTouchOutside(false);
        orderRecordDialog.show();
    }

    /**
     * 关闭页面
     */
    @Override
    public void hideChargeDialog() {
        finish();

    }

    @Override
    public void setChargeProgress(int progress) {
        // The count decides what happens after closing: 0 or 1 just finishes, while e.g. 3 opens
        // the one-card screen first.
        orderCount = progress;
        if(orderCount<2){
            finish();
        }else {
            ActivityNavigator.openOneCard(mContext);
            finish();
        }
    }

    /**
     * 显示订单记录提示框
     */
    @Override
    public void showChargeReset() {
        // Shown at most once between stops of the activity; onStop resets the flag and also drops
        // the dialog.
        if (orderRecordShown) {
            orderRecordShown = false;
            showWaitDialog(getString(R.string.order_record_title_text), getString(R.string.order_record_msg1_text), getString(R.string.order_record_msg2_text));
        }
    }

    /**
     * 关闭页面
     */
    @Override
    public void refreshChargeState() {
        finish();
    }

    /**
     * 恢复停止充电按钮
     */
    @Override
    public void onChargePaused() {
        // Undoes a stop press. Only when a stop was pending is the button re-enabled and the flag
        // cleared, so later pushes can again set the start or stop state.
        if (chargeStopped) {//停止充电点击过
            chargeButtonImage.setEnabled(true);
            chargeStopped = false;
        }
    }

    /**
     * 充电结束操作
     */
    @Override
    public void onChargeResumed() {
        // OK on this dialog (code 6) does nothing more for ordinary orders; for third-party orders
        // it starts the 15 s wait.
        if (chargeEndShown) {
            chargeEndShown = false;
            showConfirmDialog(R.string.charge_end_title_text, R.string.charge_end_msg1_text, this, null);
            confirmDialog.setData(chargeEndDialogCode);
        }
    }

    /**
     * 处理 WebSocket 推送的充电数据
     */
    @Override
    public void onSocketMessage(WSResp wsResp) {
        // Pushes without data are ignored. The data string is parsed with Gson into
        // PileStatusInfo, which drives the whole screen.
        Log.d("chargewsre","chargewsre: "+wsResp);
        if (wsResp != null) {
            if (wsResp.getData() != null) {
                PileStatusInfo chargePush  = GsonHelper.getGson().fromJson(wsResp.getData(),PileStatusInfo.class);
            stationNameText.setText(chargePush.getStationName());//电站名称
            // Runs before the detail fields, so userStatus and the button already follow this
            // push.
            updateChargeStatus(chargePush);
            // The push's order number fills serialNumber only when none was given, so an order
            // from the extras or the appointment is never replaced.
            if (serialNumber == null || serialNumber.equals("")) {
                serialNumber = chargePush.getOrderNO();
            }

            // Gun label: the serial in the station, then the charge type name between the left and
            // right bracket strings.
            String string = chargePush.getSerialInStation()
                    + getString(R.string.left_start_text)
                    + chargePush.getChargeTypeName()
                    + getString(R.string.right_end_text);
            pileText.setText(string);//充电枪信息
            // Status -1 shows the force-end notice without calling setData, so OK acts on whatever
            // code the shared dialog last carried.
            if (chargePush.getUserStatus() == -1) {
                showConfirmDialog(R.string.force_end_title_text, R.string.force_isend_msg_text, this, null);
            }
            if (chargePush.getUserStatus() == 1 || chargePush.getUserStatus() == 2 || chargePush.getUserStatus() == 3) {
                if (chargePush.getStartTime() != null && !chargePush.getStartTime().equals("")) {
                    // The start time is a numeric timestamp string; a non-numeric value throws
                    // NumberFormatException here, and a value of 0 or less shows the placeholder.
                    long startTime = Long.parseLong(chargePush.getStartTime());//充电开始时间戳
                    if (startTime > 0) {
                        startTimeText.setText(ViewUtils.formatDateTime(startTime));
                    } else {
                        startTimeText.setText(R.string.sampleText);
                    }
                }
                // Negative remaining minutes are shown as 0.
                if (chargePush.getDurationRemain() < 0) {
                    remainingTimeText.setText("0" + getString(R.string.minute_text));
                } else {
                    remainingTimeText.setText(chargePush.getDurationRemain() + getString(R.string.minute_text));//剩余时间
                }
                // Charged minutes are split into hours and minutes, e.g. 135 gives 2 and 15.
                int hour = chargePush.getDurationCharge() / 60;
                int minute = chargePush.getDurationCharge() % 60;
                durationText.setText(String.format(getString(R.string.time_format_text), hour, minute));//已充时间
                powerText.setText(ViewUtils.formatPower(chargePush.getPower()) + getString(R.string.elect_unit_text));//充电电量
                voltageText.setText(ViewUtils.formatNumber(chargePush.getVoltate()) + "V");
                currentText.setText(ViewUtils.formatNumber(chargePush.getCurrent()) + "A");
            } else {
                // Any status other than 1–3 blanks every reading with the placeholder string.
                startTimeText.setText(R.string.sampleText);//充电开始时间
                remainingTimeText.setText(R.string.sampleText);//剩余时间
                durationText.setText(R.string.sampleText);//已充时间
                powerText.setText(R.string.sampleText);//已充电量
                voltageText.setText(R.string.sampleText);
                currentText.setText(R.string.sampleText);
            }
         }
        }
    }

    @Override
    public void onClickEffective(View view) {
        // Single click handler for the toolbar icons, the charge button and the confirm and wait
        // dialog buttons, dispatched by view id. The cancel and OK branches both use
        // confirmDialog, so it must already exist when those ids arrive.
        switch (view.getId()) {
            case R.id.cancel_btn:
                confirmDialog.dismiss();
                break;
            case R.id.ok_btn:
                confirmDialog.dismiss();
                // The code set by the last show decides the action; a dialog with no code only
                // closes.
                Object obj = confirmDialog.getData();
                if (obj == null) return;
                int code = (int) obj;
                switch (code) {
                    case stopConfirmDialogCode://停止充电操作
                        // Disabling first means a second tap cannot reach this request again until
                        // onChargePaused restores the button.
                        chargeStopped = true;
                        chargeButtonImage.setEnabled(false);
                        mPresenter.showPayResult(TTApplication.getInstance().getUserId_2(), gunNum, qrCode);
                        break;
                    case gunNotPlacedDialogCode://枪未放置返回
                        // Only shows the requesting spinner; the prompt for this code comes from
                        // showChargeLoading.
                        LoadingDialogManager.showProgressDialog(mContext, R.string.requesting);
                        break;
                    case forceEndDialogCode://强制停止操作
                        chargeStopped = true;
                        chargeButtonImage.setEnabled(false);
                        mPresenter.showOrderInfo(TTApplication.getInstance().getUserId_2(), gunNum, serialNumber);
                        break;
                    case chargeEndDialogCode://充电结束操作
                        // Third-party orders show a loading tip and arm a 15 000 ms timeout. When
                        // it fires, the runnable restores the charging UI and sets chargeEndShown
                        // again, so the end dialog can be shown once more.
                        if (thirdPartyFlag.equals("1")) {//第三方结算的订单等待结束
                            LoadingDialogManager.showTipDialog(mContext, R.string.loading);
                            handler = new Handler();
                            timeoutRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialogManager.dismissTipDialog();
                                    ToastUtils.showText("结束超时");
                                    toolbar.setTitleNoRightIcon("充电中");
                                    chargeButtonText.setText(R.string.stop_charge_title_text);//停止充电
                                    chargeCenterImage.setImageResource(R.drawable.bg_charing_btn_red);//充电状态是红色
                                    chargeButtonImage.setEnabled(true);
                                    chargeEndShown = true;
                                }
                            };
                            handler.postDelayed(timeoutRunnable, 15000);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.charge_iv://启动/停止充电按钮
                onChargeButtonClick();
                break;
            case R.id.rightActionView:
                PermissionHelper.requestCameraPermission(this, new ResultCallback() {
                    @Override
                    public void doCallBack(boolean result) {
                        if (result) {
                            // After permission and login, a stored unpaid-log value of "0" opens
                            // the scan screen below the title bar; any other value shows the
                            // order-record dialog instead.
                            if (ActivityNavigator.checkLoginOrOpenLogin(mContext)) {
                                String logNumber=SpUtil.getString(mContext,"welcomeSharePreferences","getUnpaidChargeLog");
                                if(logNumber.equals("0")){
                                    int top = ViewUtils.getStatusBarHeight(getWindow()) + toolbar.getHeight();
                                    ActivityNavigator.openScanChargeActivity(ChargingWSActivity.this,0, top);
                                }else {
                                    showOrderRecordDialog(logNumber);
                                }
                            }
                        } else {
                            ToastUtils.showRes(R.string.open_camera_text);
                        }
                    }
                });
                break;
            case R.id.wait_btn:
                // Same effect as Back on the wait dialog.
                executionDialog.dismiss();
                chargeButtonImage.setEnabled(false);
                break;
            case R.id.leftActionView:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is attached before initView, because initView calls
        // mPresenter.setSerialNumber.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_execution);
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        initView();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the activity component from the app component and injects this activity's
        // dependencies.
        ActivityComponentImpl
                .builder()
                .appComponent(appComponent)
                .build()
                .injectChargingWSActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the presenter's view and context references, closes any tip dialog left by the
        // third-party wait, and removes the pending timeout before the views are destroyed.
        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        LoadingDialogManager.dismissTipDialog();
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The progress dialog opened here is dismissed by callbacks such as showChargeTip,
        // showChargeStart and showChargeEmpty. The socket is reopened every time the screen
        // returns to the foreground.
        LoadingDialogManager.showProgressDialog(mContext, R.string.requesting);
        mPresenter.connectWebSocket();
    }

    @Override
    protected void onStop() {
        // Every stop closes the socket and drops the wait dialog so the next onResume starts
        // fresh. Both one-shot dialog flags are reset so those prompts may show again after the
        // user returns.
        mPresenter.disconnectWebSocket();//断开websocket
        if (executionDialog != null && executionDialog.isShowing()) {
            executionDialog.dismiss();
        }
        executionDialog = null;
        chargeEndShown = true;
        orderRecordShown = true;
        super.onStop();
    }

    /**
     * 强制结束超时提示
     */
    @Override
    public void showSocketClosed() {
        // OK only dismisses, since code 7 has no case in onClickEffective.
        showConfirmDialog(R.string.warm_prompt_msg_text, R.string.force_timeout_msg_text, this, null);  //强制结束超时
        confirmDialog.setData(forceTimeoutDialogCode);
    }

    /**
     * 订单已过期
     */
    @Override
    public void showChargeEmpty() {
        // Dismisses the loading dialog before the toast and finish.
        LoadingDialogManager.dismissProgressDialog();
        ToastUtils.showRes(R.string.order_overdue_text);
        this.finish();
    }

}
