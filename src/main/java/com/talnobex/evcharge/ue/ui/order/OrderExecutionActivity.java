/*
 * Screen shown while a charging order runs: it polls the user's current charging status, stops
 * charging on request, waits for the plug to be put back and then opens the order summary. A
 * single polling Timer drives each stage in turn: status every 15 seconds, then end-charge result,
 * gun status and bill every 2 seconds. Starting any stage cancels the previous one, so only one
 * poll chain runs at a time. A separate per-minute timer counts the parking minutes and hands each
 * update to the main thread through the Handler. Volley responses arrive on the main thread and
 * decide the next stage, sharing the cached status response, serial number and dialog flags.
 */
package com.talnobex.evcharge.ue.ui.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.GunStatusResp;
import com.talnobex.evcharge.network.response.UserCurrentStatusResp;
import com.talnobex.evcharge.network.response.UserInfoTradingRecordDetailResp;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class OrderExecutionActivity extends BasicActivity {
    private RequestQueue mQueue;

    private TextView tv_Power, tv_durationCharge;
    private View leftView;
    private Button finishChargingBtn;
    private TextView stationName, pileId, startTime, remainingTime, pileTime;

    private boolean isOpened = false;
    private UserCurrentStatusResp userCurrentStatusResp;
    /**
     * Static, so the last serial number read here outlives this instance; it is passed to
     * OrderFinishActivity and used as the bill request parameter.
     */
    private static String serialNumber;

    /**
     * Number of end-charge result responses received since the polling timer was last started;
     * startTimerTask resets it to 0.
     */
    private int requestCount = 0;
    /**
     * Period of the parking countdown timer, one minute in milliseconds.
     */
    private int spaceTime = 60 * 1000;
    /**
     * Minutes before parking time starts to count; while lastTime is below this the label shows
     * the minutes still left.
     */
    private int maxCountDownTime = 30;
    /**
     * Label text built on the count timer thread and applied on the main thread by
     * setPileTimeText.
     */
    private String txtPileTime = "";
    /**
     * True while the grace period is still running, which paints the parking label red.
     */
    private boolean downColor = false;

    /**
     * Minutes since charging ended: the server value, or 0 after a stop made here; the count timer
     * adds 1 each tick.
     */
    private int lastTime;
    /**
     * Shared polling timer; each start cancels the one before, so the status, end-charge, gun and
     * bill polls never overlap.
     */
    private Timer timer;
    private Timer countTimer;

    /**
     * Bound to the thread that builds the activity, so message 100 from the count timer's
     * background thread updates the label on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    setPileTimeText();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Binds the views and registers this activity as the click listener for the back area and the
     * stop button; polling waits for onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_execution_old);
        Util.initCommonTitle(this, "充电状态",
                R.drawable.btn_back);
        // Owned by this activity and stopped in onDestroy; every request below goes through this
        // queue.
        mQueue = Volley.newRequestQueue(this);

        tv_Power = (TextView) findViewById(R.id.tv_Power);
        tv_durationCharge = (TextView) findViewById(R.id.tv_durationCharge);
        leftView = findViewById(R.id.left_view);
        finishChargingBtn = (Button) findViewById(R.id.order_finish__charging);
        stationName = (TextView) findViewById(R.id.order_station_name);
        pileId = (TextView) findViewById(R.id.order_pile);

        startTime = (TextView) findViewById(R.id.start_time);
        remainingTime = (TextView) findViewById(R.id.remaining_time);
        pileTime = (TextView) findViewById(R.id.pile_time);


        leftView.setOnClickListener(this);
        finishChargingBtn.setOnClickListener(this);
    }


    /**
     * Each resume restarts status polling from scratch, first request at once, because onPause
     * cancels both timers.
     */
    public void onResume() {
        super.onResume();
        // 启动定时器请求获取状态
        restartStatusTimerTask();
    }

    /**
     * Cancels both timers and drops the wait dialog together with its flags, so after a resume the
     * dialog is rebuilt and the countdown can start again.
     */
    @Override
    protected void onPause() {
        stopTimerTask();
        stopCountTimerTask();

        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = null;
        showDialog = false;
        showCountTimeFlg = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        stopTimerTask();
        stopCountTimerTask();

        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = null;
        showDialog = false;
        showCountTimeFlg = false;
        // The filter accepts every request, so all pending calls are cancelled before the queue
        // stops and no callback touches a destroyed activity.
        mQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
        mQueue.stop();
        super.onDestroy();
    }

    /**
     * Receives clicks for the back area, the stop button and the wait dialog's button, all
     * registered with this activity as listener.
     */
    @Override
    public void onClickEffective(View view) {
        switch (view.getId()) {
        //　返回
        case R.id.left_view:
            finish();
            break;
        // 停止充电
        case R.id.order_finish__charging:
            stopCharge();
            break;
        // 等待dialog的“确定”按钮
        case R.id.wait_btn:
            // Clearing the flag lets a later showDialog call display the dialog again; the stop
            // button is disabled since charging has already ended.
            showDialog = false;
            waitDialog.dismiss();
            finishChargingBtn.setEnabled(false);
            break;
        default:
            break;
        }
    }

    /*============================================Http===TimerTask========请求执行的Task============================================================*/

    /**
     * 启动定时器请求获取状态
     * 
     * @param task 执行的请求
     */
    private void startTimerTask(TimerTask task) {
        // Default period of 2 seconds, used by the end-charge, gun status and bill polls.
        startTimerTask(task, 2 * 1000);
    }

    /**
     * 启动定时器请求获取状态
     * 
     * @param task 执行的请求
     * @param period 定时器间隔
     */
    private void startTimerTask(TimerTask task, long period) {
        // Cancelling first keeps a single polling chain alive; a null task therefore just stops
        // polling.
        stopTimerTask();
        if (task != null) {
            // The end-charge timeout counts responses only within the newly started chain.
            requestCount = 0;
            Log.d("OrderExecutionActivity", "startTimerTask");
            timer = new Timer();
            // Delay 0 runs the first request at once, then repeats every period on the Timer's
            // background thread.
            timer.schedule(task, 0, period);
        }
    }

    /**
     * 关闭定时器任务
     */
    private void stopTimerTask() {
        // Safe to call repeatedly; a Timer cannot be rescheduled after cancel, so the field is
        // cleared and a new Timer is made on the next start.
        Log.d("OrderExecutionActivity", "stopTimerTask");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 重新启动定时器请求获取状态
     */
    private void restartStatusTimerTask() {
        // The task only enqueues a Volley request, so the network call and its response handling
        // happen off the Timer thread.
        startTimerTask(new TimerTask() {
            @Override
            public void run() {
                Log.d("OrderExecutionActivity",
                        "request charge data");
                requestData();
            }
        }, 15 * 1000);
    }

    /**
     * 开始计时
     */
    private void startCountTimerTask() {
        stopTimerTask();
        Log.d("OrderExecutionActivity", "startCountTimerTask");
        // Runs at once and then every minute; its ticks never touch views directly but post
        // message 100 instead.
        countTimer = new Timer();
        countTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Absolute difference gives remaining or elapsed minutes: lastTime 10 gives 20 and
                // the "start counting after" suffix in red; lastTime 30 gives 0; lastTime 35 gives
                // 5 in grey.
                int time = Math.abs(lastTime - maxCountDownTime);
                txtPileTime = time + "分钟";
                if (lastTime < maxCountDownTime) {
                    txtPileTime += "后开始计时";
                    downColor = true;
                } else {
                    downColor = false;
                }
                // Incremented after building the text, so the first tick shows the value that came
                // from the server or from the end-charge poll.
                lastTime = lastTime + 1;
                Message msg = new Message();
                msg.what = 100;
                handler.sendMessage(msg);
            }
        }, 0, spaceTime);
    }

    /**
     * 停止计时
     */
    private void stopCountTimerTask() {
        Log.d("OrderExecutionActivity", "stopCountTimerTask");
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
    }

    /*=========================================http==request=================================================================*/
    /**
     * 请求当前充电状态
     */
    private void requestData() {
        // Default status handler used by the 15-second poll; requestData below has already
        // rejected failed results and changed serial numbers.
        requestData(new RequestCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // Statuses 2, 4 and 5 keep this screen; any other status means the order is over,
                // so the summary opens for the held serial number and this screen closes.
                if (userCurrentStatusResp.getUserStatus() != 2
                        && userCurrentStatusResp.getUserStatus() != 4
                        && userCurrentStatusResp.getUserStatus() != 5) {
                    Intent orderIntent = new Intent(mContext,
                            OrderFinishActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("serialNumber", serialNumber);
                    orderIntent.putExtras(bundle);
                    startActivity(orderIntent);
                    finish();
                } else {
                    // Remembers the serial number for the summary screen and the bill request.
                    serialNumber = userCurrentStatusResp.getSerialNumber();
                    showData();
                    // 等待枪归位
                    if (userCurrentStatusResp.getUserStatus() == 4
                            || userCurrentStatusResp.getUserStatus() == 5) {
                        // Statuses 4 and 5 mean charging has ended but the plug is not yet back,
                        // so the countdown resumes from the server's minute count.
                        lastTime = userCurrentStatusResp.getLastTime();
                        waitGunStatus();
                    }
                }

            }

            @Override
            public void onErrorResponse(String message) {
                // An empty message comes from the serial number mismatch case, which is shown with
                // the fixed expired order text.
                if (!Util.isEmpty(message)) {
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "当前订单已过期", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fetches the current status and filters it before the callback: a non-"0" result passes the
     * server message to onErrorResponse, and a serial number that differs from the cached one
     * gives onErrorResponse(null) and closes the screen.
     */
    private void requestData(final RequestCallback callback) {
        // 成功回调
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                UserCurrentStatusResp currentResp = GsonHelper.toType(
                        response.toString(), UserCurrentStatusResp.class);
                // Any result other than the string "0" counts as a failure.
                if (!"0".equals(currentResp.getResult())) {
                    callback.onErrorResponse(currentResp.getMessage());
                } else {
                    // On the first response nothing is cached yet, so any serial number is
                    // accepted and becomes the one later responses are checked against.
                    if (userCurrentStatusResp != null
                            && !Util.isEquals(currentResp.getSerialNumber(),
                                    userCurrentStatusResp.getSerialNumber())) {
                        callback.onErrorResponse(null);
                        finish();
                    }else if (currentResp.getUserStatus() != 2
                            && currentResp.getUserStatus() != 4
                            && currentResp.getUserStatus() != 5) {
                        // Both branches store the new response before calling back, so the
                        // callback always reads the latest status from the field.
                        userCurrentStatusResp = currentResp;
                        callback.onResponse(response);
                    } else {
                        userCurrentStatusResp = currentResp;
                        callback.onResponse(response);
                    }
                }
            }
        };
        // 失败回调
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                callback.onErrorResponse(VolleyErrorHelper.getMessage(error,
                        mContext));
            }
        };
        // userId comes from the application singleton; Util.getRequestUrl builds the GET URL from
        // this map.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", ELinkApplication.mELinkApplication.userId);

        String url = Util.getRequestUrl(
                "http://app.charging-service.example:4380/titan1/api/User/getCurrentStatus", params);
        // An empty URL ends the call without any callback, so nothing is reported to the caller.
        if (TextUtils.isEmpty(url)) {
            Log.e("Util getRequestUrl", "error");
            return;
        } else {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.GET, url, null, responseListener,
                    errorListener);
            // Every request in this class uses the same ElinkRetryPolicy.
            jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
            mQueue.add(jsonObjectRequest);
        }
    }

    // 请求获取充电结果endCharge
    private void requestResultEndCharge() {
        // 成功回调
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                UserCurrentStatusResp currentResp = GsonHelper.toType(
                        response.toString(), UserCurrentStatusResp.class);
                // Counts every successful HTTP response, whatever its result, so the limit below
                // bounds how long the stop result is polled.
                requestCount++;
                // Result "0" means the stop took effect: the progress dialog closes, the minute
                // count starts at 0 and the gun poll replaces this poll.
                if ("0".equals(currentResp.getResult())) {
                    LoadingDialogManager.dismissProgressDialog();
                    lastTime = 0;
                    waitGunStatus();
                } else {
                    // 超时处理
                    if (requestCount >= 25) {
                        // After 25 non-"0" responses, at least about 50 seconds at the 2-second
                        // period, polling stops and the timeout dialog asks the user to try again.
                        LoadingDialogManager.dismissProgressDialog();
                        stopTimerTask();
                        showTimeOutDialog();
                    }
                }
            }
        };
        // 失败回调
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // Timeouts are ignored so the next tick simply asks again; any other error ends
                // polling and shows a toast.
                if (!VolleyErrorHelper.isTimeoutError(error)) {
                    LoadingDialogManager.dismissProgressDialog();
                    stopTimerTask();
                    Toast.makeText(mContext,
                            VolleyErrorHelper.getMessage(error, mContext),
                            Toast.LENGTH_SHORT).show();
                }
            }
        };
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", ELinkApplication.mELinkApplication.userId);
        // Reads the cached status, so stopCharge refreshes it through requestData before this poll
        // is started.
        params.put("serialNumber", userCurrentStatusResp.getSerialNumber());

        String url = Util
                .getRequestUrl(
                        "http://app.charging-service.example:4380/titan1/api/ChargeStick/getResultEndCharge",
                        params);
        if (TextUtils.isEmpty(url)) {
            Log.e("Util getRequestUrl", "error");
            return;
        } else {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.GET, url, null, responseListener,
                    errorListener);
            jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
            mQueue.add(jsonObjectRequest);
        }
    }

    /**
     * 等待枪归位
     */
    private void waitGunStatus() {
        // 显示提示
        showDialog("请将充电插头移除并归位", "未将充电插头归位", "超过30分钟将会收取占位费");
        // Once the plug must be put back the stop action no longer applies, so the button is
        // hidden.
        finishChargingBtn.setVisibility(View.INVISIBLE);
        // The flag keeps repeated status responses from restarting the countdown; after the
        // countdown check, the gun status poll replaces whichever poll started this method.
        if (!showCountTimeFlg) {
            startCountTimerTask();
            showCountTimeFlg = true;
        }

        // 循环获取枪的状态
        startTimerTask(new TimerTask() {
            @Override
            public void run() {
                Log.d("OrderExecutionActivity",
                        "request gun status");
                requestGunStatus();
            }
        });
    }

    /**
     * 枪状态请求接口
     */
    private void requestGunStatus() {
        // 成功回调
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                GunStatusResp gunStatusResp = GsonHelper.toType(
                        response.toString(), GunStatusResp.class);
                // Gun status 0 with result "0" is taken as the plug put back; any other response
                // leaves the 2-second poll running.
                if ("0".equals(gunStatusResp.getResult())
                        && gunStatusResp.getGunStatus() == 0) {
                    // 枪归位
                    stopCountTimerTask();
                    // If the grace period was still running or the count is negative, the label is
                    // frozen at 0 minutes in grey, since no parking time was charged.
                    if (downColor || lastTime < 0) {
                        txtPileTime = "0分钟";
                        downColor = false;
                        setPileTimeText();
                    }
                    // Replaces the gun poll with the bill poll through the shared timer.
                    startRequestOrder();
                }
            }
        };
        // 失败回调
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!VolleyErrorHelper.isTimeoutError(error)) {
                    stopTimerTask();
                    Toast.makeText(mContext,
                            VolleyErrorHelper.getMessage(error, mContext),
                            Toast.LENGTH_SHORT).show();
                }
            }
        };
        Map<String, String> params = new HashMap<String, String>();
        params.put("pileId", String.valueOf(userCurrentStatusResp.getPileId()));
        String url = Util
                .getRequestUrl(
                        "http://app.charging-service.example:4380/titan1/api/ChargeStick/getGunStatus",
                        params);
        if (TextUtils.isEmpty(url)) {
            Log.e("Util getRequestUrl", "error");
            return;
        } else {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.GET, url, null, responseListener,
                    errorListener);
            jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
            mQueue.add(jsonObjectRequest);
        }
    }

    /**
     * Sends the stop request using the freshly cached status: serial number, pile, appointment
     * start time and duration.
     */
    private void requestStopChargeData() {
        // 成功回调
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                CommonResp commonResp = GsonHelper.toType(response.toString(),
                        UserCurrentStatusResp.class);
                // Success starts the 2-second end-charge result poll and keeps the progress dialog
                // until that poll ends.
                if ("0".equals(commonResp.getResult())) {
                    startTimerTask(new TimerTask() {
                        @Override
                        public void run() {
                            Log.d("OrderExecutionActivity", "request end charge");
                            requestResultEndCharge();
                        }
                    });
                } else {
                    // On a refused stop the screen goes back to the 15-second status poll that
                    // stopCharge cancelled.
                    LoadingDialogManager.dismissProgressDialog();
                    restartStatusTimerTask();
                    Toast.makeText(mContext, commonResp.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialogManager.dismissProgressDialog();
                restartStatusTimerTask();
                Toast.makeText(mContext,
                        VolleyErrorHelper.getMessage(error, mContext),
                        Toast.LENGTH_SHORT).show();
            }
        };
        // Shown here as well as in stopCharge; LoadingDialogManager handles showing it again.
        LoadingDialogManager.showProgressDialog(mContext,
                getString(R.string.requesting));

        // Appointment duration is an int in the response and is sent as text.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", ELinkApplication.mELinkApplication.userId);
        params.put("serialNumber", userCurrentStatusResp.getSerialNumber());
        params.put("pileId", String.valueOf(userCurrentStatusResp.getPileId()));
        params.put("startTimeAppointment",
                userCurrentStatusResp.getStartTimeAppointment());
        params.put("durationAppointment",
                String.valueOf(userCurrentStatusResp.getDurationAppointment()));

        String url = Util.getRequestUrl(
                "http://app.charging-service.example:4380/titan1/api/ChargeStick/stopCharge", params);
        if (TextUtils.isEmpty(url)) {
            Log.e("Util getRequestUrl", "error");
            return;
        } else {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.GET, url, null, responseListener,
                    errorListener);
            jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
            mQueue.add(jsonObjectRequest);
        }
    }

    /**
     * Not cancelable, so the user must confirm; polling has already stopped and the screen stays
     * open.
     */
    private void showTimeOutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("结束充电执行超时，请重新操作");
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * 停止充电
     */
    private void stopCharge() {
        // Only the confirm button acts; cancel leaves the status poll running.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("停止充电");
        builder.setMessage("您确认要停止充电吗？");
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stops the status poll first so its callback cannot run while the stop
                        // sequence uses the cached status.
                        stopTimerTask();
                        LoadingDialogManager.showProgressDialog(mContext,
                                getString(R.string.requesting));
                        // Refreshing the status before stopping makes sure the serial number and
                        // pile sent with the stop request are current and still belong to the same
                        // order.
                        requestData(new RequestCallback() {
                            @Override
                            public void onResponse(JSONObject response) {
                                requestStopChargeData();
                            }

                            @Override
                            public void onErrorResponse(String message) {
                                LoadingDialogManager.dismissProgressDialog();
                                restartStatusTimerTask();
                                if (!Util.isEmpty(message)) {
                                    Toast.makeText(mContext, message,
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, "当前订单已过期",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Reuses the wait dialog with new texts and polls the bill every 2 seconds until it is
     * available.
     */
    private void startRequestOrder() {
        // 显示提示
        showDialog("正在获取账单，请稍候...", "本次充电结束", "正在获取本次充电账单");

        // Replaces the gun status poll on the shared timer.
        startTimerTask(new TimerTask() {

            @Override
            public void run() {
                Log.d("OrderExecutionActivity", "request order data");
                requestOrderData();
            }
        });
    }

    /**
     * 充电流水详情接口
     */
    private void requestOrderData() {
        // 成功回调
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                UserInfoTradingRecordDetailResp recordResp = GsonHelper
                        .toType(response.toString(),
                                UserInfoTradingRecordDetailResp.class);
                // Only a "0" result ends the poll; other results keep the 2-second poll running.
                if ("0".equals(recordResp.getResult())) {
                    stopTimerTask();
                    // Requests already queued can still answer after the timer stops, so the flag
                    // makes sure the summary screen opens only once.
                    if (!isOpened) {
                        isOpened = true;
                        Intent orderIntent = new Intent(mContext,
                                OrderFinishActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("serialNumber", serialNumber);
                        orderIntent.putExtras(bundle);
                        startActivity(orderIntent);
                        finish();
                    }
                }
            }
        };
        // 失败回调
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                if (!VolleyErrorHelper.isTimeoutError(error)) {
                    stopTimerTask();
                    Toast.makeText(mContext,
                            VolleyErrorHelper.getMessage(error, mContext),
                            Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Uses the static serialNumber saved from the last status response rather than the cached
        // response.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", ELinkApplication.mELinkApplication.userId);
        params.put("serialNumber", serialNumber);

        String url = Util
                .getRequestUrl(
                        "http://app.charging-service.example:4380/titan1/api/ChargeStick/getChargeTradingRecordDetail",
                        params);
        if (TextUtils.isEmpty(url)) {
            Log.e("Util getRequestUrl", "error");
            return;
        } else {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.GET, url, null, responseListener,
                    errorListener);
            jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
            mQueue.add(jsonObjectRequest);
        }
    }

    /**
     * 等待枪归位时的dialog
     */
    private boolean showDialog = false;
    /**
     * Built lazily by showDialog and reused for the plug wait and the bill wait; onPause and
     * onDestroy dismiss it and set it to null.
     */
    private Dialog waitDialog;
    /**
     * True once the parking countdown has started, so it runs only once per resume.
     */
    private boolean showCountTimeFlg = false;

    /**
     * 显示弹框
     */
    private void showDialog(String title, String message1, String message2) {
        // The layout is inflated and set up only on first use; later calls only change the texts.
        if (waitDialog == null) {
            View layout = LayoutInflater.from(this).inflate(
                    R.layout.dialog_execution_view, null);
            waitDialog = new Dialog(this, R.style.dialog);
            waitDialog.setContentView(layout);
            waitDialog.setCancelable(false);

            Window dialogWindow = waitDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(d);
            // The dialog takes 80% of the screen width, for example 864 pixels on a screen 1080
            // pixels wide.
            lp.width = (int) (d.widthPixels * 0.8);
            dialogWindow.setAttributes(lp);
            // 监听返回键
            waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                        KeyEvent event) {
                    // Back dismisses the dialog just like its button: the flag is cleared and the
                    // stop button disabled.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        showDialog = false;
                        waitDialog.dismiss();
                        finishChargingBtn.setEnabled(false);
                    }
                    // Returning false leaves the key event unconsumed.
                    return false;
                }
            });
            waitDialog.findViewById(R.id.wait_btn).setOnClickListener(this);
        }
        // Calling show only when the flag is clear stops repeated status responses from showing
        // the dialog again after the user dismissed it.
        if (!showDialog) {
            showDialog = true;
            waitDialog.show();
        }

        ((TextView) waitDialog.findViewById(R.id.wait_title)).setText(title);
        ((TextView) waitDialog.findViewById(R.id.wait_msg1))
                .setText(message1);
        ((TextView) waitDialog.findViewById(R.id.wait_msg2))
                .setText(message2);
    }

    /**
     * 显示数据
     */
    private void showData() {
        stationName.setText(userCurrentStatusResp.getGroupName());

        // Charge duration is in minutes: 135 gives 2 hours and 15 minutes.
        int durationChargeHour = userCurrentStatusResp.getDurationCharge() / 60;
        int durationChargeMin = userCurrentStatusResp.getDurationCharge() % 60;
        tv_durationCharge.setText(String.format("%d时%d分", durationChargeHour,
                durationChargeMin));
        tv_Power.setText(userCurrentStatusResp.getPower() + "度");

        // Parking and remaining durations from the server; the count timer overwrites the parking
        // label later through setPileTimeText.
        pileTime.setText(userCurrentStatusResp.getDurationOcuupy() + "分钟");
        remainingTime.setText(userCurrentStatusResp.getDurationRemain() + "分钟");

        startTime.setText(userCurrentStatusResp.getStartTime());
        String pileName = Util.getNameByPileType(userCurrentStatusResp
                .getPileStyle());
        pileId.setText(userCurrentStatusResp.getPileNumber() + "#(" + pileName
                + ")");

    }

    /**
     * Runs on the main thread, from the handler or from the gun status response, since it updates
     * a view.
     */
    private void setPileTimeText() {
        pileTime.setText(txtPileTime);
        if (downColor) {
            pileTime.setTextColor(Color.RED);
        } else {
            // Grey for counted or final time, red only during the grace period.
            pileTime.setTextColor(Color.parseColor("#BBBBBB"));
        }
    }
}
