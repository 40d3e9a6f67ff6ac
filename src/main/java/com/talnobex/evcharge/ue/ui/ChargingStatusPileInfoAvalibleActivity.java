/*
 * Shows a charging pile's details from the launching intent, lets the user pick a charge duration
 * in half-hour steps, and after a confirm dialog starts a charge on the server. requestData sends
 * the start request with the chosen duration. When the server accepts, requestData keeps the
 * returned serial number and hands over to requestStartData, which polls the start result once a
 * second until it succeeds, fails or runs out of attempts. The fields progress, serialNumber and
 * count carry state between the seek bar listener, the confirm dialog and these two request
 * chains. A successful start opens ChargingStatusActivity and closes this screen; onDestroy
 * cancels pending polls and stops the request queue.
 */
package com.talnobex.evcharge.ue.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.ChargingStatusResp;
import com.talnobex.evcharge.network.response.ResultStartResp;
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
public class ChargingStatusPileInfoAvalibleActivity extends BasicActivity{
	private static final int CHARGINGSTATUSACTIVITY_REQUESTCODE = 1;
    private TextView nameView;
    private TextView addressView;
    private TextView numberView;
    private TextView timeView;
    private SeekBar mTimeBar;
    private Button chargingBtn;
    private String groupName;
    private String address;
    private String maxDuration;
    private String pileNumber;
    /**
     * Seek bar index chosen by the user, where 0 means half an hour; requestData reads it to build
     * the duration in minutes.
     */
    private int progress = 0;
    private TextView mSeekBarValueTextView;
    private TextView statusView;
    private TextView maxTimeView;
    /**
     * Set true only in onDestroy and false in onResume; a poll response that arrives after
     * destruction is ignored because of it.
     */
    private boolean isPause;
	/**
	 * Runs the delayed re-polls on the main thread; onDestroy empties it so no poll fires after
	 * the screen is gone.
	 */
	private Handler handler = new Handler();
	/**
	 * Serial number returned by an accepted start request; requestStartData sends it so the server
	 * reports on that start.
	 */
	private String serialNumber = "";
	private RequestQueue mQueue;
	/**
	 * Number of re-polls already scheduled for the current start attempt; reset to 0 each time the
	 * user confirms.
	 */
	private int count = 0;
	private String pileId;
	private String groupId;
	private ImageView pileImageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_status_pile_info_avalible);
        MobclickAgent.updateOnlineConfig(getApplicationContext());
        mQueue = Volley.newRequestQueue(this);
        Util.initCommonTitle(this,"充电桩信息", R.drawable.btn_back);
        findViewById(R.id.left_view).setOnClickListener(this);
        nameView = (TextView)findViewById(R.id.piles_name);
        addressView = (TextView)findViewById(R.id.piles_address);
        numberView = (TextView)findViewById(R.id.piles_number);
        timeView = (TextView)findViewById(R.id.piles_time);
        chargingBtn = (Button)findViewById(R.id.charging_start);
        chargingBtn.setOnClickListener(this);
        mTimeBar = (SeekBar)findViewById(R.id.seekBar_time);
        mSeekBarValueTextView = (TextView)findViewById(R.id.tv_seekbar_value);
        statusView = (TextView)findViewById(R.id.piles_info_txt);
        maxTimeView = (TextView)findViewById(R.id.max_time);	     
        // The initial label matches progress 0, which the seek bar maps to 0.5 hours.
        mSeekBarValueTextView.setText(String.valueOf((double)progress*0.5+0.5)+"小时");
        pileImageView = (ImageView)findViewById(R.id.pile_image);
        // The launching intent must carry these six string extras; they are read directly with no
        // fallback.
        groupName = getIntent().getExtras().getString("groupName");
        address = getIntent().getExtras().getString("address");
        maxDuration = getIntent().getExtras().getString("maxDuration");
        pileNumber = getIntent().getExtras().getString("pileNumber");
        pileId = getIntent().getExtras().getString("pileId");
        groupId = getIntent().getExtras().getString("groupId");
        nameView.setText(groupName);
        addressView.setText(address);
        numberView.setText(pileNumber);
        pileImageView.setImageResource(R.drawable.zhunbeijiuxu);
        statusView.setText("充电枪准备就绪，请点击开始充电");
        // maxDuration must be a whole number of minutes written as text; parseInt throws
        // NumberFormatException otherwise.
        int max = Integer.parseInt(maxDuration);
        // each seek bar step is half an hour
        int maxProgress = max/30;
        // The top index is maxProgress-1 because index 0 already stands for half an hour: for
        // maxDuration "240", maxProgress is 8, setMax(7) is applied, and the label reads 7*0.5+0.5
        // = 4.0 hours.
        maxTimeView.setText(String.valueOf((double)(maxProgress-1)*0.5+0.5)+"小时");
        mTimeBar.setMax(maxProgress-1);
        mTimeBar.setProgress(progress);
        mTimeBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				Log.e("seekbar progress", String.valueOf(progress));
				mSeekBarValueTextView.setText(String.valueOf((double)progress*0.5+0.5)+"小时");
				ChargingStatusPileInfoAvalibleActivity.this.progress = progress;
			}
		});
        
    }
    
    @Override
    protected void onResume() {
    	isPause = false;
    	super.onResume();
    }
    
    @Override
    protected void onDestroy() {
    	isPause = true;
    	// Passing null removes every pending poll Runnable, so requestStartData is not re-run
    	// after destruction.
    	handler.removeCallbacksAndMessages(null);
    	mQueue.stop();
    	super.onDestroy();
    }
    
    
    /**
     * Sends the start-charge request. On result "0" the loading dialog stays up and polling
     * begins; any other result or a network error dismisses the dialog and toasts the message.
     */
    private void requestData(){
    	Listener<JSONObject> listener = new Listener<JSONObject>() {
    		
    		@Override
    		public void onResponse(JSONObject response) {
    			ResultStartResp resultStartResp = GsonHelper.toType(response.toString(), ResultStartResp.class);
    			if("0".equals(resultStartResp.getResult())){
    				ChargingStatusPileInfoAvalibleActivity.this.serialNumber = resultStartResp.getSerialNum();
    				requestStartData();
    			}else{
    				LoadingDialogManager.dismissProgressDialog();
    				Toast.makeText(mContext, resultStartResp.getMessage(), Toast.LENGTH_SHORT).show();
    			}
    		}
    	};
    	
    	ErrorListener errorListener = new ErrorListener() {
    		
    		@Override
    		public void onErrorResponse(VolleyError error) {
    			LoadingDialogManager.dismissProgressDialog();
    			Toast.makeText(mContext, VolleyErrorHelper.getMessage(error,mContext), Toast.LENGTH_SHORT).show();
    		}
    	};
    	
    	LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));
    	Map<String, String> params = new HashMap<String, String>();
    	params.put("userId", ELinkApplication.mELinkApplication.userId);
    	// serialNumber is sent empty on start; the serial to poll with arrives in the response.
    	params.put("serialNumber", "");
    	params.put("groupId", groupId);
    	params.put("pileId", pileId);
    	
    	params.put("startTimeAppointment", Util.formatStartTime(System.currentTimeMillis()));
    	// Converts the seek bar index to minutes: index 0 gives 30 and index 3 gives 120, matching
    	// the hours label (3*0.5+0.5 = 2.0).
    	params.put("durationAppointment", (30+progress*30)+"");
    	String url = Util.getRequestUrl("http://app.charging.example:4380/titan1/api/ChargeStick/startCharge", params);
    	// When no URL can be built, only a log entry is written and no request is queued.
    	if(TextUtils.isEmpty(url)){
    		Log.e("Util getRequestUrl", "error");
    	}else{
    		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET,url,null,listener,errorListener);
    		jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
    		mQueue.add(jsonObjectRequest);
    	}
    }
    
    /**
     * Polls the start result for serialNumber. Result "0" means charging started. Result "1" means
     * still pending and schedules another poll. Any other result, or a network error, ends with
     * the server's or Volley's message.
     */
    private void requestStartData(){
    	Listener<JSONObject> listener = new Listener<JSONObject>() {
    		
    		@Override
    		public void onResponse(JSONObject response) {
    			// Responses arriving after onDestroy are dropped so no activity is started from a
    			// destroyed screen.
    			if(isPause)
    				return ;
    			ChargingStatusResp chargingStatusResp = GsonHelper.toType(response.toString(), ChargingStatusResp.class);
    			if("0".equals(chargingStatusResp.getResult())){
    				LoadingDialogManager.dismissProgressDialog();
    				Intent intent = new Intent(mContext, ChargingStatusActivity.class);
    				intent.putExtra("type", "2");
    				// The status screen receives type "2"; finish() removes this screen from the
    				// back stack.
    				startActivity(intent);
    				finish();
    			}else if("1".equals(chargingStatusResp.getResult())){
    				// still pending: poll again after a second
    				if(count <= 5){
    					handler.postDelayed(new Runnable() {
    						
    						@Override
    						public void run() {
    							requestStartData();
    						}
    					}, 1000);
    					count ++;
    				}else{
    					LoadingDialogManager.dismissProgressDialog();
    					Toast.makeText(mContext, "指令下发超时", Toast.LENGTH_SHORT).show();
    				}
    			}else{
    				LoadingDialogManager.dismissProgressDialog();
    				Toast.makeText(mContext, chargingStatusResp.getMessage(), Toast.LENGTH_SHORT).show();
    			}
    		}
    	};
    	
    	ErrorListener errorListener = new ErrorListener() {
    		
    		@Override
    		public void onErrorResponse(VolleyError error) {
    			LoadingDialogManager.dismissProgressDialog();
    			Toast.makeText(mContext, VolleyErrorHelper.getMessage(error,mContext), Toast.LENGTH_SHORT).show();
    		}
    	};
    	// Runs on every poll, so the dialog is shown again for each request.
    	LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));
    	Map<String, String> params = new HashMap<String, String>();
    	params.put("userId", ELinkApplication.mELinkApplication.userId);
    	params.put("serialNumber", serialNumber);
    	String url = Util.getRequestUrl("http://app.charging.example:4380/titan1/api/ChargeStick/getResultStartCharge", params);
    	if(TextUtils.isEmpty(url)){
    		Log.e("Util getRequestUrl", "error");
    	}else{
    		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET,url,null,listener,errorListener);
    		jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
    		mQueue.add(jsonObjectRequest);
    	}
    }
    
    @Override
    public void onClickEffective(View id) {
        switch (id.getId()){
            case R.id.left_view:
                finish();
                break;
            case R.id.charging_start:
            	// Starting a charge needs an explicit confirmation; the negative button only
            	// closes the dialog.
            	AlertDialog alertDialog = new AlertDialog.Builder(mContext)
            	.setTitle("确认开始充电吗？")
            	.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            		
            		@Override
            		public void onClick(DialogInterface arg0, int arg1) {
            			// Reset before requestData so each new attempt gets the full set of
            			// re-polls.
            			count = 0;
            			requestData();
            		}
            	}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            		
            		@Override
            		public void onClick(DialogInterface arg0, int arg1) {
            		}
            	}).create();
            	alertDialog.show();
            	break;
        }
    }

}
