/*
 * Shows one charging trade record and lets the user post an evaluation for it. onCreate binds the
 * views, reads "recodeId" from the launching intent, keeps the submit button disabled and calls
 * requestData. The Volley response of requestData fills the views and stores tradingRecordDetail.
 * That stored detail is the shared state: the submit path reads its serial number, and the
 * location icon reads its coordinates and group name to open PersonalInfoChargeMapActivity. Both
 * requests go through one RequestQueue, which onDestroy stops.
 */
package com.talnobex.evcharge.ue.ui.personalinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.UserInfoTradingRecordDetail;
import com.talnobex.evcharge.network.response.CommonResp;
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

import org.json.JSONObject;

/**
 * 个人信息-充电记录-充电详情
 * 
 */
@Deprecated
public class PersonalInfoChargeDetailActivity extends BasicActivity {

	/**
	 * Record id taken from the "recodeId" intent extra and sent as a query parameter when loading
	 * the detail.
	 */
	private String recodeId;
	
	private TextView groupName;
	private TextView groupAddress;
	private TextView groupNumber;
	private TextView remianingPower;
	private TextView chargeNumber;
	private TextView chargeMoney;
	private TextView occupyMoney;
	private TextView totalMoney;
	private TextView startTime;
	private TextView chargeDuration;
	private TextView occupyDuration;
	private EditText evaluationEdit;       // 商家评价
	private Button submitBtn;                //提交评价按钮
	/**
	 * Null until a detail response with result "0" carries a record; both the evaluation submit
	 * and the map navigation read from it.
	 */
	private UserInfoTradingRecordDetail tradingRecordDetail;
	
	/**
	 * One queue per activity instance, created in onCreate and stopped in onDestroy.
	 */
	private RequestQueue mQueue;
	
