/*
 * Collects a charging-appointment request and submits it. The user sets a start time in a
 * date/time picker panel that slides in and out, and a duration on a seek bar in half-hour steps.
 * onCreate fills in defaults: the start is the current time, the duration is one hour, and the
 * address and free count come from the intent's group item. Pressing the panel's confirm button
 * checks the chosen time and stores it in startTimeTxt. The right title button sends the group id,
 * start time and duration in minutes to the submitAppointment endpoint. On success, it opens
 * PilesAppointmentSuccessActivity with the returned appointment info.
 */
package com.talnobex.evcharge.ue.ui.piles.appointment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.ChargingGroupDetailItem;
import com.talnobex.evcharge.entity.ShakeGoAppointmentItem;
import com.talnobex.evcharge.network.response.ShakeGoAppointmentResp;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@Deprecated
public class PilesAppointmentActivity extends BasicActivity {
	// 时间条
	private SeekBar mTimeBar;
	private TextView mSeekBarValueTextView;
	private TextView mAddressTxt;
	private TextView mCountTxt;
	private Button mTimeButton;
	private Button mHide;
	private View mTimeZone;
	/**
	 * Touch-down and touch-up positions and times, used to detect a quick downward swipe on the
	 * time panel.
	 */
	private float firstY, lastY;
	private long firstTime, lastTime;

	String mDestination;
	private String mCity;
	/**
	 * Seek bar step. The duration is 30 + 30 * progress minutes, so the initial 1 means 60
	 * minutes, matching the "1小时" label.
	 */
	private int progress = 1;
	private String address;
	private String groupId;
	/**
	 * Formatted start time sent to the server. It is set to now in onCreate and replaced only by a
	 * confirmed panel choice.
	 */
	private String startTimeTxt = "";

	/**
	 * The date and time fields start at 0. chooseTime seeds them from the pickers and the clock
	 * before the panel (and its confirm button) is shown, and the picker listeners keep them
	 * current.
	 */
	private int year;//年
	private int month;//月
	private int day;//日
	
