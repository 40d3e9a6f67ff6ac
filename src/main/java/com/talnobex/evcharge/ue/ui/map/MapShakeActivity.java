/*
 * Shows the nearest charging site for the current location, both when the screen opens and on each
 * device shake, and lets the user book it by tapping the result. Each lookup runs the same
 * sequence: panel animation, shake sound, vibration, and a Volley GET built from the shared
 * application location. The shake listener is paused for the whole round trip and resumed in both
 * response callbacks, so only one lookup runs at a time. The last result is kept in a field that
 * the display and booking request both read. Speech, the media player and queued requests are
 * released in onDestroy.
 */
package com.talnobex.evcharge.ue.ui.map;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.ShakeGoAppointmentItem;
import com.talnobex.evcharge.entity.ShakeGroupDetailItem;
import com.talnobex.evcharge.network.response.ShakeGoAppointmentResp;
import com.talnobex.evcharge.network.response.ShakeGroupDetailResp;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.ue.ui.LoginActivity;
import com.talnobex.evcharge.ue.ui.piles.appointment.PilesAppointmentSuccessActivity;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ShakeListener;
import com.talnobex.evcharge.util.TTSController;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 已废弃
 */
@Deprecated
public class MapShakeActivity extends BasicActivity {
	
	/**
	 * Single queue for both the lookup and booking requests; onDestroy cancels everything in it
	 * and stops it.
	 */
	private RequestQueue mQueue;//volley request 队列

	private RelativeLayout mRelativeLayoutUp;
	private RelativeLayout mRelativeLayoutDown;
	
	Vibrator mVibrator;// 摇动系统震动
	
	private LinearLayout mRelativeLayoutResult;//结果显示区域
	/**
	 * Set only by a successful lookup response; showResult and requestAppointmentData both read
	 * this latest value, so a new shake replaces the site that would be booked.
	 */
	private ShakeGroupDetailItem shakeGroupDetailItem; //摇一摇返回的item
	private TextView groupName; //充电站名
	private TextView groupAddress; //充电站地址
	private TextView durationTime; //可充电时长
	private TextView distenceTextView; //距离
	
	/**
	 * Stopped before each lookup and restarted by that lookup's success or error listener.
	 */
	ShakeListener mShakeListener = null;
	
