/*
 * Shows a charging pile's name, address and number, passed in the launch extras, with a status
 * image and message chosen by "type". Type "0" marks a faulty pile and "1" a pile reserved by
 * another user. Type "2" asks the user to plug in the gun and starts polling the gun-status
 * endpoint every 5 seconds. When the gun reports status 1, the pile details are forwarded to
 * ChargingStatusPileInfoAvalibleActivity and this screen finishes. isPause and a shared Handler
 * stop the polling: onDestroy sets the flag, clears pending callbacks and stops the queue.
 */
package com.talnobex.evcharge.ue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.talnobex.evcharge.network.response.ChargingStatusResp;
import com.talnobex.evcharge.network.response.GunStatusResp;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@Deprecated
public class ChargingStatusPileInfoActivity extends BasicActivity {
	private TextView nameView,addressView,numberView,timeView;
	private ImageView pileImageView;
	private Button chargingBtn;
	private RequestQueue mQueue;
	private TextView statusView;
	/**
	 * Read from the extras in onCreate. Only "0", "1" and "2" change the view, and other values
	 * leave the layout's defaults.
	 */
	private String mType;
	/**
	 * Copied from the launch extras in onCreate. Once the gun is plugged in, they are forwarded
	 * unchanged to the next screen.
	 */
	private String groupName,address,maxDuration,pileNumber,pileId,groupId;
	/**
	 * False after onCreate and onResume, and set true only in onDestroy. Poll callbacks check it
	 * so that no response handled after destroy schedules another request.
	 */
	private boolean isPause;
	/**
	 * Holds the delayed 5-second re-polls. onDestroy clears them with
	 * removeCallbacksAndMessages(null).
	 */
	private Handler handler=new Handler();
	
