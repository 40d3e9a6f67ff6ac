/*
 * Shows one saved charging group on a map, with a slide-up detail panel for booking it. The group
 * comes from the launching intent's "userInfoCollectionInfoItem" extra. onCreate wires the views
 * and map listeners, then fetches the group's live detail with a Volley GET; the response fills
 * the panel and decides whether the booking button is enabled. Once the map finishes loading, a
 * count marker is drawn at the group's position, plus one at the device location when it is known,
 * and the camera is fitted around them. Tapping the marker toggles the panel, and each opening
 * re-fetches the detail; a map tap, the hide button or a quick downward swipe closes it and
 * restores the marker icon.
 */
package com.talnobex.evcharge.ue.ui.personalinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.ChargingGroupDetailItem;
import com.talnobex.evcharge.entity.ChargingGroupItem;
import com.talnobex.evcharge.entity.UserInfoCollectionInfoItem;
import com.talnobex.evcharge.network.response.ChargingGroupDetailResp;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.ue.ui.map.MapShakeActivity;
import com.talnobex.evcharge.ue.ui.piles.appointment.PilesAppointmentActivity;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@Deprecated
public class PersonalInfoCollectDetailActivity extends BasicActivity implements AMap.OnMapClickListener, AMap.OnMarkerClickListener, AMap.OnMapLoadedListener {
	private Context mContext;

	private ImageView hideBtn;

	private MapView mapView;
	private AMap aMap;

	private TextView markerTime;

	private Button goAppointment;

	/**
	 * Set by drawMarker once the map has loaded; markerBackgroundChange and markerBackgroudHoming
	 * call setIcon on it, so they assume the map has already loaded.
	 */
	private Marker marker;

	private TextView markerAddress;

	private TextView markerCount;

	private View mAppointmentLayout;
	private LatLngBounds bound;
	private LatLngBounds.Builder mBuilder = new LatLngBounds.Builder();

	private RequestQueue mQueue;

	private View progressBar;

	private TextView groupName;

	/**
	 * Null until a response with result "0" carries a group. The booking click does nothing while
	 * it is null; otherwise it is passed on to the booking screen.
	 */
	private ChargingGroupDetailItem chargingGroupDetailItem;
	/**
	 * Touch position and event time are captured on ACTION_DOWN and compared with the ACTION_UP
	 * values to detect the swipe.
	 */
	private float firstY;

	private float lastY;

	private long firstTime;

