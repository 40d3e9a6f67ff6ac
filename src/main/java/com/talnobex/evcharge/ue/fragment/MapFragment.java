/*
 * Shows charging groups as markers on an AMap map and lets the user filter them by charger type
 * and by free availability. After the host activity is created, a Volley request fetches the group
 * list. initData then sorts each group into per-type marker option lists and matching group lists,
 * tallies pile counts per type in sumPileType, and draws the combined marker set. Marker ids are
 * paired with groups purely by list position, so each marker list and its group list must be
 * filled in the same order, and grpLstMap is rebuilt whenever the drawn markers change. The
 * fragment also serves as the map's location source, copying each position into the shared
 * ELinkApplication fields that the filtered group request and other screens read.
 */
package com.talnobex.evcharge.ue.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talnobex.evcharge.MultiPartVolley.MultiPartStack;
import com.talnobex.evcharge.MultiPartVolley.MultiPartStringRequest;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.ChargingGroupDetailItem;
import com.talnobex.evcharge.entity.ChargingGroupItem;
import com.talnobex.evcharge.entity.City;
import com.talnobex.evcharge.network.response.ChargingGroupDetailResp;
import com.talnobex.evcharge.network.response.ChargingGroupsResp;
import com.talnobex.evcharge.network.response.UserCurrentStatusResp;
import com.talnobex.evcharge.ue.ui.BasicFragment;
import com.talnobex.evcharge.ue.ui.ChargingStatusHomeActivity;
import com.talnobex.evcharge.ue.ui.LoginActivity;
import com.talnobex.evcharge.ue.ui.MainActivity;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricPileSearchActivity;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricPileStationActivity;
import com.talnobex.evcharge.ue.ui.map.MapChooseActivity;
import com.talnobex.evcharge.ue.ui.map.MapChooseCityActivity;
import com.talnobex.evcharge.ue.ui.map.MapShakeActivity;
import com.talnobex.evcharge.ue.ui.order.OrderAppointmentActivity;
import com.talnobex.evcharge.ue.ui.order.OrderExecutionActivity;
import com.talnobex.evcharge.ue.ui.piles.appointment.PilesAppointmentActivity;
import com.talnobex.evcharge.ue.ui.view.PopupMenuWindow;
import com.talnobex.evcharge.ue.ui.view.SlideSwitch;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.ElinkRetryPolicy;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.Util;
import com.talnobex.evcharge.util.VolleyErrorHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts both as the AMap location listener and as the map's LocationSource, so it receives
 * positions and passes them to the my-location layer; marker and map taps arrive through the other
 * two interfaces.
 */
