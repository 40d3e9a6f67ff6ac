/*
 * Shows the signed-in user's current charging appointment and lets them cancel it, add or remove
 * its station from their collection, and start driving navigation to it. onCreate binds the views,
 * registers this activity with the AMapNavi instance and calls requestData. A successful response
 * stores the appointment in mUserInfoAppointmentInfo, which goAnimationAndFilterView renders and
 * which the cancel, collect and navigation paths then read. Every HTTP call is a GET on one Volley
 * queue, wrapped in the shared loading dialog, and a result code of "0" means success. Route
 * calculation is asynchronous: calculateDriveRoute only starts it, and the navigation callbacks
 * close the dialog and open the navigation screen.
 */
package com.talnobex.evcharge.ue.ui.personalinfo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.UserInfoAppointmentInfo;
import com.talnobex.evcharge.network.response.CommonResp;
import com.talnobex.evcharge.network.response.UserInfoAppointmentInfoResp;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.ue.ui.ELinkNaviActivity;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 个人信息－我的预约
 * 
 */
@Deprecated
public class PersonalInfoAppointmentActivity extends BasicActivity implements AMapNaviListener {
	private ImageView appointmentTopIcon , rightView;
	private Button navigationBtn , cancelBtn;
	private RequestQueue mQueue;
	private LinearLayout appointmentLayout;
	private TextView groupName , groupAddress , groupNumber , startTime , durationTime;
	private UserInfoAppointmentInfo mUserInfoAppointmentInfo;
	/**
	 * Whether the station is in the user's collection. It is set from collectionStatus on load and
	 * changes only after a save or delete request returns "0", so it decides which of the two
	 * requests the next click on the right icon sends.
	 */
	private boolean isCollect;
	/**
	 * Current position and station coordinates, filled once in goAnimationAndFilterView. They are
	 * also added to single-element lists because calculateDriveRoute takes lists.
	 */
	private NaviLatLng naviStart , naviStop;
	private ArrayList<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
	private ArrayList<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();
	/**
	 * True only if a current location was available when the appointment was shown. Otherwise it
	 * stays false and the navigation button shows a toast instead of routing.
	 */
	private boolean canNavi;
	private AMapNavi mAMapNavi;
	/**
	 * Any message shows both action buttons; the message code is ignored. goAnimationAndFilterView
	 * posts the message with a delay, so the buttons appear only after the enter animation has
	 * been attached.
	 */
	private Handler handler = new Handler(){
		    @Override
			public void handleMessage(Message msg){
		    	navigationBtn.setVisibility(View.VISIBLE);
		    	cancelBtn.setVisibility(View.VISIBLE);
			}

	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personalinfo_appointment);
		MobclickAgent.updateOnlineConfig(getApplicationContext());
		// AMapNavi is obtained through getInstance, so the listener registered here is removed
		// again in onDestroy.
		mAMapNavi = AMapNavi.getInstance(this);
		mAMapNavi.setAMapNaviListener(this);
		Util.initCommonTitle(this, "我的预约", R.drawable.btn_back, 0, R.drawable.map_collect_gray, true);
		findViewById(R.id.left_view).setOnClickListener(this);
		rightView = (ImageView) findViewById(R.id.right_view);
		rightView.setOnClickListener(this);
		appointmentLayout = (LinearLayout) findViewById(R.id.personalinfo_appointment_zone);
		appointmentTopIcon = (ImageView) findViewById(R.id.userinfo_appointment_top_bar_view);
		navigationBtn = (Button) findViewById(R.id.navigation_btn);
		cancelBtn = (Button) findViewById(R.id.cancel_btn);
		groupName = (TextView) findViewById(R.id.group_name);
		groupAddress = (TextView) findViewById(R.id.group_address);
		groupNumber = (TextView) findViewById(R.id.group_number);
		startTime = (TextView) findViewById(R.id.start_time);
		durationTime = (TextView) findViewById(R.id.duration_time);
		navigationBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		// This queue belongs to this activity and is stopped in onDestroy.
		mQueue = Volley.newRequestQueue(this);
		requestData();
	}
	/**
	 * The boolean only says whether calculation could start. The route result arrives later
	 * through onCalculateRouteSuccess or onCalculateRouteFailure, and both dismiss the dialog
	 * shown here. No waypoints are passed, and the default driving strategy is used.
	 */
	private void calculateDriveRoute() {
		boolean isSuccess = mAMapNavi.calculateDriveRoute(mStartPoints,
				mEndPoints, null, AMapNavi.DrivingDefault);
		if (!isSuccess) {
			Toast.makeText(this, "路线计算失败,检查参数情况", Toast.LENGTH_SHORT).show();
		}else{
			LoadingDialogManager.showProgressDialog(this, getString(R.string.calculateroute));		
		}
	
	}
	/**
	 * Loads the user's appointment, with three outcomes. Result "0" with an appointment renders
	 * it. Result "0" without one only shows a no-appointment toast and leaves the layout
	 * unchanged. Any other result shows the server's message. Network errors are turned into text
	 * by VolleyErrorHelper.
	 */
	private void requestData() {
		Listener<JSONObject> listener = new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				LoadingDialogManager.dismissProgressDialog();
				UserInfoAppointmentInfoResp userInfoAppointmentInfoResp = GsonHelper.toType(response.toString(),
						UserInfoAppointmentInfoResp.class);
				if ("0".equals(userInfoAppointmentInfoResp.getResult())) {
					mUserInfoAppointmentInfo = userInfoAppointmentInfoResp.getAppointmentInfo();
					if(mUserInfoAppointmentInfo != null){
						goAnimationAndFilterView();
					}else {
						Toast.makeText(PersonalInfoAppointmentActivity.this, "您暂无预约", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(PersonalInfoAppointmentActivity.this, userInfoAppointmentInfoResp.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		};
		// 请求错误回调
		ErrorListener errorListener = new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				Toast.makeText(PersonalInfoAppointmentActivity.this, VolleyErrorHelper.getMessage(error, PersonalInfoAppointmentActivity.this),
						Toast.LENGTH_SHORT).show();

			}
		};
		
		LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));

		Map<String, String> params = new HashMap<String, String>();
		// userId is read from the application-wide instance, and each request in this class sends
		// it.
		params.put("userId", ELinkApplication.mELinkApplication.userId);
		String url = Util.getRequestUrl("http://app.charging.example:4380/titan1/api/User/getMyAppointment", params);

		// An empty URL from getRequestUrl means no request is queued; the case is only logged.
		if (TextUtils.isEmpty(url)) {
			Log.e("Util getRequestUrl", "error");
		} else {
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET, url, null, listener, errorListener);
			jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(jsonObjectRequest);
		}
		
	}
	// 取消该充电站收藏
	private void requestDeleteData(String id) {
		Listener<JSONObject> listener = new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				LoadingDialogManager.dismissProgressDialog();
				CommonResp commonResp = GsonHelper.toType(response.toString(), CommonResp.class);
				Toast.makeText(PersonalInfoAppointmentActivity.this, commonResp.getMessage(),
						Toast.LENGTH_SHORT).show();
				// Only a "0" result turns the icon gray and clears isCollect. The message toast
				// shows either way, so after a failure the state is untouched and the next click
				// tries the delete again.
				if ("0".equals(commonResp.getResult())) {
					rightView.setImageResource(R.drawable.map_collect_gray);
					isCollect = false;
				}
			}
		};
		// 请求错误回调
		ErrorListener errorListener = new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				Toast.makeText(PersonalInfoAppointmentActivity.this, VolleyErrorHelper.getMessage(error, PersonalInfoAppointmentActivity.this),
						Toast.LENGTH_SHORT).show();

			}
		};
		
		LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));

		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", ELinkApplication.mELinkApplication.userId);
		// Delete identifies the station as groupId, while the save request below sends it as id
		// together with style "1".
		params.put("groupId", id);
		String url = Util.getRequestUrl("http://app.charging.example:4380/titan1/api/ChargeStick/deleteMyCollection", params);

		if (TextUtils.isEmpty(url)) {
			Log.e("Util getRequestUrl", "error");
		} else {
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET, url, null, listener, errorListener);
			jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(jsonObjectRequest);
		}
	}
    // 添加充电站收藏
	private void requestSaveCollectData(String id) {
		Listener<JSONObject> listener = new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				LoadingDialogManager.dismissProgressDialog();
				CommonResp commonResp = GsonHelper.toType(response.toString(), CommonResp.class);
				Toast.makeText(PersonalInfoAppointmentActivity.this, commonResp.getMessage(),
						Toast.LENGTH_SHORT).show();
				if ("0".equals(commonResp.getResult())) {
					// The analytics event is counted only when a save succeeds.
					MobclickAgent.onEvent(getApplicationContext(), "collect");
					rightView.setImageResource(R.drawable.personalinfo_success);
					isCollect = true;
				}
			}
		};
		// 请求错误回调
		ErrorListener errorListener = new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				Toast.makeText(PersonalInfoAppointmentActivity.this, VolleyErrorHelper.getMessage(error, PersonalInfoAppointmentActivity.this),
						Toast.LENGTH_SHORT).show();

			}
		};
		
		LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));

		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", ELinkApplication.mELinkApplication.userId);
		params.put("style", "1");
		params.put("id", id);
		String url = Util.getRequestUrl("http://app.charging.example:4380/titan1/api/ChargeStick/saveMyCollection", params);

		if (TextUtils.isEmpty(url)) {
			Log.e("Util getRequestUrl", "error");
		} else {
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET, url, null, listener, errorListener);
			jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(jsonObjectRequest);
		}
	}
	
	/**
	 * Sends every identifying field of the loaded appointment, so mUserInfoAppointmentInfo must be
	 * non-null. The only caller is the cancel confirmation dialog, and the handler reveals that
	 * button only after an appointment has been rendered. On "0" the activity closes; otherwise
	 * the server's message shows and the screen stays open.
	 */
	private void requestCancelAppointment() {
		Listener<JSONObject> listener = new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				LoadingDialogManager.dismissProgressDialog();
				CommonResp commonResp = GsonHelper.toType(response.toString(), CommonResp.class);
				Toast.makeText(PersonalInfoAppointmentActivity.this, commonResp.getMessage(),
						Toast.LENGTH_SHORT).show();					
				if ("0".equals(commonResp.getResult())) {
							finish();
					}	
			}
		};
		// 请求错误回调
		ErrorListener errorListener = new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				Toast.makeText(PersonalInfoAppointmentActivity.this, VolleyErrorHelper.getMessage(error, PersonalInfoAppointmentActivity.this),
						Toast.LENGTH_SHORT).show();

			}
		};

		LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));

		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", ELinkApplication.mELinkApplication.userId);
		params.put("serialNumber", mUserInfoAppointmentInfo.getSerialNumber());
		params.put("groupId", mUserInfoAppointmentInfo.getGroupId());
		params.put("pileId", mUserInfoAppointmentInfo.getPileId());
		params.put("startTimeAppointment", mUserInfoAppointmentInfo.getStartTimeAppointment());
		params.put("durationAppointment", mUserInfoAppointmentInfo.getDurationAppointmen());
		String url = Util.getRequestUrl("http://app.charging.example:4380/titan1/api/ChargeStick/cancelAppointment", params);

		if (TextUtils.isEmpty(url)) {
			Log.e("Util getRequestUrl", "error");
		} else {
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET, url, null, listener, errorListener);
			jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(jsonObjectRequest);
		}

	}
	/**
	 * Runs only after a non-null appointment arrives. Makes the zone visible, attaches the enter
	 * animation, schedules the button reveal at 950 + 100 = 1050 ms, fills the text fields, and
	 * sets the collect state and whether navigation is possible.
	 */
	private void goAnimationAndFilterView() {
			appointmentTopIcon.setVisibility(View.VISIBLE);
			appointmentLayout.setVisibility(View.VISIBLE);
			appointmentLayout.setAnimation(AnimationUtils.loadAnimation(this , R.anim.appointment_enter));
			handler.sendEmptyMessageDelayed(1,950+100);	
            groupName.setText(mUserInfoAppointmentInfo.getGroupName());
            groupAddress.setText(mUserInfoAppointmentInfo.getAddress());
            groupNumber.setText(mUserInfoAppointmentInfo.getPileNumber());
            startTime.setText(mUserInfoAppointmentInfo.getStartTimeAppointment());
            // The raw duration is followed by the minutes suffix, so "30" is shown as "30分钟".
            durationTime.setText(new StringBuilder().append(mUserInfoAppointmentInfo.getDurationAppointmen()).append("分钟").toString());
            // Only the exact string "1" marks the station as collected. Any other value, including
            // null, keeps the icon set in onCreate and leaves isCollect false.
            if("1".equals(mUserInfoAppointmentInfo.getCollectionStatus())){
            	isCollect = true;
            	rightView.setImageResource(R.drawable.personalinfo_success);
            }
            // Navigation needs the application's stored current location. Without it, canNavi
            // stays false and both point lists stay empty.
            if(ELinkApplication.mELinkApplication.currentLocation != null){
				canNavi = true;
				naviStart = new NaviLatLng(ELinkApplication.mELinkApplication.currentLocation.getLatitude(), ELinkApplication.mELinkApplication.currentLocation.getLongitude());
				// Station coordinates arrive as strings. Double.parseDouble throws
				// NumberFormatException on non-numeric text and NullPointerException on null.
				naviStop = new NaviLatLng(Double.parseDouble(mUserInfoAppointmentInfo.getLatitude()), Double.parseDouble(mUserInfoAppointmentInfo.getLongitude()));
				mStartPoints.add(naviStart);
				mEndPoints.add(naviStop);
			}
	}
	/**
	 * Receives clicks from the four views registered in onCreate and handles each by view id.
	 */
	@Override
	public void onClickEffective(View view) {
		switch (view.getId()) {
		case R.id.navigation_btn: //导航
			if(canNavi){
				calculateDriveRoute();
			}else {
				Toast.makeText(PersonalInfoAppointmentActivity.this, "无法获取当前位置，导航失败",
						Toast.LENGTH_SHORT).show();
			}
	       break;
		case R.id.cancel_btn: //取消预约
                // The cancel analytics event is recorded when the dialog opens, before the user
                // confirms.
                MobclickAgent.onEvent(getApplicationContext(), "cancelorder");	       
	       AlertDialog alertDialog = new AlertDialog.Builder(mContext).setTitle("确认取消预约吗？").setPositiveButton("确认", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				  requestCancelAppointment();
				
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			// The negative button adds no action; AlertDialog dismisses itself when a button is
			// pressed.
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				
				
			}
		}).create();
		alertDialog.show();
	       break;
		case R.id.right_view: //收藏充电站
			// Collect clicks are ignored until an appointment has loaded, because the station id
			// comes from it.
			if(mUserInfoAppointmentInfo != null){
				if(isCollect){
					requestDeleteData(mUserInfoAppointmentInfo.getGroupId()+"");
				}else {
					requestSaveCollectData(mUserInfoAppointmentInfo.getGroupId()+"");
				}
			}
		    break;
		case R.id.left_view:
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * The remaining AMapNaviListener callbacks must be implemented but are left empty. Only the
	 * route-calculation results act here.
	 */
	@Override
	public void onArriveDestination() {
		
	}
	@Override
	public void onArrivedWayPoint(int wayPointIndex) {
		
	}
	/**
	 * error is the navigation SDK's failure code, appended to the toast as is.
	 */
	@Override
	public void onCalculateRouteFailure(int error) {
		LoadingDialogManager.dismissProgressDialog();
		Toast.makeText(this, "路径规划出错" + error, Toast.LENGTH_SHORT).show();
		
	}
	@Override
	public void onCalculateRouteSuccess() {
		LoadingDialogManager.dismissProgressDialog();
		// A successful route opens the navigation screen without passing any extras.
		Intent intent = new Intent(this, ELinkNaviActivity.class);
		startActivity(intent);
	}
	@Override
	public void onEndEmulatorNavi() {
		
	}
	@Override
	public void onGetNavigationText(int arg0, String arg1) {
		
	}
	@Override
	public void onGpsOpenStatus(boolean arg0) {
		
	}
	@Override
	public void onInitNaviFailure() {
		
	}
	@Override
	public void onInitNaviSuccess() {
		
	}
	@Override
	public void onLocationChange(AMapNaviLocation location) {
		
	}
	@Override
	public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
		
	}
	@Override
	public void onReCalculateRouteForTrafficJam() {
		
	}
	@Override
	public void onReCalculateRouteForYaw() {
		
	}
	@Override
	public void onStartNavi(int arg0) {
		
	}
	@Override
	public void onTrafficStatusUpdate() {
		
	}
	/**
	 * Stopping the queue halts its dispatch threads. Removing the listener keeps the AMapNavi
	 * instance from calling back into this finished activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mQueue.stop();
		mAMapNavi.removeAMapNaviListener(this);
	}
	
}
