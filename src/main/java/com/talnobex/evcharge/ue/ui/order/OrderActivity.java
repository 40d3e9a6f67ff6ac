/*
 * Shows a user's charging appointment and drives what follows from it: starting charging, lowering
 * the parking lock, cancelling, navigating to the station and scanning a pile code, with location
 * and camera permission requests along the way. The ChargeStatusPresenter is set to charge mode 1,
 * bound in onCreate and given the launching intent at the end of initView. It answers through the
 * ScanView callbacks. showAppointment reveals the hidden details and sets appointmentLockState,
 * which then chooses how the start button looks and what it does. Dialog buttons carry an integer
 * tag that onClickEffective reads back to pick an action.
 */
package com.talnobex.evcharge.ue.ui.order;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.presenter.ChargeStatusPresenter;
import com.talnobex.evcharge.mvp.view.ScanView;
import com.talnobex.evcharge.network.response.ScanData;
import com.talnobex.evcharge.network.response.entity.AppointmentInfo;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseChargeActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.DebugLog;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.PermissionHelper;
import com.talnobex.evcharge.util.ResultCallback;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

/**
 * 功能：预约充电
 */
public class OrderActivity extends BaseChargeActivity<ChargeStatusPresenter> implements ScanView {

    private TTToolbar toolbar;

    private View naviView;
    private RelativeLayout mainLayout;

    private TextView stationNameView;
    private TextView addressView;
    private TextView gunNoView;
    private TextView pileNoView;
    private TextView timeView;
    private TextView durationView;
    private TextView powerView;
    private TextView pileTypeView;
    private TextView startText;
    private ImageView startIcon;
    private LinearLayout startLayout;
    /**
     * Stays -1 until showAppointment or showAppointmentCount sets it. Values -1 and 1 give the
     * start-charging button, and any other value gives the lower-lock button. Any value other than
     * -1 also sets the lock flag passed to startChargingDelayed.
     */
    private int appointmentLockState = -1;