	/**
	 * At most one player is kept; each play method releases the previous one before creating the
	 * next, so shake and result sounds never overlap.
	 */
	private MediaPlayer mediaPlayer; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mapshake);
		
		MobclickAgent.updateOnlineConfig(getApplicationContext());
		
		mQueue = Volley.newRequestQueue(this);
		
		// Fetched from the application context rather than the activity, so the service handle
		// does not depend on this activity instance.
		mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
		
		mRelativeLayoutUp = (RelativeLayout) findViewById(R.id.rl_shakeImgUp);
		mRelativeLayoutDown = (RelativeLayout) findViewById(R.id.rl_shakeImgDown);
		
		mRelativeLayoutResult = (LinearLayout) findViewById(R.id.rl_shakeresult);
		groupName = (TextView) findViewById(R.id.group_name);
		groupAddress = (TextView) findViewById(R.id.tv_shake_address);
		durationTime = (TextView) findViewById(R.id.tv_shake_time);
		distenceTextView = (TextView) findViewById(R.id.tv_shake_distance);
		
		// 初始化
		mShakeListener = new ShakeListener(this);
		// 成功回调
		mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
			// Hides any previous result with an exit animation first, so the panel re-enters only
			// when the new response arrives.
			public void onShake() {
				if(mRelativeLayoutResult.getVisibility() == View.VISIBLE) {
					mRelativeLayoutResult.setVisibility(View.GONE);
					mRelativeLayoutResult.setAnimation(AnimationUtils.loadAnimation(MapShakeActivity.this, R.anim.shake_out));
				}
				startAnim(); // 开始 图片摇动动画
				playProcessAudio();
				// Pausing detection here keeps further shakes during the request from starting
				// duplicate lookups.
				mShakeListener.stop();
				startVibrato(); // 开始启动系统震动
				requestData();
			}
		});
		TTSController.getInstance(this).startSpeaking();
		Util.initCommonTitle(this, "摇一摇", R.drawable.btn_back);
		findViewById(R.id.left_view).setOnClickListener(this);
		mRelativeLayoutResult.setOnClickListener(this);
		// Runs one lookup immediately, so the user sees a result without having to shake first.
		firstShowResult();
	}
	
	/**
	 * Same sequence as the shake callback, minus hiding the result panel, because nothing is shown
	 * yet on first open.
	 */
	private void firstShowResult() {
		startAnim(); // 开始 图片摇动动画
		playProcessAudio();
		mShakeListener.stop();
		startVibrato(); // 开始启动系统震动
		requestData();
	}
	
	private void playProcessAudio() {
		if(mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = MediaPlayer.create(mContext, R.raw.shake);
		try {
			mediaPlayer.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	private void playResultAudio() {
		if(mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = MediaPlayer.create(mContext, R.raw.result);
		try {
			mediaPlayer.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Restarts speech when the user returns from another screen, such as the login or
		// booking-success screen.
		TTSController.getInstance(this).startSpeaking();
	}
	
	/**
	 * Sends the current city, latitude and longitude as GET parameters. The response listener
	 * fills shakeGroupDetailItem and shows it; both outcomes cancel the vibration and resume shake
	 * detection.
	 */
	private void requestData() {
		Response.Listener<JSONObject> requestListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LoadingDialogManager.dismissProgressDialog();
				ShakeGroupDetailResp shakeGroupDetailResp = GsonHelper.toType(response.toString(), ShakeGroupDetailResp.class);
				// A result of "0" means success; any other value is reported using the server
				// message.
				if ("0".equals(shakeGroupDetailResp.getResult())) {
					shakeGroupDetailItem = shakeGroupDetailResp.getPile();
					if(shakeGroupDetailItem != null) {
						showResult();
					} else {
						Toast.makeText(MapShakeActivity.this, "数据出错", Toast.LENGTH_SHORT).show();
					}
				} else {
					// Falls back to a generic error text when the server sends no message, since
					// Toast would otherwise get null.
					Toast.makeText(MapShakeActivity.this, shakeGroupDetailResp.getMessage() == null ? "数据出错" : shakeGroupDetailResp.getMessage(), Toast.LENGTH_SHORT).show();
				}
				mVibrator.cancel();// 关闭系统震动
				// Re-enabling here, after a response, is what allows the next shake; the error
				// listener does the same.
				mShakeListener.start();//开始重新监听摇动		
			}
		};

		ErrorListener errorListener = new ErrorListener() {
			@Override
			public void onErrorResponse(final VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				Toast.makeText(MapShakeActivity.this,
						VolleyErrorHelper.getMessage(error, MapShakeActivity.this), Toast.LENGTH_SHORT).show();
				mVibrator.cancel();// 关闭系统震动
				mShakeListener.start();//开始重新监听摇动
			}
		};
		
		// Both listeners dismiss this dialog, whichever way the request ends.
		LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));
		Map<String, String> params = new HashMap<String, String>();
		//获取所在城市cityName
		params.put("cityName", ELinkApplication.mELinkApplication.currentLocation.getCity());
		//获取所在纬度latitude
		params.put("latitude", new StringBuilder(String.valueOf(ELinkApplication.mELinkApplication.currentLocation.getLatitude())).toString());
		//获取所在经度longtitude
		params.put("longtitude", new StringBuilder(String.valueOf(ELinkApplication.mELinkApplication.currentLocation.getLongitude())).toString());
		// When the helper returns an empty URL, nothing is queued and only a log line is written.
		String url = Util.getRequestUrl("http://app.charging.example:4380/titan1/api/User/getShakeOne", params);
		if (TextUtils.isEmpty(url)) {
			Log.e("Util getRequestUrl", "error");
		} else {
			JsonObjectRequest postRequest = new JsonObjectRequest(Method.GET,
					url, null, requestListener, errorListener);

			postRequest.setRetryPolicy(new ElinkRetryPolicy());

			mQueue.add(postRequest);
		}
	}
	
	/**
	 * Books the site from the last lookup for the logged-in user. The start time is the current
	 * moment, the duration is the fixed value 120, and style is fixed at 1. On success the
	 * returned appointment is passed to the success screen.
	 */
	private void requestAppointmentData() {
		Response.Listener<JSONObject> requestListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LoadingDialogManager.dismissProgressDialog();
				ShakeGoAppointmentResp shakeGoAppointmentResp = GsonHelper.toType(response.toString(), ShakeGoAppointmentResp.class);
				if ("0".equals(shakeGoAppointmentResp.getResult())) {
					ShakeGoAppointmentItem appointmentInfo = shakeGoAppointmentResp.getAppointmentInfo();
					if(appointmentInfo != null) {
						Intent intent = new Intent(MapShakeActivity.this, PilesAppointmentSuccessActivity.class);
						intent.putExtra("appointmentInfo", appointmentInfo);
						startActivity(intent);
					} else {
						Toast.makeText(MapShakeActivity.this, "数据出错", Toast.LENGTH_SHORT).show();
					}
				} else {
					// Unlike the lookup, neither listener here restarts shake detection or touches
					// the vibrator, because the lookup has already done so.
					Toast.makeText(mContext, shakeGoAppointmentResp.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		};

		ErrorListener errorListener = new ErrorListener() {
			@Override
			public void onErrorResponse(final VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				Toast.makeText(mContext,
						VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
			}
		};

		LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));
		Map<String, String> params = new HashMap<String, String>();
		//获取userId 
		params.put("userId", ELinkApplication.mELinkApplication.userId);
		//预约类型(固定为1)
		params.put("styleAppointment", "1");
		//获取充电组id
		params.put("groupId", String.valueOf(shakeGroupDetailItem.getGroupId()));
		//充电桩编号
		params.put("pileId", shakeGroupDetailItem.getPileId());
		//预约时间
		params.put("startTimeAppointment", Util.formatStartTime(System.currentTimeMillis()));
		//预约时长
		params.put("durationAppointment", "120");
		String url = Util.getRequestUrl("http://app.charging.example:4380/titan1/api/ChargeStick/submitAppointment", params);
		if (TextUtils.isEmpty(url)) {
			Log.e("Util getRequestUrl", "error");
		} else {
			JsonObjectRequest postRequest = new JsonObjectRequest(Method.GET,
					url, null, requestListener, errorListener);

			postRequest.setRetryPolicy(new ElinkRetryPolicy());

			mQueue.add(postRequest);
		}
	}
	
	/**
	 * 显示结果...
	 */
	void showResult() {
		// Stopping before starting cuts off any speech still playing, so the new result is spoken
		// from the beginning.
		TTSController.getInstance(this).stopSpeaking();
		TTSController.getInstance(this).startSpeaking();
		playResultAudio();
		mRelativeLayoutResult.setVisibility(View.VISIBLE);
		mRelativeLayoutResult.setAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_enter));
		groupName.setText(shakeGroupDetailItem.getGroupName());
		groupAddress.setText(shakeGroupDetailItem.getAddress());
		durationTime.setText("可充电" + shakeGroupDetailItem.getMaxDuration() + "分钟");
		distenceTextView.setText("距离" + shakeGroupDetailItem.getDistance() + "公里");
		// Reads the four visible fields in order, then a tap hint. For example, with a maximum
		// duration of 60 and a distance of 2.5 it speaks "…,可充电60分钟,距离2.5公里,点击该条可立即预约".
		TTSController.getInstance(MapShakeActivity.this).playText(groupName.getText().toString() + "," + groupAddress.getText().toString() + "," + durationTime.getText().toString() + "," + distenceTextView.getText().toString()+ "," + "点击该条可立即预约");
	}
	
	/**
	 * 图片摇动动画
	 */
	public void startAnim() {
		// Each panel moves by half its own height over 1000 ms, and a second translate starting
		// after 1000 ms moves the opposite way. The upper panel goes up while the lower one goes
		// down, so the two halves part and close over about two seconds.
		AnimationSet animup = new AnimationSet(true);
		TranslateAnimation mytranslateanimup0 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, 
				Animation.RELATIVE_TO_SELF,0f, 
				Animation.RELATIVE_TO_SELF, 0f, 
				Animation.RELATIVE_TO_SELF,-0.5f);
		mytranslateanimup0.setDuration(1000);
		TranslateAnimation mytranslateanimup1 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, 
				Animation.RELATIVE_TO_SELF,0f, 
				Animation.RELATIVE_TO_SELF, 0f, 
				Animation.RELATIVE_TO_SELF,0.5f);
		mytranslateanimup1.setDuration(1000);
		mytranslateanimup1.setStartOffset(1000);
		animup.addAnimation(mytranslateanimup0);
		animup.addAnimation(mytranslateanimup1);
		mRelativeLayoutUp.startAnimation(animup);
		
		final AnimationSet animdn = new AnimationSet(true);
		TranslateAnimation mytranslateanimdn0 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, 
				Animation.RELATIVE_TO_SELF,0f, 
				Animation.RELATIVE_TO_SELF, 0f, 
				Animation.RELATIVE_TO_SELF,0.5f);
		mytranslateanimdn0.setDuration(1000);
		TranslateAnimation mytranslateanimdn1 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, 
				Animation.RELATIVE_TO_SELF,0f, 
				Animation.RELATIVE_TO_SELF, 0f, 
				Animation.RELATIVE_TO_SELF,-0.5f);
		mytranslateanimdn1.setDuration(1000);
		mytranslateanimdn1.setStartOffset(1000);
		animdn.addAnimation(mytranslateanimdn0);
		animdn.addAnimation(mytranslateanimdn1);
		mRelativeLayoutDown.startAnimation(animdn);		
	}
	
	/**
	 * 开始启动系统震动
	 */
	public void startVibrato() {
		// Pattern: wait 500 ms, vibrate 200 ms, pause 500 ms, vibrate 200 ms. The -1 means no
		// repeat, and the response listeners may cancel it early.
		mVibrator.vibrate(new long[] { 500, 200, 500, 200 }, -1);
	}
	
	public void goAppointment() {
		// An empty or null user id opens the login screen instead of sending a booking; the
		// analytics event is recorded only for actual booking attempts.
		if(TextUtils.isEmpty(ELinkApplication.mELinkApplication.userId)) {
			startActivity(new Intent(mContext, LoginActivity.class));
		} else {
			MobclickAgent.onEvent(getApplicationContext(), "order");
			requestAppointmentData();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TTSController.getInstance(this).stopSpeaking();
		if (mShakeListener != null) {
			mShakeListener.stop();
		}
		if (mQueue != null) {
			// A filter that accepts every request cancels all pending lookups and bookings, so
			// their listeners do not run after the activity is gone.
			mQueue.cancelAll(new RequestQueue.RequestFilter() {
				@Override
				public boolean apply(Request<?> request) {
					return true;
				}
			});
			mQueue.stop();
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			// Clearing the field after release means no later code sees a released player.
			mediaPlayer = null;
		}
	}

	@Override
	public void onClickEffective(View v) {
		switch (v.getId()) {
		case R.id.left_view:
			finish();
			break;
		case R.id.rl_shakeresult:
			TTSController.getInstance(this).stopSpeaking();
			// Only a null id shows the login prompt here; an empty id gets through to
			// goAppointment, which sends the user to the login screen instead.
			if(ELinkApplication.mELinkApplication.userId == null) {
				Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			} else {
				goAppointment();
			}
			break;
		default:
			break;
		}
	}
}
