/*
 * Loads the user's notification settings from the server into five on/off switches and sends the
 * chosen set back when the title's submit button is pressed. Each switch stands for one notice id
 * from "1" to "5". Loading turns on the switch for each id in the returned list, and submitting
 * builds a comma-separated string of the ids whose switches are on. Both requests are GET calls
 * built by Util.getRequestUrl and sent on this activity's Volley queue, with a progress dialog
 * shown until a callback runs. The screen closes only when the server accepts the submit.
 */
package com.talnobex.evcharge.ue.ui.personalinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.UserInfoNoticeInfoItem;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.UserInfoNoticeInfosResp;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.ue.ui.view.SlideSwitch;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 通知设置
 * 
 */
public class PersonalInfoNotificationActivity extends BasicActivity {

    /**
     * Switches for notice ids 1 to 5 in declaration order; the same id-to-switch mapping is used
     * when loading and when submitting, so the two must be changed together.
     */
    private SlideSwitch chargeAppointmentResult;
    private SlideSwitch chargeChargeReuslt;
    private SlideSwitch charge15Min;
    private SlideSwitch charge30Min;
    private SlideSwitch chargeException;
    /**
     * Holds the notice entries from the last successful load; it is only read inside that load
     * callback.
     */
    private ArrayList<UserInfoNoticeInfoItem> noticeInfos;
    private RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalinfo_notification);
        chargeAppointmentResult = (SlideSwitch) findViewById(R.id.appointment_result);
        chargeChargeReuslt = (SlideSwitch) findViewById(R.id.charge_result);
        charge15Min = (SlideSwitch) findViewById(R.id.charge_15min);
        charge30Min = (SlideSwitch) findViewById(R.id.charge_30min);
        chargeException = (SlideSwitch) findViewById(R.id.charge_exception);
        mQueue = Volley.newRequestQueue(this);
        // The title gets a submit label on its right button; onClickEffective sends the settings
        // when that button is clicked.
        Util.initCommonTitle(this, "通知设置", R.drawable.btn_back, R.string.submit, 0, false);
        findViewById(R.id.left_view).setOnClickListener(this);
        findViewById(R.id.right_btn).setOnClickListener(this);
        requestData();
    }

    /**
     * Fetches the saved notice ids for the user and reflects them in the switches.
     */
    private void requestData() {

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LoadingDialogManager.dismissProgressDialog();

                UserInfoNoticeInfosResp userInfoNoticeInfosResp = GsonHelper.toType(response.toString(), UserInfoNoticeInfosResp.class);
                Log.i("tag", "noticie:" + response.toString());

                // Only result "0" changes the switches; any other result shows the server's
                // message and leaves the switches as they are.
                if ("0".equals(userInfoNoticeInfosResp.getResult())) {

                    noticeInfos = userInfoNoticeInfosResp.getNoticeInfos();
                    // Loading can only turn switches on. A switch whose id is absent keeps its
                    // current state, ids outside 1 to 5 are skipped, and a repeated id just turns
                    // on the same switch again.
                    for (UserInfoNoticeInfoItem userInfoNoticeInfoItem : noticeInfos) {
                        if ("1".equals(userInfoNoticeInfoItem.getNoticeId())) {
                            // 预约结果
                            chargeAppointmentResult.setChecked(true);
                        } else if ("2".equals(userInfoNoticeInfoItem.getNoticeId())) {
                            // 充电结果
                            chargeChargeReuslt.setChecked(true);
                        } else if ("3".equals(userInfoNoticeInfoItem.getNoticeId())) {
                            // 15分钟
                            charge15Min.setChecked(true);
                        } else if ("4".equals(userInfoNoticeInfoItem.getNoticeId())) {
                            // 30分钟
                            charge30Min.setChecked(true);
                        } else if ("5".equals(userInfoNoticeInfoItem.getNoticeId())) {
                            // 充电异常
                            chargeException.setChecked(true);
                        }
                    }
                } else {
                    Toast.makeText(PersonalInfoNotificationActivity.this, userInfoNoticeInfosResp.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialogManager.dismissProgressDialog();
                Toast.makeText(PersonalInfoNotificationActivity.this, VolleyErrorHelper.getMessage(error, getApplicationContext()), Toast.LENGTH_SHORT).show();
            }
        };

        LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", ELinkApplication.mELinkApplication.userId);
        String url = Util.getRequestUrl("http://app.charging-service.example:4380/titan1/api/ChargeStick/getNoticeSetting", params);
        if (TextUtils.isEmpty(url)) {
            Log.e("Util getRequestUrl", "error");
        } else {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
            mQueue.add(jsonObjectRequest);
        }
    }

    /**
     * Sends the current switch states as a list of notice ids for the user. The server's message
     * is shown whatever the result, and only result "0" closes the screen so the user can retry
     * otherwise.
     */
    private void requestSubmitData() {

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LoadingDialogManager.dismissProgressDialog();
                CommonResp commonResp = GsonHelper.toType(response.toString(), CommonResp.class);
                Toast.makeText(PersonalInfoNotificationActivity.this, commonResp.getMessage(), Toast.LENGTH_SHORT).show();
                if ("0".equals(commonResp.getResult())) {
                    finish();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialogManager.dismissProgressDialog();
                Toast.makeText(PersonalInfoNotificationActivity.this, VolleyErrorHelper.getMessage(error, getApplicationContext()), Toast.LENGTH_SHORT).show();
            }
        };

        LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", ELinkApplication.mELinkApplication.userId);

        // Ids are added in the fixed order 1 to 5, each followed by a comma. For example, switches
        // 1, 3 and 5 on gives "1,3,5,", which is trimmed to "1,3,5" below.
        String mIds = "";
        if (chargeAppointmentResult.isChecked()) {
            mIds += "1,";
        }
        if (chargeChargeReuslt.isChecked()) {
            mIds += "2,";
        }
        if (charge15Min.isChecked()) {
            mIds += "3,";
        }
        if (charge30Min.isChecked()) {
            mIds += "4,";
        }
        if (chargeException.isChecked()) {
            mIds += "5,";
        }
        // With no switch on, mIds stays "" and is sent empty. The trim is skipped in that case, so
        // substring never runs on an empty string.
        if (!mIds.equals("")) {
            mIds = mIds.substring(0, mIds.length() - 1);
        }
        Log.i("tag", "ids:" + mIds);
        params.put("noticeIds", mIds);
        String url = Util.getRequestUrl("http://app.charging-service.example:4380/titan1/api/ChargeStick/sendNoticeSetting", params);
        if (TextUtils.isEmpty(url)) {
            Log.e("Util getRequestUrl", "error");
        } else {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
            mQueue.add(jsonObjectRequest);
        }
    }

    @Override
    public void onClickEffective(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                finish();
                break;
            case R.id.right_btn:
                requestSubmitData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue on destroy keeps pending requests from being processed after the
        // activity is gone.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }
}
