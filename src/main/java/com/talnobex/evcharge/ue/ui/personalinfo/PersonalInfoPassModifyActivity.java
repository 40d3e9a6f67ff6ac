/*
 * Lets the signed-in user change their password using a verification code requested for their
 * phone number. Tapping the code button sends the code request and starts a countdown tied to that
 * button. Tapping submit checks the inputs locally, then sends the new password passed through
 * Md5Util.encryptMd5, together with the user id and the code. When the server answers "0", the
 * same value is written to local UserAccount rows whose account equals the phone number, and the
 * screen closes. Both requests are GET calls built by Util.getRequestUrl and sent on this
 * activity's Volley queue.
 */
package com.talnobex.evcharge.ue.ui.personalinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.database.entity.UserAccount;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.Md5Util;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.AuthCodeCountDown;
import com.talnobex.evcharge.util.VolleyErrorHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改密码
 * 
 */
public class PersonalInfoPassModifyActivity extends BasicActivity {

    private View leftView;
    private EditText verificationEdit;
    private EditText passEdit;
    private Button getVerification;
    /**
     * Countdown driving the code button between requests.
     */
    private AuthCodeCountDown verifyCodeCount;
    private TextView accountTextView;
    private Button modifySubmit;
    /**
     * Volley queue owned by this activity; created in onCreate and stopped in onDestroy.
     */
    private RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalinfo_pass_modify);
        Util.initCommonTitle(this, "修改密码", R.drawable.btn_back);
        leftView = findViewById(R.id.left_view);
        mQueue = Volley.newRequestQueue(this);
        verificationEdit = (EditText) findViewById(R.id.verification_edit);
        passEdit = (EditText) findViewById(R.id.pass_edit);
        getVerification = (Button) findViewById(R.id.get_verification_code);
        accountTextView = (TextView) findViewById(R.id.account_name);
        modifySubmit = (Button) findViewById(R.id.look_submit);
        // Built with a 60000 ms total and a 1000 ms step, and given the code button it works on.
        verifyCodeCount = new AuthCodeCountDown(60000, 1000, getVerification);
        getVerification.setOnClickListener(this);
        leftView.setOnClickListener(this);
        modifySubmit.setOnClickListener(this);
        // The phone number shown here is also the number the code request uses and the account key
        // used for the local password update.
        accountTextView.setText(ELinkApplication.mELinkApplication.phoneNumber);
    }

    /**
     * Asks the server to send a verification code for the stored phone number. Unlike the change
     * request, it shows no progress dialog, and both callbacks only show a toast.
     */
    private void requestData() {

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                CommonResp commonResp = GsonHelper.toType(response.toString(), CommonResp.class);
                Toast.makeText(PersonalInfoPassModifyActivity.this, commonResp.getMessage(), Toast.LENGTH_SHORT).show();

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(PersonalInfoPassModifyActivity.this, VolleyErrorHelper.getMessage(error, getApplicationContext()), Toast.LENGTH_SHORT).show();
            }
        };

        Map<String, String> params = new HashMap<String, String>();
        params.put("phoneNumber", ELinkApplication.mELinkApplication.phoneNumber);
        params.put("style", "2");

        String url = Util.getRequestUrl("http://app.charging-service.example:4380/titan1/api/User/getVerificationCode", params);
        if (TextUtils.isEmpty(url)) {
            Log.e("Util getRequestUrl", "error");
        } else {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
            jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
            mQueue.add(jsonObjectRequest);
        }
    }

    /**
     * Submits the password change. The server's message is shown on either outcome. Only result
     * "0" updates the local account record and closes the screen, so on failure the user can
     * correct the code and try again.
     */
    private void requestChangeData() {

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                LoadingDialogManager.dismissProgressDialog();
                CommonResp commonResp = GsonHelper.toType(response.toString(), CommonResp.class);
                if ("0".equals(commonResp.getResult())) {

                    // A new UserAccount with only the password set is passed to updateAll with the
                    // condition account = phone number, so the local stored value follows the one
                    // sent to the server.
                    UserAccount userAccount = new UserAccount();
                    userAccount.setPassword(Md5Util.encryptMd5(passEdit.getText().toString()));
                    userAccount.updateAll("account = ?", ELinkApplication.mELinkApplication.phoneNumber);

                    Toast.makeText(PersonalInfoPassModifyActivity.this, commonResp.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(PersonalInfoPassModifyActivity.this, commonResp.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialogManager.dismissProgressDialog();
                Toast.makeText(PersonalInfoPassModifyActivity.this, VolleyErrorHelper.getMessage(error, getApplicationContext()), Toast.LENGTH_SHORT).show();
            }
        };

        // The dialog is shown before the request is queued; each of the two callbacks dismiss it.
        LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));

        Map<String, String> params = new HashMap<String, String>();
        // The password is sent only as the output of Md5Util.encryptMd5, the same function used
        // for the local record at 521.
        params.put("newPassword", Md5Util.encryptMd5(passEdit.getText().toString()));
        params.put("userId", ELinkApplication.mELinkApplication.userId);
        params.put("verificationCode", verificationEdit.getText().toString());

        String url = Util.getRequestUrl("http://app.charging-service.example:4380/titan1/api/User/changePassword", params);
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

            case R.id.get_verification_code:
                // The countdown starts as soon as the request is queued, whether or not the code
                // request later succeeds.
                requestData();
                verifyCodeCount.start();
                break;
            case R.id.look_submit:
                // Checks run in order: empty code, empty password, then length not equal to 6. The
                // first failing check shows its message and returns without sending. For example,
                // code "1234" with password "12345" passes the first two checks and fails on
                // length.
                String verificationCode = verificationEdit.getText().toString();
                String password = passEdit.getText().toString();
                if (TextUtils.isEmpty(verificationCode)) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (password.length() != 6) {
                    Toast.makeText(this, "请输入6位新密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                requestChangeData();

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
