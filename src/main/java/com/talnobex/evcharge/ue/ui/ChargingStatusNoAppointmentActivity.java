/*
 * Shows the screen for a user without an appointment. Its button logs an analytics event and opens
 * the QR scanner for a result. A successful scan is only echoed back in a toast, and a cancelled
 * one is ignored. A Volley queue is created here and stopped in onDestroy. requestData sends the
 * user id to the QR authentication endpoint and shows the server's message for any result other
 * than "0".
 */
package com.talnobex.evcharge.ue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.ChargingStatusResp;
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
public class ChargingStatusNoAppointmentActivity extends BasicActivity {
	/**
	 * The scan button, found in onCreate and routed to onClickEffective.
	 */
	private Button chargingBtn;
	/**
	 * Created in onCreate and stopped in onDestroy. Unlike the home screen, nothing pending is
	 * cancelled first.
	 */
	private RequestQueue mQueue;
	
	/**
	 * Request code for the scanner. It must match the check in onActivityResult, or scan results
	 * are dropped.
	 */
	private static final int CHARGINGSTATUSACTIVITY_REQUESTCODE = 0x0001;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charging_status_no_appointment);
        MobclickAgent.updateOnlineConfig(getApplicationContext());
		mQueue = Volley.newRequestQueue(this);
		// Puts a back icon and the "no appointment" title in the shared title bar. The left view
		// is wired to close the screen.
		Util.initCommonTitle(this, "无预约", R.drawable.btn_back);
		findViewById(R.id.left_view).setOnClickListener(this);
		chargingBtn = (Button)findViewById(R.id.charging_barcode);
		chargingBtn.setOnClickListener(this);
	}
	
	@Override
    protected void onPause() {
        super.onPause();
    }

	@Override
    protected void onDestroy() {
        mQueue.stop();
        super.onDestroy();
    }
	/**
	 * Sends only the user id to the QR authentication endpoint, with no scanned device id. It
	 * shows a loading dialog that either listener dismisses.
	 */
	private void requestData(){
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LoadingDialogManager.dismissProgressDialog();
				ChargingStatusResp statusResp = GsonHelper.toType(response.toString(), ChargingStatusResp.class);
				// Any result other than "0" shows the server's message as a toast.
				if("0".equals(statusResp.getResult())){
					
				}else{
					Toast.makeText(mContext, statusResp.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		};
		
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				// Network errors show Volley's message and keep the screen open.
				Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
			}
		};

		LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", ELinkApplication.mELinkApplication.userId);
		String url = Util.getRequestUrl("http://api.charging.example:4380/titan1/api/User/getQRCodeAuthentication", params);

		// An empty URL means nothing is queued, and the failure is only logged.
		if(TextUtils.isEmpty(url)){
			Log.e("Util getRequestUrl", "error");
		}else{
			JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
			req.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(req);
		}
	}
	
	
	@Override
	public void onClickEffective(View v) {
		switch (v.getId()) {
		case R.id.charging_barcode:
			// The "barcode" analytics event is recorded before the scanner opens, so it counts
			// taps and not completed scans.
			MobclickAgent.onEvent(getApplicationContext(), "barcode");
			Intent intent = new Intent(this, MipcaActivityCapture.class);
	        startActivityForResult(intent, CHARGINGSTATUSACTIVITY_REQUESTCODE);
			break;
		case R.id.left_view:
			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan is handled. Cancelling the scanner leaves this screen unchanged.
        if (requestCode == CHARGINGSTATUSACTIVITY_REQUESTCODE && resultCode == RESULT_OK){
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("data");
            // The scanned text is shown with a "scan content" prefix and is not sent anywhere.
            Toast.makeText(this, "扫描内容：" + scanResult, Toast.LENGTH_SHORT).show();
        }
	}
}
