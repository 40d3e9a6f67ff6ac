/*
 * Shows one charging appointment passed in through intent extras and lets the user start charging,
 * cancel the appointment, or route to the station. onCreate reads the extras and fills the views,
 * and the shared handler reveals the action buttons shortly after the entry animation and also
 * runs the polling retries. Starting takes two steps: requestData asks the server to start
 * charging, and on result "0" requestStartData polls the start result about once a second until
 * success, failure or the retry limit. Navigation goes through the AMapNavi singleton, whose route
 * callbacks on this activity close the progress dialog. onDestroy clears pending handler work,
 * stops the Volley queue and unregisters the navigator listener.
 */
package com.talnobex.evcharge.ue.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.ChargingStatusResp;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.ResultStartResp;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@Deprecated
public class ChargingStatusAppointmentActivity extends BasicActivity implements AMapNaviListener {

    /**
     * Volley queue created in onCreate and stopped in onDestroy; every request of this screen goes
     * through it.
     */
    private RequestQueue mQueue;
    private AMapNavi mAMapNavi;
    private String groupName;
    private String address;
    /**
     * Appointment start text as received. It is parsed by Util.formatStringTime to decide whether
     * starting is allowed, and it is sent back unchanged when cancelling.
     */
    private String startTimeAppointment;
    /**
     * Duration text, shown with a minutes suffix and sent both when starting and when cancelling.
     */
    private String durationAppointment;
    /**
     * Station coordinates parsed from string extras; they become the route destination.
     */
    private double latitude;
    private double longitude;
    private String groupId;
    private String pileId;
    private String serialNumber;
    private String pileNumber;
    private LinearLayout appointmentLayout;
    private ImageView appointmentTopIcon;
    private Button beginBtn;
    private Button cancelBtn;
    private Button navigationBtn;
    private TextView groupNameView;
    private TextView groupAddress;
    private TextView groupNumber;
    private TextView startTime;
    private TextView durationTime;
    private NaviLatLng naviStart;
    private NaviLatLng naviStop;
    /**
     * Single-element start and end lists for calculateDriveRoute, filled only when a current
     * location was known during setup.
     */
    private ArrayList<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
    private ArrayList<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();
    /**
     * True only when ELinkApplication had a current location during goAnimationAndFilterView;
     * otherwise the navigation button shows an error toast.
     */
    private boolean canNavi;
    /**
     * Set false in onResume and true in onDestroy. Start-result responses that arrive while it is
     * true are dropped, so nothing is shown or started after the screen is gone.
     */
    private boolean isPause;

    /**
     * Number of start-result retries already scheduled; it is reset to 0 each time the user
     * confirms starting.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_status_appointment);
        //每次调用时获取最新的在线配置
        MobclickAgent.updateOnlineConfig(getApplicationContext());
        // Registers this activity for route callbacks on the shared navigator; the listener is
        // removed again in onDestroy.
        mAMapNavi = AMapNavi.getInstance(this);
        mAMapNavi.setAMapNaviListener(this);
        Util.initCommonTitle(this, "有预约", R.drawable.btn_back);
        findViewById(R.id.left_view).setOnClickListener(this);
        appointmentLayout = (LinearLayout) findViewById(R.id.personalinfo_appointment_zone);
        appointmentTopIcon = (ImageView) findViewById(R.id.userinfo_appointment_top_bar_view);
        beginBtn = (Button) findViewById(R.id.begin_btn);
        navigationBtn = (Button) findViewById(R.id.navigation_btn);
        cancelBtn = (Button) findViewById(R.id.cancel_btn);
        groupNameView = (TextView) findViewById(R.id.group_name);
        groupAddress = (TextView) findViewById(R.id.group_address);
        groupNumber = (TextView) findViewById(R.id.group_number);
        startTime = (TextView) findViewById(R.id.start_time);
        durationTime = (TextView) findViewById(R.id.duration_time);
        beginBtn.setOnClickListener(this);
        navigationBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        mQueue = Volley.newRequestQueue(this);
        groupName = getIntent().getExtras().getString("groupName");
        address = getIntent().getExtras().getString("address");
        serialNumber = getIntent().getExtras().getString("serialNumber");
        startTimeAppointment = getIntent().getExtras().getString("startTimeAppointment");
        durationAppointment = getIntent().getExtras().getString("durationAppointment");
        // Double.parseDouble throws if the latitude or longitude extra is missing or not numeric,
        // so both must arrive as decimal strings.
        latitude = Double.parseDouble(getIntent().getExtras().getString("latitude"));
        longitude = Double.parseDouble(getIntent().getExtras().getString("longitude"));
        groupId = getIntent().getExtras().getString("groupId");
        pileId = getIntent().getExtras().getString("pileId");
        pileNumber = getIntent().getExtras().getString("pileNumber");
        // Runs only after every extra has been read, because it displays them and builds the
        // navigation points.
        goAnimationAndFilterView();
    }

    @Override
    protected void onResume() {
        isPause = false;
        super.onResume();
    }

    /**
     * Asks the navigator for a default driving route from the current location to the station. A
     * false return means the request was rejected at once. On true the progress dialog stays up
     * until onCalculateRouteSuccess or onCalculateRouteFailure dismisses it.
     */
    private void calculateDriveRoute() {
        boolean isSuccess = mAMapNavi.calculateDriveRoute(mStartPoints, mEndPoints, null, AMapNavi.DrivingDefault);
        if (!isSuccess) {
            Toast.makeText(this, "路线计算失败,检查参数情况", Toast.LENGTH_SHORT).show();
        } else {
            LoadingDialogManager.showProgressDialog(mContext, getString(R.string.calculateroute));
        }
    }


