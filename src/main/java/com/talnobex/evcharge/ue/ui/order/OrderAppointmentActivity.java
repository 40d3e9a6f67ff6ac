/*
 * Shows a pending charging appointment and takes it either to cancellation or to the start of
 * charging. The appointment comes from the launching intent's currentStatusResp extra or, when
 * that is absent, from the getCurrentStatus request. It is kept in currentStatusResp, and later
 * requests read from it the serial number, group, pile and appointment times they send. Before a
 * cancel or a scan, requestData fetches the status again and routes the user elsewhere when it is
 * no longer 1. After a scanned code is sent for authentication, one shared Timer polls either the
 * gun status or the start-charge result every two seconds until there is a final answer; polling
 * pauses with the activity and resumes with its count intact.
 */
package com.talnobex.evcharge.ue.ui.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.GetGroupInfoItem;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.GunStatusResp;
import com.talnobex.evcharge.network.response.UserCurrentStatusResp;
import com.talnobex.evcharge.network.response.UserInfoAppointmentInfoResp;
import com.talnobex.evcharge.ue.ui.BasicNaviActivity;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricPileChargeActivity;
import com.talnobex.evcharge.ue.ui.map.MipcaActivityCapture;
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

/**
 * @类名: OrderAppointmentActivity
 * @描述: 约定订单
 */
public class OrderAppointmentActivity extends BasicNaviActivity {

    /**
     * Request code for the QR scanner; onActivityResult acts only on results that carry this code
     * together with RESULT_OK.
     */
    private static int REQUEST_CODE_SCAN = 0;
    /**
     * Set once OrderExecutionActivity has been started, so a second matching response, from a
     * refresh or from a poll already in flight, neither opens it again nor calls finish twice.
     */
    private boolean isOpened = false;
    private View            leftView, naviToStation;
    private RequestQueue    mQueue;
    /**
     * Built lazily by goChargeView from currentStatusResp and then reused, so later status
     * refreshes do not change what the pricing screen receives.
     */
    private GetGroupInfoItem chargeInfo;
    private TextView        stationName, stationAddress, pileId, orderTime, orderTimelength, mServiceChargeTextView, mDiscountRateTextView;

    private Button startNaviBtn, cancelBtn, startChargingBtn;
    private LinearLayout    mLinearLayout;
    private RelativeLayout mChargeLayout;
    /**
     * The appointment being shown, null until the intent extra or the first status-1 response
     * supplies it. initViewData, cancelAppointment and the charge requests dereference it, so they
     * must run only after it is set.
     */
    private UserCurrentStatusResp currentStatusResp;
    /**
     * Last scanned code, kept so that getGunStatus can resend it through startCharge(String) once
     * the gun reports plugged in.
     */
    private String dataString;
    /**
     * Last gun-status reply, overwritten on every getGunStatus response.
     */
    private GunStatusResp gunStatusResp;
    /**
     * Count of getResultStartCharge responses since polling began; reset by startTimerTask and by
     * startCharge(String), and compared with 25 to decide when to give up.
     */
    private int requestCount = 0;
    /**
     * The single active Timer; it is null when nothing polls, and onPause uses that to tell
     * whether timerTask is still live.
     */
    private Timer timer;
    /**
     * timerTask is the task scheduled last; pausedTask carries it across onPause so that onResume
     * can restart it, and stopTimerTask clears it.
     */
    private TimerTask timerTask, pausedTask;

