/*
 * Shows the detail of one charging group and lets the user book it. onCreate takes the group from
 * the "detail" extra, shows its name, then requestGroupData sends a Volley GET with the user id,
 * group id, start time, a duration of 0 and the current location. On a result of "0" the parsed
 * detail fills the count, address and maximum-duration fields and decides whether booking is
 * allowed. goAppointment passes that detail on to PilesAppointmentActivity, or sends the user to
 * log in first.
 */
package com.talnobex.evcharge.ue.ui.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.ChargingGroupDetailItem;
import com.talnobex.evcharge.entity.ChargingGroupItem;
import com.talnobex.evcharge.network.response.ChargingGroupDetailResp;
import com.talnobex.evcharge.ue.ui.LoginActivity;
import com.talnobex.evcharge.ue.ui.piles.appointment.PilesAppointmentActivity;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@Deprecated
public class MapSearchListDetailActivity extends Activity {

	TextView mTitleTextView;
	TextView mChargeNumTextView;
	TextView mChargeTimeTextView;
	TextView mChargeAddressTextView;
	Button mAppointmentButton;
	/**
	 * Replaced by the "detail" extra in onCreate; its group id is used in the request and in
	 * goAppointment.
	 */
	ChargingGroupItem item = new ChargingGroupItem();
	/** 用于volly请求 **/
	private RequestQueue mQueue;
	/**充电群详情（返回的）***/
	private ChargingGroupDetailItem chargingGroupDetailItem=new ChargingGroupDetailItem();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_list_detail);

		MobclickAgent.updateOnlineConfig(getApplicationContext());

		// One queue per screen, stopped in onDestroy.
		mQueue = Volley.newRequestQueue(getApplicationContext());

		mTitleTextView = (TextView) findViewById(R.id.tv_mapdetail_title);
		mChargeNumTextView = (TextView) findViewById(R.id.tv_searchlist_chargenum);
		mChargeTimeTextView = (TextView) findViewById(R.id.tv_searchlist_chargetime);
		mChargeAddressTextView = (TextView) findViewById(R.id.tv_searchlist_chargeaddress);
		mAppointmentButton=(Button)findViewById(R.id.btn_searchlist_appointment);
		
		// The intent must carry a ChargingGroupItem under "detail", because its name is read on
		// the next line.
		item = (ChargingGroupItem) getIntent().getSerializableExtra("detail");
		mTitleTextView.setText(item.getGroupName());
		requestGroupData();
	}

	private void requestGroupData() {

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				ChargingGroupDetailResp chargingGroupDetailResp = GsonHelper
						.toType(response.toString(), ChargingGroupDetailResp.class);
				// Only "0", "1" and "-1" are handled; any other result changes nothing on screen.
				if ("0".equals(chargingGroupDetailResp.getResult())) {
					chargingGroupDetailItem = chargingGroupDetailResp
							.getGroup();
					if (chargingGroupDetailItem != null) {
						/***
						 * 可用桩数
						 * ***/
						if (chargingGroupDetailItem.getCountToUse() > 0&&chargingGroupDetailItem.getMaxDuration()>=30) {
							mAppointmentButton.setEnabled(true);
							mAppointmentButton.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.bkg_button_blue));
						} else {
							mAppointmentButton.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.bkg_button_gray));
							mAppointmentButton.setEnabled(false);
						}
												
						mChargeNumTextView.setText(chargingGroupDetailItem
								.getCountToUse() + "个");
						mChargeAddressTextView
								.setText(chargingGroupDetailItem.getAddress());
						/***
						 * 最大充电时长
						 * ***/
						mChargeTimeTextView.setText(chargingGroupDetailItem
								.getMaxDuration() + "分钟");
					} else {
						Toast.makeText(getApplicationContext(), "数据出错",
								Toast.LENGTH_SHORT).show();
					}

				} else if ("1".equals(chargingGroupDetailResp.getResult())) {
					Toast.makeText(getApplicationContext(), "查询失败",
							Toast.LENGTH_SHORT).show();
				} else if ("-1".equals(chargingGroupDetailResp.getResult())) {
					Toast.makeText(getApplicationContext(), "服务器异常",
							Toast.LENGTH_SHORT).show();
				}
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(
						getApplicationContext(),
						VolleyErrorHelper.getMessage(error,
								getApplicationContext()), Toast.LENGTH_SHORT)
						.show();
			}
		};

		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", ELinkApplication.mELinkApplication.userId);
		params.put("groupId", String.valueOf(item.getGroupId()));
		
		// With no stored start time the current time is sent, formatted by Util.formatStartTime.
		if(TextUtils.isEmpty(ELinkApplication.mELinkApplication.startTime)){
			params.put("startTime", Util.formatStartTime(System.currentTimeMillis()));
		}
		else {
			params.put("startTime", ELinkApplication.mELinkApplication.startTime);
		}
		
		params.put("duration", "0");
		// Requires ELinkApplication.currentLocation to be set before this screen opens.
		params.put("latitude", String.valueOf(ELinkApplication.mELinkApplication.currentLocation
				.getLatitude()));
		params.put("longitude",
				String.valueOf(ELinkApplication.mELinkApplication.currentLocation.getLongitude()));

		String url = Util.getRequestUrl(
				"http://app.evcharge.example:4380/titan1/api/ChargeStick/getGroupInfo", params);


		// An empty URL is only logged; no request is sent and the fields keep their layout text.
		if (TextUtils.isEmpty(url)) {
			Log.e("Util getRequestUrl", "error");
		} else {

			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
					Method.GET, url, null, listener, errorListener);
			jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(jsonObjectRequest);
		}

	}

	/**
	 * A user with no stored id is sent to LoginActivity instead of the booking screen.
	 */
	public void goAppointment(View inView) {
		if (TextUtils.isEmpty(ELinkApplication.mELinkApplication.userId)) {
			Intent mIntent = new Intent(getApplicationContext(),
					LoginActivity.class);
			startActivity(mIntent);
		} else {
			if (item != null) {
				MobclickAgent.onEvent(getApplicationContext(), "order");
				Intent mIntent = new Intent(getApplicationContext(),
						PilesAppointmentActivity.class);
				mIntent.putExtra("chargingGroupDetailItem",
						chargingGroupDetailItem);
				mIntent.putExtra("groupId", String.valueOf(item.getGroupId()));

				startActivity(mIntent);	
			}
		}
	}

	public void goBack(View inView) {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mQueue != null) {
			// Stops the queue so its requests are not dispatched after the screen is gone.
			mQueue.stop();
		}
	}

}