public class MapFragment extends BasicFragment implements
		AMapLocationListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, LocationSource {

    
	/**
	 * Request codes for startActivityForResult. onActivityResult acts only on REQUEST_CHOOSE,
	 * REQUEST_LOGIN, COLLECT_REQUEST_LOGIN and REQUEST_CODE_CHOOSE_CITY, so results for the
	 * search, shake and appointment codes get only the superclass call.
	 */
	private final int REQUEST_SEARCH = 102;
	private final int REQUEST_SHAKE = 103;
	private final int REQUEST_APPOINTMENT = 104;
	public final int REQUEST_CHOOSE = 110;
	public final int REQUEST_LOGIN = 111;
	public final int COLLECT_REQUEST_LOGIN = 112;
	/**
	 * Type code for a group with more than one kind of charger; the other codes used throughout
	 * are 1 for slow, 2 for fast and 3 for BYD, as assigned in getPileType.
	 */
	private static final int PILE_TYPE_MIX = 0;
	private ImageView myLocationButton, menuButton, moreButton;
	private Button mapOrder, mapAppointment;
	private View searchButton;
	private TextView pileTypeTxt;
	private ImageView pileTypeImg;
	/**
	 * Count labels inside the pile-type popup; they stay null until showDropDownMenu first builds
	 * the popup.
	 */
	TextView pileAllTxt;
	TextView pileSlowTxt;
	TextView pileFastTxt;
	TextView pileBydTxt;
	private RelativeLayout pileTypeLayout;
	/**
	 * Free-only toggle inside the popup, also null until the popup is built; the methods that read
	 * isChecked are reached only from popup items, the switch itself, or setPileTypeTxt.
	 */
	private SlideSwitch pileFreeTogBtn;
	/**
	 * Host activity, set in onActivityCreated; the cast ties this fragment to MainActivity, whose
	 * drawer fields the left toolbar button uses.
	 */
	private MainActivity mContext;
	private View progressBar;
	private MapView mapView;
	private AMap aMap;
	private AMapLocation mCurrentLocation;
	/**
	 * Carries the plain JSON GET requests.
	 */
	private RequestQueue mQueue;
	/**
	 * Built with MultiPartStack and used by addPutUploadFileRequest for multipart uploads.
	 */
	private RequestQueue mSingleQueue;
	private LocationManagerProxy mAMapLocationManager;
	/**
	 * Set by activate and cleared by deactivate; onLocationChanged ignores positions while it is
	 * null.
	 */
	private LocationSource.OnLocationChangedListener mListener;
	private PopupMenuWindow popupMenu;

	/**
	 * Index into chargingGroupItems saved by requestGroupData so the same group can be requested
	 * again after the login started under COLLECT_REQUEST_LOGIN returns RESULT_OK.
	 */
	private int which;
	private ChargingGroupDetailItem chargingGroupDetailItem;
	private static int REQUEST_CODE_CHOOSE_CITY = 105;

	/**
	 * Pile totals per type code: each value is an int[2] whose slot 0 counts all piles and slot 1
	 * counts free piles, filled by countSumPileType while initData runs.
	 */
	private HashMap<Integer, int[]> sumPileType;

	/**
	 * Marker id to group, read by onMarkerClick and rebuilt by one of the setGrpLstMap methods
	 * each time a new marker set is drawn.
	 */
	private HashMap<String, ChargingGroupItem> grpLstMap;
	/**
	 * Groups per charger type, split by mixed or single-type and by all or free counts. Each list
	 * is filled in step with the markerOptLst list of the same suffix, so position i in both
	 * refers to the same group; initChargingGrpLst creates them.
	 */
	private ArrayList<ChargingGroupItem> chargingGrpLstFast;
	private ArrayList<ChargingGroupItem> chargingGrpLstFreeFast;
	private ArrayList<ChargingGroupItem> chargingGrpLstMixFast;
	private ArrayList<ChargingGroupItem> chargingGrpLstMixFreeFast;
	private ArrayList<ChargingGroupItem> chargingGrpLstSlow;
	private ArrayList<ChargingGroupItem> chargingGrpLstFreeSlow;
	private ArrayList<ChargingGroupItem> chargingGrpLstMixSlow;
	private ArrayList<ChargingGroupItem> chargingGrpLstMixFreeSlow;
	private ArrayList<ChargingGroupItem> chargingGrpLstByd;
	private ArrayList<ChargingGroupItem> chargingGrpLstFreeByd;
	private ArrayList<ChargingGroupItem> chargingGrpLstMixByd;
	private ArrayList<ChargingGroupItem> chargingGrpLstMixFreeByd;
	/**
	 * Groups from the last successful response; initData replaces them with only the groups that
	 * have at least one charger type.
	 */
	private ArrayList<ChargingGroupItem> chargingGroupItems = new ArrayList<ChargingGroupItem>();
	private ArrayList<MarkerOptions> markerOptLst = new ArrayList<MarkerOptions>(); // 没有免费的
	private ArrayList<MarkerOptions> markerOptLstFree = new ArrayList<MarkerOptions>(); // 有免费的
	/**
	 * Per-type marker options, each built for one group's count of that type; Mix lists hold the
	 * per-type markers of mixed groups, the other lists those of single-type groups.
	 */
	private ArrayList<MarkerOptions> markerOptLstMixFast = new ArrayList<MarkerOptions>();
	private ArrayList<MarkerOptions> markerOptLstMixSlow = new ArrayList<MarkerOptions>();
	private ArrayList<MarkerOptions> markerOptLstMixByd = new ArrayList<MarkerOptions>();
	private ArrayList<MarkerOptions> markerOptLstMixFreeFast = new ArrayList<MarkerOptions>();
	private ArrayList<MarkerOptions> markerOptLstMixFreeSlow = new ArrayList<MarkerOptions>();
	private ArrayList<MarkerOptions> markerOptLstMixFreeByd = new ArrayList<MarkerOptions>();
	private ArrayList<MarkerOptions> markerOptLstFast = new ArrayList<MarkerOptions>();
	private ArrayList<MarkerOptions> markerOptLstFreeFast = new ArrayList<MarkerOptions>();
	private ArrayList<MarkerOptions> markerOptLstSlow = new ArrayList<MarkerOptions>();
	private ArrayList<MarkerOptions> markerOptLstFreeSlow = new ArrayList<MarkerOptions>();
	private ArrayList<MarkerOptions> markerOptLstByd = new ArrayList<MarkerOptions>();
	private ArrayList<MarkerOptions> markerOptLstFreeByd = new ArrayList<MarkerOptions>();
	/**
	 * Combined-count markers of mixed groups; the same objects are also added to markerOptLst or
	 * markerOptLstFree.
	 */
	private ArrayList<MarkerOptions> markerOptLstMix = new ArrayList<MarkerOptions>();
	private ArrayList<MarkerOptions> markerOptLstFreeMix = new ArrayList<MarkerOptions>();
	/**
	 * Markers currently on the map, in the order of the options list they were added from.
	 */
	private ArrayList<Marker> markers = new ArrayList<Marker>();
	/**
	 * Set true in onPause and false in onResume, so updateData reloads only while the fragment is
	 * not paused.
	 */
	private boolean isSubBack = false;

	/**
	 * Logs a string response body and does nothing else with it.
	 */
	Response.Listener<String> mResonseListenerString = new Response.Listener<String>() {

		@Override
		public void onResponse(String response) {
			Log.i("mapfragment", " on response String" + response.toString());
		}
	};

	/**
	 * Logs the raw error body only when the failure carries an HTTP response; errors without one
	 * produce no log.
	 */
	Response.ErrorListener mErrorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			if (error != null && error.networkResponse != null) {
				Log.i("mapfragment", " error " + new String(error.networkResponse.data));
			}
		}
	};

	/**
	 * Inflates the layout, wires the buttons on the map screen and creates the MapView; the map
	 * itself is configured later in onActivityCreated, once the host context exists.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater
				.inflate(R.layout.activity_map, container, false);

		myLocationButton = (ImageView) rootView
				.findViewById(R.id.myLocation_btn);
		myLocationButton.setOnClickListener(this);
		
		mapOrder = (Button)rootView.findViewById(R.id.map_order);
		mapOrder.setOnClickListener(this);
		
		mapAppointment = (Button)rootView.findViewById(R.id.map_appointment);
		mapAppointment.setOnClickListener(this);
		
		pileTypeLayout = (RelativeLayout)rootView.findViewById(R.id.pile_type_layout);
		pileTypeLayout.setOnClickListener(this);
		pileTypeTxt = (TextView)rootView.findViewById(R.id.pile_type);
		pileTypeImg = (ImageView)rootView.findViewById(R.id.img_pile_type);

		// 配置全局应用的ActionBar，使其可以根据情况展示
		initActionBar(rootView);

		// 地图
		mapView = (MapView) rootView.findViewById(R.id.mapView_map);
		// The MapView needs its lifecycle calls forwarded; onResume, onPause, onSaveInstanceState
		// and onDestroy below forward the rest.
		mapView.onCreate(savedInstanceState);
		
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		
        return rootView;
	}

	/**
	 * Only looks up the toolbar views; bindListener attaches their click listeners later from
	 * onActivityCreated.
	 */
	private void initActionBar(View rootView) {

		menuButton = (ImageView) rootView.findViewById(R.id.left_view);
		moreButton = (ImageView) rootView.findViewById(R.id.right_view);
		searchButton = (View) rootView.findViewById(R.id.btn_map_search);

	}

	private void bindListener() {
		menuButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);

	}

	/**
	 * Styles the my-location dot with a custom icon, registers this fragment as the map's location
	 * source and hides the built-in location and zoom buttons.
	 */
	private void setUpMap() {
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.location_marker));
		// Alpha 0 makes both the outline and the fill of the accuracy circle invisible.
		myLocationStyle.strokeColor(Color.argb(0, 255, 255, 255));
		myLocationStyle.radiusFillColor(Color.argb(0, 255, 255, 255));
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.setLocationSource(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		aMap.getUiSettings().setZoomControlsEnabled(false);// 不显示 +，-
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
	}

	/**
	 * Runs the setup that needs the host activity: context, toolbar listeners, request queues and
	 * map configuration, then starts the first group load and finally checks whether any location
	 * or network source is usable.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Later steps use mContext for the loading dialog, Toasts and the queues, so it has to be
		// assigned first.
		mContext = (MainActivity) getActivity();
		bindListener();
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(mContext);

		// Queues are created only when missing, so a repeated call on the same instance reuses
		// them.
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(mContext);
		}
		if (mSingleQueue == null) {
			mSingleQueue = Volley.newRequestQueue(mContext, new MultiPartStack());
		}

		setUpMap();
		aMap.setOnMarkerClickListener(this);
		aMap.setOnMapClickListener(this);

		super.onActivityCreated(savedInstanceState);
		// flag false requests the unfiltered list and also refreshes the application's shared
		// group list; isFirstLoad true makes initData zoom to 15 and centre on the current
		// position.
		requestGroupsData(false, true);
		testConnected();
	}

	@Override
	public void updateData() {

        // Reloads only while not paused; clearAll empties the cached lists and counts before the
        // unfiltered request, which does not move the camera.
        if (!isSubBack) {

			isSubBack = false;

			if (mContext != null) {
				clearAll();
				requestGroupsData(false, false);
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
        isSubBack = false;
		Log.d("MapView", "onResume");
		// Forwards resume to the map, then re-enables the my-location layer that deactivate turned
		// off in onPause; the layer works through this fragment as its LocationSource.
		mapView.onResume();
		aMap.setMyLocationEnabled(true);
	}

	@Override
	public void onPause() {
		Log.d("MapView", "onPause");
		super.onPause();
		mapView.onPause();
		// Stops location updates while the fragment is not in the foreground.
		deactivate();
		isSubBack = true;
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
		// Stopping both queues halts dispatch of any requests still pending.
		if (mQueue != null) {
			mQueue.stop();
		}
		if (mSingleQueue != null) {
			mSingleQueue.stop();
		}
		Log.e("mapframent", "ondestory");
	}

	public void render(Marker marker, View view) {

	}

	/**
	 * Returns true only when the marker belongs to a known group, which consumes the tap and opens
	 * the station screen with that group; other markers keep the map's default handling.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		ChargingGroupItem groupInfo = grpLstMap.get(marker.getId());
		boolean hasFind = groupInfo != null ? true : false;

		if (hasFind) {
			Intent mIntent;
			mIntent = new Intent(mContext, ElectricPileStationActivity.class);
			mIntent.putExtra("groupInfo", groupInfo);
			startActivity(mIntent);
		}

		return hasFind;
	}

	/**
	 * Opens the appointment screen directly, without the login check that goCharge makes.
	 */
	public void order(View inView) {
		Intent orderIntent = new Intent(mContext, PilesAppointmentActivity.class);

		startActivity(orderIntent);
	}

	public void hide() {
	}

	/**
	 * Without a user id it opens login for REQUEST_LOGIN; onActivityResult then opens the charging
	 * status screen on RESULT_OK, so both paths end on the same screen.
	 */
	public void goCharge() {
		Intent mIntent = new Intent();

		if (TextUtils.isEmpty(ELinkApplication.mELinkApplication.userId)) {
			mIntent.setClass(mContext, LoginActivity.class);
			startActivityForResult(mIntent, REQUEST_LOGIN);
		} else {
			MobclickAgent.onEvent(getActivity().getApplicationContext(), "charge"); 
			mIntent.setClass(mContext, ChargingStatusHomeActivity.class);
			startActivity(mIntent);
		}

	}

	public void goShake() {
		// Shake needs a position, which either onLocationChanged or the city chosen in
		// onActivityResult stores in the global currentLocation.
		if (ELinkApplication.mELinkApplication.currentLocation == null) {
			Toast.makeText(mContext, "没有获取到当前位置无法使用此功能",
					Toast.LENGTH_SHORT).show();
		} else {
			MobclickAgent.onEvent(getActivity().getApplicationContext(), "shake"); 
			Intent mIntent;
			mIntent = new Intent(mContext, MapShakeActivity.class);
			startActivity(mIntent);
		}

	}

	/**
	 * 使用Volley进行文件上传
	 * 
	 * @param files
	 *            用于文件上传的表单
	 */
	public void addPutUploadFileRequest(String url,
			final Map<String, Bitmap> files, final Map<String, String> params,
			final Response.Listener<String> responseListener,
			final Response.ErrorListener errorListener, Object tag) {

		// A missing url or response listener drops the request without any notice.
		if (url == null || responseListener == null) {
			return;
		}

		// The anonymous subclass returns the caller's own map objects for the file and text parts.
		MultiPartStringRequest multiPartRequest = new MultiPartStringRequest(Request.Method.POST, url,
				responseListener, errorListener) {
			@Override
			public Map<String, Bitmap> getFileUploads() {
				return files;
			}

			@Override
			public Map<String, String> getStringUploads() {
				return params;
			}

		};

		Log.i("mapfragment", " volley put : uploadFile " + url);
		multiPartRequest.setRetryPolicy(new ElinkRetryPolicy());
		// Uses mSingleQueue, so onActivityCreated must have run before this is called.
		mSingleQueue.add(multiPartRequest);
	}

	/**
	 * The REQUEST_CHOOSE result triggers a filtered or unfiltered reload in onActivityResult.
	 */
	public void goChoose() {
		MobclickAgent.onEvent(getActivity().getApplicationContext(), "choose");
		Intent mIntent = new Intent(mContext, MapChooseActivity.class);
		startActivityForResult(mIntent, REQUEST_CHOOSE);
	}

	/**
	 * Single click dispatcher for the toolbar, the map buttons and the popup items; popup ids
	 * arrive only after showDropDownMenu has registered this fragment on them.
	 */
	@Override
	public void onClickEffective(View view) {

		switch (view.getId()) {
		case R.id.hide_btn:
			hide();
			break;

		case R.id.right_view:
			// Requires a known position, then opens the search screen passing REQUEST_SHAKE both
			// as the requestCode extra and as the activity request code.
			if (ELinkApplication.mELinkApplication.currentLocation == null) {
				Toast.makeText(mContext, "没有获取到当前位置无法使用此功能",
						Toast.LENGTH_SHORT).show();
			} else {
				Intent mIntent = new Intent(mContext, ElectricPileSearchActivity.class);
				mIntent.putExtra("requestCode", REQUEST_SHAKE);
				startActivityForResult(mIntent, REQUEST_SHAKE);
			}
			break;
			
		case R.id.btn_map_search:
			Intent mIntent2 = new Intent(mContext, ElectricPileSearchActivity.class);
			startActivityForResult(mIntent2, REQUEST_SEARCH);
			break;
			
		case R.id.left_view:
			// Toggles the host's navigation drawer.
			if (mContext.mDrawerLayout.isDrawerOpen(mContext.layout))
				mContext.mDrawerLayout.closeDrawer(mContext.layout);
			else
				mContext.mDrawerLayout.openDrawer(mContext.layout);
			break;
			

		case R.id.myLocation_btn:
			goMyLocation();
			break;
		case R.id.pile_type_layout:
			showDropDownMenu();
			break;
		case R.id.map_order:
			// Without a user id, login is opened with plain startActivity, so no result comes back
			// here and the user has to tap again; otherwise the current order status is fetched.
			if(TextUtils.isEmpty(ELinkApplication.mELinkApplication.userId)){
				
				Intent loginIntent = new Intent(mContext,LoginActivity.class);
				
				startActivity(loginIntent);
			}else {
				// 获取订单状态json串
				getAppointmentStatus();
			}
			
		
			break;
		case R.id.map_appointment:
			// Same search screen as the right toolbar button, marked with REQUEST_APPOINTMENT
			// instead.
			Intent mIntentAppoint = new Intent(mContext, ElectricPileSearchActivity.class);
			mIntentAppoint.putExtra("requestCode", REQUEST_APPOINTMENT);
			startActivityForResult(mIntentAppoint, REQUEST_APPOINTMENT);
			break;
			
		// All four popup items go through setPile, which refreshes the counts, redraws the
		// matching markers and closes the popup.
		case R.id.pile_all_type:
			setPile(view);
			break;
		case R.id.pile_slow_type:
			setPile(view);
			break;
		case R.id.pile_fast_type:
			setPile(view);
			break;
		case R.id.pile_byd_type:
			setPile(view);
			break;
		}
	}

	/**
	 * Updates the popup labels and header first, then swaps the markers and closes the popup
	 * through setPileTypeTxt.
	 */
	private void setPile(View view) {
		setPileTxtValue(view.getId());
		setPileTypeTxt(view.getId());
	}

	// 获取订单状态
	private void getAppointmentStatus() {
		// Both listeners dismiss the loading dialog shown before the request is sent.
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				UserCurrentStatusResp currentStatusResp = GsonHelper.toType(response.toString(), UserCurrentStatusResp.class);
				LoadingDialogManager.dismissProgressDialog();
				// Result "0" is success; any other result shows the server's message.
				if ("0".equals(currentStatusResp.getResult())) {
					// The status checks are separate ifs: status 0 or an empty serial number shows
					// the no-order dialog, 1 opens the appointment screen with flag 1 and the
					// whole response, and 2, 4 or 5 open the execution screen. A status of 1 with
					// an empty serial number does both of the first two, and other statuses do
					// nothing.
					if (currentStatusResp.getUserStatus() == 0
							|| Util.isEmpty(currentStatusResp.getSerialNumber())) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								MapFragment.this.mContext);
						builder.setTitle("提示");
						builder.setMessage("无订单信息");
						builder.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
						builder.setCancelable(false);
						builder.create().show();
					}
					if (currentStatusResp.getUserStatus() == 1) {
						Intent orderIntent = new Intent(mContext,
								OrderAppointmentActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("flag", 1);
						bundle.putSerializable("currentStatusResp",
								currentStatusResp);
						orderIntent.putExtras(bundle);
						startActivity(orderIntent);
					}
					if(currentStatusResp.getUserStatus() == 2
							|| currentStatusResp.getUserStatus() == 4
							|| currentStatusResp.getUserStatus() == 5){
						Intent orderIntent = new Intent(mContext,
								OrderExecutionActivity.class);
						startActivity(orderIntent);
					}
				} else {
					Toast.makeText(mContext,
							currentStatusResp.getMessage(), Toast.LENGTH_SHORT)
							.show();
				}

			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();

				Toast.makeText(mContext,VolleyErrorHelper.getMessage(error, mContext),
								Toast.LENGTH_SHORT).show();

			}

		};
		LoadingDialogManager.showProgressDialog(mContext,getString(R.string.loading));
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", ELinkApplication.mELinkApplication.userId);
		// Util.getRequestUrl builds the GET URL from the endpoint and params; an empty result is
		// only logged and no request is queued.
		String url = Util.getRequestUrl("http://app.charging.example:4380/titan1/api/User/getCurrentStatus", params);
		if (TextUtils.isEmpty(url)) {
			Log.e("Util getRequestUrl", "error");
		} else {
			JsonObjectRequest jsonObjectRequest =new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener); 
			jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(jsonObjectRequest);
		}
	}

	/**
	 * 获取充电组列表
	 */
	public void requestGroupsData(boolean flag, boolean isFirstLoad) {
		// On success the previous groups are replaced wholesale; flag false also mirrors them into
		// the application's shared list, so a filtered load never overwrites that list.
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				LoadingDialogManager.dismissProgressDialog();
				ChargingGroupsResp chargingGroupsResp = GsonHelper.toType(response.toString(), ChargingGroupsResp.class);
				if ("0".equals(chargingGroupsResp.getResult())) {
					chargingGroupItems.clear();
					chargingGroupItems.addAll(chargingGroupsResp.getGroups());

					if (!flag) {

						ELinkApplication.mELinkApplication.chargingGroupItems
								.clear();
						ELinkApplication.mELinkApplication.chargingGroupItems
								.addAll(chargingGroupItems);
					}

					// initData rebuilds markers and counts from chargingGroupItems and recentres
					// only when isFirstLoad is true.
					initData(isFirstLoad);
				} else {
					Toast.makeText(mContext,
							chargingGroupsResp.getMessage(), Toast.LENGTH_SHORT)
							.show();
				}

			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialogManager.dismissProgressDialog();

				Toast.makeText(mContext,VolleyErrorHelper.getMessage(error, mContext),
								Toast.LENGTH_SHORT).show();

			}

		};
		LoadingDialogManager.showProgressDialog(mContext,getString(R.string.loading));
		Map<String, String> params = new HashMap<String, String>();
		// flag true sends the stored city, address and coordinates with style "2"; flag false
		// sends every location field empty with style "1". The stored values come from
		// onLocationChanged or from the city chosen in onActivityResult.
		if (flag) {
			params.put("city", ELinkApplication.mELinkApplication.city);
			params.put("style", "2");
			params.put("address",
					ELinkApplication.mELinkApplication.address);
			params.put("latitude",
					ELinkApplication.mELinkApplication.latitude);
			params.put("longitude",
					ELinkApplication.mELinkApplication.longitude);
		} else {
			params.put("city", "");
			params.put("style", "1");
			params.put("address", "");
			params.put("latitude", "");
			params.put("longitude", "");
		}

		String url = Util.getRequestUrl(
				"http://app.charging.example:4380/titan1/api/ChargeStick/getGroupsDistribution", params);

		if (TextUtils.isEmpty(url)) {
			Log.e("Util getRequestUrl", "error");
		} else {
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener); 
			jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(jsonObjectRequest);
		}
	}

	// 充电组信息
	@SuppressWarnings("unused")
	private void requestGroupData(int which) {
		// Saved before anything else so onActivityResult can repeat this request for the same
		// index after a login.
		this.which = which;
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				// progressBar is shown when the request is built and hidden again by either
				// listener.
				progressBar.setVisibility(View.INVISIBLE);
				ChargingGroupDetailResp chargingGroupDetailResp = 
						GsonHelper.toType(response.toString(), ChargingGroupDetailResp.class);
				// Result "0" with a group logs a collect event when the collection status is "1";
				// "0" without a group, "1" and "-1" each show their own Toast, and any other
				// result shows nothing.
				if ("0".equals(chargingGroupDetailResp.getResult())) {
					chargingGroupDetailItem = chargingGroupDetailResp.getGroup();
					if (chargingGroupDetailItem != null) {

						if (chargingGroupDetailItem.getCountToUse() > 0) {
							chargingGroupDetailItem.getMaxDuration();
						}
						
						if("1".equals(chargingGroupDetailItem.getCollectionStatus())){
							MobclickAgent.onEvent(getActivity().getApplicationContext(), "collect");
						}
					} else {
						Toast.makeText(mContext, "数据出错",
								Toast.LENGTH_SHORT).show();
					}
				} else if ("1".equals(chargingGroupDetailResp
						.getResult())) {
					Toast.makeText(mContext, "查询失败",
							Toast.LENGTH_SHORT).show();
				} else if ("-1".equals(chargingGroupDetailResp
						.getResult())) {
					Toast.makeText(mContext, "服务器异常",
							Toast.LENGTH_SHORT).show();
				}

			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				progressBar.setVisibility(View.INVISIBLE);
				Toast.makeText(mContext,VolleyErrorHelper.getMessage(error, mContext),
								Toast.LENGTH_SHORT).show();

			}

		};
		progressBar.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", ELinkApplication.mELinkApplication.userId);
		// which must be a valid index into chargingGroupItems as it stands after initData's
		// filtering.
		params.put("groupId", String.valueOf(chargingGroupItems.get(which)
				.getGroupId()));
		// An empty start time defaults to the current time formatted by Util.formatStartTime, and
		// a zero duration defaults to "120".
		if (TextUtils.isEmpty(ELinkApplication.mELinkApplication.startTime)) {
			params.put("startTime", Util.formatStartTime(System.currentTimeMillis()));
		} else {
			params.put("startTime",
					ELinkApplication.mELinkApplication.startTime);
		}
		if (ELinkApplication.mELinkApplication.duration == 0) {
			params.put("duration", "120");
		} else {
			params.put("duration",
					String.valueOf(ELinkApplication.mELinkApplication.duration));
		}
		// Needs mCurrentLocation, set either by a location update or by a chosen city.
		params.put("latitude", String.valueOf(mCurrentLocation.getLatitude()));
		params.put("longitude", String.valueOf(mCurrentLocation.getLongitude()));
		String url = Util.getRequestUrl(
				"http://app.charging.example:4380/titan1/api/ChargeStick/getGroupInfo", params);

		if (TextUtils.isEmpty(url)) {
			Log.e("Util getRequestUrl", "error");
		} else {
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener); 
			jsonObjectRequest.setRetryPolicy(new ElinkRetryPolicy());
			mQueue.add(jsonObjectRequest);
		}
	}

	// AMapLocationListener 接口 start
	@Override
	public void onLocationChanged(AMapLocation aLocation) {

		Log.e("mapfragment onLocationChanged", aLocation.toString());
		// Positions arriving after deactivate are ignored because mListener is null then.
		if (mListener != null && aLocation != null) {
			Log.e("mapfragment location", aLocation.toString());
			mCurrentLocation = aLocation;
			// 定位成功保存全局数据
			ELinkApplication.mELinkApplication.currentLocation = mCurrentLocation;
			// The city and address fields read by the filtered group request and the
			// current-prefixed fields are refreshed from the same position; coordinates are kept
			// as strings because requestGroupsData puts them straight into request params.
			ELinkApplication.mELinkApplication.city = mCurrentLocation
					.getCity();
			ELinkApplication.mELinkApplication.address = mCurrentLocation
					.getAddress();
			ELinkApplication.mELinkApplication.currentCity = mCurrentLocation
					.getCity();
			ELinkApplication.mELinkApplication.currentCityId = mCurrentLocation
					.getCityCode();
			ELinkApplication.mELinkApplication.currentAddress = mCurrentLocation
					.getAddress();
			ELinkApplication.mELinkApplication.latitude = "" + mCurrentLocation.getLatitude();
			ELinkApplication.mELinkApplication.longitude = "" + mCurrentLocation.getLongitude();


			mListener.onLocationChanged(aLocation);// 显示系统小蓝点
		}
	}

	/**
	 * Returns as soon as one source looks usable: an enabled GPS provider, enabled Wi-Fi whose
	 * state equals 3, or an active network that passes testNetworkInfo. Only when all three fail
	 * does it open the city chooser, whose result seeds a position in onActivityResult; an enabled
	 * GPS provider is enough even with no network at all.
	 */
	private void testConnected() {
		boolean netFlg = false;

		LocationManager locMgr = (LocationManager) mContext
				.getSystemService(Context.LOCATION_SERVICE);
		if (locMgr != null) {
			String LocateType = LocationManager.GPS_PROVIDER;
			netFlg = locMgr.isProviderEnabled(LocateType);
			if (netFlg) {
				return;
			}
		}

        // Wifi 判断
		WifiManager wifiMgr = (WifiManager) mContext
				.getSystemService(Context.WIFI_SERVICE);
		if (wifiMgr != null) {
			if (wifiMgr.isWifiEnabled()) {
				// Wi-Fi counts only when enabled and its state equals 3; any other state falls
				// through to the network check.
				netFlg = (3 == wifiMgr.getWifiState()) ? true : false; 

				if (netFlg) {
					return;
				}
			}
		}

		ConnectivityManager conMgr = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (conMgr != null) {
			NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
			if (netInfo != null) {
				netFlg = testNetworkInfo(netInfo);

				if (netFlg) {
					return;
				}
			}
		}

		if (!netFlg) {
			Intent mIntent = new Intent(mContext, MapChooseCityActivity.class);
			startActivityForResult(mIntent, REQUEST_CODE_CHOOSE_CITY);
		}
	}

	/**
	 * All of isAvailable, isConnected and the CONNECTED state must hold; a null info returns
	 * false.
	 */
	private boolean testNetworkInfo(NetworkInfo info) {
		boolean connect = false;
		if (info != null) {
			if (info.isAvailable() && info.isConnected()
					&& info.getState() == NetworkInfo.State.CONNECTED) {

				connect = true; // 获得了活动网络连接的信息
			} else {
				connect = false;
			}
		}

		return connect;
	}

	/**
	 * Rebuilds everything shown from chargingGroupItems: destroys the old markers, resets counts
	 * and lists, classifies each group, writes the all-piles header, draws markerOptLst and pairs
	 * each marker with a group by position.
	 */
	private void initData(boolean isFirstLoad) {
		if (markers != null) {

			// Old markers are destroyed before their list is cleared so none stay on the map.
			for (int i = 0; i < markers.size(); i++) {
				markers.get(i).destroy();
			}

			markers.clear();
		}
		
		// clearAll also recreates sumPileType and the typed group lists, which setMarkerOptions
		// needs to exist before it adds to them.
		clearAll();
		
		ArrayList<ChargingGroupItem> tmpGrpLst = new ArrayList<ChargingGroupItem>();
		
		for(int i = 0; i < chargingGroupItems.size(); i++){
			setMarkerOptions(chargingGroupItems.get(i), tmpGrpLst);
		}
		
		// The kept groups are stored in the order markerOptLst was filled, which
		// setGrpLstMapByMarkers relies on to pair marker i with group i.
		chargingGroupItems.clear();
		chargingGroupItems.addAll(tmpGrpLst);
		
		// Sums slot 0 (all piles) of fast, slow and BYD; for example fast {4,1}, slow {6,2} and
		// BYD {0,0} give 10. The tag records that the all-types filter is active, which the free
		// toggle reads back.
		int chargSum = sumPileType.get(2)[0] + sumPileType.get(1)[0] + sumPileType.get(3)[0];
		
		pileTypeTxt.setText("全部充电桩(" + chargSum + ")");
		pileTypeTxt.setTag(R.id.pile_all_type);
		
		// addMarkers returns the markers in the order of markerOptLst; false leaves the camera
		// where it is.
		markers = aMap.addMarkers(markerOptLst, false);
		
		setGrpLstMapByMarkers();
		
		// Only the first load zooms to 15 and centres on the current position; later reloads keep
		// the user's camera.
		if(isFirstLoad){
			try {

				float mZoom = aMap.getCameraPosition().zoom;
				Log.e("current zoom", "" + mZoom);
				aMap.moveCamera(CameraUpdateFactory.zoomTo((float) 15.0));
	
				if (mCurrentLocation != null) {
					LatLng latlng = new LatLng(mCurrentLocation.getLatitude(),
							mCurrentLocation.getLongitude());
	
					moveCenter(latlng, true);
				}

			} catch (Exception e) {

			}
		}
		
	}
	
	private void setMarkerOptions(ChargingGroupItem item,
			ArrayList<ChargingGroupItem> grpLst) {
		// Groups with no charger of any type get no markers and are not added to grpLst.
		int pileType = getPileType(item);

		if (-1 != pileType) {
			setMarkerOptLst(item, pileType);
			setMarkerOptLstFree(item, pileType);
			grpLst.add(item);// 存储所有marker的充电组信息
		}
	}

	/**
	 * Each non-zero kind overwrites pileType and increments typeCnt, so one kind returns its own
	 * code and two or more return 0. For example fast 2, slow 3, BYD 0 gives typeCnt 2 and returns
	 * 0; fast 0, slow 4, BYD 0 returns 1; all zero returns -1.
	 */
	private int getPileType(ChargingGroupItem item) {
		int pileType = 0;
		int typeCnt = 0;
		
		if (item.getFastCharge() > 0) {
			pileType = 2;
			typeCnt++;
		}
		if (item.getSlowCharge() > 0) {
			pileType = 1;
			typeCnt++;
		}
		if (item.getByd() > 0) {
			pileType = 3;
			typeCnt++;
		}

		if (typeCnt > 1) { // 有混充
			pileType = 0;
		} else if (typeCnt == 0) { // 无充电桩
			pileType = -1;
		}
		
		return pileType;
	}

	/**
	 * Skipped when getCount() is 0. Each kind present adds its count to slot 0 of sumPileType and
	 * puts a per-type marker and the group into the Mix or plain lists. For example fast 2, slow 3
	 * sends a "2" marker to markerOptLstMixFast, a "3" marker to markerOptLstMixSlow, and a
	 * combined "5" marker to markerOptLstMix and markerOptLst.
	 */
	private void setMarkerOptLst(ChargingGroupItem item, int pileType) {
		if (item.getCount() != 0) {
			MarkerOptions markerOptions = new MarkerOptions();
			if (item.getFastCharge() > 0) {
				countSumPileType(2, item.getFastCharge(), 0);
				markerOptions = new MarkerOptions();
				markerOptions = getMarkerOptions(item, 2, item.getFastCharge());
				if (pileType == 0) { // 有混充
					markerOptLstMixFast.add(markerOptions);
					chargingGrpLstMixFast.add(item);

				} else {
					markerOptLstFast.add(markerOptions);
					chargingGrpLstFast.add(item);
				}
			}

			if (item.getSlowCharge() > 0) {
				countSumPileType(1, item.getSlowCharge(), 0);
				markerOptions = new MarkerOptions();
				markerOptions = getMarkerOptions(item, 1, item.getSlowCharge());
				if (pileType == 0) { // 有混充
					markerOptLstMixSlow.add(markerOptions);
					chargingGrpLstMixSlow.add(item);
				} else {
					markerOptLstSlow.add(markerOptions);
					chargingGrpLstSlow.add(item);
				}

			}

			if (item.getByd() > 0) {
				countSumPileType(3, item.getByd(), 0);
				markerOptions = new MarkerOptions();
				markerOptions = getMarkerOptions(item, 3, item.getByd());
				if (pileType == 0) {// 有混充
					markerOptLstMixByd.add(markerOptions);
					chargingGrpLstMixByd.add(item);

				} else {
					markerOptLstByd.add(markerOptions);
					chargingGrpLstByd.add(item);
				}
			}

			int iCount = item.getFastCharge() + item.getSlowCharge()
					+ item.getByd();

			// A single-type group skips this, so markerOptLst receives the last per-type marker
			// built, which is its only one; a mixed group receives the combined marker instead.
			if (pileType == 0) {
				markerOptions = new MarkerOptions();
				markerOptions = getMarkerOptions(item, pileType, iCount);
				markerOptLstMix.add(markerOptions);
			}

			// Exactly one entry per group that gets past the count check.
			markerOptLst.add(markerOptions); // 存储所有 marker
		}
	}

	/**
	 * Mirror of setMarkerOptLst using the free counts and slot 1 of sumPileType; a group needs a
	 * non-zero count and at least one free pile to get markers here. setGrpLstMapByFreeMarkers
	 * repeats this exact condition, so its groups line up with markerOptLstFree.
	 */
	private void setMarkerOptLstFree(ChargingGroupItem item, int pileType) {
		int fastChargeFree = item.getFastChargeFree();
		int slowChargeFree = item.getSlowChargeFree();
		int bydFree = item.getBydFree();
		int iCount = fastChargeFree + slowChargeFree + bydFree;
		if (item.getCount() != 0 && iCount != 0) {

			MarkerOptions markerOptions = new MarkerOptions();
			if (fastChargeFree > 0) {
				countSumPileType(2, fastChargeFree, 1);
				markerOptions = new MarkerOptions();
				markerOptions = getMarkerOptions(item, 2, fastChargeFree);
				if (pileType == 0) {
					markerOptLstMixFreeFast.add(markerOptions);
					chargingGrpLstMixFreeFast.add(item);
				} else {
					markerOptLstFreeFast.add(markerOptions);
					chargingGrpLstFreeFast.add(item);
				}
			}
			if (slowChargeFree > 0) {
				countSumPileType(1, slowChargeFree, 1);
				markerOptions = new MarkerOptions();
				markerOptions = getMarkerOptions(item, 1, slowChargeFree);
				if (pileType == 0) {
					markerOptLstMixFreeSlow.add(markerOptions);
					chargingGrpLstMixFreeSlow.add(item);
				} else {
					markerOptLstFreeSlow.add(markerOptions);
					chargingGrpLstFreeSlow.add(item);
				}
			}
			if (bydFree > 0) {
				countSumPileType(3, bydFree, 1);
				markerOptions = new MarkerOptions();
				markerOptions = getMarkerOptions(item, 3, bydFree);
				if (pileType == 0) {
					markerOptLstMixFreeByd.add(markerOptions);
					chargingGrpLstMixFreeByd.add(item);
				} else {
					markerOptLstFreeByd.add(markerOptions);
					chargingGrpLstFreeByd.add(item);
				}
			}
			// pileType comes from the total counts, so a mixed group with free piles of only one
			// kind still gets a mix icon. For example slow free 2 and BYD free 1 add "2" and "1"
			// markers to the mixed free lists and a combined "3" marker to markerOptLstFreeMix and
			// markerOptLstFree.
			if (pileType == 0) {
				markerOptions = new MarkerOptions();
				markerOptions = getMarkerOptions(item, pileType, iCount);
				markerOptLstFreeMix.add(markerOptions);
			}
			markerOptLstFree.add(markerOptions);
		}
	}

	/**
	 * Renders the marker as a bitmap of the marker_item text view, with the type's background and
	 * the count as text, placed at the group's coordinates.
	 */
	private MarkerOptions getMarkerOptions(ChargingGroupItem item,
			int pileType, int count) {
		
		int backgroundResource = 0;
		
		if (pileType == PILE_TYPE_MIX)
			backgroundResource = R.drawable.ic_location_charge_mix;
		else if (2 == pileType)
			backgroundResource = R.drawable.ic_location_charge_fast;
		else if (1 == pileType)
			backgroundResource = R.drawable.ic_location_charge_slow;
		else if (3 == pileType)
			backgroundResource = R.drawable.ic_location_charge_byd;
		
		// A fresh view is inflated for each marker because each carries its own text and
		// background.
		View v = LayoutInflater.from(mContext).inflate(R.layout.marker_item,
				null);

		View customView = v.findViewById(R.id.marker_txt);
		customView.setBackgroundResource(backgroundResource);
		((TextView) customView).setText(String.valueOf(count));
		Bitmap icon = Util.convertViewToBitmap(customView);
		LatLng latlng = new LatLng(item.getLatitude(), item.getLongitude());
		
		MarkerOptions markerOptions = new MarkerOptions().position(
				latlng).icon(BitmapDescriptorFactory.fromBitmap(icon));
		return markerOptions;
	}

	// 记录充电桩数量
	private void countSumPileType(int pileType, int count, int free) {
		// free selects the slot: 0 for all piles, 1 for free piles; for example
		// countSumPileType(2, 3, 1) adds 3 to the fast free total. The map must already hold an
		// array for the type, which initSumPileType ensures for codes 0 to 3.
		int[] arrs = sumPileType.get(pileType);
		arrs[free] += count;
		sumPileType.put(pileType, arrs);
	}

	/**
	 * Creates only the missing lists; existing ones keep their identity and are emptied by
	 * clearAll beforehand.
	 */
	private void initChargingGrpLst() {
		if (chargingGrpLstFast == null) {
			chargingGrpLstFast = new ArrayList<ChargingGroupItem>();
		}
		if (chargingGrpLstFreeFast == null) {
			chargingGrpLstFreeFast = new ArrayList<ChargingGroupItem>();
		}
		if (chargingGrpLstMixFast == null) {
			chargingGrpLstMixFast = new ArrayList<ChargingGroupItem>();
		}
		if (chargingGrpLstMixFreeFast == null) {
			chargingGrpLstMixFreeFast = new ArrayList<ChargingGroupItem>();
		}
		if (chargingGrpLstSlow == null) {
			chargingGrpLstSlow = new ArrayList<ChargingGroupItem>();
		}
		if (chargingGrpLstFreeSlow == null) {
			chargingGrpLstFreeSlow = new ArrayList<ChargingGroupItem>();
		}
		if (chargingGrpLstMixSlow == null) {
			chargingGrpLstMixSlow = new ArrayList<ChargingGroupItem>();
		}
		if (chargingGrpLstMixFreeSlow == null) {
			chargingGrpLstMixFreeSlow = new ArrayList<ChargingGroupItem>();
		}
		if (chargingGrpLstByd == null) {
			chargingGrpLstByd = new ArrayList<ChargingGroupItem>();
		}
		if (chargingGrpLstFreeByd == null) {
			chargingGrpLstFreeByd = new ArrayList<ChargingGroupItem>();
		}
		if (chargingGrpLstMixByd == null) {
			chargingGrpLstMixByd = new ArrayList<ChargingGroupItem>();
		}
		if (chargingGrpLstMixFreeByd == null) {
			chargingGrpLstMixFreeByd = new ArrayList<ChargingGroupItem>();
		}
	}

	/**
	 * Creates the map and a zeroed int[2] for each of the four type codes when missing; because
	 * clearAll empties the map first, every load starts its totals from fresh zero arrays.
	 */
	@SuppressLint("UseSparseArrays")
	private void initSumPileType() {
		if (sumPileType == null) {
			sumPileType = new HashMap<Integer, int[]>();
		}
		if (sumPileType.get(PILE_TYPE_MIX) == null) {
			sumPileType.put(PILE_TYPE_MIX, new int[2]);
		}
		if (sumPileType.get(2) == null) {
			sumPileType.put(2, new int[2]);
		}
		if (sumPileType.get(1) == null) {
			sumPileType.put(1, new int[2]);
		}

		if (sumPileType.get(3) == null) {
			sumPileType.put(3, new int[2]);
		}

	}

	/**
	 * flag true zooms to 15 and false to 10 before recentring; zoom and position are applied as
	 * two separate camera moves.
	 */
	public void moveCenter(LatLng latlng, boolean flag) {
		if (aMap != null) {
			if (flag) {
				aMap.moveCamera(CameraUpdateFactory.zoomTo((float) 15.0));

			} else {
				aMap.moveCamera(CameraUpdateFactory.zoomTo((float) 10.0));
			}
			aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
		}
	}

	/**
	 * Called by the map when its my-location layer starts: stores the map's listener and registers
	 * for AMap updates only if no proxy is held, passing 2000 and 10 as the time and distance
	 * limits. deactivate nulls the proxy, so the next activate registers again.
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		mListener = listener;
		if (mAMapLocationManager == null) {
			mAMapLocationManager = LocationManagerProxy.getInstance(mContext);
			mAMapLocationManager.requestLocationUpdates(
					"lbs", 2000, 10, this);
		}

	}

	/**
	 * Clearing mListener makes onLocationChanged drop any late position; removing updates and
	 * nulling the proxy lets activate register afresh.
	 */
	@Override
	public void deactivate() {
		Log.e("mapfragment deactivate", "mark");
		mListener = null;
		if (mAMapLocationManager != null) {
			mAMapLocationManager.removeUpdates(this);
		}
		mAMapLocationManager = null;
	}

	// LocationListener 接口
	@Override
	public void onLocationChanged(Location location) {
		Log.e("mapfragment onLocationChanged", location.toString());
	}

	@Override
	public void onProviderDisabled(String provider) {
		Log.e("mapfragment onProviderDisabled", provider);
	}

	@Override
	public void onProviderEnabled(String provider) {
		Log.e("mapfragment onProviderEnabled", provider);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		Log.e("mapfragment onStatusChanged", provider);
	}

	@Override
	public void onMapClick(LatLng latLng) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each branch requires RESULT_OK; the result is always passed on to the superclass at the
		// end.
		if (requestCode == REQUEST_CHOOSE && resultCode == Activity.RESULT_OK) {

			// An empty stored address fetches the unfiltered list; a non-empty one sends the
			// stored city, address and coordinates with the request.
			if (TextUtils.isEmpty(ELinkApplication.mELinkApplication.address)) {

				requestGroupsData(false, false);
			} else {

				requestGroupsData(true, false);
			}

		} else if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
			// Completes goCharge: after a successful login the charging status screen opens.
			Intent intent = new Intent(mContext, ChargingStatusHomeActivity.class);
			startActivity(intent);
		} else if (requestCode == COLLECT_REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
			// Repeats the group detail request for the index saved before the login.
			requestGroupData(which);
		} else if(requestCode == REQUEST_CODE_CHOOSE_CITY && resultCode == Activity.RESULT_OK){
			// Builds an AMapLocation from the chosen city so the map and the shared fields have a
			// position without a device location; the address fields keep their previous values.
			// Util.nullToDouble converts the city's coordinate values.
			City city = (City) data.getSerializableExtra("city");
			mCurrentLocation = new AMapLocation("lbs");
			mCurrentLocation.setCityCode(city.getCityCode());
			mCurrentLocation.setCity(city.getCityName());
			mCurrentLocation.setLatitude(Util.nullToDouble(city.getLatitude()));
			mCurrentLocation.setLongitude(Util.nullToDouble(city.getLongitude()));

			// 定位成功保存全局数据

			ELinkApplication.mELinkApplication.currentLocation = mCurrentLocation;
			ELinkApplication.mELinkApplication.city = mCurrentLocation
					.getCity();
			ELinkApplication.mELinkApplication.currentCity = mCurrentLocation
					.getCity();
			ELinkApplication.mELinkApplication.currentCityId = mCurrentLocation
					.getCityCode();
			ELinkApplication.mELinkApplication.latitude = "" + mCurrentLocation.getLatitude();
			ELinkApplication.mELinkApplication.longitude = "" + mCurrentLocation.getLongitude();

			LatLng latlng = new LatLng(mCurrentLocation.getLatitude(),
					mCurrentLocation.getLongitude());

			// Centres at zoom 15 on the chosen city.
			moveCenter(latlng, true);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Refreshes the four popup labels from sumPileType, using slot 1 when the free toggle is on,
	 * then copies the chosen label to the header, stores the chosen item id as the header's tag
	 * and shows the icon for slow, fast or BYD. For example fast {4,1}, slow {6,2} and BYD {0,0}
	 * with the toggle on give totals of 3, 1, 2 and 0.
	 */
	private void setPileTxtValue(int pileTypeId) {
		int idx = 0;
		int sum = 0;

		if (pileFreeTogBtn.isChecked()) {
			idx = 1;
		}

		sum += sumPileType.get(2)[idx];
		sum += sumPileType.get(1)[idx];
		sum += sumPileType.get(3)[idx];

		// 显示充电桩数量的设置
		pileAllTxt.setText("全部充电桩("+sum+")");
		pileFastTxt.setText("快充("+sumPileType.get(2)[idx]+")");
		pileSlowTxt.setText("慢充("+sumPileType.get(1)[idx]+")");
		pileBydTxt.setText("BYD("+sumPileType.get(3)[idx]+")");
		

		Drawable drawable = null;

		switch (pileTypeId) {
		case R.id.pile_all_type:
			pileTypeTxt.setText(pileAllTxt.getText());
			pileTypeTxt.setTag(R.id.pile_all_type);
			break;
		case R.id.pile_slow_type:
			drawable = getResources().getDrawable(R.drawable.pile_type_slow);
			pileTypeTxt.setText(pileSlowTxt.getText());
			pileTypeTxt.setTag(R.id.pile_slow_type);
			break;
		case R.id.pile_fast_type:
			drawable = getResources().getDrawable(R.drawable.pile_type_fast);
			pileTypeTxt.setText(pileFastTxt.getText());
			pileTypeTxt.setTag(R.id.pile_fast_type);
			break;
		case R.id.pile_byd_type:
			drawable = getResources().getDrawable(R.drawable.pile_type_byd);
			pileTypeTxt.setText(pileBydTxt.getText());
			pileTypeTxt.setTag(R.id.pile_byd_type);
			break;
		default:
			pileTypeTxt.setText(pileAllTxt.getText());
			pileTypeTxt.setTag(R.id.pile_all_type);
			break;
		}

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// With an icon the image is shown with a 10-pixel right margin; without one the margin is
		// removed and the image hidden.
		if (drawable != null) {
			pileTypeImg.setImageDrawable(drawable);
			pileTypeImg.setVisibility(View.VISIBLE);
			lp.setMargins(0, 0, 10, 0);
			pileTypeImg.setLayoutParams(lp);
		} else {
			lp.setMargins(0, 0, 0, 0);
			pileTypeImg.setLayoutParams(lp);
			pileTypeImg.setVisibility(View.INVISIBLE);
		}
		// Makes the current measured width the minimum, so a shorter label will not make the
		// header narrower.
		pileTypeLayout.setMinimumWidth(pileTypeLayout.getMeasuredWidth());
	}

	/**
	 * Builds the popup once, sized to the header's measured width, finds its labels and toggle,
	 * fills the counts for the all-types view and registers this fragment on the four items; later
	 * calls only toggle it between shown and dismissed.
	 */
	@SuppressWarnings("deprecation")
	private void showDropDownMenu() {
		if(popupMenu == null){			
			popupMenu = new PopupMenuWindow(mContext, R.layout.popmenu_pile_type, pileTypeLayout.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
			View v = popupMenu.getContentView();
			
			// Ensures sumPileType exists even if the menu opens before any data has loaded, so the
			// label refresh below reads zeros.
			initSumPileType();
			pileAllTxt = (TextView) v.findViewById(R.id.pile_all_txt);
			pileFastTxt = (TextView) v.findViewById(R.id.pile_fast_txt);
			pileSlowTxt = (TextView) v.findViewById(R.id.pile_slow_txt);
			pileBydTxt = (TextView) v.findViewById(R.id.pile_byd_txt);
			
			// 初始化 pileFreeTogBtn
			initPileFreeTogBtn(v);
			setPileTxtValue(R.id.pile_all_type);
			
			// 添加监听事件
			v.findViewById(R.id.pile_all_type).setOnClickListener(this);
			v.findViewById(R.id.pile_slow_type).setOnClickListener(this);
			v.findViewById(R.id.pile_fast_type).setOnClickListener(this);
			v.findViewById(R.id.pile_byd_type).setOnClickListener(this);			
		}
		
		if(!popupMenu.isShowing()){
			popupMenu.showAsDropDown(pileTypeLayout, 0, 0);
		} else {
			popupMenu.dismiss();
		}
	}

	/**
	 * The switch listener re-applies whichever filter the header tag names, or all types when
	 * untagged, so markers and counts follow the toggle; it passes false so the popup stays open
	 * while switching.
	 */
	private void initPileFreeTogBtn(View v) {
		if (pileFreeTogBtn == null){
			pileFreeTogBtn = (SlideSwitch) v.findViewById(R.id.pile_free_tog_btn);
			SlideSwitch.OnSwitchChangedListener onSwitchChangedListener = new SlideSwitch.OnSwitchChangedListener() {

				@Override
				public void onSwitchChanged(SlideSwitch switchButton,
						int status) {

					int pileType = R.id.pile_all_type;

					if (null != pileTypeTxt.getTag()) {
						pileType = (Integer) pileTypeTxt.getTag();
					}

					setPileTxtValue(pileType);
					setPileTypeTxt(pileType, false);
				}
			};
			pileFreeTogBtn.setOnSwitchChangedListener(onSwitchChangedListener);
		}
	}
	
	/**
	 * Applies a filter and closes the popup.
	 */
	private void setPileTypeTxt(int pileTypeId) {
			setPileTypeTxt(pileTypeId, true);
	}

	/**
	 * Replaces the drawn markers with those of the chosen filter and free state, rewrites the
	 * header and rebuilds grpLstMap. For a single type it draws the single-type markers followed
	 * by the mixed groups' markers of that type, the same order in which
	 * setGrpLstMapByMarkers(int) joins the group lists.
	 */
	private void setPileTypeTxt(int pileTypeId,boolean isCloseMenu) {
		int sum = 0;
		ArrayList<MarkerOptions> markerOptions = new ArrayList<MarkerOptions>();
		Drawable drawable = null;

		switch (pileTypeId) {
		case R.id.pile_all_type:

			// clearMarkers destroys the markers without emptying the list; markers is reassigned
			// immediately below.
			clearMarkers();
			if (pileFreeTogBtn.isChecked()) {
				markers = aMap.addMarkers(markerOptLstFree, false);
				sum += sumPileType.get(2)[1];
				sum += sumPileType.get(1)[1];
				sum += sumPileType.get(3)[1];
			} else {
				markers = aMap.addMarkers(markerOptLst, false);
				sum += sumPileType.get(2)[0];
				sum += sumPileType.get(1)[0];
				sum += sumPileType.get(3)[0];
			}
			// The all-types view shows no icon.
			pileTypeImg.setVisibility(View.GONE);
			pileTypeTxt.setText("全部充电桩(" + sum + ")");
			pileTypeTxt.setTag(R.id.pile_all_type);
			if (pileFreeTogBtn.isChecked()) {
				// markerOptLstFree covers only groups with free piles, so the pairing has to
				// filter the groups instead of using chargingGroupItems positions directly.
				setGrpLstMapByFreeMarkers();
			} else {
				setGrpLstMapByMarkers();
			}
			break;
		case R.id.pile_slow_type:

			clearMarkers();
			if (pileFreeTogBtn.isChecked()) {
				markerOptions.addAll(markerOptLstFreeSlow);
				markerOptions.addAll(markerOptLstMixFreeSlow);
				markers = aMap.addMarkers(markerOptions, false);
				sum = sumPileType.get(1)[1];

			} else {
				markerOptions.addAll(markerOptLstSlow);
				markerOptions.addAll(markerOptLstMixSlow);
				markers = aMap.addMarkers(markerOptions, false);
				sum = sumPileType.get(1)[0];
			}

			setGrpLstMapByMarkers(1);

			drawable = getResources().getDrawable(R.drawable.pile_type_slow);
			pileTypeTxt.setText("慢充" + "(" + sum + ")");
			pileTypeTxt.setTag(R.id.pile_slow_type);
			break;
		case R.id.pile_fast_type:
			clearMarkers();
			if (pileFreeTogBtn.isChecked()) {
				markerOptions.addAll(markerOptLstFreeFast);
				markerOptions.addAll(markerOptLstMixFreeFast);
				markers = aMap.addMarkers(markerOptions, false);
				sum = sumPileType.get(2)[1];

			} else {
				markerOptions.addAll(markerOptLstFast);
				markerOptions.addAll(markerOptLstMixFast);
				markers = aMap.addMarkers(markerOptions, false);
				sum = sumPileType.get(2)[0];

			}

			setGrpLstMapByMarkers(2);

			drawable = getResources().getDrawable(R.drawable.pile_type_fast);
			pileTypeTxt.setText("快充" + "(" + sum + ")");
			pileTypeTxt.setTag(R.id.pile_fast_type);
			break;
		case R.id.pile_byd_type:

			clearMarkers();
			if (pileFreeTogBtn.isChecked()) {
				markerOptions.addAll(markerOptLstFreeByd);
				markerOptions.addAll(markerOptLstMixFreeByd);
				markers = aMap.addMarkers(markerOptions, false);
				sum = sumPileType.get(3)[1];

			} else {
				markerOptions.addAll(markerOptLstByd);
				markerOptions.addAll(markerOptLstMixByd);
				markers = aMap.addMarkers(markerOptions, false);
				sum = sumPileType.get(3)[0];

			}
			setGrpLstMapByMarkers(3);

			drawable = getResources().getDrawable(R.drawable.pile_type_byd);

			pileTypeTxt.setText("BYD" + "(" + sum + ")");
			pileTypeTxt.setTag(R.id.pile_byd_type);
			break;
		// Changes nothing and leaves the popup open.
		case R.id.pile_free_type:
			return;
		default:
			break;
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		if (drawable != null) {
			pileTypeImg.setImageDrawable(drawable);
			pileTypeImg.setVisibility(View.VISIBLE);
			lp.setMargins(0, 0, 10, 0);
			pileTypeImg.setLayoutParams(lp);
		} else {
			lp.setMargins(0, 0, 0, 0);
			pileTypeImg.setLayoutParams(lp);
		}
		
		// The free toggle passes false here so the popup remains visible.
		if(isCloseMenu){
			popupMenu.dismiss();
		}
	}
	
	/**
	 * Destroys every drawn marker but leaves the list itself untouched; callers assign a new
	 * marker list right afterwards.
	 */
	private void clearMarkers(){ // 删除所有标记物
		if (markers != null) {

			for (int i = 0; i < markers.size(); i++) {
				markers.get(i).destroy();
			}

			return ;
		}
	}
	
	/**
	 * Does nothing until a position exists from a location update or a chosen city; otherwise
	 * zooms to 15 and centres on it.
	 */
	private void goMyLocation() {
		if (mCurrentLocation != null) {
			try {

				aMap.moveCamera(CameraUpdateFactory.zoomTo((float) 15.0));
				if (mCurrentLocation != null) {
					LatLng latlng = new LatLng(mCurrentLocation.getLatitude(),
							mCurrentLocation.getLongitude());

					moveCenter(latlng, true);
				}

			} catch (Exception e) {

			}

		}
	}
	
	/**
	 * Pairs marker i with chargingGroupItems entry i, which relies on the markers having been
	 * drawn from markerOptLst, filled in that list's group order by initData.
	 */
	private void setGrpLstMapByMarkers(){
		if (grpLstMap == null) {
			grpLstMap = new HashMap<String, ChargingGroupItem>();
		}
		if (grpLstMap != null && grpLstMap.size() > 0) {
			grpLstMap.clear();
		}
		if (markers != null && markers.size() > 0) {

			for (int i = 0; i < markers.size(); i++) {
				String id = markers.get(i).getId();
				ChargingGroupItem item = 
						chargingGroupItems.get(i);
				grpLstMap.put(id, item);
			}
			return;
		}
	}

	/**
	 * Selects the groups that setMarkerOptLstFree gave markers, in the same order, then pairs them
	 * with the drawn markers by index, stopping at the shorter list.
	 */
	private void setGrpLstMapByFreeMarkers() {
		if (grpLstMap == null) {
			grpLstMap = new HashMap<String, ChargingGroupItem>();
		}
		grpLstMap.clear();
		ArrayList<ChargingGroupItem> grpLst = new ArrayList<ChargingGroupItem>();
		for (ChargingGroupItem item : chargingGroupItems) {
			if (item.getCount() != 0 && item.getFastChargeFree() + item.getSlowChargeFree()
					+ item.getBydFree() != 0) {
				grpLst.add(item);
			}
		}
		if (markers != null) {
			for (int i = 0; i < markers.size() && i < grpLst.size(); i++) {
				grpLstMap.put(markers.get(i).getId(), grpLst.get(i));
			}
		}
	}

	/**
	 * Joins the same group lists, single-type first and then mixed, that setPileTypeTxt used for
	 * the marker options of this type and free state, so index i names the group of marker i.
	 */
	private void setGrpLstMapByMarkers(int pileType) {
		if (grpLstMap == null) {
			grpLstMap = new HashMap<String, ChargingGroupItem>();
		}
		grpLstMap.clear();
		if (markers != null && markers.size() != 0) {
			ArrayList<ChargingGroupItem> grpLst
							= new ArrayList<ChargingGroupItem>();

			if (pileFreeTogBtn.isChecked()) {
				if (pileType == 2) {
					grpLst.addAll(chargingGrpLstFreeFast);
					grpLst.addAll(chargingGrpLstMixFreeFast);
				} else if (pileType == 1) {
					grpLst.addAll(chargingGrpLstFreeSlow);
					grpLst.addAll(chargingGrpLstMixFreeSlow);
				} else if (pileType == 3) {
					grpLst.addAll(chargingGrpLstFreeByd);
					grpLst.addAll(chargingGrpLstMixFreeByd);
				}
			} else {
				if (pileType == 2) {
					grpLst.addAll(chargingGrpLstFast);
					grpLst.addAll(chargingGrpLstMixFast);
				} else if (pileType == 1) {
					grpLst.addAll(chargingGrpLstSlow);
					grpLst.addAll(chargingGrpLstMixSlow);
				} else if (pileType == 3) {
					grpLst.addAll(chargingGrpLstByd);
					grpLst.addAll(chargingGrpLstMixByd);
				}
			}
			for (int i = 0; i < markers.size(); i++) {
				String id = markers.get(i).getId();
				ChargingGroupItem item = grpLst.get(i);
				grpLstMap.put(id, item);
			}
		}
	}
	
	/**
	 * Empties every cached map and list in place, then makes sure sumPileType holds fresh zero
	 * arrays for all type codes and that every typed group list exists.
	 */
	private void clearAll(){
		// 清除所有 HashMap
		clearMap(sumPileType);
		clearMap(grpLstMap);
		
		// 清除所有 ArrayList
		clearList(markerOptLst);
		clearList(markerOptLstFree);
		clearList(markerOptLstMixFast);
		clearList(markerOptLstMixSlow);
		clearList(markerOptLstMixByd);
		clearList(markerOptLstMixFreeFast);
		clearList(markerOptLstMixFreeSlow);
		clearList(markerOptLstMixFreeByd);
		clearList(markerOptLstFast);
		clearList(markerOptLstFreeFast);
		clearList(markerOptLstSlow);
		clearList(markerOptLstFreeSlow);
		clearList(markerOptLstByd);
		clearList(markerOptLstFreeByd);
		clearList(markerOptLstMix);
		clearList(markerOptLstFreeMix);

		clearList(chargingGrpLstFast);
		clearList(chargingGrpLstFreeFast);
		clearList(chargingGrpLstMixFast);
		clearList(chargingGrpLstMixFreeFast);
		clearList(chargingGrpLstSlow);
		clearList(chargingGrpLstFreeSlow);
		clearList(chargingGrpLstMixSlow);
		clearList(chargingGrpLstMixFreeSlow);
		clearList(chargingGrpLstByd);
		clearList(chargingGrpLstFreeByd);
		clearList(chargingGrpLstMixByd);
		clearList(chargingGrpLstMixFreeByd);
		
		//生成所有 ArrayList 和 HashMap
		initSumPileType();
		initChargingGrpLst();
	}
	
	/**
	 * Tolerates null because grpLstMap and sumPileType start out null until first created.
	 */
	private void clearMap(Map<?, ?> map){
		if(map != null){
			map.clear();
		}
	}
	
	/**
	 * Tolerates null because the typed group lists start out null until initChargingGrpLst runs.
	 */
	private void clearList(List<?> list){
		if(list != null){
			list.clear();
		}
	}
}
