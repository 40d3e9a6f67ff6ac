/*
 * Screen where the owner types a phone number to add to a blacklist and sends it to the server.
 * Clicks route to onClickEffective: the back view closes the screen, and the title's right button
 * runs doSave, which validates the number before saveUser sends it. saveUser issues one GET
 * through the activity's own Volley queue, which onDestroy stops. A success result returns
 * RESULT_OK to the caller and closes the screen. dispatchTouchEvent, isHideInput and HideSoftInput
 * together hide the keyboard when the user taps outside the focused text field.
 */
package com.talnobex.evcharge.ue.ui.electricpile;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ElectricPileAddBlackUserActivity extends BasicActivity{
	
	private View leftView;
	private EditText mBlackUserEditText;
	private Button titleRightButton;
	/**
	 * Queue owned by this activity and created in onCreate; saveUser adds requests to it and
	 * onDestroy stops it.
	 */
	private RequestQueue mQueue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_electricpile_add_black_user);
		mQueue=Volley.newRequestQueue(this);
		Util.initCommonTitle(this, "添加黑名单", R.drawable.btn_back);
		leftView=findViewById(R.id.left_view);
		mBlackUserEditText=(EditText) findViewById(R.id.et_myele_add_black_user);
		titleRightButton=(Button) findViewById(R.id.right_btn);
		titleRightButton.setText("保存");
		titleRightButton.setTextColor(Color.BLACK);
		// The shared title layout keeps the right button hidden by default, so it is shown here as
		// the save action.
		titleRightButton.setVisibility(View.VISIBLE);//设置可见
		leftView.setOnClickListener(this);
		titleRightButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mQueue != null) {
			mQueue.stop();
		}
	}

	@Override
	public void onClickEffective(View v) {
		switch (v.getId()) {
		case R.id.left_view:
			finish();
			break;
		case R.id.right_btn:
			doSave();
			break;
		}
	}
	/**
	 * Empty input and any number Util.isPhone rejects each get their own toast; only input that
	 * passes both checks reaches saveUser.
	 */
	private void doSave(){
		String strPhone=mBlackUserEditText.getText().toString();
		if(strPhone==null||"".equals(strPhone)){
			Toast.makeText(mContext, "请输入手机号码", Toast.LENGTH_SHORT).show();
		}else if(!Util.isPhone(strPhone)){
			Toast.makeText(mContext, "请检查输入的手机号码是否正确", Toast.LENGTH_SHORT).show();
		}else{
			saveUser();
		}
	}
	/**
	 * Shows the loading dialog and sends userId and the field text, read again from the field, as
	 * query parameters of a GET request; both listeners dismiss the dialog before acting.
	 */
	private void saveUser(){
		Response.Listener<JSONObject> responseListener=new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LoadingDialogManager.dismissProgressDialog();
				CommonResp resp=GsonHelper.toType(response.toString(), CommonResp.class);
				// A result of "0" counts as success; any other value, including a missing one,
				// shows the failure toast and keeps the screen open.
				if("0".equals(resp.getResult())){
					Intent data=getIntent();
					// Returns the launching intent with RESULT_OK so the caller can tell a user
					// was added, for example to refresh its list.
					setResult(RESULT_OK, data);
					Toast.makeText(mContext, "添加黑名单成功", Toast.LENGTH_SHORT).show();
					finish();
				}else{
					Toast.makeText(mContext, "添加黑名单失败", Toast.LENGTH_SHORT).show();
				}
				
			}
		};
		Response.ErrorListener errorListener=new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext),Toast.LENGTH_SHORT).show();
			}
		};
		LoadingDialogManager.showProgressDialog(mContext, getString(R.string.loading));
		Map<String, String> map=new HashMap<String,String>();
		map.put("userId", ELinkApplication.mELinkApplication.userId);
		map.put("blackListItem", mBlackUserEditText.getText().toString());
		String requestUrl=Util.getRequestUrl("http://api.charging.example:4380/titan1/api/PersonalPiles/addBlackList", map);
		// An empty URL from Util.getRequestUrl is only logged; no request is queued.
		if(TextUtils.isEmpty(requestUrl)){
			Log.e("Util getRequestUrl", "error");
		}else{
			JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.GET,requestUrl,null,responseListener,errorListener);
			jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(jsonObjectRequest);
		}
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is checked, so a tap is judged once at its start; the event is still
		// passed to super in every case, so normal dispatch goes on.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isHideInput(v, ev)) {
				HideSoftInput(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	private boolean isHideInput(View v, MotionEvent ev) {
		// Returns true only when the focused view is an EditText and the touch lies strictly
		// outside its window bounds. For a field at left 40, top 200, width 300 and height 50, a
		// touch at (100, 300) is below y 250, so the keyboard hides. A touch exactly on x 40 also
		// counts as outside.
		if (v != null && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0];
			int top = l[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (ev.getX() > left && ev.getX() < right && ev.getY() > top
					&& ev.getY() < bottom) { // 点击EditText的事件，忽略它。
				return false;
			} else {
				return true;
			}
		}
		// 如果焦点不是EditText则忽略
		return false;
	}

	/**
	 * 隐藏软键盘
	 */
	private void HideSoftInput(IBinder token) {
		// A null token, for a view not attached to a window, is skipped. HIDE_NOT_ALWAYS leaves a
		// keyboard open if the user opened it explicitly.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
