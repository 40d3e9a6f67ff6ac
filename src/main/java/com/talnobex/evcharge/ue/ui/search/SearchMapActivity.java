/*
 * Shows charging stations on an AMap map, lets the user select one to see its details and prices,
 * and can start navigation to it. Station data comes either from the launching intent (mode 0,
 * with a destination marker) or from a national station load through the presenter, and is kept in
 * stations. refreshMarkers groups stations that share exact coordinates, then merges groups by
 * province, city or district for the current zoom band, and draws one marker per group. onTouch
 * sets the zoom band and onCameraChangeFinish redraws. onMarkerClick swaps the selected and
 * unselected icons, fills the info panel or opens a list popup, and asks the presenter for the
 * station's pile strategy.
 */
package com.talnobex.evcharge.ue.ui.search;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.ChargeType;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.presenter.SearchMapPresenter;
import com.talnobex.evcharge.mvp.view.StationsView;
import com.talnobex.evcharge.network.request.StationsForm;
import com.talnobex.evcharge.network.response.PileStrategyV2Resp;
import com.talnobex.evcharge.network.response.StationsRes;
import com.talnobex.evcharge.network.response.data.StationAddressDataResp;
import com.talnobex.evcharge.network.response.entity.GetStationInfoItem;
import com.talnobex.evcharge.network.response.entity.StationItem;
import com.talnobex.evcharge.ue.adapter.PopMenuAdapter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.view.PopupMenu;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.DebugLog;
import com.talnobex.evcharge.util.FilterUtils;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.PermissionHelper;
import com.talnobex.evcharge.util.ResultCallback;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The activity is itself the marker-click, touch, camera, geocode, location-source and info-window
 * listener; initViews registers it on the map, so these callbacks share the selection and marker
 * fields below.
 */
