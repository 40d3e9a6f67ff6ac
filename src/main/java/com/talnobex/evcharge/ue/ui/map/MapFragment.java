/*
 * Shows charging stations as markers on an AMap map and fills a bottom panel with details of the
 * station the user taps. Station lists arrive through refreshData, either from the fragment's
 * pileInfo argument or from updateStations. showMarkers groups the stations by identical
 * coordinates and, at lower zoom bands recorded by onTouch, by province, city or district id, and
 * it runs again after every camera move. A marker click reads back the station group stored on the
 * marker, swaps its icon for an enlarged one, restores the previously selected marker, fills the
 * panel through setMapStation and asks mPresenter for the station's pricing, which setPileStrategy
 * renders. Geocoding, GPS checks and locations cached in TTApplication drive the camera and the
 * custom location marker.
 */
package com.talnobex.evcharge.ue.ui.map;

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
import android.view.ViewGroup;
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
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.component.AppComponent;
import com.talnobex.evcharge.component.DaggerHomeComponent;
import com.talnobex.evcharge.database.entity.ChargeType;
import com.talnobex.evcharge.database.entity.CityInfo;
import com.talnobex.evcharge.network.response.PileStrategyV2Resp;
import com.talnobex.evcharge.network.response.entity.StationItem;
import com.talnobex.evcharge.network.response.entity.SwitchFragmentInfo;
import com.talnobex.evcharge.ue.adapter.PopupMenuAdapter;
import com.talnobex.evcharge.ue.contract.IMapContract;
import com.talnobex.evcharge.ue.presenter.MapPresenter;
import com.talnobex.evcharge.ue.ui.BaseIIFragment;
import com.talnobex.evcharge.ue.ui.UiHelper;
import com.talnobex.evcharge.ue.ui.view.PopupMenuWindow;
import com.talnobex.evcharge.ue.ui.view.dialog.MapTipsDialog;
import com.talnobex.evcharge.util.AuthUtil;
import com.talnobex.evcharge.util.CallBack;
import com.talnobex.evcharge.util.FilterUtil;
import com.talnobex.evcharge.util.LogUtils;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtil;
import com.talnobex.evcharge.util.URLUtil;
import com.talnobex.evcharge.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves as the map's marker-click, touch, camera-change, location-source and geocoding listener
 * at once, so every callback shares the fields below; onActivityCreated wires mPresenter to this
 * view.
 */
