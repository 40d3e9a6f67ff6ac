/*
 * Shows the user's current charging appointment and lets them stop charging. onCreate picks the
 * title and end-button visibility from the "type" extra, then requestData fetches the appointment.
 * On success it fills in the pile details, starts a one-second countdown through timer and
 * handler, and begins requestChargingData, which re-polls the delivered power every 30 seconds.
 * Confirming the end button runs requestEndData, whose success starts requestEndStatusData; that
 * method polls the stop result each second until it succeeds, fails or times out. All requests
 * share one Volley queue, and isPause, set in onDestroy, stops the timer and both polling loops.
 */
package com.talnobex.evcharge.ue.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.UserInfoAppointmentInfo;
import com.talnobex.evcharge.network.response.ChargingPowerResp;
import com.talnobex.evcharge.network.response.ChargingStatusResp;
import com.talnobex.evcharge.network.response.UserInfoAppointmentInfoResp;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

//充电状态SActivity
@Deprecated
public class ChargingStatusActivity extends BasicActivity {
    /**
     * Screen mode from the "type" extra: "2" is charging, "4" occupied at full battery, "5"
     * occupied below full. Only "2" shows the end button and runs the countdown.
     */
    String mType;
    private RequestQueue mQueue;
    //充电中动态提示
    private TextView chargingTimeText;
    //剩余时间动态提示
    private TextView leftTimeText;
    private TextView pilesNameText;
    private TextView pilesAddressText;
    private TextView pilesNubmerText;
    private Button chargingEnd;
    private Timer timer;
    /**
     * Seconds left in the appointment. It is set once in requestData, decremented by handler on
     * each tick, and read on the timer thread to decide when to stop.
     */
    private int diffTime;
    /**
     * Number of stop-result polls already rescheduled; it is reset to 0 each time the user
     * confirms ending.
     */
    private int count;
    /**
     * Cleared in onResume and set only in onDestroy. The timer task and the polling callbacks
     * check it before scheduling more work.
     */
    private boolean isPause;
    private UserInfoAppointmentInfo mUserInfoAppointmentInfo;
    /**
     * Runs on the main thread, where the activity is built, so the timer thread hands UI work over
     * by message. A what of 0 shows one countdown tick; any other value marks the countdown
     * finished. The polling runnables are also delayed through this handler.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Splits the seconds into minutes and seconds without padding: a diffTime of 125
                // shows "2:5" and then becomes 124.
                int minute = diffTime / 60;
                int second = diffTime % 60;
                leftTimeText.setText(minute + ":" + second);
                diffTime--;
            } else {
                // Once the countdown has passed zero, the end button is disabled.
                chargingEnd.setEnabled(false);
            }
        }

    };
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_status);
        // One queue serves this activity; onDestroy stops it.
        mQueue = Volley.newRequestQueue(this);
        // Created here but scheduled only once the appointment arrives, and only in type "2".
        timer = new Timer();
        MobclickAgent.updateOnlineConfig(getApplicationContext());
        chargingTimeText = (TextView) findViewById(R.id.charged_power);
        leftTimeText = (TextView) findViewById(R.id.left_time);
        pilesAddressText = (TextView) findViewById(R.id.piles_address);
        pilesNameText = (TextView) findViewById(R.id.piles_name);
        pilesNubmerText = (TextView) findViewById(R.id.piles_number);
        chargingEnd = (Button) findViewById(R.id.charging_end);
        chargingEnd.setOnClickListener(this);
        // Stays disabled until requestData has loaded the appointment, because requestEndData
        // reads its serial number and pile ids.
        chargingEnd.setEnabled(false);
        // The starting intent must carry extras with a "type" string. Any value other than "2",
        // "4" or "5" leaves the title unset and the button at its layout visibility.
        Bundle bundle = getIntent().getExtras();
        mType = bundle.getString("type");
        if (mType.equals("2")) {
            Util.initCommonTitle(this, "充电中", R.drawable.btn_back);
            chargingEnd.setVisibility(View.VISIBLE);
        } else if (mType.equals("4")) {
            Util.initCommonTitle(this, "满电占用中", R.drawable.btn_back);
            chargingEnd.setVisibility(View.GONE);
        } else if (mType.equals("5")) {
            Util.initCommonTitle(this, "非满电占用中", R.drawable.btn_back);
            chargingEnd.setVisibility(View.GONE);
        }
        findViewById(R.id.left_view).setOnClickListener(this);
        Typeface onetype = Typeface.createFromAsset(getAssets(), "font/digital-7-italic.ttf");
        leftTimeText.setTypeface(onetype);//数字化字体
        chargingTimeText.setTypeface(onetype);// 数字化字体
        // Starts the chain: the appointment first, then power polling from its success callback.
        requestData();
    }

    @Override
    protected void onResume() {
        isPause = false;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Set before cancelling, so a timer task or response already in flight sees it and
        // schedules nothing more.
        isPause = true;
        timer.cancel();
        mQueue.stop();
        super.onDestroy();
    }

    // 预约信息请求
    private void requestData() {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LoadingDialogManager.dismissProgressDialog();
                UserInfoAppointmentInfoResp userInfoAppointmentInfoResp = GsonHelper.<UserInfoAppointmentInfoResp>toType(response.toString(), UserInfoAppointmentInfoResp.class);
                // A result of "0" means success; any other result shows the server's message and
                // loads nothing.
                if ("0".equals(userInfoAppointmentInfoResp.getResult())) {
                    mUserInfoAppointmentInfo = userInfoAppointmentInfoResp.getAppointmentInfo();
                    if (mUserInfoAppointmentInfo != null) {
                        // The appointment is known now, so stopping the charge becomes possible.
                        chargingEnd.setEnabled(true);
                        // The occupied modes have no running countdown, so the remaining time is
                        // fixed at "0".
                        if (mType.equals("4") || mType.equals("5")) {
                            leftTimeText.setText("0");
                        } else {
                            // Remaining seconds are computed from the appointment start time and
                            // its duration. The duration is parsed as an integer, so a non-numeric
                            // value throws NumberFormatException here.
                            diffTime = Util.formatStringDiffTime(mUserInfoAppointmentInfo.getStartTimeAppointment(), Integer.parseInt(mUserInfoAppointmentInfo.getDurationAppointmen()));
                            // The first run is immediate, then one follows every 1000 ms on the
                            // timer thread; each run either posts a tick or stops.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    if (!isPause) {
                                        // Ticking continues through 0, which shows "0:0". Once
                                        // handler has decremented below zero, the next run cancels
                                        // the timer and sends 1 to disable the end button.
                                        if (diffTime >= 0) {
                                            handler.sendEmptyMessage(0);
                                        } else {
                                            timer.cancel();
                                            handler.sendEmptyMessage(1);
                                        }
                                    } else {
                                        // The activity is destroyed, so the timer stops without
                                        // touching the views.
                                        timer.cancel();
                                    }
                                }
                            }, 0, 1000);
                        }
                        pilesNameText.setText(mUserInfoAppointmentInfo.getGroupName());
                        pilesAddressText.setText(mUserInfoAppointmentInfo.getAddress());
                        pilesNubmerText.setText(mUserInfoAppointmentInfo.getPileNumber());
                        // Power polling starts only after a valid appointment has been shown.
                        requestChargingData();
                    } else {
                        Toast.makeText(mContext, "数据出错", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, userInfoAppointmentInfoResp.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }


        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialogManager.dismissProgressDialog();
                Toast.makeText(mContext,
                        VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
            }
        };
        // Both listeners dismiss this dialog.
        LoadingDialogManager.showProgressDialog(mContext, getString(R.string.loading));
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", ELinkApplication.mELinkApplication.userId);
        // Util.getRequestUrl builds the GET URL from the base path and params. An empty result is
        // only logged, and no request is sent.
        String url = Util.getRequestUrl("http://app.example:4380/titan1/api/User/getMyAppointment", params);
        if (TextUtils.isEmpty(url)) {
            Log.e("Util getRequestUrl", "error");
        } else {
            // 1.创建任务
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            //设置超时重试机制
            jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
            // 2.加入队列
            mQueue.add(jsonObjectRequest);
        }
    }

    // 轮询充电中状态
    private void requestChargingData() {

        // Each run sends one request, and a successful response schedules the next run 30 seconds
        // later through handler. requestData starts this once, so it forms a single chain.
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // After onDestroy the response is dropped and the chain ends.
                if (!isPause) {
                    ChargingPowerResp chargingPowerResp = GsonHelper.<ChargingPowerResp>toType(response.toString(), ChargingPowerResp.class);
                    if ("0".equals(chargingPowerResp.getResult())) {
                        // chargingTimeText is bound to the charged_power view and shows the
                        // reported power.
                        chargingTimeText.setText(chargingPowerResp.getPower() + "");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                requestChargingData();
                            }
                        }, 30 * 1000);
                    } else {
                        // A non-zero result ends the polling chain after showing the message.
                        Toast.makeText(mContext, chargingPowerResp.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }


        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
                // Network errors keep polling at the same 30-second period unless the activity is
                // gone.
                if (!isPause) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestChargingData();
                        }
                    }, 30 * 1000);
                }
            }
        };
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", ELinkApplication.mELinkApplication.userId);
        // Power polls show no loading dialog, so they run quietly in the background.
        String url = Util.getRequestUrl("http://app.example:4380/titan1/api/ChargeStick/getChargePower", params);
        if (TextUtils.isEmpty(url)) {
            Log.e("Util getRequestUrl", "error");
        } else {
            // 1.创建任务
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            //设置超时重试机制
            jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
            // 2.加入队列
            mQueue.add(jsonObjectRequest);
        }
    }

    @Override
    public void onClickEffective(View view) {
        // Clicks arrive here only after passing BasicActivity's one-second filter.
        switch (view.getId()) {
            case R.id.left_view:
                finish();
                break;
            case R.id.charging_end:
                // Stopping the charge needs confirmation; cancelling the dialog does nothing.
                AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                        .setTitle("确认结束充电吗？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Resets the retry counter before a new stop attempt, so each
                                // attempt gets the full number of status polls.
                                count = 0;
                                requestEndData();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create();
                alertDialog.show();
                break;
        }

    }

    // 充电桩结束充电请求
    private void requestEndData() {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LoadingDialogManager.dismissProgressDialog();
                ChargingStatusResp chargingStatusResp = GsonHelper.<ChargingStatusResp>toType(response.toString(), ChargingStatusResp.class);
                if ("0".equals(chargingStatusResp.getResult())) {
                    // The stop command was accepted; its outcome is fetched separately by polling.
                    requestEndStatusData();
                } else {
                    LoadingDialogManager.dismissProgressDialog();
                    Toast.makeText(mContext, chargingStatusResp.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }


        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialogManager.dismissProgressDialog();
                Toast.makeText(mContext,
                        VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
            }
        };
        // Dismissed as soon as the response arrives; requestEndStatusData then shows its own
        // dialog.
        LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", ELinkApplication.mELinkApplication.userId);
        // These values come from the appointment loaded by requestData. It is present here because
        // the end button is enabled only after it arrives.
        params.put("serialNumber", mUserInfoAppointmentInfo.getSerialNumber());
        params.put("groupId", mUserInfoAppointmentInfo.getGroupId());
        params.put("pileId", mUserInfoAppointmentInfo.getPileId());
        params.put("startTimeAppointment", mUserInfoAppointmentInfo.getStartTimeAppointment());
        params.put("durationAppointment", mUserInfoAppointmentInfo.getDurationAppointmen());
        String url = Util.getRequestUrl("http://app.example:4380/titan1/api/ChargeStick/stopCharge", params);
        if (TextUtils.isEmpty(url)) {
            Log.e("Util getRequestUrl", "error");
        } else {
            // 1.创建任务
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            //设置超时重试机制
            jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
            // 2.加入队列
            mQueue.add(jsonObjectRequest);
        }
    }

    // 轮询结束充电中状态
    private void requestEndStatusData() {

        // A result of "0" means the stop is done, "1" that it is still pending, and anything else
        // that it failed.
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (!isPause) {
                    ChargingStatusResp chargingStatusResp = GsonHelper.<ChargingStatusResp>toType(response.toString(), ChargingStatusResp.class);
                    if ("0".equals(chargingStatusResp.getResult())) {
                        // Success dismisses the dialog, confirms with a toast and closes the
                        // screen.
                        LoadingDialogManager.dismissProgressDialog();
                        Toast.makeText(mContext, "结束充电操作成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else if ("1".equals(chargingStatusResp.getResult())) {
                        // Pending results are retried 1 second apart while count is at most 5.
                        // Starting from 0, the first request plus six retries make seven requests
                        // before the timeout toast is shown.
                        if (count <= 5) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    requestEndStatusData();
                                }
                            }, 1000);
                            // Incremented after scheduling, so the check above passes for 0
                            // through 5 and gives up at 6.
                            count++;
                            Toast.makeText(mContext, chargingStatusResp.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            LoadingDialogManager.dismissProgressDialog();
                            Toast.makeText(mContext, "指令下发超时", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Any other result stops polling and shows the server's message.
                        LoadingDialogManager.dismissProgressDialog();
                        Toast.makeText(mContext, chargingStatusResp.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error also ends the polling; no retry is scheduled.
                LoadingDialogManager.dismissProgressDialog();
                Toast.makeText(mContext,
                        VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
            }
        };
        // Shown again on every poll, including each retry.
        LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", ELinkApplication.mELinkApplication.userId);
        params.put("serialNumber", mUserInfoAppointmentInfo.getSerialNumber());
        // The user id and the appointment's serial number identify which stop request to check.
        String url = Util.getRequestUrl("http://app.example:4380/titan1/api/ChargeStick/getResultEndCharge", params);
        if (TextUtils.isEmpty(url)) {
            Log.e("Util getRequestUrl", "error");
        } else {
            // 1.创建任务
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            // 2.加入队列
            mQueue.add(jsonObjectRequest);
        }
    }

}
