/*
 * Filter screen for station search: the user picks a city, a destination, a start time and a
 * duration, and confirm writes them into the shared ELinkApplication fields. onCreate fills the
 * controls from those same fields, so reopening the screen shows the last confirmed choice. City
 * and destination are chosen in child activities and returned through onActivityResult. Changing
 * the city clears the chosen destination. The start time is edited in a sliding panel and checked
 * against a window from two minutes ago to twelve hours ahead. The seek bar maps step n to 30 +
 * 30n minutes.
 */
package com.talnobex.evcharge.ue.ui.map;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.ChargingGroupItem;
import com.talnobex.evcharge.entity.City;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;

@Deprecated
public class MapChooseActivity extends BasicActivity {

	private TextView mSeekBarValueTextView;
	private Button mChooseCityButton;
	private Button mDestinationButton;
	private Button mTimeButton;
	private SeekBar mTimeBar;
	private View mTimeZone;
	private TimePicker mTimePicker;
	private DatePicker mDatePicker;
	private Button mHide;
	private TextView mTimeConfirm;
	/**
	 * firstY, lastY, firstTime and lastTime record a touch on the time panel to detect a quick
	 * downward swipe.
	 */
	private float firstY;
	private float lastY;
	private long firstTime;
	private long lastTime;
	/**
	 * Seek bar step. Step n means 0.5 + 0.5n hours. It defaults to 1, which is one hour.
	 */
	private int progress = 1;
	/**
	 * Start time in Util.formatStartTime form. It is saved to the application only by confirm.
	 */
	private String startTimeTxt = "";
	int mCityRequestCode = 1;
	int mDestinationRequestCode = 2;
	/**
	 * year, month, day, hour and minute hold the date and time being edited. Month is zero-based,
	 * as in Calendar.
	 */
	private int year;
	private int month;
	private int day;
	private int hour;
	private int minute;
	private ChargingGroupItem chargingGroupItem;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mapchoose);
		MobclickAgent.updateOnlineConfig(getApplicationContext());
		Util.initCommonTitle(this, "筛选", R.drawable.btn_back, R.string.submit,
				0, false);
		findViewById(R.id.left_view).setOnClickListener(this);
		findViewById(R.id.right_btn).setOnClickListener(this);

		mSeekBarValueTextView = (TextView) findViewById(R.id.tv_seekbar_value);
		mChooseCityButton = (Button) findViewById(R.id.btn_choosecity);
		mDestinationButton = (Button) findViewById(R.id.btn_destination);
		mTimeButton = (Button) findViewById(R.id.btn_time);
		mTimeBar = (SeekBar) findViewById(R.id.seekBar_time);
		mTimeZone = findViewById(R.id.time_edit_zone);
		mDatePicker = (DatePicker) findViewById(R.id.date_picker);
		mTimePicker = (TimePicker) findViewById(R.id.time_picker);
		mHide = (Button) findViewById(R.id.hide_btn);
		mTimeConfirm = (TextView) findViewById(R.id.time_confirm);
		mTimePicker.setIs24HourView(true);
		mDatePicker.setCalendarViewShown(false);
		mHide.setOnClickListener(this);
		mTimeConfirm.setOnClickListener(this);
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
					// A swipe closes the panel if it moves down more than 50 px in under 300 ms.
					// For example, down at y=100, t=1000 and up at y=180, t=1200 gives 80 > 50 and
					// 200 < 300, so the panel hides.
					if (lastY - firstY > 50 && lastTime - firstTime < 300) {
						hide();
					}
					break;
				}
				// Consuming ACTION_DOWN is what makes the view receive the matching ACTION_UP.
				return true;
			}
		});
		// The picker's inner layout differs between platform versions, so any failure to find the
		// child is ignored.
		try {
			// 隐藏日期选择器内部的第一个子控件
			((ViewGroup) ((ViewGroup) mDatePicker.getChildAt(0)).getChildAt(0))
					.getChildAt(0).setVisibility(View.GONE);
		} catch (Exception e) {
		}
		mTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
				hour = hourOfDay;
				MapChooseActivity.this.minute = minute;
			}
		});
		Calendar calendar = Calendar.getInstance();
		@SuppressWarnings("deprecation")
		int hour2 = calendar.get(Calendar.HOUR_OF_DAY);
		int minute2 = calendar.get(Calendar.MINUTE);
		int year2 = calendar.get(Calendar.YEAR);
		int month2 = calendar.get(Calendar.MONTH);
		int day2 = calendar.get(Calendar.DAY_OF_MONTH);
		// The deprecated Date constructor takes years since 1900 and a zero-based month, which is
		// why 1900 is subtracted.
		Date date = new Date(year2 - 1900, month2, day2, hour2, minute2);
		// With no saved start time the button shows now. Otherwise it shows the saved value.
		if (TextUtils.isEmpty(ELinkApplication.mELinkApplication.startTime)) {
			mTimeButton.setText(Util
					.formatTime(date));
			startTimeTxt = Util.formatStartTime(System.currentTimeMillis());
		} else {
			mTimeButton.setText(Util.formatBtnTime(ELinkApplication.mELinkApplication.startTime));
			startTimeTxt = ELinkApplication.mELinkApplication.startTime;
		}
		// A duration of 0 means nothing has been saved yet. The label then shows the default one
		// hour.
		if (ELinkApplication.mELinkApplication.duration == 0) {
			mSeekBarValueTextView.setText("1.0小时");
		} else {
			// This inverts confirm's formula. For example, a duration of 90 gives (90-30)/30 = 2,
			// and the label reads 0.5+0.5*2 = 1.5小时.
			progress = (ELinkApplication.mELinkApplication.duration - 30) / 30;
			mTimeBar.setProgress(progress);
			mSeekBarValueTextView.setText((0.5 + 0.5 * progress) + "小时");
		}
		mDatePicker.init(year2, month2, day2,
				new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						MapChooseActivity.this.year = year;
						month = monthOfYear;
						day = dayOfMonth;
					}
				});
		mTimeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				Log.e("seekbar progress", progress + "");
				// The label is built from a double, so whole hours show as "1.0小时". confirm
				// compares against exactly these strings.
				mSeekBarValueTextView.setText((0.5 + 0.5 * progress) + "小时");
				MapChooseActivity.this.progress = progress;
			}
		});

		mChooseCityButton.setText(ELinkApplication.mELinkApplication.city);
		mDestinationButton.setText(ELinkApplication.mELinkApplication.address);
	}

	public void chooseCurrentCity(View inView) {
		Intent mIntent = new Intent(getApplicationContext(),
				MapChooseCityActivity.class);
		startActivityForResult(mIntent, mCityRequestCode);
	}

	public void chooseDestination(View inView) {
		Intent mIntent = new Intent(getApplicationContext(),
				MapChooseDestinationActivity.class);
		// The current city is passed on so the destination search is limited to it.
		mIntent.putExtra("city", mChooseCityButton.getText().toString());
		startActivityForResult(mIntent, mDestinationRequestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (data != null) {
			if (requestCode == mCityRequestCode && resultCode == RESULT_OK) {
				City city = (City) data.getSerializableExtra("city");
				// If a different city is picked, the destination and its coordinates are dropped
				// so a place from the old city is not kept.
				if (!mChooseCityButton.getText().toString()
						.equals(city.getCityName())) {
					// Reset destination
					mDestinationButton.setText("");
					chargingGroupItem = null;
				}
				mChooseCityButton.setText(city.getCityName());
			} else if (requestCode == mDestinationRequestCode
					&& resultCode == RESULT_OK) {
				chargingGroupItem = (ChargingGroupItem) data
						.getSerializableExtra("destination");
				mDestinationButton.setText(chargingGroupItem.getAddress());
			}
		}
	}

	public void chooseTime(View inView) {
		if (mTimeZone.getVisibility() == View.VISIBLE) {
			hide();
		} else {
			show();
			// Opening the panel takes the date from the date picker but resets the time to now.
			Calendar cale = Calendar.getInstance();
			year = mDatePicker.getYear();
			month = mDatePicker.getMonth();
			day = mDatePicker.getDayOfMonth();
			hour = cale.get(Calendar.HOUR_OF_DAY);
			minute = cale.get(Calendar.MINUTE);
			mTimePicker.setCurrentHour(hour);
			mTimePicker.setCurrentMinute(minute);
		}
	}

	private void hide() {
		// INVISIBLE keeps the panel's layout space, so the screen does not shift while it is
		// hidden.
		mTimeZone.setVisibility(View.INVISIBLE);
		Animation shake_in_out = AnimationUtils.loadAnimation(this,
				R.anim.shake_out);
		mTimeZone.setAnimation(shake_in_out);
	}

	private void show() {
		mTimeZone.setVisibility(View.VISIBLE);
		Animation shake_in = AnimationUtils.loadAnimation(this,
				R.anim.shake_enter);
		mTimeZone.setAnimation(shake_in);
	}

	public void confirm() {
		String mOrderTimeString = mSeekBarValueTextView.getText().toString();
		// An analytics event is sent only for the six labels from 0.5 to 3.0 hours. Longer
		// durations send none.
		if (mOrderTimeString.equals("0.5小时")) {
			MobclickAgent.onEvent(getApplicationContext(), "zerofivehour");
		} else if (mOrderTimeString.equals("1.0小时")) {
			MobclickAgent.onEvent(getApplicationContext(), "1hour");
		} else if (mOrderTimeString.equals("1.5小时")) {
			MobclickAgent.onEvent(getApplicationContext(), "onepointfivehour");
		} else if (mOrderTimeString.equals("2.0小时")) {
			MobclickAgent.onEvent(getApplicationContext(), "2hour");
		} else if (mOrderTimeString.equals("2.5小时")) {
			MobclickAgent.onEvent(getApplicationContext(), "twopointfivehour");
		} else if (mOrderTimeString.equals("3.0小时")) {
			MobclickAgent.onEvent(getApplicationContext(), "3hour");
		}
		ELinkApplication.mELinkApplication.city = mChooseCityButton.getText()
				.toString();
		ELinkApplication.mELinkApplication.address = mDestinationButton
				.getText().toString();
		// Coordinates and the station list are replaced only when a destination was chosen in this
		// session.
		if (chargingGroupItem != null) {
			ELinkApplication.mELinkApplication.latitude = chargingGroupItem
					.getLatitude() + "";
			ELinkApplication.mELinkApplication.longitude = chargingGroupItem
					.getLongitude() + "";
			ELinkApplication.mELinkApplication.chargingGroupItems.clear();
			ELinkApplication.mELinkApplication.chargingGroupItems
					.addAll(ELinkApplication.mELinkApplication.destinationChargingGroupItems);
		}
		ELinkApplication.mELinkApplication.startTime = startTimeTxt;
		// Stored in minutes. For example, step 3 gives 3*30+30 = 120.
		ELinkApplication.mELinkApplication.duration = progress * 30 + 30;
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onClickEffective(View view) {
		switch (view.getId()) {
		case R.id.left_view:
			finish();
			break;
		case R.id.right_btn:
			confirm();
			break;
		case R.id.hide_btn:
			hide();
			break;
		case R.id.time_confirm:
			Date date = new Date(year - 1900, month, day, hour, minute);
			long time = date.getTime() - System.currentTimeMillis();
			// A time up to two minutes in the past is accepted, because the picker has no seconds.
			// At 10:00:30, picking 10:00 gives -30000 ms, which passes.
			if (time < -2 * 60 * 1000) {
				Toast.makeText(this, "请预约在当前时间或之后", Toast.LENGTH_SHORT).show();
			} else if (time > 12 * 3600 * 1000) {
				Toast.makeText(this, "请预约在12小时以内", Toast.LENGTH_SHORT).show();
			} else {
				String txt = Util.formatTime(date);
				if (!TextUtils.isEmpty(txt)) {
					mTimeButton.setText(txt);
				}
				// The button shows Util.formatTime, while the stored value uses
				// Util.formatStartTime. This matches how onCreate reads it back.
				startTimeTxt = Util.formatStartTime(date.getTime());
				hide();
			}
			break;
		}
	}

}