public class MapFragment extends BaseIIFragment<MapPresenter> implements IMapContract,
        AMap.OnMarkerClickListener, LocationSource,
        AMap.OnMapTouchListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {
    private static final String TAG = "MapFragment";
    private TextureMapView mapView;
    private ImageView locationBtn;
    /**
     * latTv and lonTv also act as storage: setMapStation writes the selected station's coordinates
     * into them as text, and the navigation case in onClickEffective parses them back.
     */
    private TextView latTv;
    private TextView lonTv;
    private ImageView allMap;
    private LinearLayout mapStationLl;//底部显示站点的那一块间局
    private ImageView stationIcon;//显示站点图片
    TextView disTotalCountTv;//底部显示收费的价格
    TextView disTotalCountText2;
    TextView disTotalCountText1;
    TextView disTimeTv;//底部显示的收费...
    RelativeLayout totalCountRl;//收费部分的间局
    LinearLayout limitHeightLl;
    private TextView stationNameTxt;//底部显示的充电站名称
    private TextView stationAddTxt;//地址
    private TextView distanceTxt;//导航部分
    private RelativeLayout distanceLl;//导航的布局
    private ImageView distanceIcon;
    private LinearLayout favorableImg;//优惠>>
    private TextView useStateTxt;//专用  公共站
    private TextView limitHeightTxt;
    LinearLayout stopFeeLl;
    private TextView stopFeeTxt;
    private ImageView tipsBtn;

    HorizontalScrollView scrollView;

    private TextView zlTextTv;
    private TextView jlTextTv;
    private TextView bydTextTv;

    LinearLayout zlLl;
    LinearLayout jlLl;
    LinearLayout bydLl;

    private AMap aMap;

    /**
     * Fallback coordinates, parsed with Util.nullToDouble in initView when TTApplication holds no
     * location yet; they are public and not final, so other classes can change them.
     */
    public static String DEFAULT_LAT = "22.241597";
    public static String DEFAULT_LON = "113.56664";
    private AMapLocation aMapLocation;

    private int clusterRadius = 100;
    private String cityName = "";
    /**
     * Zoom used by moveCenter. onTouch refreshes it from the camera on each finger lift, so
     * recentering keeps the user's last zoom instead of going back to 17.
     */
    private float mZoom = 17f;
    /**
     * 缩放级别对应的聚合方式
     */
    private static final int TYPE_PROVINCE = 1;
    /**
     * onTouch recomputes currZoomType and saves the value it replaces in oldZoomType; showMarkers
     * drops every marker when the two differ, because groups built for one band do not match
     * another.
     */
    private static final int TYPE_CITY = 2;
    private static final int TYPE_DISTRICT = 3;
    private static final int TYPE_OTHER = 4;
    private int currZoomType = TYPE_OTHER;
    private int oldZoomType = TYPE_OTHER;
    /**
     * Holds only station markers, never locationMarker, so clearing it leaves the location dot on
     * the map.
     */
    private List<Marker> markers = new CopyOnWriteArrayList<>();
    /**
     * Full station list from the latest refreshData call; showMarkers regroups it on every camera
     * move.
     */
    private ArrayList<StationItem> stationsList = new ArrayList<>();

    private Marker locationMarker;
    private LatLng latLng;
    private GeocodeSearch geocodeSearch;
    private PopupMenuWindow popupMenu; //显示这个站点的信息
    private int GPS_REQUEST_CODE = 10;
    /**
     * Selection state for onMarkerClick. The selected marker, its id, its first station, its group
     * and its pile total (lastCount) are kept together so the previous marker's normal icon can be
     * rebuilt when another marker is chosen. A null lastStationItem and an empty lastStaionId mean
     * nothing is selected yet.
     */
    private Marker lastClickMarker;
    private SwitchFragmentInfo pileInfo;
    private String lastStaionId = "";
    private StationItem lastStationItem;
    private ArrayList<StationItem> lastList = new ArrayList<>();
    /**
     * Set by gotoCityName so that onGeocodeSearched treats the next result as a city jump; it is
     * cleared only after a result that contains addresses.
     */
    private boolean isToCity = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout params are not resolved against
        // container.
        return inflater.inflate(R.layout.fragment_map_view, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView creates the map here, once the view exists; onResume and onPause call mapView
        // without a null check, so they rely on this having run first.
        initView(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter receives this view and the context here; onDestroy sets both back to null,
        // so the presenter no longer holds the fragment after it is destroyed.
        if (mPresenter != null) {
            mPresenter.setmView(this);
            mPresenter.setmContext(getContext());
        }
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injects this fragment's dependencies through the Dagger-built DaggerHomeComponent, on
        // top of the app-wide AppComponent.
        DaggerHomeComponent.builder().appComponent(appComponent).build().inject(this);
    }

    //显示提示
    private MapTipsDialog dialog;//提示map的操作窗口
    private int lastCount;

    /**
     * Creates a new MapTipsDialog on every tap of tips_btn, and only the latest one is kept in
     * dialog.
     */
    private void showTipsDialog() {
        dialog = new MapTipsDialog(mContext);
        dialog.showDialog();
    }

    //初始化
    private void initView(View view, Bundle savedInstanceState) {
        latTv = (TextView) view.findViewById(R.id.lat_tv);
        lonTv = (TextView) view.findViewById(R.id.lon_tv);
        stationIcon = (ImageView) view.findViewById(R.id.station_icon);
        disTotalCountTv = (TextView) view.findViewById(R.id.dis_total_count_tv);
        disTotalCountText2 = (TextView) view.findViewById(R.id.dis_total_count_text2);
        disTimeTv = (TextView) view.findViewById(R.id.dis_time_tv);
        disTotalCountText1 = (TextView) view.findViewById(R.id.dis_total_count_text1);

        totalCountRl = (RelativeLayout) view.findViewById(R.id.total_count_rl);
        limitHeightLl = (LinearLayout) view.findViewById(R.id.limit_height_ll);

        stationNameTxt = (TextView) view.findViewById(R.id.station_name);
        stationAddTxt = (TextView) view.findViewById(R.id.station_address);
        distanceTxt = (TextView) view.findViewById(R.id.station_distance);
        distanceLl = (RelativeLayout) view.findViewById(R.id.station_distance_ll);
        Util.setOnClickListener(distanceLl, this);
        distanceIcon = (ImageView) view.findViewById(R.id.distanceIcon);

        favorableImg = (LinearLayout) view.findViewById(R.id.favorable_ll);
        useStateTxt = (TextView) view.findViewById(R.id.use_state_text);
        limitHeightTxt = (TextView) view.findViewById(R.id.limit_height);
        stopFeeLl = (LinearLayout) view.findViewById(R.id.stop_fee_ll);
        stopFeeTxt = (TextView) view.findViewById(R.id.stop_fee);

        scrollView = (HorizontalScrollView) view.findViewById(R.id.scroll_view);

        zlTextTv = (TextView) view.findViewById(R.id.zl_text_tv);
        jlTextTv = (TextView) view.findViewById(R.id.jl_text_tv);
        bydTextTv = (TextView) view.findViewById(R.id.byd_text_tv);

        zlLl = (LinearLayout) view.findViewById(R.id.zl_ll);
        jlLl = (LinearLayout) view.findViewById(R.id.jl_ll);
        bydLl = (LinearLayout) view.findViewById(R.id.byd_ll);

        mapStationLl = (LinearLayout) view.findViewById(R.id.map_station_ll);

        Util.setOnClickListener(mapStationLl, this);
        // The bottom panel starts hidden; only a click on a single-station marker shows it.
        mapStationLl.setVisibility(View.GONE);
        locationBtn = (ImageView) view.findViewById(R.id.location_btn);
        tipsBtn = (ImageView) view.findViewById(R.id.tips_btn);
        allMap = (ImageView) view.findViewById(R.id.all_map_img);

        // Taps on these views go to onClickEffective, whose switch handles each of these ids.
        Util.setOnClickListener(allMap, this);
        Util.setOnClickListener(tipsBtn, this);
        Util.setOnClickListener(locationBtn, this);
        try {
            geocodeSearch = new GeocodeSearch(mContext);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // Geocoding results arrive asynchronously in onGeocodeSearched.
        geocodeSearch.setOnGeocodeSearchListener(this);

        mapView = (TextureMapView) view.findViewById(R.id.mapView_map);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // The built-in location and zoom buttons are hidden; location_btn, handled in
        // onClickEffective, recenters the map instead.
        final UiSettings ui = aMap.getUiSettings();
        ui.setMyLocationButtonEnabled(false);
        ui.setZoomControlsEnabled(false);
        // The location dot is drawn from the marker_icon layout converted to an image, and the
        // anchor at 0.5, 0.5 centres that image on the coordinate.
        View marker_icon = (View) getLayoutInflater(savedInstanceState).inflate(
                R.layout.marker_icon, null);
        ImageView iv = marker_icon
                .findViewById(R.id.icon_iv);
        iv.setImageResource(R.drawable.location_marker);
        locationMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromView(marker_icon)));
        // Not clickable, so onMarkerClick, which expects a station list stored on each marker,
        // never receives this marker.
        locationMarker.setClickable(false);
        aMap.setLocationSource(this);
        // The SDK's own location layer stays off; setLocationInfo and initView move the custom
        // locationMarker instead.
        aMap.setMyLocationEnabled(false);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapTouchListener(this);
        aMap.setOnCameraChangeListener(this);

        // A pileInfo argument with a non-empty station list draws its stations at once; otherwise
        // the map stays empty until updateStations is called.
        Bundle bundle = getArguments();
        if (bundle != null) {
            pileInfo = (SwitchFragmentInfo) bundle.getSerializable("pileInfo");
            if (pileInfo != null) {
                if (pileInfo.getStationsList() != null && pileInfo.getStationsList().size() > 0) {
                    refreshData(pileInfo.getStationsList());
                }
            }
        }

        // Places the location marker at the last location cached by TTApplication, or at
        // DEFAULT_LAT/DEFAULT_LON with a failure toast when there is none; the camera does not
        // move here.
        aMapLocation = TTApplication.getInstance().getCurMapLocation();
        //没有定位时使用默认坐标
        if (aMapLocation == null) {
            LatLng latLng = new LatLng(Util.nullToDouble(DEFAULT_LAT), Util.nullToDouble(DEFAULT_LON));
            locationMarker.setPosition(latLng);
            ToastUtil.show(R.string.location_fail_text);
        } else {
            if (aMapLocation != null) {
                try {
                    LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    locationMarker.setPosition(latLng);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Public entry for new station lists; it does the same as refreshData.
     */
    public void updateStations(List<StationItem> stationItems) {
        refreshData(stationItems);
    }

    /**
     * Takes the name of the first CityInfo in FilterUtil's filter info whose state flag is set,
     * and leaves cityName empty when none is set; onGeocodeSearched compares cityName with the
     * city of the current location.
     */
    private void initLocation() {
        List<CityInfo> cityInfos = FilterUtil.getFilterInfo().getCityInfos();
        cityName = "";
        for (int i = 0; i < cityInfos.size(); i++) {
            CityInfo cityInfo = cityInfos.get(i);
            if (cityInfo.isState()) {
                cityName = cityInfo.getName();
                break;
            }
        }
    }

    //在activity执行onResume时执行mapView.onResume () ，实现地图生命周期管理
    @Override
    public void onResume() {
        super.onResume();
        // Forwards the fragment's lifecycle to the TextureMapView, which AMap requires for
        // rendering to pause and resume correctly.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Location updates stop whenever the fragment leaves the foreground; locGps starts them
        // again through TTApplication.startLocation.
        TTApplication.getInstance().stopLocation();//停止定位
    }

    //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null && outState != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        if (mapView != null) {
            // Map resources are released before the presenter is detached and before
            // super.onDestroy runs.
            mapView.onDestroy();
        }
        if (mPresenter != null) {
            mPresenter.setmView(null);
            mPresenter.setmContext(null);
        }
        super.onDestroy();
    }

    @Override
    public void setPileStrategy(PileStrategyV2Resp result) {
        // Any missing layer of the response (no data, no rate list or an empty rate list) hides
        // both the time line and the price block and returns.
        if (result.getData() == null) {
            disTimeTv.setVisibility(View.GONE);
            totalCountRl.setVisibility(View.GONE);
            return;
        }
        if (result.getData().getEleSerRateInfoList() == null) {
            disTimeTv.setVisibility(View.GONE);
            totalCountRl.setVisibility(View.GONE);
            return;
        }
        if (result.getData().getEleSerRateInfoList().size() == 0) {
            disTimeTv.setVisibility(View.GONE);
            totalCountRl.setVisibility(View.GONE);
            return;
        } else {
            disTimeTv.setVisibility(View.VISIBLE);
            totalCountRl.setVisibility(View.VISIBLE);
        }
        // Only the first entry flagged isNow is displayed; if no entry is flagged, the views stay
        // visible and keep whatever text they held before.
        for (int i = 0; i < result.getData().getEleSerRateInfoList().size(); i++) {
            if (result.getData().getEleSerRateInfoList().get(i).isNow()) {
                disTotalCountTv.setText(Util.floatFormat4(result.getData().getEleSerRateInfoList().get(i).getRateReal()));
                // The list price is always written and struck through, but it and its label are
                // shown only when the real rate is below it. For example, real 0.8 and list 1.0
                // shows both; real 1.0 and list 1.0 hides them.
                disTotalCountText2.setText(Util.floatFormat4(result.getData().getEleSerRateInfoList().get(i).getRate()) + "元/度");
                disTotalCountText2.setPaintFlags(disTotalCountText2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                if (result.getData().getEleSerRateInfoList().get(i).getRateReal() < result.getData().getEleSerRateInfoList().get(i).getRate()) {
                    disTotalCountText2.setVisibility(View.VISIBLE);
                    disTotalCountText1.setVisibility(View.VISIBLE);
                } else {
                    disTotalCountText2.setVisibility(View.GONE);
                    disTotalCountText1.setVisibility(View.GONE);
                }
                // With a single period the whole day has one price. Otherwise the line announces
                // the next period. For periods [00:00 at 0.6, 08:00 at 1.2, 22:00 at 0.8] with the
                // current one at index 1, it shows the 22:00 start with 0.8; at index 2 it wraps
                // to index 0 and shows 00:00 with 0.6.
                if (result.getData().getEleSerRateInfoList().size() == 1) {
                    disTimeTv.setText("全天统一价格");
                } else {
                    if (i == result.getData().getEleSerRateInfoList().size() - 1) {
                        disTimeTv.setText(result.getData().getEleSerRateInfoList().get(0).getBegin() + "开始 " + Util.floatFormat4(result.getData().getEleSerRateInfoList().get(0).getRateReal()) + "元/度");
                    } else {
                        disTimeTv.setText(result.getData().getEleSerRateInfoList().get(i + 1).getBegin() + "开始 " + Util.floatFormat4(result.getData().getEleSerRateInfoList().get(i + 1).getRateReal()) + "元/度");
                    }
                }
                break;
            }
        }
    }

    //点击
    @Override
    public boolean onMarkerClick(final Marker marker) {
        // A loading dialog appears on every marker click, before the station group is read.
        LoadingDialogManager.showProgressDialog(mContext, R.string.loading);
        // initMarker stored the group on the marker as its object. Its first station decides the
        // icon and the panel content, and totalSize sums pileCount across the group (entries with
        // zero add nothing).
        final ArrayList<StationItem> stationList = (ArrayList<StationItem>) marker.getObject();
        int totalSize = 0;
        for (StationItem item : stationList) {
            if (item.getPileCount() == 0) {
                continue;
            }
            totalSize += item.getPileCount();
        }
        boolean isWindow = false;
        if (stationList != null) {
            if (stationList.size() > 0) {
                isWindow = true;
            }
        }
        // isWindow is true only for a non-empty group; an empty group returns false and leaves the
        // selection unchanged.
        if (isWindow) {
            final int count = totalSize;
            final StationItem item = stationList.get(0);
            // The tapped marker gets the enlarged icon from getBigStationView, and groups of two
            // or more show their pile total in marker_onclick_img.
            View view = getBigStationView(item.getPileInfoStatus(), item, item.getIsDiscount(), stationList);
            if (stationList.size() != 1)
                ((TextView) view.findViewById(R.id.marker_onclick_img)).setText(String.valueOf(count));
            // On the first selection, the code remembers the marker and its group and fills the
            // panel.
            if (lastStationItem == null) {
                marker.setIcon(BitmapDescriptorFactory.fromView(view));
                lastStationItem = item;
                lastList = stationList;
                lastClickMarker = marker;
                lastStaionId = marker.getId();
                lastCount = count;
                //底部的介绍和图片
                setMapStation(item);
            } else {
                // Later selections act only on a different marker id: the new marker is enlarged,
                // and the previous one gets its normal icon back from getStationView with its
                // saved lastCount. Tapping the marker that is already selected changes no icon and
                // keeps the panel content.
                if (!lastStaionId.equals("")) {
                    if (!marker.getId().equals(lastStaionId)) {
                        marker.setIcon(BitmapDescriptorFactory.fromView(view));
                        View oView = getStationView(lastStationItem.getPileInfoStatus(), lastStationItem, lastStationItem.getIsDiscount(), lastList);
                        if (lastList.size() != 1)
                            ((TextView) oView.findViewById(R.id.marker_onclick_img)).setText(String.valueOf(lastCount));
                        lastClickMarker.setIcon(BitmapDescriptorFactory.fromView(oView));
                        lastStationItem = item;
                        lastList = stationList;
                        lastClickMarker = marker;
                        lastCount = count;
                        lastStaionId = marker.getId();
                        //底部的介绍和图片
                        setMapStation(item);
                    }
                }
            }

            // A single station opens the bottom panel, and tapping the panel now goes straight to
            // that station's detail screen; this replaces the click listener that initView
            // attached to mapStationLl.
            if (stationList.size() == 1) {
                mapStationLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UiHelper.gotoChargeStationActivity(getContext(), item.getStationId(), item.getStationName(), item.getDistance());

                    }
                });
                mapStationLl.setVisibility(View.VISIBLE);
            }

            // For a group, the panel is hidden and the group's stations are listed in a popup
            // instead.
            if (stationList.size() != 1) {
                mapStationLl.setVisibility(View.GONE);
                showStationsWindow(stationList);
            }
            // In both cases, pricing is requested for the first station of the group.
            String stationId = item.getStationId();
            mPresenter.getPileOsgy(stationId);
            return isWindow;
        }
        return isWindow;
    }

    //点击
    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.all_map_img://全部地图
                UiHelper.gotoSearchMapActivity(mContext, null, 1, pileInfo);
                break;
            // locGps only requests a location; goMyLocation then centres on whatever location
            // TTApplication holds at that moment.
            case R.id.location_btn:
                locGps();
                goMyLocation();
                break;
            case R.id.station_distance_ll:
                locGps();
                aMapLocation = TTApplication.getInstance().getCurMapLocation();
                // Navigation needs both the current location and the station coordinates that
                // setMapStation stored in latTv and lonTv; if either is missing, the failure toast
                // is shown.
                if ((aMapLocation != null) && !lonTv.getText().toString().equals("") && !latTv.getText().toString().equals("")) {
                    UiHelper.gotoGPSNavActivity(getActivity(), aMapLocation.getLatitude(), aMapLocation.getLongitude(),
                            Util.nullToDouble(latTv.getText().toString()), Util.nullToDouble(lonTv.getText().toString()));
                } else {
                    ToastUtil.show(R.string.nav_fail_text);
                }
                break;
            case R.id.tips_btn:
                showTipsDialog();
                break;
        }
    }

    //处理实体类
    public void refreshData(List<StationItem> stationLists) {
        LogUtils.i(TAG, "refreshData*******" + stationLists.size());
        // Each call replaces the whole station set. stationsList is cleared and every station
        // marker removed before the new list, if non-empty, is stored and drawn; an empty list
        // leaves only the location marker on the map.
        stationsList.clear();
        destroyMarkers();
        if (null != stationLists && stationLists.size() != 0) {
            stationsList.addAll(stationLists);
            showMarkers();
        }
    }


    /**
     * Groups stations that stand at exactly the same coordinates, comparing the doubles returned
     * by Util.nullToDouble. For stations at (22.1, 113.5), (22.1, 113.5) and (22.2, 113.5) it
     * returns two groups, of sizes 2 and 1, in first-seen order. Each item scans all earlier
     * groups, so the work grows with the square of the station count.
     */
    private ArrayList<ArrayList<StationItem>> progressChargingGroups(List<StationItem> stationLists) {

        ArrayList<ArrayList<StationItem>> chargingGroups = new ArrayList<>();
        for (StationItem item : stationLists) {
            boolean isExist = false;
            for (List<StationItem> chargingGroup : chargingGroups) {
                for (StationItem stationItem : chargingGroup) {
                    if (Util.nullToDouble(stationItem.getLat()) == Util
                            .nullToDouble(item.getLat())
                            && Util.nullToDouble(stationItem.getLon()) == Util
                            .nullToDouble(item.getLon())) {
                        // All members of a group share one coordinate pair, so an item matches at
                        // most one group. The break right after add is required, because
                        // continuing a for-each over a list that was just modified would throw
                        // ConcurrentModificationException.
                        chargingGroup.add(item);
                        isExist = true;
                        break;
                    }
                }
            }

            if (!isExist) {
                ArrayList<StationItem> newChangingGroup = new ArrayList<>();
                newChangingGroup.add(item);
                chargingGroups.add(newChangingGroup);
            }
        }

        return chargingGroups;
    }

    /**
     * Rebuilds clusters from stationsList for the current zoom band and adds markers only for
     * clusters that are not already on the map.
     */
    private void showMarkers() {
        mapStationLl.setVisibility(View.GONE);
        // A change of zoom band drops every marker, since cluster membership differs from band to
        // band.
        if (currZoomType != oldZoomType) {
            destroyMarkers();
        }
        LatLngBounds latLngBounds = aMap.getProjection().getVisibleRegion().latLngBounds;
        // Grouping works on a copied list, so stationsList itself is never reordered or merged.
        ArrayList<StationItem> stationsCopyList = new ArrayList<>();
        for (int i = 0; i < stationsList.size(); i++) {
            LatLng latLng = new LatLng(Util.nullToDouble(stationsList.get(i).getLat()), Util.nullToDouble(stationsList.get(i).getLon()));
            stationsCopyList.add(stationsList.get(i));
        }
        // Stations are merged first by identical coordinates, then by province, city or district
        // id for the current band; TYPE_OTHER keeps the coordinate groups only.
        ArrayList<ArrayList<StationItem>> stationLists = progressChargingGroups(stationsCopyList);
        //处理站点列表
        stationLists = progressStationsList(stationLists, currZoomType);
        LogUtils.i(TAG, "stationList*******" + stationLists.size());
        ArrayList<ArrayList<StationItem>> addStationList = new ArrayList<>();
        if (markers.size() == 0) {
            //没有marker，全部添加
            if (stationLists.size() > 0) {
                addStationList.addAll(stationLists);
            }
        } else {
            // When markers already exist, a cluster is added only if no marker sits at the exact
            // position of its first station. A matching cluster keeps its existing marker, stored
            // group and icon unchanged, even if its membership now differs.
            for (ArrayList<StationItem> stationItems : stationLists) {
                boolean isMarkerSingle = false;
                for (Marker marker : markers) {
                    if (marker.getPosition().latitude == Util.nullToDouble(stationItems.get(0).getLat())
                            && marker.getPosition().longitude == Util.nullToDouble(stationItems.get(0).getLon())) {
                        isMarkerSingle = true;
                        break;
                    }
                }
                //判断这些marker，是否与已经存在的marker重叠
                if (!isMarkerSingle) {
                    addStationList.add(stationItems);
                }
            }
        }
        LogUtils.i(TAG, "addStationList*******" + addStationList.size());
        for (ArrayList<StationItem> addItems : addStationList) {
            initMarker(addItems);
        }
        LogUtils.i(TAG, "markers*******" + markers.size());
    }

    private void destroyMarkers() {
        // Removing from markers inside this loop works because the CopyOnWriteArrayList iterator
        // walks a snapshot taken when iteration began; marker.remove() takes each marker off the
        // map.
        for (Marker marker : markers) {
            markers.remove(marker);
            marker.remove();
        }
    }

    /**
     * 初始化覆盖物合集
     *
     * @param chargingGroup 充电桩分组集合
     */
    private void initMarker(ArrayList<StationItem> chargingGroup) {
        // totalSize is the pile total printed on cluster markers; the >= 0 check passes unless
        // some pile counts are negative.
        int totalSize = 0;
        for (StationItem item : chargingGroup) {
            if (item.getPileCount() == 0) {
                continue;
            }
            totalSize += item.getPileCount();
        }
        if (totalSize >= 0) {
            boolean isMulti = false;
            if (chargingGroup.size() > 1) {
                isMulti = true;
            }
            // The first station provides the position and the icon, and a null options result
            // (rejected latitude) adds nothing. The group is stored on the marker so that
            // onMarkerClick can read it back.
            MarkerOptions options = getMarkerOptions(chargingGroup.get(0), isMulti, totalSize);
            if (options != null) {
                Marker marker = aMap.addMarker(options);
                marker.setObject(chargingGroup);
                markers.add(marker);
            }
        }
    }

    private MarkerOptions getMarkerOptions(StationItem chargingGroup, boolean isMulti, int totalSize) {
        int status = chargingGroup.getPileInfoStatus();
        int status2 = chargingGroup.getPileInfoStatus2();
        int marker_icon;
        // Only multi-station groups change the icon value: they pass 99 to FilterUtil, while
        // single stations pass their pileInfoStatus in every zoom band.
        if (currZoomType == TYPE_OTHER && !isMulti) {//所有站点请求
            marker_icon = status;
        } else {
            if (isMulti) {//站点集合
                marker_icon = 99;
            } else {//单个站点
                marker_icon = status;
            }
        }

        // FilterUtil turns the operator type, that value and the discount flag into a background
        // drawable. Discounted stations, marked by the exact string "true", use a different item
        // layout, and only groups print their pile total.
        int imgSrc = FilterUtil.getMarkerImgInfoByValue(chargingGroup.getOperatorType(), marker_icon, chargingGroup, chargingGroup.getIsDiscount());
        TextView textview;
        if (chargingGroup.getIsDiscount().equals("true")) {
            textview = (TextView) LayoutInflater.from(mContext).inflate(R.layout.activity_marker_activity_item, null).findViewById(R.id.marker_txt);
        } else {
            textview = (TextView) LayoutInflater.from(mContext).inflate(R.layout.activity_marker_item, null).findViewById(R.id.marker_txt);
        }
        textview.setBackgroundResource(imgSrc);
        if (isMulti) {
            textview.setText(String.valueOf(totalSize));
        }

        // The TextView is rendered to a bitmap, because BitmapDescriptorFactory.fromBitmap needs
        // an image rather than a view.
        Bitmap bmp = Util.convertViewToBitmap(textview);
        LatLng latLng = null;

        // Latitude must be non-null and within -90 to 90, so a latitude of 95 is rejected and
        // logged, and null is returned. Longitude is checked only for null.
        if (chargingGroup.getLat() != null && chargingGroup.getLon() != null
                && !(Util.nullToDouble(chargingGroup.getLat()) < -90) && !(Util.nullToDouble(chargingGroup.getLat()) > 90)) {
            latLng = new LatLng(Util.nullToDouble(chargingGroup.getLat()), Util.nullToDouble(chargingGroup.getLon()));
        } else {
            LogUtils.e(TAG, chargingGroup.getStationName() + getString(R.string.err_coordinate_text));
        }
        MarkerOptions markerOptions = null;
        if (latLng != null) {
            markerOptions = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(bmp));
        }
        return markerOptions;
    }

    //移到中心位置
    public void moveCenter(LatLng latLng) {
        // Passing mZoom keeps the current zoom level; nothing happens before the map exists.
        if (aMap != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, mZoom));
        }
    }

    //移到我的位置
    private void goMyLocation() {
        // Reads TTApplication's cached location at call time; without one it only shows the
        // failure toast.
        AMapLocation curMapLocation = TTApplication.getInstance().getCurMapLocation();
        if (curMapLocation == null) {
            ToastUtil.show(R.string.location_fail_text);
        } else {
            if (curMapLocation != null) {
                try {
                    LatLng latLng = new LatLng(curMapLocation.getLatitude(), curMapLocation.getLongitude());
                    moveCenter(latLng);
                } catch (Exception e) {

                }
            }
        }
    }

    //处理站点列表
    private ArrayList<ArrayList<StationItem>> progressStationsList(ArrayList<ArrayList<StationItem>> stationLists, int zoomType) {
        // Merges coordinate groups into larger clusters when their first stations share a
        // non-empty province, city or district id, depending on zoomType, and each group is
        // compared only with a cluster's first station. For example, at TYPE_CITY, groups whose
        // first stations have city ids "a", "a", "" and "b" become three clusters: both "a" groups
        // together, "" alone and "b" alone. For TYPE_OTHER no branch matches, so each group is
        // copied as it is. The local stationsList hides the field of the same name.
        ArrayList<ArrayList<StationItem>> stationsList = new ArrayList<>();
        for (ArrayList<StationItem> stationItems : stationLists) {
            boolean isExist = false;
            for (ArrayList<StationItem> stationList : stationsList) {
                if (stationItems.size() > 0 && stationList.size() > 0) {
                    if (zoomType == TYPE_PROVINCE) {
                        if (Util.esapeNull(stationItems.get(0).getProvinceId()).equals("") ||
                                Util.esapeNull(stationList.get(0).getProvinceId()).equals("")) {
                            // continue moves on to the next cluster, so a group with an empty id
                            // never merges.
                            continue;
                        }
                        if (Util.esapeNull(stationItems.get(0).getProvinceId()).equals(
                                Util.esapeNull(stationList.get(0).getProvinceId()))) {
                            stationList.addAll(stationItems);
                            isExist = true;
                            break;
                        }
                    } else if (zoomType == TYPE_CITY) {
                        if (Util.esapeNull(stationItems.get(0).getCityId()).equals("") ||
                                Util.esapeNull(stationList.get(0).getCityId()).equals("")) {
                            continue;
                        }
                        if (Util.esapeNull(stationItems.get(0).getCityId()).equals(
                                Util.esapeNull(stationList.get(0).getCityId()))) {
                            stationList.addAll(stationItems);
                            isExist = true;
                            break;
                        }
                    } else if (zoomType == TYPE_DISTRICT) {
                        if (Util.esapeNull(stationItems.get(0).getDistrictId()).equals("") ||
                                Util.esapeNull(stationList.get(0).getDistrictId()).equals("")) {
                            continue;
                        }
                        if (Util.esapeNull(stationItems.get(0).getDistrictId()).equals(
                                Util.esapeNull(stationList.get(0).getDistrictId()))) {
                            stationList.addAll(stationItems);
                            isExist = true;
                            break;
                        }
                    }

                }
            }
            // Unmatched groups are copied into a new list, so later merges add to the copies and
            // never modify the input groups.
            if (!isExist) {
                ArrayList<StationItem> stationItemArrayList = new ArrayList<>();
                stationItemArrayList.addAll(stationItems);
                stationsList.add(stationItemArrayList);
            }
        }
        return stationsList;
    }

    /**
     * Numbers the stations from 1 into "index、name" rows for the popup, and keeps each StationItem
     * under "data" for showStationDetail.
     */
    private void showStationsWindow(List<StationItem> stationsList) {
        final List<Map<String, Object>> mapData = new ArrayList<>();
        int index = 1;
        for (StationItem item : stationsList) {
            Map<String, Object> map = new HashMap<>();
            map.put("station", index + "、" + item.getStationName());
            map.put("data", item);
            mapData.add(map);
            index++;
        }
        // A one-item list skips the popup and opens that station directly.
        if (mapData.size() == 1) {
            showStationDetail(mapData.get(0));
        } else {
            // A new popup is built on each call and replaces the one held in popupMenu; tapping
            // its window_view background dismisses it.
            popupMenu = new PopupMenuWindow(getActivity(), R.layout.popmenu_layout,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            PopupMenuAdapter simAdapt = new PopupMenuAdapter(getContext(), mapData,
                    R.layout.menu_item, new String[]{"station"}, new int[]{
                    R.id.station_tv});
            popupMenu.setAdapter(simAdapt);
            View rootView = popupMenu.getContentView().findViewById(R.id.window_view);
            Util.setOnClickListener(rootView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupMenu.dismiss();
                }
            });

            popupMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                    // Choosing a row closes the popup and opens that station's detail screen.
                    if (popupMenu != null && popupMenu.isShowing()) {
                        popupMenu.dismiss();
                    }
                    Map<String, Object> map = mapData.get(position);
                    showStationDetail(map);
                }
            });
            // The popup is anchored at the bottom of ly_map in the hosting activity; if it is
            // already showing, it is dismissed instead.
            if ((popupMenu != null && !popupMenu.isShowing())) {
                popupMenu.showBottomMenu(getActivity().findViewById(R.id.ly_map));
            } else {
                popupMenu.dismiss();
            }
        }
    }

    /**
     * Opens the station detail activity with the id, name and distance taken from the stored
     * StationItem.
     */
    private void showStationDetail(Map<String, Object> map) {
        StationItem stationItem = (StationItem) map.get("data");
        UiHelper.gotoChargeStationActivity(getContext(), stationItem.getStationId(), stationItem.getStationName(), stationItem.getDistance());
    }

    //地图触摸时调用
    @Override
    public void onTouch(MotionEvent ev) {
        // Only finger lifts update the zoom band; showMarkers reads it on the next camera-change
        // finish.
        if (ev.getAction() != MotionEvent.ACTION_UP) {
            return;
        }
        mZoom = aMap.getCameraPosition().zoom;
        oldZoomType = currZoomType;
        // The bands are 3 to 6 for province, above 6 to 9 for city, above 9 to 12 for district and
        // above 12 to 19 for single stations; for example, zoom 7.5 gives TYPE_CITY. Below 3 or
        // above 19 the band is kept, so oldZoomType then equals it and the markers are not
        // rebuilt.
        if (3 <= mZoom && mZoom <= 6) {
            currZoomType = TYPE_PROVINCE;
        } else if (6 < mZoom && mZoom <= 9) {
            currZoomType = TYPE_CITY;
        } else if (9 < mZoom && mZoom <= 12) {
            currZoomType = TYPE_DISTRICT;
        } else if (12 < mZoom && mZoom <= 19) {
            currZoomType = TYPE_OTHER;
        }
    }

    //设置自定义位置图标
    @Override
    public void setLocationInfo(AMapLocation location) {
        // Moves only the custom location marker to the given location, not the camera.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        locationMarker.setPosition(latLng);
    }

    //设置激活
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {

    }

    //去掉激活
    @Override
    public void deactivate() {

    }

    /**
     * Marker work waits for onCameraChangeFinish, which calls showMarkers once a move ends,
     * instead of redrawing for every intermediate camera position.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    //移动地图完成
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        //在移动后调用
        showMarkers();
    }

    @Override
    public void onItemClickEffective(AdapterView adapterView, View view, int i, long l) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    /**
     * Results are handled when the code is 1000 or a city jump is pending; any other code shows a
     * network error toast. A result without addresses does nothing and leaves isToCity set.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        if (i == 1000 || isToCity) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {
                // A pending city jump moves the camera to the first address at zoom 13 and clears
                // the flag.
                if (isToCity) {
                    GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                    latLng = new LatLng(geocodeAddress.getLatLonPoint().getLatitude(),
                            geocodeAddress.getLatLonPoint().getLongitude());
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
                    isToCity = false;
                } else {
                    // Otherwise the camera goes to the geocoded address when cityName differs from
                    // the current location's city, and to the current location at mZoom when the
                    // two match.
                    if (!cityName.equals(TTApplication.getInstance().getCurMapLocation().getCity())) {
                        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                        latLng = new LatLng(geocodeAddress.getLatLonPoint().getLatitude(),
                                geocodeAddress.getLatLonPoint().getLongitude());
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
                    } else {
                        moveCenter(new LatLng(TTApplication.getInstance().getCurMapLocation().getLatitude(),
                                TTApplication.getInstance().getCurMapLocation().getLongitude()));
                    }
                }
            }

        } else {
            ToastUtil.show(getString(R.string.error_network));
        }

    }

    //获得绘制的对象
    private View getBigStationView(int status, StationItem stationItem, String isDiscount, ArrayList<StationItem> stationList) {
        // Chooses the enlarged icon for the selected marker. Any group of two or more gets the
        // juhe layout. A single station is gray when status is 4; otherwise it is green for
        // pileInfoStatus2 1, blue for 2 and gray for any other value.
        if (stationList.size() != 1) {
            return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_juhe_big, null);
        } else {
            View view;
            // corDiscount is turned into an empty string when null, so the equals checks below can
            // be called on it.
            int free = stationItem.getPileInfoStatus2();
            String parkingFees = stationItem.getParkingFees();
            String corDiscount = stationItem.getCorDiscount() == null ? "" : stationItem.getCorDiscount();
            // status 4 is tested first, so it wins over pileInfoStatus2. For example, status 2,
            // pileInfoStatus2 2, parkingFees "0.0" and a null corDiscount give blue_p_big.
            if (status == 4) {
                //全灰色站点
                view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_gray_big, null);
            } else if (free == 1) {
                // 全绿色站点
                if (parkingFees != null) {
                    // In the green and blue branches, parkingFees "0.0" adds the p variant and
                    // corDiscount "1" adds c, giving cp when both hold. A null corDiscount adds
                    // no c.
                    if (parkingFees.equals("0.0")) {
                        if (corDiscount.equals("1")) {
                            view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_green_cp_big, null);
                        } else {
                            view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_green_p_big, null);
                        }
                    } else {
                        if (corDiscount.equals("1")) {
                            view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_green_c_big, null);
                        } else {
                            view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_green_big, null);
                        }
                    }
                } else {
                    if (corDiscount.equals("1")) {
                        view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_green_c_big, null);
                    } else {
                        view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_green_big, null);
                    }

                }

            } else if (free == 2) {
                //全蓝色站点
                if (parkingFees != null) {
                    if (parkingFees.equals("0.0")) {
                        if (corDiscount.equals("1")) {
                            view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_blue_cp_big, null);
                        } else {
                            view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_blue_p_big, null);
                        }
                    } else {
                        if (corDiscount.equals("1")) {
                            view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_blue_c_big, null);
                        } else {
                            view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_blue_big, null);
                        }
                    }
                } else {
                    if (corDiscount.equals("1")) {
                        view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_blue_c_big, null);
                    } else {
                        view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_blue_big, null);
                    }

                }

            } else {
//                与上同理
                view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_gray_big, null);

            }
            return view;
        }
    }

    /**
     * Makes the same choice as getBigStationView but with the normal-size layouts; onMarkerClick
     * uses it to restore the previously selected marker, so the two methods must stay in step.
     */
    private View getStationView(int status, StationItem stationItem, String isDiscount, ArrayList<StationItem> stationList) {
        if (stationList.size() != 1) {
            return LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_juhe, null);
        } else {
            View view;
            int free = stationItem.getPileInfoStatus2();
            String parkingFees = stationItem.getParkingFees();
            String corDiscount = stationItem.getCorDiscount() == null ? "" : stationItem.getCorDiscount();
            if (status == 4) {
                //全灰色站点
                view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_gray, null);
            } else if (free == 1) {
                // 全绿色站点
                if (parkingFees != null) {
                    if (parkingFees.equals("0.0")) {
                        if (corDiscount.equals("1")) {
                            view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_green_cp, null);
                        } else {
                            view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_green_p, null);
                        }
                    } else {
                        if (corDiscount.equals("1")) {
                            view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_green_c, null);
                        } else {
                            view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_green, null);
                        }

                    }
                } else {
                    if (corDiscount.equals("1")) {
                        view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_green_c, null);
                    } else {
                        view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_green, null);
                    }
                }

            } else if (free == 2) {
                //全蓝色站点
                if (parkingFees != null) {
                    if (parkingFees.equals("0.0")) {
                        if (corDiscount.equals("1")) {
                            view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_blue_cp, null);
                        } else {
                            view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_blue_p, null);
                        }
                    } else {
                        if (corDiscount.equals("1")) {
                            view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_blue_c, null);
                        } else {
                            view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_blue, null);
                        }
                    }
                } else {
                    if (corDiscount.equals("1")) {
                        view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_blue_c, null);
                    } else {
                        view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_blue, null);
                    }
                }

            } else {
//                与上同理
                view = LayoutInflater.from(mContext).inflate(R.layout.activity_station_view_gray, null);

            }
            return view;
        }
    }

    //设置底部的介绍图片
    private void setMapStation(StationItem stationItem) {
        // The coordinates are stored as text for the navigation case in onClickEffective.
        latTv.setText(stationItem.getLat());
        lonTv.setText(stationItem.getLon());
        stationNameTxt.setText(Util.esapeNull(stationItem.getStationName()));
        stationAddTxt.setText(Util.esapeNull(stationItem.getAddress()));
        setDistanceTxt(stationItem);
        // getIsDiscount must be non-null here, and only the exact string "true" shows the discount
        // badge.
        if (stationItem.getIsDiscount().equals("true")) {
            favorableImg.setVisibility(View.VISIBLE);
        } else {
            favorableImg.setVisibility(View.GONE);
        }
        //公共站
        if (stationItem.getIsThirdParty() != null && stationItem.getIsThirdParty().equals("1")) {//是第三方站点
            useStateTxt.setText(R.string.public_text1);
        } else {
            // A station that is not third-party counts as public when isPublic() returns 1, and as
            // dedicated for any other value.
            if (stationItem.isPublic() == 1) {
                useStateTxt.setText(R.string.public_text);
            } else {
                useStateTxt.setText(R.string.dedicated_text);
            }
        }

        //限制高度、免费等信息的处理
        List<ChargeType> chargeTypes1 = new ArrayList<>();
        if (stationItem.getChargeTypes() != null && stationItem.getChargeTypes().size() > 0) {
            ChargeType chargeType1 = new ChargeType();
            chargeType1.setChargeTypeName(getContext().getString(R.string.free_text));
            int feeCount = 0;
            int totalCount = 0;
            for (ChargeType child : stationItem.getChargeTypes()) {
                feeCount += child.getFeeCount();
                totalCount += child.getTotalCount();
            }
            chargeType1.setFeeCount(feeCount);
            chargeType1.setTotalCount(totalCount);
            chargeTypes1.add(chargeType1);
        }

        ChargeType chargeType2 = new ChargeType();
        chargeType2.setChargeTypeName(getContext().getString(R.string.total_count_text));

        chargeType2.setTotalCount(stationItem.getPileCount());
        chargeTypes1.add(chargeType2);

        //限制高度
        if (stationItem.getHeight() == null || stationItem.getHeight().equals("0.0")) {
            limitHeightTxt.setText(R.string.not_limit_height_tx);
        } else {
            limitHeightTxt.setText(String.format(getContext().getString(R.string.limit_height_tx),
                    Util.floatFormat2(stationItem.getHeight())));
        }
        // The visibility set here is overwritten by the check below. As a result, the row is
        // hidden when the height is null or "未知" and shown otherwise, including for "0.0", where
        // the text reads not limited.
        if (stationItem.getHeight() == null) {
            limitHeightLl.setVisibility(View.GONE);
        } else {
            limitHeightLl.setVisibility(View.VISIBLE);
        }

        if (stationItem.getHeight() == null || stationItem.getHeight().equals("未知")) {
            limitHeightLl.setVisibility(View.GONE);
        } else {
            limitHeightLl.setVisibility(View.VISIBLE);
        }
        //这里是显示停车费
        String feeString;

        // Parking text follows assignment order, so later checks win. With no parkingType, ticket
        // relief (isPrint 1) is replaced by online relief (isParkingRelief 1); with neither flag
        // the row stays hidden.
        if (stationItem.getParkingType() == null) {
            stopFeeLl.setVisibility(View.GONE);
            if (stationItem.getIsPrint() == 1) {
                feeString = "凭小票减免";
                stopFeeLl.setVisibility(View.VISIBLE);
            } else {
                feeString = "";
            }
            if (stationItem.getIsParkingRelief() == 1) {
                feeString = "线上减免";
                stopFeeLl.setVisibility(View.VISIBLE);
            }
            stopFeeTxt.setText(feeString);
        } else {
            // With a parkingType, "1" and "2" set a base text, isPrint 1 replaces it,
            // isParkingRelief 1 replaces that, and "0" replaces everything. For example,
            // parkingType "0" with isPrint 1 ends as free parking. Any other type with neither
            // flag leaves the row hidden.
            String parkingText = "";
            stopFeeLl.setVisibility(View.GONE);
            if (stationItem.getParkingType().equals("1")) {
                parkingText = "停车收费";
                stopFeeLl.setVisibility(View.VISIBLE);
            }
            if (stationItem.getParkingType().equals("2")) {
                parkingText = "限时免费";
                stopFeeLl.setVisibility(View.VISIBLE);
            }
            if (stationItem.getIsPrint() == 1) {
                feeString = "凭小票减免";
                stopFeeLl.setVisibility(View.VISIBLE);
            } else {
                feeString = parkingText;
            }
            if (stationItem.getIsParkingRelief() == 1) {
                feeString = "线上减免";
                stopFeeLl.setVisibility(View.VISIBLE);
            }
            if (stationItem.getParkingType().equals("0")) {
                feeString = "停车免费";
                stopFeeLl.setVisibility(View.VISIBLE);
            }
            stopFeeTxt.setText(feeString);
        }
        String picUrl = "";
        // Only the first picture is used, with its path prefixed by URLUtil.UPLOAD_TARGET; a
        // station with no pictures shows bg_default.
        if (stationItem.getPics() != null && stationItem.getPics().size() > 0) {
            if (stationItem.getPics().get(0).getImgUrl() != null && !stationItem.getPics().get(0).getImgUrl().equals("")) {
                picUrl = URLUtil.UPLOAD_TARGET + stationItem.getPics().get(0).getImgUrl();
            }
            ImageLoader.getInstance().displayImage(picUrl, stationIcon, Util.getDisplayImageOptionsStationList());
        } else {
            stationIcon.setImageResource(R.drawable.bg_default);
        }


        ChargeType jl = null, zl = null, byd = null;
        // chargeType "0" fills jl, "1" fills zl and "2" fills byd, and a later entry of the same
        // type overwrites an earlier one; getChargeType must be non-null for these equals calls.
        for (int i = 0; stationItem.getChargeTypes() != null && i < stationItem.getChargeTypes().size(); i++) {

            if ((stationItem.getChargeTypes().get(i).getChargeType()).equals("0")) {
                jl = stationItem.getChargeTypes().get(i);
            }
            if ((stationItem.getChargeTypes().get(i).getChargeType()).equals("1")) {
                zl = stationItem.getChargeTypes().get(i);
            }
            if ((stationItem.getChargeTypes().get(i).getChargeType()).equals("2")) {
                byd = stationItem.getChargeTypes().get(i);
            }
        }
        // Each type that is found shows its row, with feeCount and then totalCount formatted into
        // its string resource; a missing type hides its row.
        if (jl != null) {

            jlLl.setVisibility(View.VISIBLE);
            int totalCount = jl.getTotalCount();
            int feeCount = jl.getFeeCount();

            jlTextTv.setText(String.format(mContext.getString(R.string.charge_station_jl_title1),
                    String.valueOf(feeCount), String.valueOf(totalCount)));
        } else {
            jlLl.setVisibility(View.GONE);
        }
        if (zl != null) {
            zlLl.setVisibility(View.VISIBLE);
            //直流
            int totalCount = zl.getTotalCount();
            int feeCount = zl.getFeeCount();
            zlTextTv.setText(String.format(mContext.getString(R.string.charge_station_zl_title1),
                    String.valueOf(feeCount), String.valueOf(totalCount)));
        } else {
            zlLl.setVisibility(View.GONE);
        }
        if (byd != null) {
            bydLl.setVisibility(View.VISIBLE);
            int totalCount = byd.getTotalCount();
            int feeCount = byd.getFeeCount();
            bydTextTv.setText(String.format(mContext.getString(R.string.charge_station_byd_title1),
                    String.valueOf(feeCount), String.valueOf(totalCount)));
        } else {
            bydLl.setVisibility(View.GONE);
        }

    }

    //处理距离
    private void setDistanceTxt(StationItem stationItem) {
        // A distance of exactly 0 hides the whole navigation area, which also removes the tap
        // target that starts navigation.
        if (stationItem.getDistance() == 0) {
            distanceLl.setVisibility(View.GONE);
            distanceIcon.setVisibility(View.GONE);
            distanceTxt.setVisibility(View.GONE);
        } else {
            distanceLl.setVisibility(View.VISIBLE);
            distanceIcon.setVisibility(View.VISIBLE);
            distanceTxt.setVisibility(View.VISIBLE);
            distanceTxt.setText(Util.getDistance(getContext(), stationItem.getDistance()));
        }
    }

    //去某个城市
    @Override
    public void gotoCityName(String cityName) {
        // The flag is set before the asynchronous query starts, so onGeocodeSearched treats its
        // result as a city jump.
        this.isToCity = true;
        GeocodeQuery query = new GeocodeQuery(cityName, "");// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        geocodeSearch.getFromLocationNameAsyn(query);//根据城市名进行地理编码查询
    }

    @Override
    public void planToNav(AMapLocation aMapLocation) {

    }

    /**
     * Checks prerequisites before asking for a location fix. Without a network it shows a toast
     * and stops. Otherwise mPresenter.setLoc runs, followed either by a dialog when the GPS
     * provider is off or by a check through AuthUtil that starts location on success.
     */
    public void locGps() {
        if (!TTApplication.isConnection()) {
            ToastUtil.show(R.string.network_disconnect_text);
            return;
        }
        mPresenter.setLoc();
        LocationManager locationManager
                = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // 通知用户开启定位服务
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("提示");
            builder.setMessage("当前应用需要打开定位功能。请点击'设置'定位服务-打开定位功能。");

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 取消开启定位服务
                    ToastUtil.show("不开启GPS,将无法使用导航定位功能!");
                }
            });
            // "设置" opens the system location settings with GPS_REQUEST_CODE (10), while "取消" only
            // shows a toast; setCancelable(false) means the back key cannot dismiss the dialog.
            builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 开启定位服务
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, GPS_REQUEST_CODE);
                }
            });
            builder.setCancelable(false);
            builder.show();
            ToastUtil.show("请打开GPS");

        } else {
            AuthUtil.isLocationAndFileCanUse(getActivity(), new CallBack() {
                @Override
                public void doCallBack(boolean isOk) {
                    if (isOk) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        // Location starts only when AuthUtil's callback reports isOk; a false
                        // result starts nothing.
                        TTApplication.getInstance().startLocation(true, false);
                    }
                }
            });
        }
    }

    private void runOnUiThread(Runnable runnable) {
    }
}
