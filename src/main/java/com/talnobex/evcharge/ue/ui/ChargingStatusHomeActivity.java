/*
 * Fetches the user's current charging status when the screen is created and sends them to the
 * matching screen. Status "2", "4" and "5" open ChargingStatusActivity with that code as "type".
 * Status "1" opens the appointment screen with the booking details. Status "0" opens the QR
 * scanner and waits for its result. The scanned text is then checked by a second request, whose
 * result code picks the pile-info screen. Both requests go through one Volley queue. Each shows a
 * progress dialog that its listeners dismiss.
 */
package com.talnobex.evcharge.ue.ui;

import android.content.Intent;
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
import com.talnobex.evcharge.network.response.ChargingStatusResp;
import com.talnobex.evcharge.network.response.QRLoginResp;
import com.talnobex.evcharge.ue.ui.map.MipcaActivityCapture;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@Deprecated
public class ChargingStatusHomeActivity extends BasicActivity  {
	/**
	 * Created in onCreate and shared by both requests. onDestroy cancels everything still queued
	 * and then stops it, so no listener fires into a destroyed activity.
	 */
	private RequestQueue mQueue;
	
	/**
	 * Tags the scanner launch so that onActivityResult can tell its result apart from others.
	 */
	private static final int CHARGINGSTATUSACTIVITY_REQUESTCODE = 0x0001;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charging_status_home);
        MobclickAgent.updateOnlineConfig(getApplicationContext());
		mQueue = Volley.newRequestQueue(this);
		Util.initCommonTitle(this, "开始充电", R.drawable.btn_back);
		findViewById(R.id.left_view).setOnClickListener(this);
		
		// The status lookup runs on every creation, so the screen has no content of its own until
		// the server answers.
		requestData();
	}

	private void requestData() {
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// The dialog is dismissed before any branch, so every outcome below, including the
				// null and error-message cases, leaves no spinner behind.
				LoadingDialogManager.dismissProgressDialog();
				// The parsed response is checked for null just below, and a null result shows a
				// "no data" toast instead of routing.
				ChargingStatusResp statusResp = GsonHelper.toType(response.toString(), ChargingStatusResp.class);
				if(null != statusResp){
					// Only result "0" leads to routing. Any other result shows the server's
					// message and leaves this screen open.
					if("0".equals(statusResp.getResult())){
						// Routing depends on userStatus. A status not matched below, such as "3",
						// starts nothing and leaves this screen showing.
						if("2".equals(statusResp.getUserStatus())){
							Intent intent = new Intent(mContext,ChargingStatusActivity.class);
							intent.putExtra("type", "2");
							startActivity(intent);
							// Finishing after each forward keeps this routing screen out of the
							// back stack.
							ChargingStatusHomeActivity.this.finish();
						}else if("1".equals(statusResp.getUserStatus())){
							// The appointment fields are passed through as the response returned
							// them, so the next screen can show the booking and locate the pile.
							Intent intent = new Intent(mContext,ChargingStatusAppointmentActivity.class);
							intent.putExtra("groupName", statusResp.getGroupName());
							intent.putExtra("address", statusResp.getAddress());
							intent.putExtra("serialNumber", statusResp.getSerialNumber());
							intent.putExtra("startTimeAppointment", statusResp.getStartTimeAppointment());
							intent.putExtra("durationAppointment", statusResp.getDurationAppointment());
							intent.putExtra("latitude", statusResp.getLatitude());
							intent.putExtra("longitude", statusResp.getLongitude());
							intent.putExtra("groupId", statusResp.getGroupId());
			                intent.putExtra("pileId", statusResp.getPileId());
			                intent.putExtra("pileNumber", statusResp.getPileNumber());
			                startActivity(intent);
			                ChargingStatusHomeActivity.this.finish();
						}else if("0".equals(statusResp.getUserStatus())){
							// This activity is not finished here, because it has to receive the
							// scan through onActivityResult.
							Intent intent = new Intent(mContext, MipcaActivityCapture.class);
					        startActivityForResult(intent, CHARGINGSTATUSACTIVITY_REQUESTCODE);
					        // A new dialog is shown while the scanner runs. It is dismissed either
					        // by the QR request's listeners or by the cancel branch in
					        // onActivityResult.
					        LoadingDialogManager.showProgressDialog(mContext, "请稍等");
						}else if("4".equals(statusResp.getUserStatus())){
							Intent intent = new Intent(mContext,ChargingStatusActivity.class);
							intent.putExtra("type", "4");
							startActivity(intent);
							ChargingStatusHomeActivity.this.finish();
						}else if("5".equals(statusResp.getUserStatus())){
							Intent intent = new Intent(mContext,ChargingStatusActivity.class);
							intent.putExtra("type", "5");
							startActivity(intent);
							ChargingStatusHomeActivity.this.finish();
						}
					}else{
						Toast.makeText(mContext, statusResp.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
				}
			}
		};
		
		// A failed status lookup shows the Volley error text and closes the screen, because there
		// is no status to route on.
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
				ChargingStatusHomeActivity.this.finish();
			}
		};
		
		LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));
		Map<String, String> params = new HashMap<String, String>();
		// The user id comes from the application object. Util.getRequestUrl appends the params to
		// the endpoint.
		params.put("userId", ELinkApplication.mELinkApplication.userId);
		String url = Util.getRequestUrl("http://api.charging.example:4380/titan1/api/User/getCurrentStatus", params);

		// An empty URL means nothing is queued, and only a log line is written.
		if(TextUtils.isEmpty(url)){
			Log.e("Util getRequestUrl", "error");
		}else{
			JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
			// Uses the app's own ElinkRetryPolicy in place of Volley's default timeout and retry
			// settings.
			req.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(req);
		}
	}
	/**
	 * Sends the scanned text to the server as "deviceId", together with the user id, to check
	 * whether the user may charge at that pile.
	 */
	private void requestQRCodeData(String codeData){
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LoadingDialogManager.dismissProgressDialog();
				QRLoginResp qrLoginResp = GsonHelper.toType(response.toString(), QRLoginResp.class);
				// The intent is filled with the pile fields before the result is checked. Results
				// "0" to "3" forward them, and result "3" only switches the target class.
				Intent intent = new Intent(mContext,ChargingStatusPileInfoActivity.class);
				intent.putExtra("groupName", qrLoginResp.getGroupName());
				intent.putExtra("address", qrLoginResp.getAddress());
				intent.putExtra("pileNumber", qrLoginResp.getPileNumber());
				intent.putExtra("maxDuration", qrLoginResp.getMaxDuration());
				intent.putExtra("pileId", qrLoginResp.getPileId());
				intent.putExtra("groupId", qrLoginResp.getGroupId());
				
				// Results "0", "1" and "2" are passed on unchanged as "type".
				// ChargingStatusPileInfoActivity shows them as a faulty pile, a pile reserved by
				// another user, and a prompt to plug in the gun.
				if("0".equals(qrLoginResp.getResult())){
					intent.setClass(mContext, ChargingStatusPileInfoActivity.class);
					intent.putExtra("type", "0");
					startActivity(intent);
					ChargingStatusHomeActivity.this.finish();
				}else if("1".equals(qrLoginResp.getResult())){
					intent.setClass(mContext, ChargingStatusPileInfoActivity.class);
					intent.putExtra("type", "1");
					startActivity(intent);
					ChargingStatusHomeActivity.this.finish();
				}else if("2".equals(qrLoginResp.getResult())){
					intent.setClass(mContext, ChargingStatusPileInfoActivity.class);
					intent.putExtra("type", "2");
					startActivity(intent);
					ChargingStatusHomeActivity.this.finish();
				}else if("3".equals(qrLoginResp.getResult())){
					// Result "3" goes straight to ChargingStatusPileInfoAvalibleActivity, skipping
					// the pile-info screen.
					intent.setClass(mContext, ChargingStatusPileInfoAvalibleActivity.class);
					intent.putExtra("type", "3");
					startActivity(intent);
					ChargingStatusHomeActivity.this.finish();
				}else{
					Toast.makeText(mContext, qrLoginResp.getMessage(), Toast.LENGTH_SHORT).show();	
					finish();
				}
			}
		};
		
		// Unlike the status lookup, a failed QR check only shows a toast and keeps this screen
		// open.
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
			}
		}; 
		
		LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", ELinkApplication.mELinkApplication.userId);
		params.put("deviceId", codeData);
		String url = Util.getRequestUrl("http://api.charging.example:4380/titan1/api/User/getQRCodeAuthentication", params);

		if(TextUtils.isEmpty(url)){
			Log.e("Util getRequestUrl", "error");
		}else{
			JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
			req.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(req);
		}
	}
	
	@Override
	protected void onActivityResult(final int requestCode,final int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // The scanner returns its text under the "data" extra, and requestQRCodeData shows its own
        // loading dialog.
        if (requestCode == CHARGINGSTATUSACTIVITY_REQUESTCODE && resultCode == RESULT_OK){
            Bundle bundle = data.getExtras();
            final String scanResult = bundle.getString("data");
            //编写服务器请求.
            requestQRCodeData(scanResult);
            
        }
        // A cancelled scan dismisses the dialog shown when the scanner opened, and closes the
        // screen.
        if (requestCode == CHARGINGSTATUSACTIVITY_REQUESTCODE && resultCode == RESULT_CANCELED){
        	LoadingDialogManager.dismissProgressDialog();
        	finish();        	
        }	
	}

	@Override
	protected void onDestroy() {
		// A filter that always returns true cancels every pending request on this queue before it
		// is stopped.
		mQueue.cancelAll(new RequestQueue.RequestFilter() {
			@Override
			public boolean apply(Request<?> request) {
				return true;
			}
		});
		mQueue.stop();
		super.onDestroy();
	}
	
	@Override
	public void onClickEffective(View v) {
		// Only the title bar's back view is handled, and it closes the screen.
		switch (v.getId()) {
		case R.id.left_view:
			finish();
			break;

		default:
			break;
		}
	}
}
