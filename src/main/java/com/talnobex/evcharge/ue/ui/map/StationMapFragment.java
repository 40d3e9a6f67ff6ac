/*
 * Shows charging stations as markers on an AMap map inside an Android fragment, and shows details
 * for the one the user taps. Stations come in through refreshStations, either from the "pileInfo"
 * argument or from setStations. Each time the camera stops moving, refreshMarkers runs: it groups
 * the stations first by identical coordinates, then by province, city or district, depending on
 * the zoom band that onTouch last computed, and adds one marker per new group. A marker tap
 * highlights that marker and restores the previously selected one through the shared selected*
 * fields. It then fills the bottom card for a single station or opens a popup list for a group,
 * and passes the station id to the presenter. City changes go through showStrategyMessage, which
 * starts an asynchronous geocode; onGeocodeSearched then moves the camera either to the user's
 * location or to the city centre.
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

import androidx.annotation.Nullable;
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
import com.talnobex.evcharge.database.entity.ChargeType;
import com.talnobex.evcharge.database.entity.CityInfo;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.mvp.view.PileStrategyLocationView;
import com.talnobex.evcharge.presenter.PileStrategyPresenter;
import com.talnobex.evcharge.network.response.PileStrategyV2Resp;
import com.talnobex.evcharge.network.response.entity.StationItem;
import com.talnobex.evcharge.network.response.entity.SwitchFragmentInfo;
import com.talnobex.evcharge.ue.adapter.PopMenuAdapter;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseFragment;
import com.talnobex.evcharge.ue.ui.view.PopupMenu;
import com.talnobex.evcharge.ue.ui.view.dialog.BubbleDialog;
import com.talnobex.evcharge.util.DebugLog;
import com.talnobex.evcharge.util.AppUrlManager;
import com.talnobex.evcharge.util.PermissionHelper;
import com.talnobex.evcharge.util.ResultCallback;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.FilterUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The fragment registers itself with the map in initViews as the marker-click, touch,
 * camera-change and location-source listener, and as the geocode listener. The presenter is
 * attached in onActivityCreated and detached in onDestroy.
 */