    private final String TAG = OrderActivity.class.getSimpleName();

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        ActivityComponentImpl
                .builder()
                .appComponent(appComponent)
                .build()
                .injectOrderActivity(this);
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_appointment);
        if (mPresenter != null) {
            // Charge mode 1 (appointment) is set before the view is attached.
            mPresenter.setChargeMode(1);
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }

        initView();
    }

    @Override
    protected void onDestroy() {

        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }

        super.onDestroy();
    }
    @Override
    public void onStop() {
        // Runs on every stop and ends any location updates that onScanStart started.
        TTApplication.getInstance().stopLocation();
        super.onStop();
    }

    private void initView(){
        toolbar = (TTToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.order_text);
        toolbar.setLeftIcon(R.drawable.ic_left, this);
        toolbar.setRightIcon(R.drawable.bar_cenecl_order, this);

        stationNameView = (TextView) findViewById(R.id.order_station_name);
        addressView = (TextView) findViewById(R.id.order_station_address);
        gunNoView = (TextView) findViewById(R.id.gun_no);
        pileNoView = (TextView) findViewById(R.id.order_pile);
        timeView = (TextView) findViewById(R.id.order_time);
        durationView = (TextView) findViewById(R.id.order_timelength);
        powerView = (TextView) findViewById(R.id.order_power);
        pileTypeView = (TextView) findViewById(R.id.order_pile_type);
        naviView = findViewById(R.id.navi_to_station);
        mainLayout = (RelativeLayout)findViewById(R.id.main_LinearLayout);
        // The details stay hidden and station navigation stays disabled until showAppointment
        // arrives.
        mainLayout.setVisibility(View.INVISIBLE);
        naviView.setEnabled(false);

        startText = (TextView) findViewById(R.id.order_start_tv);
        startIcon = (ImageView) findViewById(R.id.order_start_icon);
        startLayout = (LinearLayout) findViewById(R.id.order_start_charging);
        ViewUtils.setClickListener(findViewById(R.id.order_start_navi), this);
        ViewUtils.setClickListener(startLayout, this);
        ViewUtils.setClickListener(naviView, this);
        // This runs last, after every view is found, because presenter callbacks write into those
        // views.
        mPresenter.startIntent(getIntent());
    }

    @Override
    public void showScanFrequency(int visible){
        // The value is a View visibility constant and is applied to the whole details layout.
        mainLayout.setVisibility(visible);
    }

    @Override
    public void onScanStart() {
        // 先检查 GPS 是否打开
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so network-based location being on does not count as
        // open.
        boolean isOpen = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!isOpen) {
            // 需要打开 GPS 授权
            showConfirmDialog(-1, R.string.open_location, this, null);
            // Tag 4 marks this as the GPS prompt, and the OK handler only dismisses it.
            messageDialog.setData(4);

        } else {
            // If permission is granted, a loading dialog appears and location starts with (true,
            // false). If it is refused, only a toast is shown.
            PermissionHelper.requestLocationPermission(this, new ResultCallback() {
                @Override
                public void doCallBack(boolean ret) {
                    if (ret) {
                        LoadingDialogManager.showProgressDialog(OrderActivity.this, R.string.loading);
                        TTApplication.getInstance().startLocation(true,false);
                    } else {
                        ToastUtils.show(R.string.open_location_text);
                    }
                }
            });
        }


    }

    @Override
    public void showScanError(final String scanTag) {
        // The scanner opens only after camera permission is granted, and scanTag is passed through
        // to it.
        PermissionHelper.requestCameraPermission(this, new ResultCallback() {
            @Override
            public void doCallBack(boolean ret) {
                if (ret) {
                    // 有权限允许，打开 相机
                    int titleHeihg = ViewUtils.getStatusBarHeight(getWindow()) + toolbar.getHeight();
                    // The offset is the status bar height plus the toolbar height, for example 24
                    // + 56 = 80 px. A toolbar not yet laid out reports a height of 0. Request code
                    // 1 is used.
                    ActivityNavigator.openScan(OrderActivity.this, 1, titleHeihg, scanTag);
                } else {
                    ToastUtils.show(R.string.open_camera_text);
                }
            }
        });
    }

    @Override
    public void showAppointment(AppointmentInfo appointmentInfo) {
        // A null info still reveals the layout and enables navigation, but leaves the texts and
        // appointmentLockState unchanged.
        if(appointmentInfo != null) {
            stationNameView.setText(appointmentInfo.getStationName());
            addressView.setText(appointmentInfo.getAddress());
            pileNoView.setText(appointmentInfo.getPileNumber());
            gunNoView.setText(appointmentInfo.getGunName());
            // The start time comes as a string and must parse as a long. Otherwise Long.parseLong
            // throws NumberFormatException.
            timeView.setText(ViewUtils.formatTime(Long.parseLong(appointmentInfo.getStartTimeAppointment())));
            // For example, a duration of 30 shows 30 followed by the minute string.
            durationView.setText(appointmentInfo.getDurationAppointment() + getString(R.string.minute_text));
            powerView.setText(String.valueOf(appointmentInfo.getPower()) + getString(R.string.pile_units));
            pileTypeView.setText(appointmentInfo.getChargeTypeName());
        }
        mainLayout.setVisibility(View.VISIBLE);
        naviView.setEnabled(true);

        if(appointmentInfo != null){
            DebugLog.logError(TAG,"getLockState:::::"+appointmentInfo.getLockState());
            appointmentLockState = appointmentInfo.getLockState();

            // The presenter is asked for the live lock state only when the appointment carries a
            // value other than -1. The button is still styled at once from the value in the info.
            if(appointmentInfo.getLockState() != -1) {
                mPresenter.requestLockState();
            }

            showAppointmentCount(appointmentInfo.getLockState());
        }

    }

    @Override
    public void showAppointmentCount(int lockState) {

        DebugLog.logError(TAG,"lockState:::::::"+lockState);
        appointmentLockState = lockState;

        // For example, 1 gives the start-charging look, while 2 or -2 give the red lower-lock
        // look.
        if(lockState == -1 || lockState == 1) {
            startText.setText(R.string.appointment_start_time_text);
            startIcon.setImageResource(R.drawable.btn_charge);
            startLayout.setBackgroundResource(R.drawable.button_bg_selector);
        } else {

            startText.setText(R.string.lock_down_text);
            startIcon.setImageResource(R.drawable.btn_unlock);
            startLayout.setBackgroundResource(R.drawable.button_red_selector);
        }
    }


    @Override
    public void showScanResult(String gunNum, String serialNumber, int isRelief) {
        // The lock flag is true whenever the appointment has a lock state other than -1, and
        // immediate is always false here. The screen then finishes.
        ActivityNavigator.startChargingDelayed(mContext, gunNum, "", serialNumber, false, appointmentLockState != -1, isRelief, 0);
        finish();
    }

    @Override
    public void showScanData(ScanData chargeData) {
        // Null or non-pile data only gets the not-a-QR-code toast. Pile data also needs a network.
        // The detail key joins pile and gun with an underscore, so pile 12 and gun 1 give 12_1,
        // and it is sent with the QR code.
        if (chargeData != null && chargeData.isPileData()) {
            // 暂时确保网络是否通
            if (!TTApplication.isNetworkConnected()) {
                ToastUtils.show(R.string.network_disconnect_text);
                return;
            }
            mPresenter.showOrderDetail(TTApplication.getInstance().getUserId_2(), chargeData.getPileNum() + "_" + chargeData.getGunNo(), chargeData.getQrCode());
        } else {
            ToastUtils.show(R.string.not_qrcode_msg);
        }
    }

    @Override
    public void showScanLocation(double sLat, double sLgn, String sName, double eLat, double eLgn, String eName) {
        // Only the coordinates are used; both names are ignored.
        ActivityNavigator.openGpsNav(this, sLat, sLgn, eLat, eLgn);
    }

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.leftActionView:
                // 处理点击退出的功能
                finish();
                break;
            case R.id.rightActionView:
                showCancelOrderDialog();
                break;
            case R.id.ok_btn:
                // 处理确定按钮的操作（警告框）
                // 获取 tag
                int tag = (int) messageDialog.getData();
                // The tag read just above must be an Integer, and a null tag throws on unboxing.
                // The dialog closes before any action runs, so tag 4 dismisses it a second time.
                messageDialog.dismiss();

                switch (tag) {
                    case 4:
                        // GPS 提示框
                        messageDialog.dismiss();
                        break;

                    case 2:   // 枪未插好：开始充电

                        // 先确保网络
                        if (!TTApplication.isNetworkConnected()) {
                            ToastUtils.show(R.string.network_disconnect_text);
                            return;
                        }

                        // This is reached only with a network; otherwise the return above leaves
                        // the dialog closed and nothing else happens.
                        mPresenter.showOrderStatus(TTApplication.getInstance().getUserId_2());
                        break;

                    case 1:
                        // Progress is shown before the presenter is asked, with the user id, to
                        // act on the cancellation the user confirmed under tag 1.
                        LoadingDialogManager.showProgressDialog(mContext, R.string.requesting);
                        // 处理取消预约操作
                        mPresenter.showMessage(TTApplication.getInstance().getUserId_2());
                        break;


                }

                break;
            case R.id.cancel_btn:
                // 关闭提示框
                messageDialog.dismiss();
                break;
            case R.id.order_start_charging:
            {
                // 处理点击充电按钮事件
                int lockState = appointmentLockState;
                // Value -1 checks the network and then asks for the balance. Value 1 calls
                // showScanResult with the appointment's gun and serial and isRelief 99, which
                // starts delayed charging with the lock flag true. Any other value requests order
                // detail with the gun and an empty QR code to lower the lock. Both lock branches
                // read the appointment info from the presenter.
                if(lockState != -1) {
                    if(lockState == 1) {
                        //降锁成功进行就近充电
                        showScanResult(mPresenter.getAppointmentInfo().getGunNum(), mPresenter.getAppointmentInfo().getSerialNumber(),99);

                    } else {
                        //降锁
                        mPresenter.showOrderDetail(TTApplication.getInstance().getUserId_2(), mPresenter.getAppointmentInfo().getGunNum(), "");
                    }
                } else {
                    //预约充电
                    // 先确保网络是否可用
                    if (!TTApplication.isNetworkConnected()) {
                        ToastUtils.show(R.string.network_disconnect_text);
                        return;
                    }

                    mPresenter.showBalance(TTApplication.getInstance().getUserId_2());
                }
            }
                break;
            case R.id.order_start_navi:
                // 处理导航的按钮
                mPresenter.showUnlocked();
                break;
            case R.id.navi_to_station:
                // 处理导航到充电站的按钮
                mPresenter.showUnlocked();
                break;

            case R.id.cancel_input_btn:
                // 取消
                inputDialog.dismiss();
                break;
            case R.id.ok_input_btn:
                // This reuses the tag variable declared in the ok_btn case, because all switch
                // cases share one block scope. It is assigned here before use, and the data must
                // again be an Integer.
                tag = (int) inputDialog.getData();
                switch (tag) {
                    case 8:
                        // 输入预约时长
                        int duration = checkInputDuration();
                        // Only a positive duration is sent. A result of 0 or less leaves the input
                        // dialog open, and tags other than 8 are ignored.
                        if (duration > 0) {
                            mPresenter.showOrderCount(TTApplication.getInstance().getUserId_2(), duration);
                        }
                        break;
                }
                break;

        }
    }
}