	private int hour;
	private int minute;
	private ChargingGroupDetailItem chargingGroupDetailItem;
	private RequestQueue mQueue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_piles_appointment);
		Util.initCommonTitle(this, "预约", R.drawable.btn_back,R.string.submit, 0, false);
		findViewById(R.id.left_view).setOnClickListener(this);
		findViewById(R.id.right_btn).setOnClickListener(this);
		mSeekBarValueTextView = (TextView) findViewById(R.id.tv_seekbar_value);
		mAddressTxt = (TextView) findViewById(R.id.txt_address);
		mCountTxt = (TextView) findViewById(R.id.txt_count);
		mTimeButton = (Button)findViewById(R.id.btn_time);
		mTimeBar = (SeekBar) findViewById(R.id.seekBar_time);
		mTimeZone = findViewById(R.id.time_edit_zone);
		mDatePicker = (DatePicker)findViewById(R.id.date_picker);
		mTimePicker = (TimePicker)findViewById(R.id.time_picker);
		mHide = (Button) findViewById(R.id.hide_btn);
		mTimeConfirm = (TextView) findViewById(R.id.time_confirm);
		mQueue = Volley.newRequestQueue(this);
		mTimePicker.setIs24HourView(true);
		mHide.setOnClickListener(this);
		mTimeConfirm.setOnClickListener(this);
		// 向下快速滑动时收起时间选择区域
		mTimeZone.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					firstY = event.getY();
					firstTime = event.getEventTime();
					break;

				case MotionEvent.ACTION_UP:
					lastY = event.getY();
					lastTime = event.getEventTime();
					// A swipe counts only if the finger moves down more than 50 px in under 300
					// ms. Returning true consumes every touch on the panel, so it still needs
					// ACTION_UP after ACTION_DOWN.
					if (lastY - firstY > 50 && lastTime - firstTime < 300) {
						hide();
					}
					break;
				}
				return true;
			}
		});
		// Hides the first nested child of the date picker's layout. If the view tree has a
		// different shape, the cast or lookup throws and the picker is left as is.
		try {
			View mSpace = ((ViewGroup)((ViewGroup)mDatePicker.getChildAt(0)).getChildAt(0)).getChildAt(0);
			mSpace.setVisibility(View.GONE);
		} catch (Exception e) {
		}
		mTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
			
			@Override
			public void onTimeChanged(TimePicker view, int hour, int minute) {
				PilesAppointmentActivity.this.hour = hour;
				PilesAppointmentActivity.this.minute = minute;
			}
		});

		Calendar c = Calendar.getInstance();
		int lastTimeYear = c.get(Calendar.YEAR);
		int lastTimeMonth = c.get(Calendar.MONTH);
		int lastTimeDay = c.get(Calendar.DAY_OF_MONTH);
		int lastTimeHour = c.get(Calendar.HOUR_OF_DAY);
		int lastTimeMinute = c.get(Calendar.MINUTE);
		 // The deprecated Date constructor counts years from 1900, hence the subtraction. Seconds
		 // are dropped, so the label shows the current minute.
		 Date lastTime=new Date(lastTimeYear - 1900,lastTimeMonth,lastTimeDay,lastTimeHour,lastTimeMinute);
		mTimeButton.setText(Util.formatTime(lastTime));
		startTimeTxt = Util.formatStartTime(System.currentTimeMillis());
		mSeekBarValueTextView.setText("1小时");
		mDatePicker.init(lastTimeYear, lastTimeMonth, lastTimeDay, new DatePicker.OnDateChangedListener()
		{
			
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth)
			{
				PilesAppointmentActivity.this.year = year;
				PilesAppointmentActivity.this.month = monthOfYear;
				PilesAppointmentActivity.this.day = dayOfMonth;
			}
		});

		mTimeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {
				Log.e("seekbar progress", progress + "");
				// Each step is half an hour on top of a half-hour base. Example: progress 3 shows
				// "2.0小时" and is sent as 30 + 90 = 120 minutes.
				mSeekBarValueTextView.setText(String.valueOf((progress * 0.5 + 0.5)) + "小时");
				PilesAppointmentActivity.this.progress = progress;
			}
		});
		chargingGroupDetailItem = (ChargingGroupDetailItem) getIntent().getSerializableExtra("chargingGroupDetailItem");
		groupId = getIntent().getStringExtra("groupId");
		if(chargingGroupDetailItem != null){
			mAddressTxt.setText(chargingGroupDetailItem.getAddress());
			// The address and available count are shown only when the caller passed a group item;
			// groupId is read separately and is sent either way.
			mCountTxt.setText(chargingGroupDetailItem.getCountToUse() + "个");
		}
	}
	private DatePicker mDatePicker;
	private TimePicker mTimePicker;

	private TextView mTimeConfirm;


	public void requestAppointmentData(){
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LoadingDialogManager.dismissProgressDialog();
				ShakeGoAppointmentResp shakeGoAppointmentResp =GsonHelper.toType(response.toString(), ShakeGoAppointmentResp.class);
				// Only a "0" result with non-null appointment info opens the success screen.
				// Otherwise the server message or a data-error toast is shown, and the user stays
				// on this form.
				if("0".equals(shakeGoAppointmentResp.getResult())){
					ShakeGoAppointmentItem appointmentInfo = shakeGoAppointmentResp.getAppointmentInfo();
					if(null != appointmentInfo){
						Intent intent = new Intent(PilesAppointmentActivity.this, PilesAppointmentSuccessActivity.class); 
						intent.putExtra("appointmentInfo", appointmentInfo);
						startActivity(intent);
					}else{
						Toast.makeText(PilesAppointmentActivity.this, "数据出错", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(PilesAppointmentActivity.this, shakeGoAppointmentResp.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();
				Toast.makeText(PilesAppointmentActivity.this, VolleyErrorHelper.getMessage(error, PilesAppointmentActivity.this), Toast.LENGTH_SHORT).show();
			}
		};
		LoadingDialogManager.showProgressDialog(this, getString(R.string.loading));
		//输入参数键值对
		Map<String, String> params = new HashMap<String,String>();
		params.put("userId", ELinkApplication.mELinkApplication.userId);
		// Fixed appointment style "2" and an empty pile id; the duration is sent in minutes as a
		// string.
		params.put("styleAppointment", "2");
		params.put("groupId", groupId);
		params.put("pileId", "");
		params.put("startTimeAppointment",startTimeTxt);
		params.put("durationAppointment", 30 + (30 * progress) +  "");
		String url = Util.getRequestUrl("http://app.evcharge.example:4380/titan1/api/ChargeStick/submitAppointment", params);
		if(TextUtils.isEmpty(url)){
			Log.e("Util getRequestUrl", "error");
			return;
		}else{
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET, url ,null, listener, errorListener);
			jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(jsonObjectRequest);
		}
	}
	
	
	private void hide() {
		mTimeZone.setVisibility(View.INVISIBLE);
		// Visibility is changed first; the animation then plays the panel out.
		mTimeZone.setAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_out));
	}

	/**
	 * Toggles the time panel. When the panel opens, the date comes from the date picker, and the
	 * time picker is reset to the current hour and minute, discarding any earlier unconfirmed
	 * choice.
	 */
	public void chooseTime(View view) {
		if (mTimeZone.getVisibility() == View.VISIBLE) {
			hide();
		} else {
			show();
			Calendar c = Calendar.getInstance();
			year = mDatePicker.getYear();
			month = mDatePicker.getMonth();
			day = mDatePicker.getDayOfMonth();
			hour = c.get(Calendar.HOUR_OF_DAY);
			minute = c.get(Calendar.MINUTE);
			

			mTimePicker.setCurrentHour(hour);
			mTimePicker.setCurrentMinute(minute);
		}
	}
	
	private void show() {
		mTimeZone.setVisibility(View.VISIBLE);
		mTimeZone.setAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_enter));
	}

	
	 private Calendar c = null;
	    
	    @Override
	    protected Dialog onCreateDialog(int id) 
	    {
	    	c = Calendar.getInstance();
	        Dialog dialog = null;
	        // A 12-hour TimePickerDialog starting at the current time. Its result only rewrites
	        // the button label as "H时M分" and does not change startTimeTxt.
	        dialog = new TimePickerDialog(this, 
	        
	            new TimePickerDialog.OnTimeSetListener() 
	            {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minute) {
						mTimeButton.setText("" + hourOfDay + "时" +  minute + "分");
					}
	               

	            }, 
	            c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false);
	        return dialog;
	    }

	/**
	 * Submits whatever startTimeTxt and progress currently hold; no extra check is done here.
	 */
	public void confirm() {
		requestAppointmentData();
	}

	@Override
	protected void onDestroy() {
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}
	
	@Override
	public void onClickEffective(View view) {
		switch (view.getId()) {
		case R.id.hide_btn:
			hide();
			break;
		case R.id.time_confirm:
			Date date = new Date(year - 1900, month, day, hour, minute);
			// The gap between the chosen minute and now, in milliseconds. Because the chosen time
			// has zero seconds, picking the current minute gives a small negative gap. The
			// 2-minute slack accepts this, for example, choosing 9:59 at 10:00 gives -60,000 ms.
			long ochoosePlus = date.getTime() - System.currentTimeMillis();
			if (ochoosePlus < -2 * 60 * 1000) {
				Toast.makeText(this, "请预约在当前时间或之后", Toast.LENGTH_SHORT)
						.show();
			} else if (ochoosePlus > 12 * 60 * 60 * 1000) {
				Toast.makeText(this, "请预约在12小时以内", Toast.LENGTH_SHORT)
						.show();
			} else {
				String timeFormat = Util.formatTime(date);
				if(!TextUtils.isEmpty(timeFormat)){
					mTimeButton.setText(timeFormat);
				}
				// Only a time that passes both checks becomes the start time sent with the
				// appointment.
				startTimeTxt = Util.formatStartTime(date.getTime());
				
				hide();
			}
			break;
		case R.id.left_view:
			finish();
			break;
		case R.id.right_btn:
			confirm();
			break;
		default:
			break;
		}
		
	}
}