public class StationMapFragment extends BaseFragment<PileStrategyPresenter> implements PileStrategyLocationView,
        AMap.OnMarkerClickListener, LocationSource,
        AMap.OnMapTouchListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {
    private static final String LOG_TAG = StationMapFragment.class.getSimpleName();

    /**
     * latText and lonText hold the selected station's raw coordinate strings. showNearLocation
     * reads them back as the navigation destination, so empty text means no station has been
     * picked yet.
     */
    private TextView latText;
    private TextView lonText;

    /**
     * These selection fields describe the marker currently shown with the big icon. onMarkerClick
     * reads them to give the previous marker its small icon back before it switches to a new one.
     */
    private Marker selectedMarker;
    private StationItem selectedStation;
    /**
     * Read from the fragment arguments under "pileInfo" and passed on unchanged when the full-map
     * search screen is opened.
     */
    private SwitchFragmentInfo pileInfo;

    /**
     * Summed pile count of the selected group, written onto its restored icon when another marker
     * is selected.
     */
    private int selectedCount;
    TextView totalCountText;
    TextView originalPriceText;
    TextView timeText;
    TextView originalPriceLabel;

    RelativeLayout totalCountLayout;

    LinearLayout limitHeightLayout;
    // 站点信息控件
    private TextView stationNameText;
    private TextView stationAddressText;
    private TextView distanceText;
    private RelativeLayout distanceLayout;
    private ImageView distanceIcon;
    private TextView limitHeightText;
    private LinearLayout stopFeeLayout;
    private TextView stopFeeText;
    private LinearLayout favorableLayout;
    private TextView useStateText;
    private ImageView stationIcon;
    private TextView acText;
    private TextView dcText;
    private TextView bydText;
    HorizontalScrollView tagScrollView;
    LinearLayout dcLayout;
    LinearLayout acLayout;
    LinearLayout bydLayout;

    //浮窗
    private LinearLayout mapStationLayout;
    private ImageView allMapImage;
    private TextureMapView mapView;
    private PopupMenu stationPopup;
    private ImageView locationButton;
    private ImageView tipsButton;
    private BubbleDialog tipsDialog;
    private AMapLocation currentLocation;
    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    private LatLng cityLatLng;
    private int listLimit = 100;
    /**
     * City name compared with the application location's city when choosing whether to centre on
     * the user or on the geocoded city centre. It is set by showStrategyMessage or
     * loadCurrentCity.
     */
    private String cityName = "";
    /**
     * Zoom used by every camera move in this class. onTouch overwrites it with the map's current
     * zoom when the finger lifts, so later moves keep the zoom the user chose.
     */
    private float zoomLevel = 16f;
    /**
     * Zoom bands that decide how far groupByZoomType merges stations. The street band merges
     * nothing beyond identical coordinates.
     */
    private final static int ZOOM_PROVINCE = 1;
    private final static int ZOOM_CITY = 2;
    private final static int ZOOM_DISTRICT = 3;
    private final static int ZOOM_STREET = 4;
    /**
     * Both band fields start at the street band, so the first refreshMarkers does not clear
     * markers for a band change. onTouch moves current into last before it computes a new current.
     */
    private int currentZoomType = 4;
    private int lastZoomType = 4;
    /**
     * Station markers only, each carrying its station group as the marker object. A copy-on-write
     * list lets clearMarkers remove entries while it iterates, because the iterator walks a
     * snapshot.
     */
    private List<Marker> markers = new CopyOnWriteArrayList<>();
    /**
     * Every station from the last refreshStations call. refreshMarkers regroups this whole list on
     * each pass.
     */
    private ArrayList<StationItem> stations = new ArrayList<>();
    private int requestCode = 10;
    /**
     * An empty string means no marker has been selected yet. Otherwise it holds the id of the
     * marker whose icon is currently the big one.
     */
    private String selectedMarkerId = "";
    private ArrayList<StationItem> selectedStations = new ArrayList<>();
    /**
     * Position pin kept outside the markers list, so clearMarkers never removes it.
     */
    private Marker locationMarker;
    /**
     * Set by showStrategyMessage. While true, onGeocodeSearched treats the result as a city lookup
     * and also accepts result codes other than 1000.
     */
    private boolean isCitySearching = false;
    
    public static String DEFAULT_LAT = "22.241597";
    public static String DEFAULT_LON = "113.56664";
    @Override
    protected boolean useEventBus() {
        return true;
    }
    @Override
    protected void setupComponent(AppComponent appComponent) {
        ActivityComponentImpl.builder().appComponent(appComponent).build().injectMapSheet(this);
    }

    /**
     * Removes every station marker from both the list and the map. Groups can then be rebuilt from
     * scratch after a zoom band change or a new station list.
     */
    private void clearMarkers() {
        for (Marker marker : markers) {
            markers.remove(marker);
            marker.remove();
        }
    }

    /**
     * Picks the highlighted layout for a tapped marker. Any group of more than one station gets
     * the aggregate layout. For a single station: pileStatus 4 gives gray, pileStatus2 1 gives a
     * green variant, 2 a blue variant, anything else gray. The variant gains "p" when parkingFees
     * is exactly "0.0" and "c" when corDiscount is "1". For example, pileStatus2 2, parkingFees
     * "0.0" and corDiscount "1" select activity_station_view_blue_cp_big, while a null parkingFees
     * with corDiscount "1" selects blue_c_big.
     */
    private View buildBigMarkerView(int pileStatus, StationItem stationItem, String isDiscount, ArrayList<StationItem> stationList) {
        View view;
        if (stationList.size() != 1) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_juhe_big, null);
        } else {
            int pileStatus2 = stationItem.getPileInfoStatus2();
            String parkingFees = stationItem.getParkingFees();
            // A null corDiscount becomes "", so the equals("1") checks below fall to the plain
            // variants instead of throwing.
            String corDiscount = stationItem.getCorDiscount() == null ? "" : stationItem.getCorDiscount();
            if (pileStatus == 4) {
                view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_gray_big, null);
            } else if (pileStatus2 == 1) {
                if (parkingFees != null) {
                    if (parkingFees.equals("0.0")) {
                        if (corDiscount.equals("1")) {
                            view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_green_cp_big, null);
                        } else {
                            view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_green_p_big, null);
                        }
                    } else {
                        if (corDiscount.equals("1")) {
                            view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_green_c_big, null);
                        } else {
                            view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_green_big, null);
                        }
                    }
                } else {
                    if (corDiscount.equals("1")) {
                        view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_green_c_big, null);
                    } else {
                        view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_green_big, null);
                    }
                }

            } else if (pileStatus2 == 2) {
                if (parkingFees != null) {
                    if (parkingFees.equals("0.0")) {
                        if (corDiscount.equals("1")) {
                            view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_blue_cp_big, null);
                        } else {
                            view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_blue_p_big, null);
                        }
                    } else {
                        if (corDiscount.equals("1")) {
                            view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_blue_c_big, null);
                        } else {
                            view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_blue_big, null);
                        }
                    }

                } else {
                    if (corDiscount.equals("1")) {
                        view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_blue_c_big, null);
                    } else {
                        view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_blue_big, null);
                    }
                }
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_gray_big, null);
            }
        }
        return view;
    }

    /**
     * Builds the map marker for a group from its first station. The status goes through
     * FilterUtils.getPileIcon, and the returned value is used as the background drawable of the
     * marker text. Returns null for bad coordinates.
     */
    private MarkerOptions createMarkerOptions(StationItem stationItem, boolean isLarge, int totalCount) {
        int pileStatus = stationItem.getPileInfoStatus();
        int pileStatus2 = stationItem.getPileInfoStatus2();
        int operatorId = stationItem.getOperatorType();
        // In effect only isLarge changes the status here: a group becomes 99 at any zoom, and a
        // single station keeps its own pile status.
        if (currentZoomType == ZOOM_STREET && !isLarge) {

        } else {
            if (isLarge) {
                pileStatus = 99;
            }
        }
        String isDiscount = stationItem.getIsDiscount();
        // pileStatus is reused here to hold the drawable resource that getPileIcon returns, not
        // the status code.
        pileStatus = FilterUtils.getPileIcon(operatorId, pileStatus, stationItem, isDiscount);
        View view;
        // An isDiscount of exactly "true" selects the activity marker layout. Any other value uses
        // the plain marker layout.
        if (isDiscount.equals("true")) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_marker_activity_item, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.activity_marker_item, null);
        }
        TextView markerTxt = view.findViewById(R.id.marker_txt);
        markerTxt.setBackgroundResource(pileStatus);
        // Only groups get a number on the icon, and it is the summed pile count passed in from
        // addStationMarker.
        if (currentZoomType == ZOOM_STREET && !isLarge) {

        } else {
            if (isLarge) {
                markerTxt.setText(String.valueOf(totalCount));
            }
        }
        // The bitmap is drawn from the TextView alone, not from the whole inflated layout.
        Bitmap bitmap = ViewUtils.viewToBitmap(markerTxt);
        // A missing latitude or longitude, or a latitude outside -90..90, returns null, and addStationMarker then adds
        // no marker for the group.
        if (stationItem.getLat() == null || stationItem.getLon() == null || ViewUtils.toDouble(stationItem.getLat()) < -90.0 || ViewUtils.toDouble(stationItem.getLat()) > 90) {
            DebugLog.logError(StationMapFragment.LOG_TAG, stationItem.getStationName() + getString(R.string.err_coordinate_text));
            return null;
        }
        LatLng point = new LatLng(ViewUtils.toDouble(stationItem.getLat()), ViewUtils.toDouble(stationItem.getLon()));
        return new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    /**
     * Same layout selection as buildBigMarkerView, using the normal-size layouts. onMarkerClick
     * uses it to put an unhighlighted icon back on the previously selected marker.
     */
    private View buildMarkerView(int pileStatus, StationItem stationItem, String isDiscount, ArrayList<StationItem> stationList) {
        View view;
        if (stationList.size() != 1) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_juhe, null);
        } else {
            int pileStatus2 = stationItem.getPileInfoStatus2();
            String parkingFees = stationItem.getParkingFees();
            String corDiscount = stationItem.getCorDiscount() == null ? "" : stationItem.getCorDiscount();
            if (pileStatus == 4) {
                view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_gray, null);
            } else if (pileStatus2 == 1) {
                if (parkingFees != null) {
                    if (parkingFees.equals("0.0")) {
                        if (corDiscount.equals("1")) {
                            view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_green_cp, null);
                        } else {
                            view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_green_p, null);
                        }
                    } else {
                        if (corDiscount.equals("1")) {
                            view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_green_c, null);
                        } else {
                            view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_green, null);
                        }
                    }
                } else {
                    if (corDiscount.equals("1")) {
                        view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_green_c, null);
                    } else {
                        view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_green, null);
                    }
                }

            } else if (pileStatus2 == 2) {
                if (parkingFees != null) {
                    if (parkingFees.equals("0.0")) {
                        if (corDiscount.equals("1")) {
                            view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_blue_cp, null);
                        } else {
                            view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_blue_p, null);
                        }
                    } else {
                        if (corDiscount.equals("1")) {
                            view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_blue_c, null);
                        } else {
                            view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_blue, null);
                        }
                    }

                } else {
                    if (corDiscount.equals("1")) {
                        view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_blue_c, null);
                    } else {

                        view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_blue, null);
                    }
                }
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.activity_station_view_gray, null);
            }
        }
        return view;
    }

    /**
     * Centres the camera on the location cached by the application and keeps the current
     * zoomLevel. With no cached location it only shows a toast.
     */
    private void moveToCurrentLocation() {
        AMapLocation aMapLocation = TTApplication.getInstance().getLocation();
        if (aMapLocation == null) {
            ToastUtils.showToast(R.string.location_fail_text);
            return;
        }

        try {
            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            moveCameraTo(latLng);
        } catch (Exception e) {
        }
    }

    /**
     * Sets cityName from the first CityInfo in the filter data whose state is true. If none is, it
     * leaves cityName empty.
     */
    private void loadCurrentCity() {
        List<CityInfo> cityList = FilterUtils.getFilterInfo().getCityInfos();
        cityName = "";
        for (int i = 0; i < cityList.size(); i++) {
            CityInfo info = cityList.get(i);
            if (info.isState()) {
                cityName = info.getName();
                break;
            }
        }
    }

    /**
     * Adds one marker for a station group. The pile counts are summed, so stations with 4, 0 and 6
     * piles give 10. A group of more than one station becomes a large marker labelled with that
     * sum, and the group list is stored as the marker object for onMarkerClick to read back.
     */
    private void addStationMarker(ArrayList<StationItem> stationList) {

        boolean isLarge;
        int pileCount = 0;
        for (StationItem stationItem : stationList) {
            // Stations with zero piles add nothing to the sum either way; skipping them just
            // avoids the addition.
            if (stationItem.getPileCount() == 0) {
                continue;
            }
            pileCount += stationItem.getPileCount();
        }
        if (pileCount >= 0) {

            isLarge = stationList.size() > 1;
            MarkerOptions markerOpt = createMarkerOptions(stationList.get(0), isLarge, pileCount);
            // createMarkerOptions returns null for out-of-range coordinates, and that group then
            // gets no marker and no entry in markers.
            if (markerOpt != null) {
                Marker marker = aMap.addMarker(markerOpt);
                marker.setObject(stationList);
                markers.add(marker);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_view, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the presenter's button state at 0. A tap on the distance row sets it to 1 before
        // locating.
        presenter.setButtonState(0);
        initViews(view, savedInstanceState);
    }

    /**
     * 初始化组件
     */
    private void initViews(View view, Bundle savedInstanceState) {

        //底部信息
        latText = view.findViewById(R.id.lat_tv);
        lonText = view.findViewById(R.id.lon_tv);
        stationIcon = view.findViewById(R.id.station_icon);
        totalCountText = view.findViewById(R.id.dis_total_count_tv);
        originalPriceText = view.findViewById(R.id.dis_total_count_text2);
        timeText = view.findViewById(R.id.dis_time_tv);
        originalPriceLabel = view.findViewById(R.id.dis_total_count_text1);

        totalCountLayout = view.findViewById(R.id.total_count_rl);

        limitHeightLayout = view.findViewById(R.id.limit_height_ll);
        stationNameText = view.findViewById(R.id.station_name);
        stationAddressText = view.findViewById(R.id.station_address);
        distanceText = view.findViewById(R.id.station_distance);
        distanceLayout = view.findViewById(R.id.station_distance_ll);
        // These views are wired to this fragment. Their ids are the ones handled by the switch in
        // onViewClicked, except map_station_ll, which onMarkerClick gives its own click listener.
        ViewUtils.setOnClick(distanceLayout,this);
        distanceIcon = view.findViewById(R.id.distanceIcon);
        favorableLayout = view.findViewById(R.id.favorable_ll);
        useStateText = view.findViewById(R.id.use_state_text);
        limitHeightText = view.findViewById(R.id.limit_height);
        stopFeeLayout = view.findViewById(R.id.stop_fee_ll);
        stopFeeText = view.findViewById(R.id.stop_fee);
        tagScrollView = view.findViewById(R.id.scroll_view);
        dcText = view.findViewById(R.id.zl_text_tv);
        acText = view.findViewById(R.id.jl_text_tv);
        bydText = view.findViewById(R.id.byd_text_tv);
        dcLayout = view.findViewById(R.id.zl_ll);
        acLayout = view.findViewById(R.id.jl_ll);
        bydLayout = view.findViewById(R.id.byd_ll);
        mapStationLayout = view.findViewById(R.id.map_station_ll);
        ViewUtils.setOnClick(mapStationLayout,this);
        // The station card starts hidden and is shown only after a single-station marker is
        // tapped.
        mapStationLayout.setVisibility(View.GONE);
        locationButton = view.findViewById(R.id.location_btn);
        tipsButton = view.findViewById(R.id.tips_btn);
        allMapImage = view.findViewById(R.id.all_map_img);
        ViewUtils.setOnClick(allMapImage,this);
        ViewUtils.setOnClick(tipsButton,this);
        ViewUtils.setOnClick(locationButton,this);

        try {
            // The geocoder has to be listening before showStrategyMessage sends a query, because
            // results arrive only through onGeocodeSearched.
            geocodeSearch = new GeocodeSearch(context);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        geocodeSearch.setOnGeocodeSearchListener(this);

        //地图
        mapView = view.findViewById(R.id.mapView_map);
        // TextureMapView needs the host lifecycle forwarded to it. onCreate must come before
        // getMap, and onResume, onPause, onSaveInstanceState and onDestroy below forward the rest.
        mapView.onCreate(savedInstanceState);

        aMap = mapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        // The built-in location and zoom buttons are hidden; the fragment's own location_btn
        // recentres the map instead.
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        View customView = getLayoutInflater(savedInstanceState).inflate(R.layout.marker_icon, null);
        ImageView iconIv = customView.findViewById(R.id.icon_iv);
        iconIv.setImageResource(R.drawable.location_marker);
        // The pin is centred on its point and made non-clickable. A tap on it then does not reach
        // onMarkerClick, which expects a station list as the marker object.
        locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromView(customView)));
        locationMarker.setClickable(false);
        // The map's own location layer stays off, with activate and deactivate left empty. The
        // user's position is shown only by locationMarker, from the application's location.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(false);
        aMap.setMyLocationType(1);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapTouchListener(this);
        aMap.setOnCameraChangeListener(this);
        // If the arguments carry a non-empty station list, it is drawn right away through
        // refreshStations.
        Bundle params = getArguments();
        if (params != null) {
            pileInfo = (SwitchFragmentInfo) params.getSerializable("pileInfo");
            if (pileInfo != null) {
                if (pileInfo.getStationsList()!=null&&pileInfo.getStationsList().size() > 0) {
                    refreshStations(pileInfo.getStationsList());
                }
            }
        }
        // The pin and the camera both start at the default coordinates, using the initial
        // zoomLevel of 16.
        LatLng initLatlng =new LatLng(ViewUtils.toDouble(DEFAULT_LAT), ViewUtils.toDouble(DEFAULT_LON));

        locationMarker.setPosition(initLatlng);
        moveCameraTo(initLatlng);
    }


    @Override
    public void showNearLocation(AMapLocation aMapLocation) {
        if (aMapLocation != null && !lonText.getText().toString().equals("") && !latText.getText().toString().equals("")) {
            ActivityNavigator.openGpsNav(getActivity(), aMapLocation.getLatitude(), aMapLocation.getLongitude(), ViewUtils.toDouble(latText.getText().toString()), ViewUtils.toDouble(lonText.getText().toString()));
        } else {
            ToastUtils.showToast(R.string.nav_fail_text);
        }
    }


    private void postLocationTask(Runnable runnable) {

    }

    /**
     * Keeps the current zoomLevel. Before initViews has created aMap, the call does nothing.
     */
    public void moveCameraTo(LatLng latLng) {
        if (aMap != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
        }
    }

    @Override
    public void showStrategyMessage(String cityname) {

        cityName = cityname;
        isCitySearching = true;
        GeocodeQuery query = new GeocodeQuery(cityname, "");
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    @Override
    public void showStrategyLocation(AMapLocation aMapLocation) {
        if (TTApplication.getInstance().getLocation().getCity().equals(cityName)) {
            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            locationMarker.setPosition(latLng);
            moveCameraTo(latLng);
        } else {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cityLatLng, zoomLevel));
        }
    }

    /**
     * Rebuilds the station markers after a camera move. It clears all markers when the zoom band
     * differs from the previous one, regroups every station for the current band, and adds markers
     * only for groups with no marker at their position. Markers already at a group's position are
     * left as they are, including their icon and count.
     */
    private void refreshMarkers() {
        mapStationLayout.setVisibility(View.GONE);
        // lastZoomType changes only in onTouch, so after a band change every camera finish clears
        // and redraws until the next touch sets both bands equal again.
        if (currentZoomType != lastZoomType) {
            clearMarkers();
        }
        LatLngBounds bounds = aMap.getProjection().getVisibleRegion().latLngBounds;
        ArrayList<StationItem> stationItems = new ArrayList<>();
        for (int i = 0; i < stations.size(); i++) {
            LatLng latLng = new LatLng(ViewUtils.toDouble(stations.get(i).getLat()), ViewUtils.toDouble(stations.get(i).getLon()));
            stationItems.add(stations.get(i));
        }
        ArrayList<ArrayList<StationItem>> stationList = groupByLocation(stationItems);//赋值按照位置存放的电站集合
        stationList = groupByZoomType(stationList, currentZoomType);

        DebugLog.logInfo(LOG_TAG, "stationList*******" + stationList.size());
        ArrayList<ArrayList<StationItem>> addStationList = new ArrayList<>();
        // With no markers on the map, for example after clearMarkers, every group is added.
        if (markers.size() == 0) {
            if (stationList.size() > 0) {
                addStationList.addAll(stationList);
            }
        } else {
            // 从已有的markers中查找，不存在的添加
            for(ArrayList<StationItem> aList : stationList){
                boolean isExist = false;

                for (Marker marker : markers) {

                    // The match is exact double equality on the first station's parsed
                    // coordinates, the same point addStationMarker placed that group's marker at.
                    if (marker.getPosition().latitude == ViewUtils.toDouble(aList.get(0).getLat()) &&
                            marker.getPosition().longitude == ViewUtils.toDouble(aList.get(0).getLon())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    addStationList.add(aList);
                }
            }
        }
        DebugLog.logInfo(LOG_TAG, "addStationList*******" + addStationList.size());
        for (ArrayList<StationItem> stationItem : addStationList) {
            addStationMarker(stationItem);//自动添加marker
        }
        DebugLog.logInfo(LOG_TAG, "markers*******" + markers.size());
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Every pan or zoom that finishes triggers a marker refresh. The continuous onCameraChange
     * above does nothing.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        refreshMarkers();
    }

    /**
     * Groups stations whose parsed latitude and longitude are exactly equal, keeping the order of
     * first appearance. For example, A(1,2), B(3,4), C(1,2) give [[A,C],[B]]. Each pass compares
     * the station with every member of every group found so far.
     */
    private ArrayList<ArrayList<StationItem>> groupByLocation(List<StationItem> stationList) {
        ArrayList<ArrayList<StationItem>> markerList = new ArrayList<ArrayList<StationItem>>();
        for (StationItem stationItem : stationList) {
            boolean isExist = false;
            for (List<StationItem> list : markerList) {

                for (StationItem item : list) {
                    if (ViewUtils.toDouble(item.getLat()) == ViewUtils.toDouble(stationItem.getLat()) && ViewUtils.toDouble(item.getLon()) == ViewUtils.toDouble(stationItem.getLon())) {
                        // The break right after add is required: continuing the for-each over a
                        // list that was just added to would throw ConcurrentModificationException.
                        list.add(stationItem);
                        isExist = true;
                        break;
                    }
                }
            }
            if (!isExist) {
                ArrayList<StationItem> list = new ArrayList<>();
                list.add(stationItem);
                markerList.add(list);
            }

        }
        return markerList;
    }

    // 按缩放级别把同省、同市或同区的电站合并为一组
    private ArrayList<ArrayList<StationItem>> groupByZoomType(ArrayList<ArrayList<StationItem>> stationList, int zoomType) {
        ArrayList<ArrayList<StationItem>> markerList = new ArrayList<>();
        for (ArrayList<StationItem> list : stationList) {
            boolean isExist = false;
            for (ArrayList<StationItem> markerItem : markerList) {
                if (list.size() > 0 && markerItem.size() > 0) {
                    if (zoomType == ZOOM_PROVINCE) {
                        if (!ViewUtils.nullToEmpty(list.get(0).getProvinceId()).equals("") && !ViewUtils.nullToEmpty(markerItem.get(0).getProvinceId()).equals("") &&
                                ViewUtils.nullToEmpty(list.get(0).getProvinceId()).equals(ViewUtils.nullToEmpty(markerItem.get(0).getProvinceId()))) {
                            markerItem.addAll(list);
                            isExist = true;
                            break;
                        }
                    } else if (zoomType == ZOOM_CITY) {
                        if (!ViewUtils.nullToEmpty(list.get(0).getCityId()).equals("") && !ViewUtils.nullToEmpty(markerItem.get(0).getCityId()).equals("") &&
                                ViewUtils.nullToEmpty(list.get(0).getCityId()).equals(ViewUtils.nullToEmpty(markerItem.get(0).getCityId()))) {
                            markerItem.addAll(list);
                            isExist = true;
                            break;
                        }
                    } else if (zoomType == ZOOM_DISTRICT) {
                        if (!ViewUtils.nullToEmpty(list.get(0).getDistrictId()).equals("") && !ViewUtils.nullToEmpty(markerItem.get(0).getDistrictId()).equals("") &&
                                ViewUtils.nullToEmpty(list.get(0).getDistrictId()).equals(ViewUtils.nullToEmpty(markerItem.get(0).getDistrictId()))) {
                            markerItem.addAll(list);
                            isExist = true;
                            break;
                        }
                    }
                }
            }
            if (!isExist) {
                ArrayList<StationItem> information = new ArrayList<>();
                information.addAll(list);
                markerList.add(information);
            }

        }
        return markerList;
    }

    @Override
    public void showStrategyV2(PileStrategyV2Resp response) {
        if (response.getData() == null) {
            timeText.setVisibility(View.GONE);
            totalCountLayout.setVisibility(View.GONE);
            return;
        }
        if (response.getData().getEleSerRateInfoList() == null) {
            timeText.setVisibility(View.GONE);
            totalCountLayout.setVisibility(View.GONE);
            return;
        }
        if (response.getData().getEleSerRateInfoList().size() == 0) {
            timeText.setVisibility(View.GONE);
            totalCountLayout.setVisibility(View.GONE);
            return;
        }
        timeText.setVisibility(View.VISIBLE);
        totalCountLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < response.getData().getEleSerRateInfoList().size(); i++) {
            if (response.getData().getEleSerRateInfoList().get(i).isNow()) {
                totalCountText.setText(ViewUtils.formatPrice(response.getData().getEleSerRateInfoList().get(i).getRateReal()));
                originalPriceText.setText(ViewUtils.formatPrice(response.getData().getEleSerRateInfoList().get(i).getRate()) + "元/度");
                originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // Both the old price and its label show only for a real discount. With rateReal
                // 1.2 and rate 1.5 they are visible; with equal rates they are hidden.
                if (response.getData().getEleSerRateInfoList().get(i).getRateReal() < response.getData().getEleSerRateInfoList().get(i).getRate()) {
                    originalPriceText.setVisibility(View.VISIBLE);
                    originalPriceLabel.setVisibility(View.VISIBLE);
                } else {
                    originalPriceText.setVisibility(View.GONE);
                    originalPriceLabel.setVisibility(View.GONE);
                }
                // A single period reads as one all-day price. For the last of several periods the
                // next one wraps to index 0: with three periods and index 2 current, the row shows
                // period 0's begin time and real rate.
                if (response.getData().getEleSerRateInfoList().size() == 1) {
                    timeText.setText("全天统一价格");
                } else if (i == response.getData().getEleSerRateInfoList().size() - 1) {
                    timeText.setText(response.getData().getEleSerRateInfoList().get(0).getBegin() + "开始 " + ViewUtils.formatPrice(response.getData().getEleSerRateInfoList().get(0).getRateReal()) + "元/度");
                } else {
                    timeText.setText(response.getData().getEleSerRateInfoList().get(i + 1).getBegin() + "开始 " + ViewUtils.formatPrice(response.getData().getEleSerRateInfoList().get(i + 1).getRateReal()) + "元/度");
                }
                break;
            }

        }
    }

    /**
     * Locating needs a network connection and the GPS provider to be on. If GPS is off, a dialog
     * that cannot be cancelled offers the system location settings, launched with requestCode, and
     * a toast is shown at once. If GPS is on, location permission is requested and, when granted,
     * application-wide location updates start.
     */
    public void checkLocationAndLocate() {
        if (!TTApplication.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.network_disconnect_text);
            return;
        }
        //判断定位服务是否开启
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);//获得位置服务
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gps) {
            //要求开启GPS
            new AlertDialog.Builder(context).setTitle("提示").setMessage("当前应用需要打开定位功能。请点击'设置'定位服务-打开定位功能。")
                    //  取消选项
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ToastUtils.showText("不开启GPS,将无法使用导航定位功能!");
                        }
                    })
                    //  确认选项
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //转到手机设置界面，用户设置GPS
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, requestCode);

                        }
                    }).setCancelable(false).show();
            // This toast appears together with the dialog, not after the user answers it.
            ToastUtils.showToast(R.string.open_gps);
            return;
        } else {
            PermissionHelper.requestLocationPermission(getActivity(), new ResultCallback() {
                @Override
                public void doCallBack(boolean success) {
                    if (success) {


                        postLocationTask(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });

                        TTApplication.getInstance().startLocation(true, true);
                    } else {
                        ToastUtils.showToast(R.string.open_location_text);
                    }
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // Besides forwarding to the map, pausing stops the application's location updates that
        // checkLocationAndLocate may have started.
        super.onPause();
        mapView.onPause();
        TTApplication.getInstance().stopLocation();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null && outState != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Replaces the whole station set. Stations and markers are both cleared first, so an empty
     * list leaves the map without station markers and skips refreshMarkers.
     */
    public void refreshStations(List<StationItem> datas) {
        DebugLog.logInfo(LOG_TAG, "refreshData*******" + datas.size());
        stations.clear();
        clearMarkers();
        if (datas.size() == 0) {
            return;
        }
        stations.addAll(datas);
        refreshMarkers();
    }

    /**
     * The item is a map built by showStationList, with the StationItem stored under the "data"
     * key.
     */
    private void openStationDetail(Map<String, Object> item) {
        StationItem stationItem = (StationItem) item.get("data");
        ActivityNavigator.openChargeStation(getContext(), stationItem.getStationId(), stationItem.getStationName(), stationItem.getDistance());
    }

    /**
     * A distance of exactly 0 hides the whole distance row, including distance_ll, whose tap
     * starts the navigation flow.
     */
    private void updateDistance(StationItem data) {
        if (data.getDistance() == 0) {
            distanceLayout.setVisibility(View.GONE);
            distanceIcon.setVisibility(View.GONE);
            distanceText.setVisibility(View.GONE);
        } else {
            distanceLayout.setVisibility(View.VISIBLE);
            distanceIcon.setVisibility(View.VISIBLE);
            distanceText.setVisibility(View.VISIBLE);
            distanceText.setText(ViewUtils.formatDistance(getContext(), data.getDistance()));

        }
    }

    /**
     * 显示站点信息
     *
     */
    private void showStationInfo(StationItem data) {

        // Raw coordinate strings are kept for showNearLocation to parse back as the navigation
        // target.
        latText.setText(data.getLat());
        lonText.setText(data.getLon());
        stationNameText.setText(ViewUtils.nullToEmpty(data.getStationName()));
        stationAddressText.setText(ViewUtils.nullToEmpty(data.getAddress()));
        updateDistance(data);
        // The discount row appears only for an isDiscount of exactly "true".
        if (data.getIsDiscount().equals("true")) {
            favorableLayout.setVisibility(View.VISIBLE);
        } else {
            favorableLayout.setVisibility(View.GONE);
        }
        // A third-party flag of "1" takes precedence over isPublic; otherwise isPublic 1 shows the
        // public text and any other value the dedicated text.
        if (data.getIsThirdParty() != null && data.getIsThirdParty().equals("1")) {
            useStateText.setText(R.string.public_text1);
        } else {
            if (data.isPublic() == 1) {
                useStateText.setText(R.string.public_text);
            } else {
                useStateText.setText(R.string.dedicated_text);
            }
        }

        List<ChargeType> typeInfos = new ArrayList<>();
        List<ChargeType> types = data.getChargeTypes();
        if (types != null) {
            if (types.size() > 0) {
                ChargeType freeInfo = new ChargeType();
                freeInfo.setChargeTypeName(getContext().getString(R.string.free_text));
                int idlePileCount = 0;
                int totalPileCount = 0;
                for (ChargeType chargeType : types) {
                    idlePileCount = idlePileCount + chargeType.getFeeCount();
                    totalPileCount = totalPileCount + chargeType.getTotalCount();
                }
                freeInfo.setFeeCount(idlePileCount);
                freeInfo.setTotalCount(totalPileCount);
                typeInfos.add(freeInfo);
            }
        }
        ChargeType all = new ChargeType();
        all.setChargeTypeName(getContext().getString(R.string.total_count_text));
        all.setTotalCount(data.getPileCount());
        typeInfos.add(all);

        // A null height or exactly "0.0" reads as no height limit. Any other value is formatted
        // into the limit text.
        if (data.getHeight() == null || data.getHeight().equals("0.0")) {
            limitHeightText.setText(R.string.not_limit_height_tx);
        } else {
            limitHeightText.setText(String.format(getContext().getString(R.string.limit_height_tx), ViewUtils.formatHeight(data.getHeight())));
        }
        if (data.getHeight() == null) {
            limitHeightLayout.setVisibility(View.GONE);
        } else {
            limitHeightLayout.setVisibility(View.VISIBLE);
        }
        // This check runs last, so it alone decides the height row's visibility: hidden for a
        // missing height or 未知.
        if (data.getHeight() == null || data.getHeight().equals("未知")) {
            limitHeightLayout.setVisibility(View.GONE);
        } else {
            limitHeightLayout.setVisibility(View.VISIBLE);
        }

        // The parking checks run in order, and the last one that matches sets the text. With
        // parkingType "0" and isParkingRelief 1 the row reads 停车免费, because the "0" check runs
        // last. With a null parkingType, relief beats the receipt text, and the row stays hidden
        // when neither flag is 1.
        String stopFeeStr = "";
        if (data.getParkingType() == null) {
            stopFeeLayout.setVisibility(View.GONE);
            if (data.getIsPrint() == 1) {
                stopFeeLayout.setVisibility(View.VISIBLE);
               stopFeeStr = "凭小票减免";
            }
            if (data.getIsParkingRelief() == 1) {
                stopFeeLayout.setVisibility(View.VISIBLE);
                stopFeeStr = "线上减免";
            }
        } else {
            stopFeeLayout.setVisibility(View.GONE);
            if (data.getParkingType().equals("1")) {
                stopFeeStr = "停车收费";
                stopFeeLayout.setVisibility(View.VISIBLE);
            }
            if (data.getParkingType().equals("2")) {
                stopFeeStr = "限时免费";
                stopFeeLayout.setVisibility(View.VISIBLE);
            }
            if (data.getIsPrint() == 1) {
                stopFeeStr = "凭小票减免";
                stopFeeLayout.setVisibility(View.VISIBLE);
            }
            if (data.getIsParkingRelief() == 1) {
                stopFeeStr = "线上减免";
                stopFeeLayout.setVisibility(View.VISIBLE);
            }
            if (data.getParkingType().equals("0")) {
                stopFeeStr = "停车免费";
                stopFeeLayout.setVisibility(View.VISIBLE);
            }
        }
        stopFeeText.setText(stopFeeStr);
        // Only the first picture is loaded, with its path appended to AppUrlManager.picBaseUrl. A
        // null or empty path passes an empty url to ImageLoader, and no pictures at all shows
        // bg_default.
        if (data.getPics() != null && data.getPics().size() > 0) {
            String url = "";
            if (data.getPics().get(0).getImgUrl() != null && !data.getPics().get(0).getImgUrl().equals("")) {
                url = AppUrlManager.picBaseUrl + data.getPics().get(0).getImgUrl();
            }
            ImageLoader.getInstance().displayImage(url, stationIcon, ViewUtils.getDefaultImageOptions());
        } else {
            stationIcon.setImageResource(R.drawable.bg_default);
        }
        //充电类型显示
        ChargeType acInfo = null;
        ChargeType dcInfo = null;
        ChargeType bydDcInfo = null;
        // Charge type codes "0", "1" and "2" fill acInfo, dcInfo and bydDcInfo. If a code repeats,
        // the later entry wins.
        for (int i = 0; data.getChargeTypes() != null && i < data.getChargeTypes().size(); i++) {
            if (data.getChargeTypes().get(i).getChargeType().equals("0")) {
                acInfo = data.getChargeTypes().get(i);
            }
            if (data.getChargeTypes().get(i).getChargeType().equals("1")) {
                dcInfo = data.getChargeTypes().get(i);
            }
            if (data.getChargeTypes().get(i).getChargeType().equals("2")) {
                bydDcInfo = data.getChargeTypes().get(i);
            }
        }
        // Each row shows free count, then total, in its format string: feeCount 2 and totalCount 6
        // pass "2" and "6". A missing type hides its row.
        if (acInfo != null) {
            acLayout.setVisibility(View.VISIBLE);
            int acTotal = acInfo.getTotalCount();
            int acFee = acInfo.getFeeCount();
            acText.setText(String.format(context.getString(R.string.charge_station_jl_title1), String.valueOf(acFee), String.valueOf(acTotal)));
        } else {
            acLayout.setVisibility(View.GONE);
        }
        if (dcInfo != null) {
            dcLayout.setVisibility(View.VISIBLE);
            int dcTotal = dcInfo.getTotalCount();
            int dcFee = dcInfo.getFeeCount();
            dcText.setText(String.format(context.getString(R.string.charge_station_zl_title1), String.valueOf(dcFee), String.valueOf(dcTotal)));
        } else {
            dcLayout.setVisibility(View.GONE);
        }
        if (bydDcInfo != null) {
            bydLayout.setVisibility(View.VISIBLE);
            int bydDcTotal = bydDcInfo.getTotalCount();
            int bydDcFee = bydDcInfo.getFeeCount();
            bydText.setText(String.format(context.getString(R.string.charge_station_byd_title1), String.valueOf(bydDcFee), String.valueOf(bydDcTotal)));
        } else {
            bydLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {

        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            float zoomValue = aMap.getCameraPosition().zoom;
            zoomLevel = zoomValue;
            lastZoomType = currentZoomType;
            if (3 <= zoomValue && zoomValue <= 6) {
                currentZoomType = ZOOM_PROVINCE;
            } else if (6 < zoomValue && zoomValue <= 9) {
                currentZoomType = ZOOM_CITY;
            } else if (9 < zoomValue && zoomValue <= 12) {
                currentZoomType = ZOOM_DISTRICT;
            } else if (12 < zoomValue && zoomValue <= 19) {
                currentZoomType = ZOOM_STREET;
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        LoadingDialogManager.showProgressDialog(getActivity(), R.string.loading);

        ArrayList<StationItem> stationList = (ArrayList<StationItem>) marker.getObject();
        int pileCount = 0;
        for (StationItem stationItem : stationList) {
            if (stationItem.getPileCount() == 0) {
                continue;
            }
            pileCount += stationItem.getPileCount();
        }
        boolean hasValidStationInfo = (stationList.size() > 0);
        // An empty group returns false, which hands the click back to the map's default handling
        // without touching the selection.
        if (!hasValidStationInfo) {

            return hasValidStationInfo;
        }
        StationItem stationItem = stationList.get(0);
        View  view = buildBigMarkerView(stationItem.getPileInfoStatus(), stationItem, stationItem.getIsDiscount(), stationList);
        // A group's big icon shows its summed pile count; a single station's icon has no number.
        if (stationList.size() != 1) {
            TextView markerTxt = view.findViewById(R.id.marker_onclick_img);
            markerTxt.setText(String.valueOf(pileCount));
        }
        // The first selection only sets the big icon. A later tap on a different marker also
        // rebuilds the old marker's normal icon from the saved selection fields. A tap on the
        // already selected marker leaves the icons alone but still updates the card or list below.
        if (selectedStation == null) {
            marker.setIcon(BitmapDescriptorFactory.fromView(view));
            selectedStation = stationItem;
            selectedStations = stationList;
            selectedMarker = marker;
            selectedMarkerId = marker.getId();
            selectedCount = pileCount;
            showStationInfo(stationItem);
        } else {
            if (!selectedMarkerId.equals("") && !marker.getId().equals(selectedMarkerId)) {

                marker.setIcon(BitmapDescriptorFactory.fromView(view));
                int selectedStatus = selectedStation.getPileInfoStatus();
                View selectedView = buildMarkerView(selectedStatus, selectedStation, selectedStation.getIsDiscount(), selectedStations);
                if (selectedStations.size() != 1) {
                    TextView markerTxt = selectedView.findViewById(R.id.marker_onclick_img);
                    markerTxt.setText(String.valueOf(selectedCount));

                }
                selectedMarker.setIcon(BitmapDescriptorFactory.fromView(selectedView));
                selectedStation = stationItem;
                selectedStations = stationList;
                selectedMarker = marker;
                selectedCount = pileCount;
                selectedMarkerId = marker.getId();
                showStationInfo(stationItem);
            }
        }
        // A single station shows the card, and a tap on the card opens that station. A group hides
        // the card and lists its stations in a popup instead.
        if (stationList.size() == 1) {
            mapStationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openChargeStation(getContext(), stationItem.getStationId(), stationItem.getStationName(), stationItem.getDistance());
                }
            });
            mapStationLayout.setVisibility(View.VISIBLE);
        }
        if (stationList.size() != 1) {
            mapStationLayout.setVisibility(View.GONE);
            showStationList(stationList);
        }
        String StationId = stationItem.getStationId();
        presenter.showMessage(StationId);
        return true;
    }

    private void showTips() {
        tipsDialog = new BubbleDialog(context);
        tipsDialog.showBubble();
    }

    /**
     * Each entry is labelled with a 1-based index, for example "1、" followed by the station name,
     * and keeps the StationItem under "data". A one-item list opens the detail screen directly
     * instead of a popup.
     */
    private void showStationList(final List<StationItem> list) {
        final List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        int index = 1;
       for (StationItem stationItem : list) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("station", index + "、" + stationItem.getStationName());
            map.put("data", stationItem);
            data.add(map);
            index++;
        }
        if(data.size()==1){
            openStationDetail(data.get(0));
            return;
        }
        stationPopup = new PopupMenu(getActivity(), R.layout.popmenu_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        PopMenuAdapter menuAdapter = new PopMenuAdapter(getContext(), data, R.layout.menu_item, new String[]{"station"},
                new int[]{R.id.station_tv});
        stationPopup.setAdapter(menuAdapter);
        // A tap on the popup's window_view area closes it without opening anything.
        ViewUtils.setOnClick(stationPopup.getContentView().findViewById(R.id.window_view), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stationPopup.dismiss();
            }
        });
        stationPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed before the selected station's detail screen opens.
                if (stationPopup != null && stationPopup.isShowing()) {
                    stationPopup.dismiss();
                }
                Map<String, Object> item = data.get(position);
                openStationDetail(item);
            }
        });
        // stationPopup was just created, so it is normally not showing yet and is anchored to
        // ly_map in the host activity.
        if (stationPopup != null && !stationPopup.isShowing()) {
            stationPopup.showPopup(getActivity().findViewById(R.id.ly_map));
        } else {
            stationPopup.dismiss();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

        if (i == 1000 || isCitySearching) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {
                AMapLocation aMapLocation = TTApplication.getInstance().getLocation();

                if (isCitySearching) {


                    GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                    cityLatLng = new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude());
                    LatLng latLng;
                    if (aMapLocation != null) {
                        if (aMapLocation.getCity().equals(cityName)) {
                            latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                            locationMarker.setPosition(latLng);
                            moveCameraTo(latLng);
                        } else {
                            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cityLatLng, zoomLevel));
                        }
                        // The flag is cleared only when an application location existed. In the
                        // no-location branch below it stays set, so the next result is also
                        // treated as a city search.
                        isCitySearching = false;
                    } else {
                        cityLatLng = new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude());
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cityLatLng, zoomLevel));
                    }
                } else {
                    // Outside a city search, the choice between city centre and user position
                    // compares cityName with the application location's city.
                    if (!cityName.equals(aMapLocation.getCity())) {
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        cityLatLng = new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude());
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cityLatLng, zoomLevel));
                    } else {
                        moveCameraTo(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                    }
                }

            }
        } else {
            ToastUtils.showToast(R.string.network_disconnect_text);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onItemClicked(AdapterView listView, View view, int pos, long arg3) {

    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.location_btn:
                moveToCurrentLocation();
                break;
            case R.id.all_map_img:
                ActivityNavigator.openSearchMap(context, null, 1,pileInfo);
                break;
            case R.id.tips_btn:
                showTips();
                break;
            case R.id.station_distance_ll:
                presenter.setButtonState(1);
                checkLocationAndLocate();
                break;

        }
    }


    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
    }

    @Override
    public void deactivate() {
    }

    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (presenter != null) {
            presenter.attachView(null);
            presenter.attachContext(null);
        }
        super.onDestroy();

    }

    /**
     * Public entry point for a new station list; it goes through the same clear-and-rebuild as
     * refreshStations.
     */
    public void setStations(List<StationItem> staions) {
        refreshStations(staions);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Attaches this fragment as the presenter's view along with its context; onDestroy
        // detaches both by passing null.
        super.onActivityCreated(savedInstanceState);

        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachContext(getContext());
        }
    }

}