public class SearchMapActivity extends BaseIIActivity<SearchMapPresenter> implements StationsView,AMap.OnMarkerClickListener ,
        LocationSource, AMap.OnMapTouchListener, AMap.OnCameraChangeListener,GeocodeSearch.OnGeocodeSearchListener, AMap.InfoWindowAdapter, AMap.OnMapClickListener{
    private static final String TAG = SearchMapActivity.class.getSimpleName();
    /**
     * Request code passed with the system location-settings intent when GPS is off.
     */
    private static final int REQUEST_CODE_LOCATION_SETTINGS = 10;
    /**
     * Assigned nowhere in this class.
     */
    private LatLng currentLatLng;
    private Marker locationMarker;
    /**
     * Destination data taken from the intent in mode 0; when null, addDestinationMarker draws
     * nothing.
     */
    private GetStationInfoItem destinationInfo;
    /**
     * Holds the string "0" as its marker object, which onMarkerClick uses to tell it apart from
     * station markers, whose object is a station list.
     */
    private Marker destinationMarker;

    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    private TextureMapView mapView;
    private TextView stationNameText;
    private TextView stationAddressText;
    private TextView distanceText;
    private RelativeLayout distanceLayout;
    private ImageView distanceIcon;
    private LinearLayout favorableLayout;
    private TextView useStateText;
    private LinearLayout stationInfoLayout;
    private ImageView stationIcon;
    private PopupMenu stationPopup;
    private HorizontalScrollView scrollView;
    private TextView latText;
    private TextView lonText;
    /**
     * Marker whose icon is currently the enlarged one; onMarkerClick restores it to the small icon
     * when another marker is picked.
     */
    private Marker lastSelectedMarker;
    /**
     * Summed pile count of the selected group, kept so the restored small icon can show the same
     * number.
     */
    private int selectedCount;
    /**
     * Null until the first marker click; onMarkerClick uses null to mean nothing has been selected
     * yet.
     */
    private StationItem selectedStation;
    /**
     * Empty string means no marker is selected; otherwise it holds the AMap id of the enlarged
     * marker.
     */
    private String selectedMarkerId="";
    private ArrayList<StationItem> selectedStationList = new ArrayList<>();
    /**
     * 0 means destination mode (stations and destination come from the intent); any other value
     * means the national map, loaded through the presenter at province zoom.
     */
    private int searchMode = 0;
    private TextView timeText;
    private TTToolbar toolbar;
    private String searchKeyword="";
    /**
     * Fallback position for the location marker when the application has no last location.
     */
    protected static String defaultLat = "22.241597";
    protected static String defaultLon = "113.56664";
    /**
     * Zoom used by moveCameraTo; onTouch overwrites it with the camera zoom on every finger lift.
     */
    private float zoomLevel = 15f;

    /**
     * A CopyOnWriteArrayList, so clearMarkers can remove entries while looping over the same list
     * without a ConcurrentModificationException.
     */
    private List<Marker> markers = new CopyOnWriteArrayList();
    /**
     * Full station set currently shown; markers are always derived from it by refreshMarkers,
     * never edited directly.
     */
    private ArrayList<StationItem> stations = new ArrayList<>();
    /**
     * Zoom bands, from coarsest to finest; onTouch maps the camera zoom to one of them, and
     * mergeStationsByZoom merges groups only in the first three.
     */
    private static final int ZOOM_LEVEL_PROVINCE = 1;//全国
    private static final int ZOOM_LEVEL_CITY = 2;//市
    private static final int ZOOM_LEVEL_DISTRICT = 3;//区
    private static final int ZOOM_LEVEL_STATION = 4;//站级别
    /**
     * Band used for the current drawing; lastZoomType is the band before the latest touch, and
     * refreshMarkers clears all markers when the two differ.
     */
    private int zoomType = ZOOM_LEVEL_STATION;
    private int lastZoomType = ZOOM_LEVEL_STATION;

    private TextView limitHeightText;
    private TextView stopFeeText;
    private LinearLayout limitHeightLayout;
    private LinearLayout stopFeeLayout;
    TextView totalCountText;
    TextView originalRateText;
    TextView discountLabelText;
    RelativeLayout totalCountLayout;
    private TextView jlText, zlText, bydText;
    LinearLayout zlLayout;
    LinearLayout jlLayout;
    LinearLayout bydLayout;
    /**
     * The for-each iterates over a snapshot of the copy-on-write list, so removing each marker
     * from the list during the loop is allowed; each marker is also removed from the map.
     */
    private void clearMarkers() {
        for (Marker marker : markers){
            markers.remove(marker);
            marker.remove();
        }
    }

    /**
     * 初始化AMap对象
     */
    private void initViews(Bundle savedInstanceState) {
        // Only finds views and configures the map, so it must run after setContentView; it also
        // reads the intent and may start a station load, which needs the presenter already
        // attached.
        totalCountText = findViewById(R.id.dis_total_count_tv);
        originalRateText = findViewById(R.id.dis_total_count_text2);
        timeText = findViewById(R.id.dis_time_tv);
        discountLabelText = findViewById(R.id.dis_total_count_text1);
        totalCountLayout = findViewById(R.id.total_count_rl);
        stationInfoLayout = (LinearLayout) findViewById(R.id.map_station_ll);
        stationInfoLayout.setVisibility(View.GONE);
        latText = (TextView) findViewById(R.id.lat_tv);
        lonText = (TextView) findViewById(R.id.lon_tv);
        stationIcon = (ImageView) findViewById(R.id.station_icon);
        limitHeightLayout = (LinearLayout) findViewById(R.id.limit_height_ll);
        stationNameText = (TextView) findViewById(R.id.station_name);
        stationAddressText = (TextView) findViewById(R.id.station_address);
        distanceText = (TextView) findViewById(R.id.station_distance);
        distanceLayout = (RelativeLayout) findViewById(R.id.station_distance_ll);
        ViewUtils.setClickListener(distanceLayout,this);
        distanceIcon = (ImageView) findViewById(R.id.distanceIcon);
        favorableLayout = (LinearLayout) findViewById(R.id.favorable_ll);
        useStateText = (TextView) findViewById(R.id.use_state_text);
        limitHeightText = (TextView) findViewById(R.id.limit_height);
        stopFeeLayout = (LinearLayout) findViewById(R.id.stop_fee_ll);
        stopFeeText = (TextView) findViewById(R.id.stop_fee);
        scrollView = (HorizontalScrollView) findViewById(R.id.scroll_view);
        zlText = findViewById(R.id.zl_text_tv);
        jlText = findViewById(R.id.jl_text_tv);
        bydText = findViewById(R.id.byd_text_tv);
        zlLayout = findViewById(R.id.zl_ll);
        jlLayout = findViewById(R.id.jl_ll);
        bydLayout = findViewById(R.id.byd_ll);
        mapView = (TextureMapView) findViewById(R.id.mapView_map);
        // TextureMapView needs onCreate with the saved state before getMap returns a usable map.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Registers this activity as location source but keeps the my-location layer off; the
        // blue-dot style marker is instead a plain marker positioned below.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(false);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        // 注册监听
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapTouchListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setInfoWindowAdapter(this);

        // Without extras searchMode stays 0 but neither stations nor a destination are loaded.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            searchMode = bundle.getInt("type");
            // Destination mode: stations passed through the intent are drawn, then the destination
            // marker is added and the camera centered on it.
            if (searchMode == 0) {

                StationAddressDataResp dataResp = (StationAddressDataResp) bundle.getSerializable("dataResp");
                if (dataResp != null) {
                    if (dataResp.getStationList() != null) {
                        if (dataResp.getStationList().size() > 0) {
                            setStations(dataResp.getStationList());
                        }
                    }
                }
                // Taken after the station list so that the destination marker is added on top of
                // the station markers.
                destinationInfo = dataResp != null ? dataResp.getGetStationInfoItem() : null;
                addDestinationMarker();
            } else {
                // National mode: an empty form is sent to the presenter; the loaded stations come
                // back through showStations.
                StationsForm form = new StationsForm();
                mPresenter.loadStations(form);
                LatLng latLng = new LatLng(ViewUtils.parseDouble("34.308706"),
                        ViewUtils.parseDouble("109.320241"));
                // zoomLevel is set before moveCameraTo because moveCameraTo reads the field;
                // zoomType is set to the province band so the first drawing merges stations by
                // province.
                zoomLevel = 4;
                moveCameraTo(latLng);
                zoomType = ZOOM_LEVEL_PROVINCE;

            }
        }
        // The location marker is built from an inflated view and is not clickable, so
        // onMarkerClick never receives it.
        View view = getLayoutInflater().inflate(R.layout.marker_icon, null);
        ImageView iconImageView = (ImageView) view.findViewById(R.id.icon_iv);
        iconImageView.setImageResource(R.drawable.location_marker);
        locationMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromView(view)));
        locationMarker.setClickable(false);
        // Uses the application's last known fix; with none, the marker sits at the default
        // coordinates and a location-failed toast is shown.
        AMapLocation aMapLocation = TTApplication.getInstance().getLastLocation();
        if (aMapLocation == null) {
            LatLng latLng = new LatLng(ViewUtils.parseDouble(defaultLat),
                    ViewUtils.parseDouble(defaultLon));
            locationMarker.setPosition(latLng);
            ToastUtils.showToast(R.string.location_fail_text);
        } else {
            try {
                LatLng latLng = new LatLng(aMapLocation.getLatitude(),
                        aMapLocation.getLongitude());
                locationMarker.setPosition(latLng);
            }catch (Exception e){

            }
        }
    }

    /**
     * Draws one marker for a group of stations; the marker stores the whole group so onMarkerClick
     * can read it back.
     */
    private void addStationMarker(ArrayList<StationItem> station){
        // Sums pile counts across the group; skipping zero counts leaves the sum unchanged.
        // Example: piles 3, 0 and 5 give 8, which becomes the number on a cluster icon.
        int count = 0;
        for (StationItem stationItem : station){
            if (stationItem.getPileCount() == 0) {
                continue;
            }
            count += stationItem.getPileCount();
        }
        if (count >= 0) {
            // More than one station means a cluster icon with the count; the first station decides
            // the marker's position and style.
            boolean mul = (station.size() > 1) ? true : false;
            MarkerOptions markerOptions = createMarkerOptions(station.get(0), mul, count);
            // createMarkerOptions returns null for invalid coordinates, and then no marker is
            // added or tracked.
            if (markerOptions != null) {
                Marker marker = aMap.addMarker(markerOptions);
                marker.setObject(station);
                // Station markers never open an info window; only the destination marker does.
                marker.setInfoWindowEnable(false);
                markers.add(marker);
            }
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        // Forwards the activity lifecycle to the map view so it resumes rendering with the
        // activity.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map view state only when both the view and the bundle exist, since
        // onSaveInstanceState can run before initViews has created the map view.
        if (mapView != null && outState != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        // The map view is destroyed before the base activity tears down.
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the presenter is attached before initViews, which may call loadStations,
        // and initToolbar runs after initViews because it reads searchMode set there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_map);
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        initViews(savedInstanceState);
        initToolbar();
        //定位
        PermissionHelper.requestLocationPermission(this, new ResultCallback() {
            @Override
            public void doCallBack(boolean isAgree) {
                if (isAgree) {
                    TTApplication.getInstance().startLocation(true,false);
                } else {
                    ToastUtils.showToast(R.string.open_location_text);
                }
            }
        });
    }

    /**
     * 按当前缩放级别把同一省/市/区的站点分组合并
     */
    private ArrayList<ArrayList<StationItem>> mergeStationsByZoom(ArrayList<ArrayList<StationItem>> locations, int zoomType) {
        // Merges location groups that share a region id with the first already-merged group that
        // matches, comparing only the first station of each group. In the station band no branch
        // matches, so every group stays separate. Example at province band: groups A (province
        // "11"), B (province "11") and C (empty id) give [A+B] and [C], because empty ids never
        // merge.
        ArrayList<ArrayList<StationItem>> mergeStations = new ArrayList<>();
        for (ArrayList<StationItem> station1 : locations) {
            boolean isActivity = false;
            for (ArrayList<StationItem> station2 : mergeStations) {
                // Checks both groups for at least one element before reading their first station.
                if (station1.size() > 0 && station2.size() > 0) {
                    if (zoomType == ZOOM_LEVEL_PROVINCE) {
                        if (!ViewUtils.nullToEmpty(station1.get(0).getProvinceId()).equals("")
                                && !ViewUtils.nullToEmpty(station2.get(0).getProvinceId()).equals("")) {
                            if (ViewUtils.nullToEmpty(station1.get(0).getProvinceId()).equals(ViewUtils.nullToEmpty(station2.get(0).getProvinceId()))) {
                                isActivity = true;
                                // Appends into the merged list, which is always a fresh copy, so
                                // the caller's input groups are not changed.
                                station2.addAll(station1);
                                break;
                            }
                        }
                    } else if (zoomType == ZOOM_LEVEL_CITY) {
                        if (!ViewUtils.nullToEmpty(station1.get(0).getCityId()).equals("") && !ViewUtils.nullToEmpty(station2.get(0).getCityId()).equals("")) {
                            if (ViewUtils.nullToEmpty(station1.get(0).getCityId()).equals(ViewUtils.nullToEmpty(station2.get(0).getCityId()))) {
                                isActivity = true;
                                station2.addAll(station1);
                                break;
                            }
                        }
                    } else if (zoomType == ZOOM_LEVEL_DISTRICT) {

                        if (!ViewUtils.nullToEmpty(station1.get(0).getDistrictId()).equals("") && !ViewUtils.nullToEmpty(station2.get(0).getDistrictId()).equals("")) {
                            if (ViewUtils.nullToEmpty(station1.get(0).getDistrictId()).equals(ViewUtils.nullToEmpty(station2.get(0).getDistrictId()))) {
                                isActivity = true;
                                station2.addAll(station1);
                                break;
                            }
                        }
                    }
                }
            }
            // No region match: the group is copied into a new list, so later merges into it do not
            // alter the input group.
            if (!isActivity) {
                ArrayList<StationItem> stationItems = new ArrayList<>();
                stationItems.addAll(station1);
                mergeStations.add(stationItems);
            }
        }
        return mergeStations;
    }

    /**
     * 把坐标相同的站点分到同一组
     */
    private ArrayList<ArrayList<StationItem>> groupStationsByLocation(List<StationItem> stations) {
        // Groups stations whose parsed latitude and longitude are exactly equal as doubles;
        // stations differing in the last decimal stay in separate groups. The cost grows with the
        // square of the station count.
        ArrayList<ArrayList<StationItem>> stationsList = new ArrayList<>();
        for (StationItem stationItem : stations) {
            boolean isActivity = false;
            for (List<StationItem> list : stationsList) {
                for (StationItem stationItem1 : list) {
                    if (ViewUtils.parseDouble(stationItem1.getLat()) == ViewUtils.parseDouble(stationItem.getLat())
                            && ViewUtils.parseDouble(stationItem1.getLon()) == ViewUtils.parseDouble(stationItem.getLon())) {
                        // The break right after adding stops the inner loop before its iterator
                        // advances over the changed list, which would otherwise throw a
                        // ConcurrentModificationException.
                        list.add(stationItem);
                        isActivity = true;
                        break;
                    }
                }
            }
            // A new group is only created when no existing group matched, so each coordinate pair
            // belongs to exactly one group and later groups never match the same station again.
            if (!isActivity) {
                ArrayList<StationItem> stationItems = new ArrayList<>();
                stationItems.add(stationItem);
                stationsList.add(stationItems);
            }
        }
        return stationsList;
    }

    /**
     * Rebuilds markers from stations: groups by coordinates, merges by the current band, then adds
     * markers only for groups without one yet.
     */
    private void refreshMarkers(){
        // lastZoomType changes only in onTouch, so after a band change this stays true and every
        // refresh clears all markers until the next finger lift.
        if (zoomType != lastZoomType) {
            clearMarkers();
        }
        LatLngBounds bounds = aMap.getProjection().getVisibleRegion().latLngBounds;
        ArrayList<StationItem> stationItemArrayList = new ArrayList<>();
        for (int i=0; i<stations.size(); i++) {
            LatLng latLng = new LatLng(ViewUtils.parseDouble(stations.get(i).getLat()), ViewUtils.parseDouble(stations.get(i).getLon()));
            stationItemArrayList.add(stations.get(i));
        }
        ArrayList<ArrayList<StationItem>> stationList = groupStationsByLocation(stationItemArrayList);
        ArrayList<ArrayList<StationItem>> data = mergeStationsByZoom(stationList, zoomType);
        DebugLog.logInfo(TAG,"stationList*******"+data.size());
        ArrayList<ArrayList<StationItem>> addarrays = new ArrayList<>();
        // With no markers on the map every group is drawn.
        if (markers.size() == 0) {
            if (data.size() > 0) {
                addarrays.addAll(data);
            }
        } else {
           // With markers present, a group is skipped when a marker already sits exactly at its
           // first station's coordinates, which is also where createMarkerOptions places it; this
           // keeps a refresh in the same band from stacking duplicate markers.
           for (ArrayList<StationItem> arrayList : data) {
                boolean isActivity = false;
                for (Marker marker : markers) {
                    if (marker.getPosition().latitude == ViewUtils.parseDouble(arrayList.get(0).getLat()) &&
                            marker.getPosition().longitude == ViewUtils.parseDouble(arrayList.get(0).getLon())) {
                        isActivity = true;
                        break;
                    }
                }
                if (!isActivity) {
                    addarrays.add(arrayList);
                }
            }
        }

        for (ArrayList<StationItem> station : addarrays) {
            addStationMarker(station);
        }
        DebugLog.logInfo(TAG,"markers*******"+markers.size());
    }

    /**
     * Replaces the station set and all markers; null or empty input leaves the map with no station
     * markers.
     */
    public void setStations( List<StationItem> stations) {
        this.stations.clear();
        clearMarkers();
        if (stations == null || stations.size() == 0) {
            return;
        }
        this.stations.addAll(stations);
        refreshMarkers();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Every pan or zoom end recomputes markers, using the band set by the latest onTouch.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        refreshMarkers();
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    /**
     * 方法必须重写
     */
    @Override
    public void deactivate() {

    }

    @Override
    public void onClickEffective(View v) {
        // Only the distance area of the station panel is wired to this listener, in initViews.
        if (v.getId() == R.id.station_distance_ll) {
            checkLocationPermission();
        }
    }

    /**
     * Navigation start: needs a network, asks the presenter for a location, then either prompts to
     * enable GPS or requests permission and starts locating.
     */
    public void checkLocationPermission() {
        if (!TTApplication.isNetworkConnected()) {//无网络
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }
        mPresenter.requestLocation();
        LocationManager locationManager = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Checks only the GPS provider; with GPS off a non-cancelable dialog offers to open the
        // system location settings, and a toast is shown alongside it.
        if (!gps) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("当前应用需要打开定位功能。请点击'设置'定位服务-打开定位功能。")
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel only shows a toast saying navigation and positioning
                                    // will not work without GPS.
                                    ToastUtils.showToast("不开启GPS,将无法使用导航定位功能!");
                                    return;
                                }
                            }).setPositiveButton("设置",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //跳转GPS设置界面
                                    Intent intent = new Intent(
                                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(intent,
                                            REQUEST_CODE_LOCATION_SETTINGS);
                                }
                            });
            builder.setCancelable(false);
            builder.show();
            ToastUtils.showToast(R.string.open_gps);
        } else {
            // GPS is on: on permission consent the application starts locating, otherwise a toast
            // asks to enable location.
            PermissionHelper.requestLocationPermission(this, new ResultCallback() {
                @Override
                public void doCallBack(boolean isAgree) {
                    if (isAgree) {
                        SearchMapActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        TTApplication.getInstance().startLocation(true,false);
                    } else {
                        ToastUtils.showToast(R.string.open_location_text);
                    }
                }
            });
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the application component and passes this activity to
        // it for injection.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .injectSearchMapActivity(this);
    }

    /**
     * A distance of exactly 0 is treated as unknown and hides the whole distance row; any other
     * value is formatted by ViewUtils.
     */
    private void updateDistance(StationItem stationItem) {
        if (stationItem.getDistance() ==0){
            distanceLayout.setVisibility(View.GONE);
            distanceIcon.setVisibility(View.GONE);
            distanceText.setVisibility(View.GONE);
        }else {
            distanceLayout.setVisibility(View.VISIBLE);
            distanceIcon.setVisibility(View.VISIBLE);
            distanceText.setVisibility(View.VISIBLE);
            distanceText.setText(ViewUtils.formatDistance(mContext,stationItem.getDistance()));
        }

    }

    /**
     * Fills the bottom station panel for one station. It also writes the coordinates into latText
     * and lonText, which showStationsLocation later reads back as the navigation target.
     */
    private void bindStationInfo(StationItem item) {
        latText.setText(item.getLat());
        lonText.setText(item.getLon());
        stationNameText.setText(ViewUtils.nullToEmpty(item.getStationName()));
        stationAddressText.setText(ViewUtils.nullToEmpty(item.getAddress()));
        updateDistance(item);
        // The discount row is shown only when the flag is the exact string "true".
        if (item.getIsDiscount().equals("true")) {
            favorableLayout.setVisibility(View.VISIBLE);
        } else {
            favorableLayout.setVisibility(View.GONE);
        }
        // A third-party flag of "1" takes priority over the public flag when choosing the usage
        // text.
        if (item.getIsThirdParty() !=null &&item.getIsThirdParty().equals("1")){
            useStateText.setText(R.string.public_text1);
        }else {
            if (item.isPublic() == 1) {
                useStateText.setText(R.string.public_text);
            } else {
                useStateText.setText(R.string.dedicated_text);
            }
        }

        List<ChargeType> chargeTypes = new ArrayList<>();
        List<ChargeType> listChargeType = item.getChargeTypes();
        if (listChargeType != null && listChargeType.size() > 0) {
            ChargeType tempterType = new ChargeType();
            tempterType.setChargeTypeName(getString(R.string.free_text));//免费类型
            int free = 0;
            int golfType = 0;
            for (ChargeType chargeType : listChargeType) {
                free +=chargeType.getFeeCount();
                golfType +=chargeType.getTotalCount();
            }
            tempterType.setFeeCount(free);
            tempterType.setTotalCount(golfType);
            chargeTypes.add(tempterType);
        }
        ChargeType totalTempterType = new ChargeType();
        totalTempterType.setChargeTypeName(getString(R.string.total_count_text));
        totalTempterType.setTotalCount(item.getPileCount());
        chargeTypes.add(totalTempterType);
        // A null height or "0.0" shows the no-height-limit text. Any other value is formatted into the
        // limit text.
        if (item.getHeight() == null || item.getHeight().equals("0.0")){
            limitHeightText.setText(R.string.not_limit_height_tx);
        }else {
            limitHeightText.setText(String.format(getString(R.string.limit_height_tx), ViewUtils.formatHeight(item.getHeight())));
        }

        if (item.getHeight() == null){
            limitHeightLayout.setVisibility(View.GONE);
        }else {
            limitHeightLayout.setVisibility(View.VISIBLE);
        }
        // This check runs last, so it alone decides the height row's visibility: hidden for a null
        // height or "未知".
        if (item.getHeight() == null || item.getHeight().equals("未知")){
            limitHeightLayout.setVisibility(View.GONE);
        }else {
            limitHeightLayout.setVisibility(View.VISIBLE);
        }
        // The checks below overwrite one another, so the last match wins. With a parking type, "0"
        // overrides everything; otherwise online relief overrides receipt relief. With no match
        // the row is hidden and the text is empty.
        String stopFee="";
        if (item.getParkingType() == null){
            stopFeeLayout.setVisibility(View.GONE);
            if (item.getIsPrint() == 1){
                stopFee ="凭小票减免";
                stopFeeLayout.setVisibility(View.VISIBLE);
            }
            if (item.getIsParkingRelief() == 1){
                stopFee ="线上减免";
                stopFeeLayout.setVisibility(View.VISIBLE);
            }
        }else {
            stopFeeLayout.setVisibility(View.GONE);
            if (item.getParkingType().equals("1")){
                stopFee ="停车收费";
                stopFeeLayout.setVisibility(View.VISIBLE);
            }
            if (item.getParkingType().equals("2")){
                stopFee ="限时免费";
                stopFeeLayout.setVisibility(View.VISIBLE);
            }
            if (item.getIsPrint() == 1){
                stopFee ="凭小票减免";
                stopFeeLayout.setVisibility(View.VISIBLE);
            }
            if (item.getIsParkingRelief() == 1){
                stopFee ="线上减免";
                stopFeeLayout.setVisibility(View.VISIBLE);
            }
            if (item.getParkingType().equals("0")){
                stopFee ="停车免费";
                stopFeeLayout.setVisibility(View.VISIBLE);
            }
        }
        stopFeeText.setText(stopFee);
        // With pictures present, the first picture's URL is built from the configured base URL; an
        // empty image URL leaves photoUrl empty but still goes to the image loader. With no
        // pictures the default drawable is set directly.
        String photoUrl = "";
        if (item.getPics() != null && item.getPics().size() > 0){
            if (item.getPics().get(0).getImgUrl() != null && !item.getPics().get(0).getImgUrl().equals("")){
                photoUrl = AppUrlManager.picBaseUrl + item.getPics().get(0).getImgUrl();
            }
            ImageLoader.getInstance().displayImage(photoUrl,
                    stationIcon, ViewUtils.defaultImageOptions());
        }else {
            stationIcon.setImageResource(R.drawable.bg_default);
        }

        // Picks one entry per charge type code "0", "1" and "2"; if a code appears more than once,
        // the last entry wins.
        ChargeType type0 = null,type1 = null,type2 = null;
        for (int i=0;item.getChargeTypes() != null && i<item.getChargeTypes().size();i++){
            if (item.getChargeTypes().get(i).getChargeType().equals("0")){

                type0 = item.getChargeTypes().get(i);
            }
            if (item.getChargeTypes().get(i).getChargeType().equals("1")){

                type1 = item.getChargeTypes().get(i);
            }
            if (item.getChargeTypes().get(i).getChargeType().equals("2")){

                type2 = item.getChargeTypes().get(i);
            }
        }
        // Each row is shown only when its type was found, formatted with the free count first and
        // the total second. Example: type "1" with feeCount 2 and totalCount 5 fills the zl text
        // with "2" and "5".
        if (type0!= null) {
            jlLayout.setVisibility(View.VISIBLE);
            int total = type0.getTotalCount();
            int fee = type0.getFeeCount();
            jlText.setText(String.format(mContext.getString(R.string.charge_station_jl_title1), String.valueOf(fee), String.valueOf(total)));
        }else{
            jlLayout.setVisibility(View.GONE);
        }
        if (type1!= null) {
            zlLayout.setVisibility(View.VISIBLE);
            int total = type1.getTotalCount();
            int fee = type1.getFeeCount();
            zlText.setText(String.format(mContext.getString(R.string.charge_station_zl_title1), String.valueOf(fee), String.valueOf(total)));
        }else{
            zlLayout.setVisibility(View.GONE);
        }
        if (type2!= null) {
            bydLayout.setVisibility(View.VISIBLE);
            int total = type2.getTotalCount();
            int fee = type2.getFeeCount();
            bydText.setText(String.format(mContext.getString(R.string.charge_station_byd_title1), String.valueOf(fee), String.valueOf(total)));
        }else{
            bydLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void showStationsLocation(AMapLocation aMapLocation) {
        // The target is the station last bound by bindStationInfo, parsed from the text views; a
        // null location shows the navigation-failed toast instead.
        if (aMapLocation != null && lonText.getText().toString() !=null && latText.getText().toString() != null) {
            ActivityNavigator.openGpsNav(this, aMapLocation.getLatitude(),aMapLocation.getLongitude(),
                    ViewUtils.parseDouble(latText.getText().toString()),ViewUtils.parseDouble(lonText.getText().toString()));
        }else {
            ToastUtils.showToast(R.string.nav_fail_text);
        }
    }

    /**
     * Replaces the station set with the loaded list and redraws; unlike setStations it still calls
     * refreshMarkers when the list is empty.
     */
    @Override
    public void showStations(StationsRes stationsRes) {
        stations.clear();
        clearMarkers();
        List<StationItem> stationItemList = stationsRes.getData().getStations();
        if (stationItemList != null && stationItemList.size()>0) {
            stations.addAll(stationItemList);
        }
        refreshMarkers();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }



    /**
     * 生成选中状态的站点marker视图
     * @param markerId 站点状态
     * @return marker视图
     */
    private View buildBigMarkerView(int markerId, StationItem item, String isOpen,ArrayList<StationItem> data) {

        if (searchMode == 1){
            if (zoomType ==ZOOM_LEVEL_PROVINCE || zoomType ==ZOOM_LEVEL_CITY ){
                return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_juhe_big,null);
            }
        }
        // Any group that is not a single station uses the aggregate layout, before any status is
        // read.
        if (data.size() !=1){
            return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_juhe_big,null);
        }
        // Color comes from getPileInfoStatus2, while the gray short-circuit below uses markerId,
        // which callers pass from getPileInfoStatus.
        int status = item.getPileInfoStatus2();
        String fee = item.getParkingFees();
        // A null corDiscount becomes "", so the equals checks below never see null.
        String mark = item.getCorDiscount() == null ? "" : item.getCorDiscount();
        if (markerId ==4) {
            return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_gray_big,null);
        }
        if (status ==1){
            if (fee!=null){
                if (fee.equals("0.0")){
                    if (mark.equals("1")){
                        return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_green_cp_big,null);

                    }else {
                        return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_green_p_big,null);

                    }
                }
                // A fee that is set but not "0.0" gives the same layouts as a null fee: only the
                // corDiscount flag matters.
                if (mark.equals("1")){
                    return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_green_c_big,null);

                }else {
                    return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_green_big,null);

                }

            }else {
                if (mark.equals("1")){
                    return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_green_c_big,null);
                }else {
                    return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_green_big,null);
                }
            }

        }else if (status ==2){
            if (fee!=null){
                if (fee.equals("0.0")){
                    if (mark.equals("1")){
                        return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_blue_cp_big,null);

                    }else {
                        return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_blue_p_big,null);

                    }
                }
                if (mark.equals("1")){
                    return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_blue_c_big,null);
                }else {
                    return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_blue_big,null);

                }
            }else {
                if (mark.equals("1")){
                    return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_blue_c_big,null);
                }else {
                    return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_blue_big,null);
                }
            }
        }else {
            return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_gray_big,null);

        }
    }

    /**
     * 生成未选中状态的站点marker视图
     * @param markerId 站点状态
     * @return marker视图
     */
    private View buildSmallMarkerView(int markerId, StationItem item, String isOpen,ArrayList<StationItem> data) {

        if (searchMode == 1){
            if (zoomType ==ZOOM_LEVEL_PROVINCE || zoomType ==ZOOM_LEVEL_CITY ){
                return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_juhe,null);
            }
        }
        if (data.size() !=1){
            return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_juhe,null);
        }
        int status = item.getPileInfoStatus2();
        String fee = item.getParkingFees();
        String mark = item.getCorDiscount() == null ? "" : item.getCorDiscount();
        if (markerId ==4) {
            return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_gray,null);
        }
        if (status ==1){
            if (fee!=null){
                if (fee.equals("0.0")){
                    if (mark.equals("1")){
                        return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_green_cp,null);

                    }else {
                        return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_green_p,null);

                    }
                }
                if (mark.equals("1")){
                    return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_green_c,null);

                }else {
                    return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_green,null);

                }

            }else {
                if (mark.equals("1")){
                    return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_green_c,null);
                }else {
                    return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_green,null);
                }
            }

        }else if (status ==2){
            if (fee!=null){
                if (fee.equals("0.0")){
                    if (mark.equals("1")){
                        return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_blue_cp,null);

                    }else {
                        return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_blue_p,null);

                    }
                }
                if (mark.equals("1")){
                    return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_blue_c,null);
                }else {
                    return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_blue,null);

                }
            }else {
                if (mark.equals("1")){
                    return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_blue_c,null);
                }else {
                    return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_blue,null);
                }
            }
        }else {
            return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_gray,null);

        }
    }

    /**
     * Builds the marker bitmap and position for a group represented by its first station. Clusters
     * pass 99 to FilterUtils.getPileIcon instead of the station's pile status. National mode at
     * province or city band uses a fixed orange icon.
     */
    private MarkerOptions createMarkerOptions(StationItem station,boolean isList,int count) {
        Bitmap bitmap;
        int open = station.getPileInfoStatus();
        // Only isList decides the override; the band check around it does not change the result.
        if (zoomType != ZOOM_LEVEL_STATION || isList) {
            if (isList) {
                open = 99;
            }
        }
        int iconResource;
        if (searchMode == 1) {
            if (zoomType ==ZOOM_LEVEL_PROVINCE || zoomType ==ZOOM_LEVEL_CITY ){
                iconResource = R.drawable.ic_yichongidan_orange;
            }else {
                iconResource = FilterUtils.getPileIcon(station.getOperatorType(),open,station,station.getIsDiscount());
            }
        }else {
            iconResource = FilterUtils.getPileIcon(station.getOperatorType(),open,station,station.getIsDiscount());
        }

        TextView markerTextView;

        View markView;
        // Discounted stations (flag "true") use the activity marker layout; others use the plain
        // one.
        if (station.getIsDiscount().equals("true")){
            markView = LayoutInflater.from(mContext).inflate(
                    R.layout.activity_marker_activity_item, null);
        }else {
            markView = LayoutInflater.from(mContext).inflate(
                    R.layout.activity_marker_item, null);
        }
        markerTextView = (TextView) markView.findViewById(R.id.marker_txt);
        markerTextView.setBackgroundResource(iconResource);
        // The pile count is written on clusters in every mode, and also on single stations in
        // national mode at province or city band. Example: national mode, city band, one station
        // with 6 piles shows "6".
        if (zoomType != ZOOM_LEVEL_STATION || isList){
            if (isList) {
                markerTextView.setText(String.valueOf(count));
            }
        }
        if (searchMode == 1) {
            if (zoomType ==ZOOM_LEVEL_PROVINCE || zoomType ==ZOOM_LEVEL_CITY ){
                markerTextView.setText(String.valueOf(count));
            }else {
                if (zoomType != ZOOM_LEVEL_STATION || isList) {
                    if (isList) {
                        markerTextView.setText(String.valueOf(count));
                    }
                }
            }
        }else {
            if (zoomType != ZOOM_LEVEL_STATION || isList) {
                if (isList) {
                    markerTextView.setText(String.valueOf(count));
                }
            }
        }
        // The bitmap is rendered before the coordinate check, so an invalid station still costs a
        // layout inflation.
        bitmap = ViewUtils.toBitmap(markerTextView);
        // A missing latitude or longitude, or a latitude outside [-90, 90], logs an error and yields no marker.
        if (station.getLat() == null || station.getLon() == null
                ||ViewUtils.parseDouble(station.getLat())<-90
                ||ViewUtils.parseDouble(station.getLat())>90) {
            DebugLog.logError(TAG, station.getStationName() + getString(R.string.err_coordinate_text));
            return null;
        }
        // The marker sits at the first station's coordinates, which refreshMarkers later compares
        // against to avoid duplicates.
        LatLng latLng = new LatLng(ViewUtils.parseDouble(station.getLat()), ViewUtils.parseDouble(station.getLon()));
        return new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(bitmap));

    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here leaves the full custom view from getInfoWindow in use.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Only the destination marker has a title and an enabled info window, so this view shows
        // its address.
        View view = getLayoutInflater().inflate(R.layout.marker_station_address,null);
        TextView textView = (TextView)view.findViewById(R.id.map_address);
        String title = marker.getTitle();
        if (title != null) {
            textView.setText(title);
        }
        return view;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The destination marker holds "0": its info window is shown and false is returned so the
        // map's default click handling still runs.
        if (marker.getObject().equals("0")){
            destinationMarker.showInfoWindow();
            return false;
        }else {
            // Any station marker click shows a loading dialog before the group is read.
            LoadingDialogManager.showProgressDialog(mContext,R.string.loading);
        }
        // Station markers always carry the station list set in addStationMarker.
        ArrayList<StationItem> stations = (ArrayList<StationItem>) marker.getObject();
        int mhtCount = 0;
        for (StationItem station : stations){
            if (station.getPileCount() == 0) {
                continue;
            }
            mhtCount += station.getPileCount();
        }

        // An empty group returns false without changing the selection.
        boolean isActivity = (stations.size() > 0) ? true : false;
        if(!isActivity) return isActivity;
        final StationItem mhtBean = stations.get(0);

        // 选中
        View bigMarkerView = buildBigMarkerView(mhtBean.getPileInfoStatus(), mhtBean, mhtBean.getIsDiscount(),stations);
        // The count is written on the enlarged view for clusters, and in national mode also for
        // single stations at province or city band, matching createMarkerOptions.
        if (searchMode == 1) {
            if (zoomType ==ZOOM_LEVEL_PROVINCE || zoomType ==ZOOM_LEVEL_CITY ){
                ((TextView)bigMarkerView.findViewById(R.id.marker_onclick_img)).setText(String.valueOf(mhtCount));

            }else {
                if (stations.size()!=1) {
                    ((TextView)bigMarkerView.findViewById(R.id.marker_onclick_img)).setText(String.valueOf(mhtCount));
                }
            }
        } else {
            if (stations.size()!=1) {
                ((TextView)bigMarkerView.findViewById(R.id.marker_onclick_img)).setText(String.valueOf(mhtCount));
            }
        }

        // First selection: enlarge this marker and remember the station, group, marker, id and
        // count.
        if (selectedStation == null) {
            marker.setIcon(BitmapDescriptorFactory.fromView(bigMarkerView));
            selectedStation = mhtBean;
            selectedStationList = stations;
            lastSelectedMarker = marker;
            selectedMarkerId = marker.getId();
            selectedCount = mhtCount;
            bindStationInfo(mhtBean);
        } else if (!selectedMarkerId.equals("") && !marker.getId().equals(selectedMarkerId)) {

            marker.setIcon(BitmapDescriptorFactory.fromView(bigMarkerView));
            View smallMarkerView = buildSmallMarkerView(selectedStation.getPileInfoStatus(), selectedStation, selectedStation.getIsDiscount(),selectedStationList);
            if (searchMode == 1) {
                if (zoomType ==ZOOM_LEVEL_PROVINCE || zoomType ==ZOOM_LEVEL_CITY ){

                    ((TextView)smallMarkerView.findViewById(R.id.marker_onclick_img)).setText(String.valueOf(selectedCount));
                }else {
                    if (selectedStationList.size()!=1) {
                        ((TextView)smallMarkerView.findViewById(R.id.marker_onclick_img)).setText(String.valueOf(selectedCount));
                    }
                }
            } else {
                if (selectedStationList.size()!=1) {
                    ((TextView)smallMarkerView.findViewById(R.id.marker_onclick_img)).setText(String.valueOf(selectedCount));
                }
            }
            lastSelectedMarker.setIcon(BitmapDescriptorFactory.fromView(smallMarkerView));
            selectedStation = mhtBean;
            selectedStationList = stations;
            lastSelectedMarker = marker;
            selectedCount = mhtCount;
            selectedMarkerId = marker.getId();
            bindStationInfo(mhtBean);
        }

        // A single station shows the panel, whose click opens that station's detail; a group hides
        // the panel and lists its stations in a popup.
        if (stations.size() == 1){

            stationInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openChargeStation(mContext, mhtBean.getStationId(), mhtBean.getStationName(),mhtBean.getDistance());
                }
            });
            stationInfoLayout.setVisibility(View.VISIBLE);
        }
        if (stations.size()!=1) {
            stationInfoLayout.setVisibility(View.GONE);
            showStationPopupMenu(stations);
        }

        String stationId = mhtBean.getStationId();

        // Pile strategy is requested for the first station of the group, even when the group is a
        // cluster.
        mPresenter.loadPileStrategy(stationId);
        // Returns true for a non-empty group, so the map's default marker click handling is
        // skipped.
        return isActivity;
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // On finger lift the current camera zoom is mapped to a band: 3 to 6 province, above 6 to
        // 9 city, above 9 to 12 district, above 12 to 19 station. Example: zoom 8.5 gives city. A
        // zoom below 3 or above 19 keeps the previous band.
        if(motionEvent.getAction() == MotionEvent.ACTION_UP){
            float zoom = aMap.getCameraPosition().zoom;
            zoomLevel = zoom;
            // The previous band is saved first so refreshMarkers can detect the change and clear
            // markers.
            lastZoomType = zoomType;
            if (3 <= zoom && zoom<=6) {
                zoomType = ZOOM_LEVEL_PROVINCE;
            }else if (6 < zoom && zoom<=9) {
                zoomType = ZOOM_LEVEL_CITY;
            }else if (9 < zoom && zoom<=12) {
                zoomType = ZOOM_LEVEL_DISTRICT;
            }else if (12 < zoom && zoom<=19) {
                zoomType = ZOOM_LEVEL_STATION;
            }
        }
        // Any touch on the map hides the destination's info window.
        if (destinationMarker !=null) {
            destinationMarker.hideInfoWindow();
        }
    }

    /**
     * Lists the group's stations as numbered entries such as "1、name"; a list of one opens that
     * station's detail directly instead of a popup.
     */
    private void showStationPopupMenu(List<StationItem> currentStations) {
        final List<Map<String, Object>> menuItems = new ArrayList<Map<String, Object>>();
        int numberSerial = 1;
        for (StationItem stationItem : currentStations) {
            Map<String, Object> menuItem = new HashMap<String, Object>();
            String stationName = numberSerial + "、" + stationItem.getStationName();
            menuItem.put("station", stationName);
            menuItem.put("data", stationItem);
            menuItems.add(menuItem);
            numberSerial++;
        }

        if (menuItems.size()==1) {
            Map<String, Object> menuItem = menuItems.get(0);
            openStationDetail(menuItem);
            return;
        }

        // A new popup is created on every call and replaces the field, so the show branch below
        // runs for each new popup.
        stationPopup = new PopupMenu(this, R.layout.popmenu_layout, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        PopMenuAdapter popMenuAdapter = new PopMenuAdapter(mContext, menuItems, R.layout.menu_item,
                new String[]{"station"}, new int[]{R.id.station_tv});
        stationPopup.setAdapter(popMenuAdapter);

        // Tapping the popup's window area dismisses it.
        ViewUtils.setClickListener(stationPopup.getContentView()
                .findViewById(R.id.window_view), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stationPopup.dismiss();
            }
        });
        // 添加item点击事件
        stationPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (stationPopup != null && stationPopup.isShowing()) {
                    stationPopup.dismiss();
                }

                // The clicked position indexes menuItems directly, since the adapter shows the
                // same list in order.
                Map<String, Object> menuItem = menuItems.get(arg2);
                openStationDetail(menuItem);
            }
        });
        if (stationPopup!=null && !stationPopup.isShowing()){
            stationPopup.show(findViewById(R.id.ly_map));
        }else {
            stationPopup.dismiss();
        }
    }

    /**
     * Reads back the station stored under "data" by showStationPopupMenu and opens its charge
     * station screen with id, name and distance.
     */
    private void openStationDetail(Map<String, Object> menuItem) {
        StationItem stationItem = (StationItem) menuItem.get("data");
        ActivityNavigator.openChargeStation(mContext, stationItem.getStationId(), stationItem.getStationName(),stationItem.getDistance());
    }

    @Override
    public void showStationsStrategy(PileStrategyV2Resp pileStrategyV2Resp) {
       // A null data block, a null rate list or an empty rate list hides both the time text and
       // the price row.
       if (pileStrategyV2Resp.getData() == null ){
           timeText.setVisibility(View.GONE);
           totalCountLayout.setVisibility(View.GONE);
           return;
       }
       if (pileStrategyV2Resp.getData().getEleSerRateInfoList() == null ){
           timeText.setVisibility(View.GONE);
           totalCountLayout.setVisibility(View.GONE);
           return;
       }
        if (pileStrategyV2Resp.getData().getEleSerRateInfoList().size() == 0 ){
            timeText.setVisibility(View.GONE);
            totalCountLayout.setVisibility(View.GONE);
            return;
        }else {
            timeText.setVisibility(View.VISIBLE);
            totalCountLayout.setVisibility(View.VISIBLE);
        }
        // Uses the first entry flagged as current: shows its real rate, and the original rate
        // struck through with the discount label only when the real rate is lower. If no entry is
        // current, the rows stay visible with their earlier texts.
        for (int i = 0; i < pileStrategyV2Resp.getData().getEleSerRateInfoList().size(); i++) {
            if (!pileStrategyV2Resp.getData().getEleSerRateInfoList().get(i).isNow()) {
                continue;
            }
            totalCountText.setText(ViewUtils.formatDecimal(pileStrategyV2Resp.getData().
                    getEleSerRateInfoList().get(i).getRateReal()));
            originalRateText.setText(ViewUtils.formatDecimal(pileStrategyV2Resp.getData().
                    getEleSerRateInfoList().get(i).getRate())+"元/度");
            originalRateText.setPaintFlags(originalRateText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (pileStrategyV2Resp.getData().getEleSerRateInfoList().get(i).getRateReal() < pileStrategyV2Resp.getData().getEleSerRateInfoList().get(i).getRate()){
                originalRateText.setVisibility(View.VISIBLE);
                discountLabelText.setVisibility(View.VISIBLE);
            }else {
                originalRateText.setVisibility(View.GONE);
                discountLabelText.setVisibility(View.GONE);
            }
            // A single entry is shown as one all-day price.
            if (pileStrategyV2Resp.getData().getEleSerRateInfoList().size() == 1) {
                timeText.setText("全天统一价格");
                break;
            }
            // Otherwise the time text shows when the next period begins and its real rate,
            // wrapping to the first entry after the last. Example: with three entries and the
            // current one last, entry 0's start and rate are used.
            if (i == (pileStrategyV2Resp.getData().getEleSerRateInfoList().size() - 1)) {
                timeText.setText(pileStrategyV2Resp.getData().getEleSerRateInfoList().get(0).getBegin() + "开始 " +
                        ViewUtils.formatDecimal(pileStrategyV2Resp.getData().getEleSerRateInfoList().get(0).getRateReal()) +"元/度");
            } else {
                timeText.setText(pileStrategyV2Resp.getData().getEleSerRateInfoList().get(i + 1).getBegin() + "开始 " +
                        ViewUtils.formatDecimal(pileStrategyV2Resp.getData().getEleSerRateInfoList().get(i + 1).getRateReal())+"元/度" );
            }
            break;
        }
    }

    /**
     * Adds the destination pin with the address as its title, centered on the point; in mode 0 the
     * camera moves to it and its info window opens at once.
     */
    private void addDestinationMarker(){
        if (destinationInfo == null) {
            return;
        }
        LatLng latLng = new LatLng(ViewUtils.parseDouble(destinationInfo.getLat()),ViewUtils.parseDouble(destinationInfo.getLon()));
        MarkerOptions markerOptions = new MarkerOptions();
        String title = destinationInfo.getAddress();
        View view = getLayoutInflater().inflate(R.layout.marker_icon, null);
        ImageView iconImageView = (ImageView) view.findViewById(R.id.icon_iv);
        iconImageView.setImageResource(R.drawable.icon_gcoding);
        markerOptions.title(title)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromView(view));
        markerOptions.position(latLng);
        destinationMarker = aMap.addMarker(markerOptions);
        if (searchMode == 0) {
            moveCameraTo(latLng);
        }
        // The "0" object marks this as the destination for onMarkerClick.
        destinationMarker.setObject("0");
        destinationMarker.showInfoWindow();
    }
    /**
     * Title depends on searchMode, so this must run after initViews has read the intent: "目的地"
     * (destination) for mode 0, "全国充电地图" (national charging map) otherwise.
     */
    private void initToolbar() {
        toolbar = (TTToolbar) findViewById(R.id.toolbar);
        if (searchMode == 0) {
            toolbar.setTitle("目的地");
        } else {
            toolbar.setTitle("全国充电地图");
        }
        toolbar.setSupportBack(backClickListener);
    }
    /**
     * The toolbar back button simply finishes the activity.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * Moves the camera at once, without animation, using the current zoomLevel field; it does
     * nothing before the map exists.
     */
    public void moveCameraTo(LatLng cameraPosLatLng) {
        if (aMap != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraPosLatLng, zoomLevel));
        }

    }

}