	ImageView mAddressImageView;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personalinfo_charge_detail);
		
		groupName = (TextView) findViewById(R.id.group_name);
		groupAddress = (TextView) findViewById(R.id.groupe_address);
		groupNumber = (TextView) findViewById(R.id.groupe_number);
		remianingPower = (TextView) findViewById(R.id.remianing_power);
		chargeNumber = (TextView) findViewById(R.id.charge_number);
		chargeMoney = (TextView) findViewById(R.id.charge_money);
		occupyMoney = (TextView) findViewById(R.id.occupy_money);
		totalMoney = (TextView) findViewById(R.id.total_money);
		startTime = (TextView) findViewById(R.id.start_time);
		chargeDuration = (TextView) findViewById(R.id.charge_duration);
		occupyDuration = (TextView) findViewById(R.id.occupy_duration);
		// getExtras() must be non-null, so the launching intent has to carry extras including
		// "recodeId".
		recodeId = getIntent().getExtras().getString("recodeId");
		submitBtn = (Button) findViewById(R.id.submit_btn);
		evaluationEdit = (EditText) findViewById(R.id.evaluation_edit);
		mAddressImageView = (ImageView) findViewById(R.id.charge_detail_location_icon);
		// The activity itself is registered as the click listener for the submit button, back view
		// and location icon; onClickEffective tells them apart by view id.
		submitBtn.setOnClickListener(this);
		mQueue = Volley.newRequestQueue(this);
		
		Util.initCommonTitle(this, "充电详情", R.drawable.btn_back);
		findViewById(R.id.left_view).setOnClickListener(this);
		submitBtn.setEnabled(false);     // 未加载数据之前，提交按钮失效
		// The load starts only after the button is disabled, so only a successful detail response
		// can enable it.
		requestData();
		mAddressImageView.setOnClickListener(this);
	}

	/**
	 * get充电详情数据
	 */
	private void requestData () {
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// The dialog is dismissed first so it closes whichever branch follows.
				LoadingDialogManager.dismissProgressDialog();
				UserInfoTradingRecordDetailResp tradingRecordDetailResp = GsonHelper.toType(response.toString(), UserInfoTradingRecordDetailResp.class);
				// Result "0" means success; any other value shows the server message. A "0" result
				// with no record changes nothing, and the button stays disabled.
				if ("0".equals(tradingRecordDetailResp.getResult())) {
					tradingRecordDetail = tradingRecordDetailResp.getTradingRecordDetail();
					if (tradingRecordDetail != null) {
						groupName.setText(tradingRecordDetail.getGroupName());
						groupAddress.setText(tradingRecordDetail.getAddress());
						groupNumber.setText(tradingRecordDetail.getNumber());
						// Numbers get unit suffixes, e.g. a remaining power of 80 shows "80%" and
						// a charge number of 12.5 shows "12.5度".
						remianingPower.setText(new StringBuilder().append(tradingRecordDetail.getRemianingPower()).append("%").toString());
						chargeNumber.setText(new StringBuilder().append(tradingRecordDetail.getChargeNumber()).append("度").toString());
						// Money fields are prefixed with "￥", e.g. 3.2 shows "￥3.2".
						chargeMoney.setText("￥" + tradingRecordDetail.getChargeMoney());
						occupyMoney.setText("￥" + tradingRecordDetail.getOccupyMoney());
						totalMoney.setText("￥" + tradingRecordDetail.getMoney());
						startTime.setText(tradingRecordDetail.getTime());
						chargeDuration.setText(new StringBuilder().append(tradingRecordDetail.getChargeDuration()).append("分钟").toString());
						occupyDuration.setText(new StringBuilder().append(tradingRecordDetail.getOccupyDuration()).append("分钟").toString());
						// Enabling the button only here means requestSubmitData always finds
						// tradingRecordDetail set.
						submitBtn.setEnabled(true);    //数据加载完毕后，提交按钮才生效
					}
				} else {
					Toast.makeText(PersonalInfoChargeDetailActivity.this, tradingRecordDetailResp.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}

		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				Toast.makeText(PersonalInfoChargeDetailActivity.this, VolleyErrorHelper.getMessage(error, getApplicationContext()),
						Toast.LENGTH_SHORT).show();
			}
		};

		// The dialog is shown before the URL is built; each listener dismisses it.
		LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));
		Map<String, String> params = new HashMap<String, String>();
		// The user id comes from the application singleton, not from the intent.
		params.put("userId", ELinkApplication.mELinkApplication.userId);
		params.put("recodeId", recodeId);
		// Util.getRequestUrl combines the endpoint with the parameters; on an empty result only a
		// log entry is written and no request is queued.
		String url = Util.getRequestUrl("http://app.charge-platform.example:4380/titan1/api/ChargeStick/getChargeTradingRecordDetail", params);
		if (TextUtils.isEmpty(url)) {
			Log.e("Util getRequestUrl", "error");
		} else {
			JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, listener,
					errorListener);
			// Every request in this class gets the app's ElinkRetryPolicy before being queued.
			request.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(request);
		}
	}
	
	
	/**
	 * 发送评价数据
	 */
	private void requestSubmitData () {
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LoadingDialogManager.dismissProgressDialog();
				CommonResp commonResp = GsonHelper.toType(response.toString(), CommonResp.class);
				// The server message is shown for both success and failure; only result "0" clears
				// the text field.
				Toast.makeText(PersonalInfoChargeDetailActivity.this, commonResp.getMessage(), Toast.LENGTH_SHORT).show();
				if ("0".equals(commonResp.getResult())) {
					evaluationEdit.setText("");
				} 
			}

		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				Toast.makeText(PersonalInfoChargeDetailActivity.this, VolleyErrorHelper.getMessage(error, getApplicationContext()),
						Toast.LENGTH_SHORT).show();
			}
		};

		LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", ELinkApplication.mELinkApplication.userId);
		// The evaluation is keyed by the loaded record's serial number, not by recodeId, so this
		// depends on the detail having loaded.
		params.put("serialNumber", tradingRecordDetail.getSerialNumber());     //流水号
		// The evaluation text travels as a query parameter of a GET request.
		params.put("evaluation", evaluationEdit.getText().toString());
		String url = Util.getRequestUrl("http://app.charge-platform.example:4380/titan1/api/ChargeStick/sendEvaluation", params);
		if (TextUtils.isEmpty(url)) {
			Log.e("Util getRequestUrl", "error");
		} else {
			JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, listener,
					errorListener);
			request.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(request);
		}
	}
	
	@Override
	public void onClickEffective(View v) {
		switch (v.getId()) {	
		case R.id.submit_btn:               
			// Empty text is rejected with a toast before any request; TextUtils.isEmpty checks
			// only for null or zero length, so whitespace-only text is sent.
			String string = evaluationEdit.getText().toString();
			if(TextUtils.isEmpty(string)){
				Toast.makeText(this, "评价不可以为空", Toast.LENGTH_SHORT).show();
				return;
			}
			requestSubmitData();
			break;
		case R.id.left_view:		
			finish();
			break;
			
		case R.id.charge_detail_location_icon:
			// 详情数据未加载时无位置可显示
			if (tradingRecordDetail == null) {
				break;
			}
			// Coordinates are passed on as strings; the map activity parses them with
			// Double.parseDouble.
			String lat=tradingRecordDetail.getLatitude();
			String lon=tradingRecordDetail.getLongitude();
			Intent mIntent = new Intent(getApplicationContext(), PersonalInfoChargeMapActivity.class);
			mIntent.putExtra("lat", lat);
			mIntent.putExtra("lon", lon);
			mIntent.putExtra("name", tradingRecordDetail.getGroupName());
			startActivity(mIntent);

			break;	
		default:
			break;
		}
		
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue halts its dispatchers, so no queued request is processed after the
		// activity is destroyed.
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}
}
