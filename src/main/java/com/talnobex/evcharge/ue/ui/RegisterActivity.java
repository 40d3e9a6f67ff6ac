/*
 * Drives sign-up in two network steps: asking for a verification code for the typed phone number,
 * then submitting the phone, the MD5 of the password and the code. The code button first checks
 * the number, then sends the request and starts a 60-second countdown bound to that button. On
 * submit the code, phone and 6-character password are checked in turn before the registration
 * request is sent. On result "0" the typed account and plain password go back in the result
 * intent, which LoginActivity reads to fill its form, and a local UserAccount row is saved before
 * the screen finishes.
 */
package com.talnobex.evcharge.ue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.database.entity.JPushRegistId;
import com.talnobex.evcharge.database.entity.UserAccount;
import com.talnobex.evcharge.network.response.CommonResp;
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
import org.litepal.crud.DataSupport;

/**
 * 注册界面
 */
public class RegisterActivity extends BasicActivity {

    private View leftView;
    private EditText phoneEdit, passEdit, verificationEdit;
    private Button submitBtn, getVerification;
    private RequestQueue mQueue;
    /**
     * Countdown created with 60000 ms total and a 1000 ms step and tied to the code button;
     * cancelled in onDestroy.
     */
    private AuthCodeCountDown verifyCodeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_old);

        Util.initCommonTitle(this, "注册", R.drawable.btn_back);
        leftView = findViewById(R.id.left_view);
        mQueue = Volley.newRequestQueue(this);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        verificationEdit = (EditText) findViewById(R.id.verification_edit);
        submitBtn = (Button) findViewById(R.id.register_submit);
        passEdit = (EditText) findViewById(R.id.pass_edit);
        getVerification = (Button) findViewById(R.id.get_verification_code);
        verifyCodeCount = new AuthCodeCountDown(60000L, 1000L, getVerification);

        getVerification.setOnClickListener(this);
        leftView.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }


    /**
     * 请求验证码
     */
    private void requestData() {

        // No progress dialog here, and the server's message is toasted whatever the result code,
        // so success and failure look alike to the user.
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                CommonResp commonResp = GsonHelper.toType(response.toString(), CommonResp.class);
                Toast.makeText(RegisterActivity.this, commonResp.getMessage(), Toast.LENGTH_SHORT)
                        .show();
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT)
                        .show();
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phoneEdit.getText().toString());
        // Fixed "style" value sent with the code request.
        params.put("style", "1");

        String url = Util.getRequestUrl("http://app.service.example:4380/titan1/api/User/getVerificationCode", params);
        if (TextUtils.isEmpty(url)) {
            Log.e("Util getRequestUrl", "error");
        } else {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, listener,
                    errorListener);
            jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
            mQueue.add(jsonObjectRequest);
        }
    }

    /**
     * Registration request; the progress dialog shown below is dismissed in both listeners.
     */
    private void requestRegisterData() {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LoadingDialogManager.dismissProgressDialog();
                CommonResp commonResp = GsonHelper.toType(response.toString(), CommonResp.class);
                // Only "0" counts as success; any other code toasts the message and the form stays
                // open for correction.
                if ("0".equals(commonResp.getResult())) {
                    Toast.makeText(RegisterActivity.this, commonResp.getMessage(), Toast.LENGTH_LONG)
                            .show();
                    // The launching intent is reused as the result, carrying the plain password
                    // that LoginActivity puts into its password field.
                    Intent intent = getIntent();
                    intent.putExtra("account", phoneEdit.getText().toString());
                    intent.putExtra("password", passEdit.getText().toString());
                    setResult(RESULT_OK, intent);
                    // Saved with account and MD5 password only; loginDate stays unset until a
                    // successful login sets it.
                    UserAccount userAccount = new UserAccount();
                    userAccount.setAccount(phoneEdit.getText().toString());
                    userAccount.setPassword(Md5Util.encryptMd5(passEdit.getText().toString()));
                    userAccount.save();
                    finish();


                } else {
                    Toast.makeText(RegisterActivity.this, commonResp.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialogManager.dismissProgressDialog();
                Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT)
                        .show();
            }
        };

        LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));
        Map<String, String> params = new HashMap<>();
        params.put("userName", phoneEdit.getText().toString());
        params.put("password", Md5Util.encryptMd5(passEdit.getText().toString()));
        // The verification code is sent exactly as typed.
        params.put("verificationCode", verificationEdit.getText().toString());
        JPushRegistId jPushRegistId = DataSupport.findFirst(JPushRegistId.class);
        if (jPushRegistId != null) {
            params.put("registId", jPushRegistId.getRegistId());
        }
        String url = Util.getRequestUrl("http://app.service.example:4380/titan1/api/User/userRegistration", params);
        if (TextUtils.isEmpty(url)) {
            Log.e("Util getRequestUrl", "error");
        } else {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, listener,
                    errorListener);
            jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
            mQueue.add(jsonObjectRequest);
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled before the queue stops so it stops updating the button once
        // the screen is destroyed.
        verifyCodeCount.cancel();
        mQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onClickEffective(View v) {
        // Read once here because both the code branch and the submit branch check it.
        String phoneNumber = phoneEdit.getText().toString();
        switch (v.getId()) {
            case R.id.left_view:
                finish();
                break;
            case R.id.get_verification_code:

                if (TextUtils.isEmpty(phoneNumber)) {
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                } else if (!Util.isPhoneNumber(phoneNumber)) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    // The countdown starts as soon as the request is queued, whether or not the
                    // code request later succeeds.
                    requestData();
                    verifyCodeCount.start();
                }
                break;
            case R.id.register_submit:
                String verificationCode = verificationEdit.getText().toString();
                String password = passEdit.getText().toString();

                // The code is checked first, so an empty code is reported even when the phone is
                // also empty; e.g. code "1234", a valid phone and password "abcdef" pass every
                // check.
                if (TextUtils.isEmpty(verificationCode)) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(phoneNumber)) {
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                } else if (!Util.isPhoneNumber(phoneNumber)) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(password)) {
                    Toast.makeText(this, "请输入登录密码", Toast.LENGTH_SHORT).show();
                } else if (password.length() != 6) {
                    Toast.makeText(this, "请输入6位登录密码", Toast.LENGTH_SHORT).show();
                } else {
                    requestRegisterData();
                }
                break;

            default:
                break;
        }
    }

}
