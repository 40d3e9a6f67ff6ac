/*
 * Lets a user reset a forgotten password using a phone number and an SMS verification code.
 * Tapping the code button validates the phone number, requests a code and starts a 60-second
 * countdown on that button. Tapping submit validates all three fields and sends the reset with the
 * new password MD5-hashed. On success the account and the plain new password are returned to the
 * caller through setResult, the hashed password is written to the local LitePal UserAccount table,
 * and the screen finishes. onDestroy cancels the countdown and stops the request queue.
 */
package com.talnobex.evcharge.ue.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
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
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 
 *         忘记密码
 * 
 */
public class ForgotPasswordActivity extends BasicActivity {
	private View leftView;
	private EditText phoneEdit;
	private EditText verificationEdit;
	private EditText passEdit;
	private Button getVerification;
	private Button lookSubmit;
	private RequestQueue mQueue;
	/**
	 * Counts down 60 000 ms in 1 000 ms ticks on the get-code button; the click handler starts it
	 * and onDestroy cancels it.
	 */
	private AuthCodeCountDown verifyCodeCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgotpassword_old);
		Util.initCommonTitle(this, "找回密码", R.drawable.btn_back);
		leftView = findViewById(R.id.left_view);
		mQueue = Volley.newRequestQueue(this);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		verificationEdit = (EditText) findViewById(R.id.verification_edit);
		passEdit = (EditText) findViewById(R.id.pass_edit);
		getVerification = (Button) findViewById(R.id.get_verification_code);
		lookSubmit = (Button) findViewById(R.id.look_submit);
		verifyCodeCount = new AuthCodeCountDown(60 * 1000, 1000, getVerification);
		getVerification.setOnClickListener(this);
		leftView.setOnClickListener(this);
		lookSubmit.setOnClickListener(this);
	}

	/**
	 * Requests a verification code for the typed phone number. Every response, whatever its
	 * result, is only toasted with its message, and no loading dialog is used.
	 */
	private void requestData() {
		Listener<JSONObject> listener = new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				CommonResp commonResp = GsonHelper.toType(response.toString(), CommonResp.class);
				Toast.makeText(ForgotPasswordActivity.this,commonResp.getMessage(), Toast.LENGTH_SHORT).show();
			}
		};

		ErrorListener errorListener = new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(mContext, VolleyErrorHelper.getMessage(error,mContext),
						Toast.LENGTH_SHORT).show();
			}
		};

		Map<String, String> params = new HashMap<String, String>();
		params.put("phoneNumber", phoneEdit.getText().toString());
		params.put("style", "2");
		String url = Util.getRequestUrl("http://app.charging.example:4380/titan1/api/User/getVerificationCode", params);
		if(TextUtils.isEmpty(url)){
			Log.e("Util getRequestUrl", "error");
		}else{
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET,url,null,listener,errorListener);
			jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(jsonObjectRequest);
		}
	}

	/**
	 * Submits the reset. The password is MD5-hashed before it goes into the request, and the
	 * loading dialog shown here is dismissed on any response or error.
	 */
	private void requestgetBackData() {
		Listener<JSONObject> listener = new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				LoadingDialogManager.dismissProgressDialog();
				CommonResp commonResp = GsonHelper.toType(
						response.toString(), CommonResp.class);
				// Only result "0" counts as success; any other value keeps the screen open and
				// shows the server message.
				if ("0".equals(commonResp.getResult())) {
					//需要更改本地存储
					Intent intent = getIntent();
					// The launching intent is reused as the result, so the caller gets RESULT_OK
					// with the account and the new password in plain text.
					intent.putExtra("account", phoneEdit.getText().toString());
					intent.putExtra("password", passEdit.getText().toString());
					setResult(Activity.RESULT_OK, intent);
					//使用LitePal做了一个保存密码到本地的功能
					List<UserAccount> userAccounts = DataSupport.where("account = ?",phoneEdit.getText().toString()).find(UserAccount.class);
					// A fresh UserAccount is used in both branches. With no matching row it is
					// saved as a new row; otherwise only its password is set, and updateAll writes
					// it to every row whose account equals the phone number.
					UserAccount userAccount = new UserAccount();
					if(userAccounts.size() <= 0){
						userAccount.setAccount(phoneEdit.getText().toString());
						userAccount.setPassword(Md5Util.encryptMd5(passEdit.getText().toString()));
						userAccount.save();
					}else{
						userAccount.setPassword(Md5Util.encryptMd5(passEdit.getText().toString()));
						userAccount.updateAll("account = ?",phoneEdit.getText().toString());
					}
					finish();
				} else {
					Toast.makeText(mContext, commonResp.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
			}
		};

		ErrorListener errorListener = new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				Toast.makeText(mContext, VolleyErrorHelper.getMessage(error,mContext),
						Toast.LENGTH_SHORT).show();
			}
		};
		LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));
		Map<String, String> params = new HashMap<String, String>();
		params.put("userName", phoneEdit.getText().toString());
		params.put("password",
				Md5Util.encryptMd5(passEdit.getText().toString()));
		params.put("verificationCode", verificationEdit.getText().toString());
		String url = Util.getRequestUrl("http://app.charging.example:4380/titan1/api/User/getBackPassword", params);
		if(TextUtils.isEmpty(url)){
			Log.e("Util getRequestUrl", "error");
		}else{
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET,url,null,listener,errorListener);
			jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(jsonObjectRequest);
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling the countdown stops its ticks from touching the button after the screen is
		// gone.
		verifyCodeCount.cancel();
		mQueue.stop();
		super.onDestroy();
	}

	@Override
	public void onClickEffective(View id) {
		// Read once up front because both click branches validate the same phone number.
		String phoneNumber = phoneEdit.getText().toString();
		switch (id.getId()) {
		case R.id.left_view:
			finish();
			break;
		case R.id.get_verification_code:
			if(TextUtils.isEmpty(phoneNumber)){
				Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
			}else if(!Util.isPhoneNumber(phoneNumber)){
				Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			}else{
				requestData();
				// The countdown starts as soon as the request is queued, whatever the server
				// answers.
				verifyCodeCount.start();
			}
			break;
		case R.id.look_submit:
			String verification = verificationEdit.getText().toString();
			String password = passEdit.getText().toString();
			// Checks run in this order, and only the first failure is toasted: code present, phone
			// present, phone format, password present, password exactly 6 characters. For example,
			// a 5-character password with everything else valid stops at the last check.
			if(TextUtils.isEmpty(verification)){
				Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
			}else if(TextUtils.isEmpty(phoneNumber)){
				Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
			}else if(!Util.isPhoneNumber(phoneNumber)){
				Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			}else if(TextUtils.isEmpty(password)){
				Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
			}else if(password.length() != 6){
				Toast.makeText(this, "请输入6位新密码", Toast.LENGTH_SHORT).show();
			}else{
				requestgetBackData();
			}
			break;
		}
	}
}