    /**
     * Navigation and the charge-detail row start disabled, and the main layout starts hidden,
     * until initViewData has an appointment to show. Every listener is this activity, whose
     * onClickEffective dispatches by view id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_appointment_old);
        Util.initCommonTitle(this, "订单信息", R.drawable.btn_back);

        mQueue = Volley.newRequestQueue(this);
        leftView = findViewById(R.id.left_view);
        stationName = (TextView) findViewById(R.id.order_station_name);
        stationAddress = (TextView) findViewById(R.id.order_station_address);
        mServiceChargeTextView = (TextView) findViewById(R.id.tv_service_charge);
        mDiscountRateTextView = (TextView) findViewById(R.id.tv_service_charge_unit);
        pileId = (TextView) findViewById(R.id.order_pile);
        orderTime = (TextView) findViewById(R.id.order_time);
        orderTimelength = (TextView) findViewById(R.id.order_timelength);
        startNaviBtn = (Button) findViewById(R.id.order_start_navi);
        cancelBtn = (Button) findViewById(R.id.order_cancel);
        startChargingBtn = (Button) findViewById(R.id.order_start_charging);

        mChargeLayout = (RelativeLayout) findViewById(R.id.rl_order_station_charge);
        naviToStation = findViewById(R.id.navi_to_station);
        mLinearLayout = (LinearLayout) findViewById(R.id.main_LinearLayout);

        mLinearLayout.setVisibility(View.INVISIBLE);
        naviToStation.setEnabled(false);
        mChargeLayout.setEnabled(false);
        leftView.setOnClickListener(this);
        startNaviBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        startChargingBtn.setOnClickListener(this);
        mChargeLayout.setOnClickListener(this);
        naviToStation.setOnClickListener(this);

        // Must follow the findViewById calls, because initViewData writes straight into those
        // views.
        initData();

    }

    /**
     * Uses the caller's appointment without a network round trip. Only when the extra is missing
     * does it fetch the status, and the layout is then revealed from the fetch callback.
     */
    private void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        currentStatusResp = null;
        if (bundle != null && bundle.containsKey("currentStatusResp")) {
            currentStatusResp = (UserCurrentStatusResp) intent.getSerializableExtra("currentStatusResp");
        }