	private static final int CHARGINGSTATUSACTIVITY_REQUESTCODE = 0x0001;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charging_status_pile_info);
        MobclickAgent.updateOnlineConfig(getApplicationContext());
		mQueue = Volley.newRequestQueue(this);
		Util.initCommonTitle(this, "充电桩信息", R.drawable.btn_back);
		findViewById(R.id.left_view).setOnClickListener(this);
		nameView = (TextView)findViewById(R.id.piles_name);
		addressView = (TextView)findViewById(R.id.piles_address);
		numberView = (TextView)findViewById(R.id.piles_number);
		timeView = (TextView)findViewById(R.id.piles_time);
		chargingBtn = (Button)findViewById(R.id.charging_start);
		chargingBtn.setOnClickListener(this);
		pileImageView = (ImageView)findViewById(R.id.pile_status_img);
		statusView = (TextView)findViewById(R.id.piles_info_txt);
		Bundle bundle = getIntent().getExtras();
		mType = bundle.getString("type");
		// The start button is disabled here, and nothing in this class enables it again.
		chargingBtn.setEnabled(false);
		isPause=false;
		
		groupName = getIntent().getExtras().getString("groupName");
		address = getIntent().getExtras().getString("address");
		maxDuration = getIntent().getExtras().getString("maxDuration");
		pileNumber = getIntent().getExtras().getString("pileNumber");
		pileId = getIntent().getExtras().getString("pileId");
		groupId = getIntent().getExtras().getString("groupId");
		
		nameView.setText(groupName);
		addressView.setText(address);
		numberView.setText(pileNumber);
		
		
		// The three checks are independent ifs, but mType can match at most one of them.
		if("0".equals(mType)){
			pileImageView.setImageResource(R.drawable.guzhang);
			statusView.setText("充电桩故障，无法为您提供充电服务");
		}
		if("1".equals(mType)){
			pileImageView.setImageResource(R.drawable.beiyuyue);
			statusView.setText("该桩已被其他用户预约，无法为您提供充电服务");
		}
		if("2".equals(mType)){
			pileImageView.setImageResource(R.drawable.weicharu);
			statusView.setText("请插入充电枪");
			// maxDuration is shown with a minutes suffix, so "120" is displayed as "120分钟".
			timeView.setText(maxDuration+"分钟");
			// Polling starts only for type "2". A faulty or reserved pile never queries the gun.
			requestGunData();
		}
	}
	
	@Override
	protected void onResume() {
		// onPause is not overridden, so the flag does not stop polling while the screen is merely
		// in the background.
		isPause=false;
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		isPause=true;
		// Pending re-polls are removed before the queue stops, so no new gun request is queued
		// after destroy.
		handler.removeCallbacksAndMessages(null);
		mQueue.stop();
		super.onDestroy();
	}
	
	/**
	 * Sends the user id to the QR authentication endpoint and asks again 5 seconds later whenever
	 * the result is not "0". Each call shows a loading dialog that its listeners dismiss.
	 */
	private void requestData(){
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LoadingDialogManager.dismissProgressDialog();
				ChargingStatusResp statusResp = GsonHelper.toType(response.toString(), ChargingStatusResp.class);
				if("0".equals(statusResp.getResult())){
				}else{
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							requestData();
						}
					}, 5000);
				}
			}
		};
		
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network error it only shows the message and does not retry.
				LoadingDialogManager.dismissProgressDialog();
				Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
			}
		}; 
		
		LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", ELinkApplication.mELinkApplication.userId);
		String url = Util.getRequestUrl("http://api.charging.example:4380/titan1/api/User/getQRCodeAuthentication", params);

		if(TextUtils.isEmpty(url)){
			Log.e("Util getRequestUrl", "error");
		}else{
			JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
			mQueue.add(req);
		}
	}
	
	// Polls the gun status every 5 seconds until the charging gun is plugged in.
	private void requestGunData(){
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// A response that arrives after onDestroy is ignored, so it can neither start the
				// next screen nor schedule another poll.
				if(!isPause){
					GunStatusResp statusResp = GsonHelper.toType(response.toString(), GunStatusResp.class);
					if("0".equals(statusResp.getResult())){
						// Gun status 1 means the gun is plugged in. Any other value leads to
						// another poll.
						if(statusResp.getGunStatus() == 1){
							Intent intent = new Intent(mContext,ChargingStatusPileInfoAvalibleActivity.class);
							intent.putExtra("groupName", groupName);
			        		intent.putExtra("address", address);
			        		intent.putExtra("pileNumber", pileNumber);
			        		intent.putExtra("maxDuration", maxDuration);
			        		intent.putExtra("pileId", pileId);
			        		intent.putExtra("groupId", groupId);
			        		startActivity(intent);
			        		// Finishing stops the polling loop, because onDestroy sets isPause and
			        		// removes pending callbacks.
			        		finish();
						}else{
							if(!isPause){
								handler.postDelayed(new Runnable() {
									
									@Override
									public void run() {
										requestGunData();
									}
								}, 5000);
							}
						}
					}else{
						// A non-"0" result also re-polls after 5 seconds, so server-side errors
						// are retried without telling the user.
						if(!isPause){
							handler.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									requestGunData();
								}
							}, 5000);
						}
					}
				}
			}
		};
		
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Network failures show a toast and retry every 5 seconds, so the toast repeats
				// for as long as the failure lasts.
				if(!isPause){
					Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							requestGunData();
						}
					}, 5000);
				}
			}
		}; 
		
		// Only pileId is sent. No loading dialog is shown, so the repeated polling does not block
		// the screen.
		Map<String, String> params = new HashMap<String, String>();
		params.put("pileId", pileId);
		String url = Util.getRequestUrl("http://api.charging.example:4380/titan1/api/ChargeStick/getGunStatus", params);

		if(TextUtils.isEmpty(url)){
			Log.e("Util getRequestUrl", "error");
		}else{
			JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
			// No retry policy is set, so Volley's default timeout and retry settings apply to each
			// poll.
			mQueue.add(req);
		}
	}
	
	
	
	
	@Override
	public void onClickEffective(View v) {
		switch (v.getId()) {
		// The back view closes the screen, and onDestroy then stops the polling.
		case R.id.left_view:
			finish();
			break;

		default:
			break;
		}
	}
}