	private long lastTime;
	boolean isOperateShow = false;
	private ArrayList<ChargingGroupItem> chargingGroupItems = new ArrayList<ChargingGroupItem>();
	/**
	 * Read once from the intent in onCreate; the marker, request and booking code all dereference
	 * it, so the extra must be present.
	 */
	private UserInfoCollectionInfoItem userInfoCollectionInfoItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_collect_detail);
		mContext = this;
		MobclickAgent.updateOnlineConfig(getApplicationContext());
		mQueue = Volley.newRequestQueue(this);
		Util.initCommonTitle(this, "收藏详情", R.drawable.btn_back);
		findViewById(R.id.left_view).setOnClickListener(this);
		mAppointmentLayout = findViewById(R.id.rl_appointment);
		hideBtn = (ImageView) findViewById(R.id.hide_btn);
		goAppointment = (Button) findViewById(R.id.go_appointment);
		markerAddress = (TextView) findViewById(R.id.marker_address);
		markerCount = (TextView) findViewById(R.id.marker_count);
		groupName = (TextView) findViewById(R.id.group_name);
		markerTime = (TextView) findViewById(R.id.marker_time);
		progressBar = findViewById(R.id.progress_bar);
		// The button starts disabled and gray; only a successful response showing bookable
		// capacity turns it on.
		goAppointment.setEnabled(false);
		goAppointment.setBackgroundDrawable(getResources().getDrawable(R.drawable.bkg_button_gray));

		hideBtn.setOnClickListener(this);
		goAppointment.setOnClickListener(this);
		mapView = (MapView) findViewById(R.id.mapView_map);
		// The MapView needs the activity's lifecycle forwarded to it, starting here and continuing
		// in onResume, onPause, onSaveInstanceState and onDestroy.
		mapView.onCreate(savedInstanceState);
		if (aMap == null) {
			aMap = mapView.getMap();
		}

		// A quick downward swipe on the panel hides it
		mAppointmentLayout.setOnTouchListener(new View.OnTouchListener() {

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

					// Example: down at y=100, t=1000 ms and up at y=160, t=1200 ms gives a 60 px
					// drop in 200 ms, which hides the panel; the same drop over 400 ms does not.
					// Upward moves give a negative difference and never hide it.
					if ((lastY - firstY) > 50 && (lastTime - firstTime) < 300) {
						hide();
					}
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				}
				// Returning true for ACTION_DOWN is what makes Android deliver the later ACTION_UP
				// of the gesture to this listener.
				return true;
			}
		});
		aMap.setOnMapLoadedListener(this);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnMapClickListener(this);
		// The extra is read before requestGroupData runs because the request uses its group id.
		userInfoCollectionInfoItem = (UserInfoCollectionInfoItem) getIntent().getSerializableExtra("userInfoCollectionInfoItem");
		requestGroupData();

	}

	/**
	 * Renders the group's count into the marker layout, converts that view to a bitmap for the
	 * icon, and places it at the group's coordinates; Double.parseDouble throws if the stored
	 * latitude or longitude strings are not numeric.
	 */
	private void drawMarker() {
		View markerView = LayoutInflater.from(mContext).inflate(R.layout.marker_item, null);
		TextView markerTxt = (TextView) markerView.findViewById(R.id.marker_txt);
		markerTxt.setText(userInfoCollectionInfoItem.getCount());
		markerTxt.setBackgroundResource(R.drawable.ic_location_charge_red);
		Bitmap markerBit = Util.convertViewToBitmap(markerTxt);
		LatLng centerLatlng = new LatLng(Double.parseDouble(userInfoCollectionInfoItem.getLatitude()), Double.parseDouble(userInfoCollectionInfoItem.getLongitude()));
		MarkerOptions markerOption = new MarkerOptions().position(centerLatlng).icon(BitmapDescriptorFactory.fromBitmap(markerBit));
		marker = aMap.addMarker(markerOption);
		// A local builder collects only the points drawn here, so the camera fits the group and,
		// when known, the device location; with a single point the bounds collapse to that point.
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		builder.include(centerLatlng);
		if (ELinkApplication.mELinkApplication.currentLocation != null) {
			LatLng origin = new LatLng(ELinkApplication.mELinkApplication.currentLocation.getLatitude(), ELinkApplication.mELinkApplication.currentLocation.getLongitude());
			MarkerOptions markerOption1 = new MarkerOptions().position(origin).icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
			aMap.addMarker(markerOption1);
			builder.include(origin);
		}
		LatLngBounds bounds = builder.build();
		// 150 is the padding, in pixels, kept between the fitted points and the map's edges.
		aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// Stopping the queue keeps its dispatchers from handling requests still waiting after the
		// screen is gone.
		mQueue.stop();
	}

	@Override
	public boolean onMarkerClick(Marker clickedMarker) {
		if (mAppointmentLayout.getVisibility() == View.VISIBLE) {
			hide();
		} else {
			hideBtn.setEnabled(true);
			markerBackgroundChange();
			mAppointmentLayout.setVisibility(View.VISIBLE);
			mAppointmentLayout.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_enter));
		}
		return true;
	}

	/**
	 * Uses the same icon rendering as drawMarker, then re-fetches the group detail so each opening
	 * of the panel shows current availability.
	 */
	private void markerBackgroundChange() {
		View markerView = LayoutInflater.from(mContext).inflate(R.layout.marker_item, null);
		TextView markerTxt = (TextView) markerView.findViewById(R.id.marker_txt);
		markerTxt.setText(userInfoCollectionInfoItem.getCount());
		markerTxt.setBackgroundResource(R.drawable.ic_location_charge_red);
		Bitmap markerBit = Util.convertViewToBitmap(markerTxt);
		marker.setIcon(BitmapDescriptorFactory.fromBitmap(markerBit));
		requestGroupData();
	}

	/**
	 * Sets the icon back to the ic_location_charge background; hide calls this whenever the panel
	 * closes.
	 */
	private void markerBackgroudHoming() {
		View markerView = LayoutInflater.from(mContext).inflate(R.layout.marker_item, null);
		TextView markerTxt = (TextView) markerView.findViewById(R.id.marker_txt);
		markerTxt.setText(userInfoCollectionInfoItem.getCount());
		markerTxt.setBackgroundResource(R.drawable.ic_location_charge);
		Bitmap markerBit = Util.convertViewToBitmap(markerTxt);
		marker.setIcon(BitmapDescriptorFactory.fromBitmap(markerBit));

	}

	public void order(View inView) {
		Intent mIntent = new Intent(mContext, PilesAppointmentActivity.class);
		startActivity(mIntent);

	}

	@Override
	public void onMapClick(LatLng latLng) {
		if (mAppointmentLayout.getVisibility() == View.VISIBLE) {
			hide();
		}
	}

	/**
	 * Closes the panel and returns the booking button to its disabled gray state; after the next
	 * opening it stays disabled until the re-fetch responds.
	 */
	public void hide() {
		hideBtn.setEnabled(false);
		goAppointment.setEnabled(false);
		goAppointment.setBackgroundDrawable(getResources().getDrawable(R.drawable.bkg_button_gray));
		markerBackgroudHoming();
		mAppointmentLayout.setVisibility(View.GONE);
		mAppointmentLayout.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_out));
	}

	public void mapSearch(View inVew) {
	}

	public void mapRefresh(View inVew) {
	}

	public void showAll(View inVew) {
	}

	public void goShake() {
		Intent mIntent = new Intent(mContext, MapShakeActivity.class);
		startActivity(mIntent);
	}

	@Override
	public void onMapLoaded() {
		drawMarker();
	}

	@Override
	public void onClickEffective(View view) {
		switch (view.getId()) {
		case R.id.hide_btn:
			hide();
			break;
		case R.id.go_appointment:
			// A tap that comes before the detail response arrives, or after a response without a
			// group, is ignored.
			if (null != chargingGroupDetailItem) {
				MobclickAgent.onEvent(getApplicationContext(), "order");
				Intent intent = new Intent(mContext, PilesAppointmentActivity.class);
				intent.putExtra("chargingGroupDetailItem", chargingGroupDetailItem);
				intent.putExtra("groupId", userInfoCollectionInfoItem.getGroupId());
				startActivity(intent);
			}
			break;
		case R.id.left_view:
			finish();
			break;
		}
	}

	/**
	 * Builds the getGroupInfo query from app-wide state and the saved group, shows the progress
	 * view, and queues a GET whose callbacks run on the main thread and update the panel.
	 */
	private void requestGroupData() {
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				progressBar.setVisibility(View.INVISIBLE);

				ChargingGroupDetailResp chargingGroupDetailResp = GsonHelper.toType(response.toString(), ChargingGroupDetailResp.class);
				// Result "0" is success. "1" and "-1" each show their own error toast, and any
				// other result only hides the progress view.
				if ("0".equals(chargingGroupDetailResp.getResult())) {
					chargingGroupDetailItem = chargingGroupDetailResp.getGroup();
					if (chargingGroupDetailItem != null) {
						// Booking needs at least one usable unit and a max duration of at least
						// 30. For example, countToUse 2 with maxDuration 29 stays disabled, as
						// does countToUse 0 with maxDuration 120.
						if (chargingGroupDetailItem.getCountToUse() > 0 && chargingGroupDetailItem.getMaxDuration() >= 30) {
							goAppointment.setEnabled(true);
							goAppointment.setBackgroundDrawable(getResources().getDrawable(R.drawable.bkg_button_blue));
						} else {
							goAppointment.setBackgroundDrawable(getResources().getDrawable(R.drawable.bkg_button_gray));
							goAppointment.setEnabled(false);
						}
						markerAddress.setText(chargingGroupDetailItem.getAddress());
						markerCount.setText(chargingGroupDetailItem.getCountToUse() + "个");
						groupName.setText(chargingGroupDetailItem.getGroupName());
						markerTime.setText(Util.keepHalfHour(chargingGroupDetailItem.getMaxDuration()) + "小时");
					} else {
						Toast.makeText(mContext, "数据出错", Toast.LENGTH_SHORT).show();
					}
				} else if ("1".equals(chargingGroupDetailResp.getResult())) {
					Toast.makeText(mContext, "查询失败", Toast.LENGTH_SHORT).show();
				} else if ("-1".equals(chargingGroupDetailResp.getResult())) {
					Toast.makeText(mContext, "服务器异常", Toast.LENGTH_SHORT).show();
				}
			}

		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				progressBar.setVisibility(View.INVISIBLE);
				Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
			}

		};
		progressBar.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", ELinkApplication.mELinkApplication.userId);
		params.put("groupId", userInfoCollectionInfoItem.getGroupId());
		// When no start time has been chosen, the current time is formatted and sent.
		if (TextUtils.isEmpty(ELinkApplication.mELinkApplication.startTime)) {
			params.put("startTime", Util.formatStartTime(System.currentTimeMillis()));
		} else {
			params.put("startTime", ELinkApplication.mELinkApplication.startTime);
		}
		// A duration of 0 means none was chosen, and 120 is sent instead.
		if (ELinkApplication.mELinkApplication.duration == 0) {
			params.put("duration", "120");
		} else {
			params.put("duration", ELinkApplication.mELinkApplication.duration + "");
		}
		if (ELinkApplication.mELinkApplication.currentLocation != null) {
			params.put("latitude", ELinkApplication.mELinkApplication.currentLocation.getLatitude() + "");
			params.put("longitude", ELinkApplication.mELinkApplication.currentLocation.getLongitude() + "");
		} else {
			params.put("latitude", "");
			params.put("longitude", "");
		}
		String url_url = Util.getRequestUrl("http://app.charging.example:4380/titan1/api/ChargeStick/getGroupInfo", params);
		// If the URL cannot be built, the error is logged and no request is queued.
		if (TextUtils.isEmpty(url_url)) {
			Log.e("Util getRequestUrl", "error");
		} else {
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url_url, null, listener, errorListener);
			jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(jsonObjectRequest);
		}

	}
}