    /**
     * First step of starting a charge: sends startCharge with the user, pile and duration, using
     * the current time rather than the stored appointment time as the start. Result "0" hands over
     * to requestStartData with the dialog still showing; any other result, or a network error,
     * dismisses the dialog and toasts the message.
     */
    private void requestData() {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                ResultStartResp resultStartResp = GsonHelper.toType(response.toString(), ResultStartResp.class);
                if ("0".equals(resultStartResp.getResult())) {
                    requestStartData();
                } else {
                    LoadingDialogManager.dismissProgressDialog();
                    Toast.makeText(mContext, resultStartResp.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialogManager.dismissProgressDialog();
                Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
            }
        };
        LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));
        Map<String, String> params = new HashMap<>();
        params.put("userId", ELinkApplication.mELinkApplication.userId);
        params.put("serialNumber", serialNumber);
        params.put("groupId", groupId);
        params.put("pileId", pileId);
        params.put("startTimeAppointment", Util.formatStartTime(System.currentTimeMillis()));
        params.put("durationAppointment", durationAppointment);
        String url = "http://app.charging.example:4380/titan1/api/ChargeStick/startCharge";
        // Util.getRequestUrl builds the query URL. An empty return means nothing is queued and
        // only a log line is written.
        url = Util.getRequestUrl(url, params);
        if (TextUtils.isEmpty(url)) {
            Log.e("Util getRequestUrl", "error");
        } else {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            mQueue.add(jsonObjectRequest);
        }
    }

    /**
     * Polls getResultStartCharge. Result "0" opens ChargingStatusActivity with type "2" and closes
     * this screen. Result "1" means the command is still pending and schedules another poll one
     * second later. Any other result shows the server message.
     */
    private void requestStartData() {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (!isPause) {
                    ChargingStatusResp chargingStatusResp = GsonHelper.toType(response.toString(), ChargingStatusResp.class);
                    if ("0".equals(chargingStatusResp.getResult())) {
                        LoadingDialogManager.dismissProgressDialog();
                        Toast.makeText(mContext, "开始充电操作成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mContext, ChargingStatusActivity.class);
                        intent.putExtra("type", "2");
                        startActivity(intent);
                        finish();
                    } else if ("1".equals(chargingStatusResp.getResult())) {
                        //等待
                        if (count <= 5) {
                            // Posted on the shared handler, so removeCallbacksAndMessages in
                            // onDestroy cancels a pending retry.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    requestStartData();
                                }
                            }, 1000);
                            count++;
                        } else {
                            LoadingDialogManager.dismissProgressDialog();
                            Toast.makeText(mContext, "指令下发超时", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        LoadingDialogManager.dismissProgressDialog();
                        Toast.makeText(mContext, chargingStatusResp.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialogManager.dismissProgressDialog();
                Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
            }
        };
        // Called again on every poll, so the loading dialog is requested before each retry as
        // well.
        LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));
        Map<String, String> params = new HashMap<>();
        params.put("userId", ELinkApplication.mELinkApplication.userId);
        params.put("serialNumber", serialNumber);
        String url = "http://app.charging.example:4380/titan1/api/ChargeStick/getResultStartCharge";
        url = Util.getRequestUrl(url, params);
        if (TextUtils.isEmpty(url)) {
            Log.e("Util getRequestUrl", "error");
        } else {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            mQueue.add(jsonObjectRequest);
        }
    }

    /**
     * Cancels the appointment with the same identifiers and the original appointment start text.
     * The server message is toasted whatever the result, and the screen closes only on result "0".
     * This is the only request here that uses ElinkRetryPolicy.
     */
    private void requestCancelAppointment() {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                LoadingDialogManager.dismissProgressDialog();
                CommonResp commonResp = GsonHelper.toType(response.toString(), CommonResp.class);
                Toast.makeText(mContext, commonResp.getMessage(), Toast.LENGTH_SHORT).show();
                if ("0".equals(commonResp.getResult())) {
                    finish();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialogManager.dismissProgressDialog();
                Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
            }
        };
        LoadingDialogManager.showProgressDialog(mContext, getString(R.string.loading));
        Map<String, String> params = new HashMap<>();
        params.put("userId", ELinkApplication.mELinkApplication.userId);
        params.put("serialNumber", serialNumber);
        params.put("groupId", groupId);
        params.put("pileId", pileId);
        params.put("startTimeAppointment", startTimeAppointment);
        params.put("durationAppointment", durationAppointment);
        String url = "http://app.charging.example:4380/titan1/api/ChargeStick/cancelAppointment";
        url = Util.getRequestUrl(url, params);
        if (TextUtils.isEmpty(url)) {
            Log.e("Util getRequestUrl", "error");
        } else {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
            mQueue.add(jsonObjectRequest);
        }
    }

    /**
     * Fills the views from the extras, plays the entry animation, decides whether starting is
     * allowed yet and prepares the navigation points.
     */
    private void goAnimationAndFilterView() {
        groupNameView.setText(groupName);
        groupAddress.setText(address);
        groupNumber.setText(pileNumber);
        startTime.setText(startTimeAppointment);
        durationTime.setText(durationAppointment + "分钟");
        appointmentTopIcon.setVisibility(View.VISIBLE);
        appointmentLayout.setVisibility(View.VISIBLE);
        appointmentLayout.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.appointment_enter));
        // The start button is enabled once the appointment start time is now or past. For example,
        // an appointment at 14:00 viewed at 13:55 leaves it disabled, and nothing here re-checks
        // it while the screen stays open.
        Date date = Util.formatStringTime(startTimeAppointment);
        if (date.getTime() <= System.currentTimeMillis()) {
            //启动充电按钮可点
            beginBtn.setEnabled(true);
        } else {
            //不可点
            beginBtn.setEnabled(false);
        }
        // Message 1 after 1050 ms reveals the buttons. The handler ignores the message code, so
        // any message would do the same.
        handler.sendEmptyMessageDelayed(1, 350 + 700);
        // Without a last known location the route lists stay empty and canNavi stays false.
        if (ELinkApplication.mELinkApplication.currentLocation != null) {
            canNavi = true;
            naviStart = new NaviLatLng(ELinkApplication.mELinkApplication.currentLocation.getLatitude(), ELinkApplication.mELinkApplication.currentLocation.getLongitude());
            naviStop = new NaviLatLng(latitude, longitude);
            mStartPoints.add(naviStart);
            mEndPoints.add(naviStop);
        }
    }

    /**
     * Created while the activity is constructed, so it runs on the main thread. handleMessage
     * shows the three action buttons for any message, and the same handler also runs the posted
     * polling Runnables.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            navigationBtn.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.VISIBLE);
            beginBtn.setVisibility(View.VISIBLE);
        }

    };

    /**
     * Handles clicks for the back view and the three buttons registered in onCreate. Starting and
     * cancelling both ask for confirmation first, and their negative buttons only close the
     * dialog.
     */
    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.begin_btn:

                AlertDialog alertDialog = new AlertDialog.Builder(mContext).setTitle("确认开始充电吗？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resets the retry counter so each new start attempt gets the full set of
                        // polls.
                        count = 0;
                        requestData();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
                alertDialog.show();
                break;
            case R.id.navigation_btn:
                if (canNavi) {
                    calculateDriveRoute();
                } else {
                    Toast.makeText(this, "无法获取当前位置，导航失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cancel_btn:
                // Analytics event logged as soon as cancel is tapped, before the user confirms.
                MobclickAgent.onEvent(getApplicationContext(), "cancelorder");
                AlertDialog alertDialog1 = new AlertDialog.Builder(mContext).setTitle("确认取消预约吗？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestCancelAppointment();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
                alertDialog1.show();

                break;
            case R.id.left_view:
                finish();
                break;
        }
    }

    /**
     * isPause is raised so late poll responses are ignored, and pending retries and the
     * button-reveal message are removed. The queue stops dispatching requests still in flight, and
     * the navigator no longer calls back into this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isPause = true;
        handler.removeCallbacksAndMessages(null);
        mQueue.stop();
        mAMapNavi.removeAMapNaviListener(this);
    }

    /**
     * Navigation callbacks that this screen does not act on; only the route calculation results
     * below are used.
     */
    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int i) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
    }

    @Override
    public void onGetNavigationText(int i, String s) {
    }

    @Override
    public void onGpsOpenStatus(boolean b) {
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArrivedWayPoint(int i) {
    }

    @Override
    public void onArriveDestination() {
    }

    /**
     * Route ready: closes the progress dialog opened by calculateDriveRoute and opens
     * ELinkNaviActivity.
     */
    @Override
    public void onCalculateRouteSuccess() {
        LoadingDialogManager.dismissProgressDialog();
        Intent intent = new Intent(this, ELinkNaviActivity.class);
        startActivity(intent);
    }

    /**
     * Closes the progress dialog and appends the navigator's error code to the failure message.
     */
    @Override
    public void onCalculateRouteFailure(int i) {
        LoadingDialogManager.dismissProgressDialog();
        Toast.makeText(this, "路径规划出错" + i, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEndEmulatorNavi() {

    }


}
