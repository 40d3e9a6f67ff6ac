/*
 * Map screen for choosing or viewing a station address with AMap. onCreate reads "allowEdit" and
 * "address" from the intent; a given address is geocoded, otherwise the device location is
 * requested and arrives in showLocation. Each successful geocode or reverse geocode sets the
 * address and calls showAddressMarker, whose info window offers a select button in edit mode. Map
 * taps, in edit mode, and marker drags reverse-geocode a new point, and choosing posts a
 * MapInfoEvent with the address before finishing. The TextureMapView lifecycle is forwarded from
 * the activity's own callbacks.
 */
package com.talnobex.evcharge.ue.ui.join;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.presenter.LocationPresenter;
import com.talnobex.evcharge.mvp.view.LocationView;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.MapInfoEvent;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.PermissionHelper;
import com.talnobex.evcharge.util.ResultCallback;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

public class PileMapActivity extends BaseIIActivity<LocationPresenter> implements LocationView,
        GeocodeSearch.OnGeocodeSearchListener,
        AMap.OnMapClickListener,
        AMap.OnMarkerClickListener,
        AMap.InfoWindowAdapter,
        AMap.OnInfoWindowClickListener,
        AMap.OnMarkerDragListener {
    private static final String TAG = PileMapActivity.class.getSimpleName();

    private TextureMapView mapView = null;
    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    /**
     * Marker for the device location; onCreate creates it once and makes it unclickable, and only
     * showLocation moves it.
     */
    private Marker myLocationMarker;
    /**
     * Marker for the chosen address, created lazily by showAddressMarker and reused afterwards.
     */
    private Marker addressMarker;
    /**
     * Set only by showLocation, so it stays null until a location fix arrives.
     */
    private LatLng myLocation;
    private LatLng selectedLatLng;
    /**
     * Last geocoded address, which is the text sent back in MapInfoEvent. onCreate replaces it
     * with the intent extra, which can be null.
     */
    private String address = "";
    /**
     * Comes from the "allowEdit" extra and gates map-tap selection, the info window select button
     * and info window clicks.
     */
    private boolean allowEdit;

    private void initToolbar() {
        TTToolbar tTToolbar = (TTToolbar) PileMapActivity.this.findViewById(R.id.toolbar);
        tTToolbar.setTitle(R.string.get_address_text);
        tTToolbar.setSupportBack(this);
    }

    /**
     * Zoom level 15 is used for every move, whether to the device location or the chosen address.
     */
    private void moveCameraTo(LatLng target) {
        if (aMap != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 15));
        }
    }

    /**
     * The first call builds a draggable marker from the marker_icon layout; later calls move and
     * retitle that same marker. The title is the address plus a "near" suffix, which getInfoWindow
     * displays, and the info window opens after the camera centres on the point.
     */
    private void showAddressMarker() {
        if (addressMarker != null) {
            addressMarker.setPosition(selectedLatLng);
            addressMarker.setTitle(address + getString(R.string.near_text));
        } else {
            View markerView = getLayoutInflater().inflate(R.layout.marker_icon, null);
            ImageView imageView = markerView.findViewById(R.id.icon_iv);
            imageView.setImageResource(R.drawable.icon_gcoding);
            addressMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                    .position(selectedLatLng)
                    .title(address + getString(R.string.near_text))
                    .icon(BitmapDescriptorFactory.fromView(markerView))
                    .draggable(true));
        }
        moveCameraTo(selectedLatLng);
        addressMarker.showInfoWindow();
    }

    private void setupMap() {
        // Tap-to-pick is registered only in edit mode, so in view mode map taps do nothing.
        if (allowEdit) {
            aMap.setOnMapClickListener(this);
        }
        try {
            geocodeSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        geocodeSearch.setOnGeocodeSearchListener(this);

        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(true);
        aMap.setInfoWindowAdapter(this);
        // 在地图上添加marker之后，通过OnInfoWindowClickListener可以监听：信息窗口被点击的事件回调。
        aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
        // marker拖动事件监听器
        aMap.setOnMarkerDragListener(this);// 设置marker可拖拽事件监听器
    }

    /**
     * Back closes the screen without posting an event, so the caller's address stays unchanged.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClickEffective(View v) {
        int resId = v.getId();
        if (resId == R.id.leftActionView) {
            finish();
        } else if (resId == R.id.map_sel_ll) {
            // The select button inside the info window posts the current address to event bus
            // subscribers and closes this screen.
            EventBusManager.getInstance().post(new MapInfoEvent(address));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_map);
        if (null != mPresenter) {
            mPresenter.attachContext(this);
            mPresenter.attachView(this);
        }
        mapView = (TextureMapView) findViewById(R.id.mapview_pile);
        mapView.onCreate(savedInstanceState);
        initToolbar();
        if (aMap == null) {
            aMap = mapView.getMap();
            View markerView = getLayoutInflater().inflate(R.layout.marker_icon, null);
            ImageView imageView = markerView.findViewById(R.id.icon_iv);
            imageView.setImageResource(R.drawable.location_marker);
            myLocationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromView(markerView)));
            myLocationMarker.setClickable(false);
            // getBoolean yields false when the extra is missing, so the map opens read-only unless
            // the caller asks for editing.
            Bundle bundle = getIntent().getExtras();
            allowEdit = bundle.getBoolean("allowEdit");
            address = bundle.getString("address");
            setupMap();
            // With no address given, a loading dialog is shown and location starts once permission
            // is granted, while a refusal closes the dialog and shows a toast. Otherwise the
            // address is geocoded and onGeocodeSearched places the marker.
            if (address == null || address.equals("")) {
                LoadingDialogManager.showProgressDialog(this, R.string.loading);
                PermissionHelper.requestLocationPermission(this, new ResultCallback() {
                    @Override
                    public void doCallBack(boolean OpenLocation) {
                        if (OpenLocation) {
                            TTApplication.getInstance().startLocation(true,false);
                        } else {
                            LoadingDialogManager.dismissProgressDialog();
                            ToastUtils.showToast(R.string.open_location_text);
                        }
                    }
                });
            } else {
                GeocodeQuery query = new GeocodeQuery(address, "");// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
                geocodeSearch.getFromLocationNameAsyn(query);
            }

        }
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
           ActivityComponentImpl.builder()
            .appComponent(appComponent)
            .build().injectPileMapActivity(PileMapActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != mPresenter) {
            mPresenter.attachContext(null);
            mPresenter.attachView(null);
        }
        mapView.onDestroy();
    }

    /**
     * Takes the first match of a forward geocode. A failure code gives a network toast and an
     * empty list gives a no-result toast, and in both cases the marker stays as it was.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        if (rCode != AMapException.CODE_AMAP_SUCCESS) {
            ToastUtils.showToast(R.string.error_network);
        } else if (result != null && result.getGeocodeAddressList() != null
            && result.getGeocodeAddressList().size() > 0) {
            GeocodeAddress address = result.getGeocodeAddressList().get(0);
            selectedLatLng = new LatLng(address.getLatLonPoint()
                    .getLatitude(), address.getLatLonPoint().getLongitude());
            this.address = address.getFormatAddress();
            showAddressMarker();
        } else {
            ToastUtils.showToast(R.string.no_result);
        }
    }

    /**
     * Clicking the info window itself also picks the address, but only in edit mode.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        if (!allowEdit) {
            return;
        }
        EventBusManager.getInstance().post(new MapInfoEvent(address));
        finish();
    }

    /**
     * Reverse-geocodes the tapped point with a search radius of 200 in AMap's coordinate system.
     * selectedLatLng changes at once, while the address changes only when onRegeocodeSearched
     * succeeds.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        selectedLatLng = latLng;
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * A marker lying exactly at the stored device location is reverse-geocoded as if tapped; any
     * other marker just shows its info window.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        LatLng coord = marker.getPosition();
        if (myLocation.latitude == coord.latitude && myLocation.longitude == coord.longitude) {
            selectedLatLng = coord;
            onMapClick(coord);
        } else {
            marker.showInfoWindow();
        }
        return false;
    }

    @Override public void onMarkerDrag(Marker marker) {
    }

    /**
     * Dropping the dragged address marker picks a new point, and the drop position is
     * reverse-geocoded like a map tap.
     */
    @Override
    public void onMarkerDragEnd(Marker marker) {
        LatLng coord = marker.getPosition();
        onMapClick(coord);
    }

    @Override public void onMarkerDragStart(Marker marker) {}

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Has the same outcomes as onGeocodeSearched, but onMapClick already stored the position, so
     * only the address text changes before the marker moves.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode != AMapException.CODE_AMAP_SUCCESS) {
            ToastUtils.showToast(R.string.error_network);
        } else if (result != null && result.getRegeocodeAddress() != null
                && result.getRegeocodeAddress().getFormatAddress() != null) {
            this.address = result.getRegeocodeAddress().getFormatAddress();
            showAddressMarker();
        } else {
            ToastUtils.showToast(R.string.no_result);
        }
    }

    /**
     * Stores the fix for the comparison in onMarkerClick and moves the location marker and the
     * camera there; the address marker is not touched.
     */
    @Override
    public void showLocation(AMapLocation aMapLocation) {
        myLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        myLocationMarker.setPosition(myLocation);
        moveCameraTo(myLocation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Builds a fresh view for each info window showing the marker title; the select button is
     * wired to onClickEffective and shown only in edit mode.
     */
    @Override
    public View getInfoWindow(final Marker marker) {
        View infoWindow = getLayoutInflater().inflate(R.layout.marker_pile_address, null);
        TextView addressTV = (TextView) infoWindow.findViewById(R.id.map_address);
        String title = marker.getTitle();
        if (title != null) {
            addressTV.setText(title);
        }
        View selBtn = (View) infoWindow.findViewById(R.id.map_sel_ll);
        if (allowEdit) {
            ViewUtils.setClickListener(selBtn, PileMapActivity.this);
            selBtn.setVisibility(View.VISIBLE);
        } else {
            selBtn.setVisibility(View.GONE);
        }

        return infoWindow;
    }

    /**
     * Returns null because getInfoWindow already supplies the whole window.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

}