        if (currentStatusResp == null) {
            requestData();
        } else {
            initViewData();
        }
    }

    /**
     * A TimerTask that has been scheduled once cannot be scheduled again, even after its Timer is
     * cancelled, so the paused task is wrapped in a new one. startTimerTask resets requestCount to
     * 0, so the count is saved first and restored afterwards. For example, after 10 result
     * responses before the pause, the give-up check still fires at the 25th response overall, not
     * after 25 more.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (pausedTask != null) {
            final TimerTask task = pausedTask;
            int count = requestCount;
            startTimerTask(new TimerTask() {

                @Override
                public void run() {
                    task.run();
                }
            });
            requestCount = count;
        }
    }

    /**
     * timerTask is captured only while a timer exists, because stopTimerTask leaves timerTask set
     * after stopping. The assignment to pausedTask must come after stopTimerTask, since that call
     * clears pausedTask.
     */
    @Override
    protected void onPause() {
        TimerTask running = timer != null ? timerTask : null;
        stopTimerTask();
        pausedTask = running;
        super.onPause();
    }

    /**
     * The timer is cancelled first so that no later tick adds a request to mQueue after the queue
     * has been stopped.
     */
    @Override
    protected void onDestroy() {
        stopTimerTask();
        mQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onClickEffective(View v) {

        // Both the station row and the navigation button start navigation; the charge row opens
        // the pricing screen.
        switch (v.getId()) {
            case R.id.left_view:
                finish();
                break;
            case R.id.rl_order_station_charge:
                goChargeView();
                break;
            case R.id.navi_to_station:
            case R.id.order_start_navi:
                doNavigation();
                break;
            case R.id.order_cancel:
                doCancelAppointment();
                break;
            case R.id.order_start_charging:
                startCharge();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful scan is acted on. The code under the "data" extra is kept in
        // dataString for a possible resend and is sent at once for authentication.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            dataString = bundle.getString("data");
            startCharge(dataString);
        }
    }

    /**
     * 获取正常状态下，用户当前最新的状态数据
     */
    private void requestData() {
        // Initial load. On status 1 the dialog that requestData showed is dismissed here and the
        // appointment is displayed. requestData handles every other outcome itself, so the error
        // callback does nothing.
        requestData(new RequestCallback() {

            @Override
            public void onResponse(JSONObject response) {
                LoadingDialogManager.dismissProgressDialog();
                initViewData();
                mLinearLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }

    /**
     * @方法描述: 获取正常状态下，用户当前最新的状态数据
     * @param listener
     *            结果回调
     */
    private void requestData(final RequestCallback listener) {

        // Fetches the user's current status and sorts the response into one of five outcomes. Only
        // status 1 with a matching serial number reaches listener.onResponse, and
        // currentStatusResp is replaced with the fresh data first. Status 2, 4 or 5 calls
        // listener.onErrorResponse(null) and opens OrderExecutionActivity, but only while isOpened
        // is false. On the onResponse path the loading dialog is left up for the callback to
        // dismiss or replace.
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                UserCurrentStatusResp userCurrentStatusResp = GsonHelper.toType(response.toString(), UserCurrentStatusResp.class);
                // A non-"0" result shows the server's message, and the screen stays as it is.
                if (!"0".equals(userCurrentStatusResp.getResult())) {
                    LoadingDialogManager.dismissProgressDialog();
                    Toast.makeText(mContext, userCurrentStatusResp.getMessage(), Toast.LENGTH_SHORT).show();
                } else if (currentStatusResp != null && !Util.isEquals(userCurrentStatusResp.getSerialNumber(), currentStatusResp.getSerialNumber())) {
                    // 与当前订单序列号不一致
                    LoadingDialogManager.dismissProgressDialog();
                    Toast.makeText(mContext, "当前订单已过期", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (userCurrentStatusResp.getUserStatus() == 2 || userCurrentStatusResp.getUserStatus() == 4 || userCurrentStatusResp.getUserStatus() == 5) {
                    // 去到当前状态界面
                    LoadingDialogManager.dismissProgressDialog();
                    // The error callback runs before navigation, so a caller such as
                    // doCancelAppointment can say why its action did not go ahead.
                    // setResult(RESULT_OK) tells the launching screen that the order has moved on.
                    if (!isOpened) {
                        listener.onErrorResponse(null);
                        isOpened = true;
                        Intent intent = new Intent(mContext, OrderExecutionActivity.class);
                        startActivity(intent);
                        setResult(RESULT_OK);
                        finish();
                    }
                } else if (userCurrentStatusResp.getUserStatus() == 1) {
                    // 约定订单
                    currentStatusResp = userCurrentStatusResp;
                    // Stored before the callback runs, so the request that follows sends the
                    // latest serial number and appointment times.
                    listener.onResponse(response);
                } else {
                    // Any status other than 1, 2, 4 or 5 means the appointment is no longer
                    // active, so the screen closes.
                    LoadingDialogManager.dismissProgressDialog();
                    Toast.makeText(mContext, "当前订单已过期", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure leaves currentStatusResp as it was and never calls the
                // callback; only a toast informs the user.
                LoadingDialogManager.dismissProgressDialog();
                Toast.makeText(OrderAppointmentActivity.this.mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
            }
        };

        LoadingDialogManager.showProgressDialog(mContext, getString(R.string.loading));
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", ELinkApplication.mELinkApplication.userId);
        String requestUrl = Util.getRequestUrl("http://app.charge.example:4380/titan1/api/User/getCurrentStatus", params);

        // When Util.getRequestUrl returns an empty URL, nothing is sent and only a log line is
        // written.
        if (TextUtils.isEmpty(requestUrl)) {
            Log.e("Util getRequestUrl", "error");
        } else {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, requestUrl, null, responseListener, errorListener);
            request.setRetryPolicy(new ElinkRetryPolicy());
            mQueue.add(request);
        }

    }

    /**
     * @方法描述: 取消约定订单
     */
    private void cancelAppointment() {
        // The server's message is shown whatever the result, and the activity closes only when the
        // result is "0".
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LoadingDialogManager.dismissProgressDialog();
                CommonResp cancelAppointmentResp = GsonHelper.toType(response.toString(), CommonResp.class);
                Toast.makeText(mContext, cancelAppointmentResp.getMessage(), Toast.LENGTH_SHORT).show();
                if ("0".equals(cancelAppointmentResp.getResult()))
                    finish();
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
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", ELinkApplication.mELinkApplication.userId);
        // Needs currentStatusResp to be non-null; doCancelAppointment ensures this by calling here
        // only after a status-1 refresh has stored it.
        params.put("serialNumber", currentStatusResp.getSerialNumber());
        params.put("groupId", String.valueOf(currentStatusResp.getGroupId()));
        params.put("pileId", String.valueOf(currentStatusResp.getPileId()));
        params.put("startTimeAppointment", currentStatusResp.getStartTimeAppointment());
        params.put("durationAppointment", String.valueOf(currentStatusResp.getDurationAppointment()));
        String requestUrl = Util.getRequestUrl("http://app.charge.example:4380/titan1/api/ChargeStick/cancelAppointment", params);

        if (TextUtils.isEmpty(requestUrl)) {
            Log.e("Util getRequestUrl", "error");
        } else {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, requestUrl, null, responseListener, errorListener);
            request.setRetryPolicy(new ElinkRetryPolicy());
            mQueue.add(request);
        }

    }

    /**
     * Example: a minimum of 0.8 and a maximum of 1.2 display as "0.80~1.20" with the 元/度 unit
     * beside them, pile number 3 displays as "3#", and a duration of 30 displays as "30分钟". The
     * final lines reveal the layout and re-enable the controls that onCreate disabled.
     */
    private void initViewData() {
        stationName.setText(currentStatusResp.getGroupName());
        stationAddress.setText(currentStatusResp.getAddress());
        mServiceChargeTextView.setText(String.format("%.2f~%.2f",currentStatusResp.getMinServiceCharge(),currentStatusResp.getMaxServiceCharge()));
        mDiscountRateTextView.setText("元/度");
        pileId.setText(String.valueOf(currentStatusResp.getPileNumber()) + "#");
        orderTime.setText(currentStatusResp.getStartTimeAppointment());
        orderTimelength.setText(currentStatusResp.getDurationAppointment() + "分钟");

        mLinearLayout.setVisibility(View.VISIBLE);
        startNaviBtn.setVisibility(View.VISIBLE);
        cancelBtn.setVisibility(View.VISIBLE);
        startChargingBtn.setVisibility(View.VISIBLE);
        naviToStation.setEnabled(true);
        mChargeLayout.setEnabled(true);
    }

    /**
     * The cancel is not sent straight away: the status is refreshed first, so an appointment that
     * has meanwhile moved to another status is not cancelled. The user is told instead and taken
     * to the execution screen. The negative button only closes the dialog.
     */
    private void doCancelAppointment() {
        AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("确认取消订单？").setMessage("取消后将无法恢复。").setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                requestData(new RequestCallback() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Reached only with status 1, after requestData has stored the fresh
                        // serial number that cancelAppointment sends.
                        cancelAppointment();
                    }

                    @Override
                    public void onErrorResponse(String error) {
                        Toast.makeText(mContext, "正在充电，无法取消", Toast.LENGTH_SHORT).show();
                    }

                });
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }
        }).create();

        dialog.show();

    }

    /**
     * The pricing item is built from the appointment's section, service charge, discount rate and
     * stay charge. Before any appointment has loaded, the click does nothing.
     */
    private void goChargeView() {

        if(chargeInfo == null && currentStatusResp != null){

            chargeInfo = new GetGroupInfoItem();
            chargeInfo.setSection( currentStatusResp.getSection());
            chargeInfo.setServiceCharge(currentStatusResp.getServiceCharge());
            chargeInfo.setDiscountRate(currentStatusResp.getDiscountRate());
            chargeInfo.setStayCharge(currentStatusResp.getStayCharge());
        }
        if (chargeInfo != null) {
            Intent intent = new Intent(getApplicationContext(), ElectricPileChargeActivity.class);
            intent.putExtra("data", chargeInfo);
            startActivity(intent);
        }
    }

    /**
     * @方法描述: 开始充电
     */
    private void startCharge(){
        // Refreshes the status before scanning, so an order that is expired or has moved on never
        // reaches the scanner. The scan result comes back through onActivityResult.
        requestData(new RequestCallback() {

            @Override
            public void onResponse(JSONObject response) {
                LoadingDialogManager.dismissProgressDialog();
                //扫描二维码
                Intent intent = new Intent(OrderAppointmentActivity.this.mContext,MipcaActivityCapture.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
            }

            @Override
            public void onErrorResponse(String error) {}
        });
    }


    /**
     * @方法描述: 开始充电
     */
    private void startCharge(String qrCode) {
        // Reset here because this method also runs again from getGunStatus after earlier polling.
        this.requestCount = 0;

        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                UserInfoAppointmentInfoResp userInfoAppointmentInfoResp = GsonHelper
                        .toType(response.toString(), UserInfoAppointmentInfoResp.class);

                // The result is parsed as a number. "2" leads to the plug dialog, which then polls
                // getGunStatus. "3" means the outcome has to be polled. Any other value ends the
                // attempt with the server's message.
                if (Integer.valueOf(userInfoAppointmentInfoResp.getResult()) == 2) { // 充电枪未插好
                    LoadingDialogManager.dismissProgressDialog();
                    showGunNotPluggedDialog();
                } else if (Integer.valueOf(userInfoAppointmentInfoResp.getResult()) == 3) {// 需要获取返回值
                    // The first poll runs immediately and later polls follow every 2 seconds. The
                    // loading dialog stays up until getResultStartCharge reaches a final answer.
                    startTimerTask(new TimerTask() {

                        @Override
                        public void run() {
                            getResultStartCharge();
                        }
                    });
                } else {
                    LoadingDialogManager.dismissProgressDialog();
                    Toast.makeText(mContext, userInfoAppointmentInfoResp.getMessage(), Toast.LENGTH_SHORT).show();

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

        LoadingDialogManager.showProgressDialog(mContext, getString(R.string.requesting));
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", ELinkApplication.mELinkApplication.userId);
        // The scanned code goes out as deviceId together with the appointment fields from
        // currentStatusResp.
        params.put("deviceId", qrCode);
        params.put("serialNumber", currentStatusResp.getSerialNumber());
        params.put("groupId", String.valueOf(currentStatusResp.getGroupId()));
        params.put("pileId", String.valueOf(currentStatusResp.getPileId()));
        params.put("startTimeAppointment", currentStatusResp.getStartTimeAppointment());
        params.put("durationAppointment", String.valueOf(currentStatusResp.getDurationAppointment()));
        String requestUrl = Util.getRequestUrl("http://app.charge.example:4380/titan1/api/User/getQRCodeAuthentication", params);

        if (TextUtils.isEmpty(requestUrl)) {
            Log.e("Util getRequestUrl", "error");
        } else {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, requestUrl, null, responseListener, errorListener);
            request.setRetryPolicy(new ElinkRetryPolicy());
            mQueue.add(request);
        }
    }

    /**
     * @方法描述: 确保充电桩已经插枪
     */
    private void getGunStatus() {

        // Runs on every timer tick once the user has confirmed the plug dialog. Polling ends, and
        // the stored scan is resent, only when the result is "0" and the gun status is 1. Any
        // other answer leaves the timer running for the next tick.
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                gunStatusResp = GsonHelper.toType(response.toString(), GunStatusResp.class);

                if ("0".equals(gunStatusResp.getResult())) {
                    if (gunStatusResp.getGunStatus() == 1) {
                        stopTimerTask();
                        LoadingDialogManager.dismissProgressDialog();
                        startCharge(dataString);
                    }
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A timeout is ignored, so the next tick simply asks again. Any other error stops
                // polling and shows its message.
                if (!VolleyErrorHelper.isTimeoutError(error)) {
                    stopTimerTask();
                    LoadingDialogManager.dismissProgressDialog();
                    Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
                }
            }
        };

        Map<String, String> params = new HashMap<String, String>();
        // Only the pile id is sent, so currentStatusResp must still be set when a tick runs.
        params.put("pileId", String.valueOf(currentStatusResp.getPileId()));
        String requestUrl = Util.getRequestUrl("http://app.charge.example:4380/titan1/api/ChargeStick/getGunStatus", params);

        if (TextUtils.isEmpty(requestUrl)) {
            Log.e("Util getRequestUrl", "error");
        } else {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, requestUrl, null, responseListener, errorListener);
            request.setRetryPolicy(new ElinkRetryPolicy());
            mQueue.add(request);
        }
    }

    /**
     * @方法描述: 获取扫码开始充电返回值
     */
    private void getResultStartCharge() {
        // Result "0" means charging has started, so polling stops and OrderExecutionActivity opens
        // once. Otherwise polling continues until 25 responses have arrived. Ticks are 2000 ms
        // apart and start at 0, so the 25th request goes out 48 seconds after the first, and the
        // timeout dialog cannot appear sooner.
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                CommonResp commonResp = GsonHelper.toType(response.toString(), UserInfoAppointmentInfoResp.class);
                // Counted before the result is checked, so any 25th answered poll, successful or
                // not, reaches the limit test.
                requestCount++;

                Log.d("StartCharge", commonResp.getResult());

                if ("0".equals(commonResp.getResult())) {
                    LoadingDialogManager.dismissProgressDialog();
                    stopTimerTask();
                    if (!isOpened) {
                        isOpened = true;
                        Intent intent = new Intent(mContext, OrderExecutionActivity.class);
                        startActivity(intent);
                        setResult(RESULT_OK);
                        finish();
                    }
                } else if (requestCount >= 25) {
                    LoadingDialogManager.dismissProgressDialog();
                    stopTimerTask();
                    showTimeOutDialog();
                }

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timed-out polls never reach the response listener, so they are not counted
                // toward the 25 limit; they are simply retried on the next tick.
                if (!VolleyErrorHelper.isTimeoutError(error)) {
                    LoadingDialogManager.dismissProgressDialog();
                    stopTimerTask();
                    Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
                }
            }
        };


        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", ELinkApplication.mELinkApplication.userId);
        params.put("serialNumber", currentStatusResp.getSerialNumber());
        String requestUrl = Util.getRequestUrl("http://app.charge.example:4380/titan1/api/ChargeStick/getResultStartCharge", params);

        if (TextUtils.isEmpty(requestUrl)) {
            Log.e("Util getRequestUrl", "error");
        } else {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, requestUrl, null, responseListener, errorListener);
            request.setRetryPolicy(new ElinkRetryPolicy());
            mQueue.add(request);
        }
    }

    /**
     * @方法描述: 导航
     */
    private void doNavigation() {
        // Latitude and longitude are stored as strings and parsed here. Nothing happens before an
        // appointment has loaded.
        if(currentStatusResp != null){
            super.onNavigation(Double.parseDouble(currentStatusResp.getLatitude()), Double.parseDouble(currentStatusResp.getLongitude()));
        }
    }

    /**
     * 弹出确认提示弹框--超时
     */
    private void showTimeOutDialog() {
        // Not cancelable, so the user has to acknowledge it. The start-charging button then leads
        // to a fresh status check and a new scan.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("开始充电执行超时，请重新扫码");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * 充电枪未连接，确认提示弹框
     */
    private void showGunNotPluggedDialog() {
        // Confirming brings the loading dialog back and starts polling getGunStatus at once, then
        // every 2 seconds.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("充电枪未插好");
        builder.setMessage("请插好充电枪后开始充电。");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                LoadingDialogManager.showProgressDialog(mContext, getString(R.string.requesting));
                startTimerTask(new TimerTask() {

                    @Override
                    public void run() {
                        getGunStatus();
                    }
                });
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * @方法描述: 开启定时任务
     * @param task
     *            执行任务
     */
    private void startTimerTask(TimerTask task) {
        // Cancels any running timer before creating a new one, so at most one polling task runs at
        // a time; a null task only stops polling. Tasks run on the Timer's own thread, while
        // Volley delivers their responses on the main thread.
        stopTimerTask();
        if (task != null) {
            this.requestCount = 0;
            Log.d("OrderAppointmentActivity", "startTimerTask");
            timer = new Timer();
            timer.schedule(task, 0L, 2000L);
            timerTask = task;
        }
    }

    /**
     * @方法描述: 停止定时任务
     */
    private void stopTimerTask() {
        // Also clears pausedTask, so a deliberate stop is not undone by the next onResume.
        // timerTask keeps its last value.
        Log.d("OrderAppointmentActivity", "stopTimerTask");
        pausedTask = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
