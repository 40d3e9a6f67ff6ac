/*
 * Shows a single charging station on an AMap map. onCreate takes the station from the "data" extra
 * and sets the toolbar title. It then wires the map listeners and makes this activity the info
 * window adapter, and finally adds the station marker and centers the camera on it. Tapping the
 * marker shows an info window with the station address, and tapping the map hides it. The
 * lifecycle callbacks forward to the TextureMapView so it is created, paused, resumed, saved and
 * destroyed with the activity.
 */
package com.talnobex.evcharge.ue.ui.map;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.entity.ChargingGroupItem;
import com.talnobex.evcharge.network.response.entity.GetStationInfoItem;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.ViewUtils;

public class MapDisplayActivity extends BaseIIActivity
        implements AMap.OnMapClickListener, AMap.OnMarkerClickListener, AMap.InfoWindowAdapter {
    private TextureMapView mapView;
    private GetStationInfoItem stationInfo;
    private AMap map;
    private Marker stationMarker;

    /**
     * Jumps the camera to the point at zoom level 15 without animation. It does nothing while map
     * is still null.
     */
    private void moveToLocation(LatLng latLng) {
        if (map != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
        }
    }

    /**
     * Converts the station's string latitude and longitude with ViewUtils.parseDouble, renders the
     * marker_icon layout into the marker bitmap and anchors the icon at its center. The address
     * becomes the marker title, which getInfoWindow later shows. map.addMarker is called without a
     * null check, so this must run after onCreate has set map.
     */
    private void addStationMarker() {
        if (stationInfo == null) {
            return;
        }
        LatLng latLng = new LatLng(ViewUtils.parseDouble(stationInfo.getLat()),
                ViewUtils.parseDouble(stationInfo.getLon()));

        MarkerOptions markerOption = new MarkerOptions();

        View markerView = getLayoutInflater().inflate(R.layout.marker_icon, null);
        ImageView mIconIV = markerView.findViewById(R.id.icon_iv);
        mIconIV.setImageResource(R.drawable.icon_gcoding);

        markerOption.title(stationInfo.getAddress()).anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromView(markerView));

        markerOption.position(latLng);

        stationMarker = map.addMarker(markerOption);
        moveToLocation(latLng);
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Builds the info window from marker_pile_address. The marker title, which holds the station
     * address, fills map_address when it is set, and the map_sel_ll row is hidden on this screen.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.marker_pile_address, null);
        TextView address = view.findViewById(R.id.map_address);
        String title = marker.getTitle();
        if (title != null)
            address.setText(title);

        View selectView = view.findViewById(R.id.map_sel_ll);
        selectView.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.leftActionView:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_location_map);
        // The intent must carry extras, or getExtras() is null here. A missing "data" entry leaves
        // the title unset and adds no marker. The older pile screens pass a list of station groups;
        // its first group is shown.
        java.io.Serializable data = getIntent().getExtras().getSerializable("data");
        if (data instanceof GetStationInfoItem) {
            stationInfo = (GetStationInfoItem) data;
        } else if (data instanceof java.util.List && !((java.util.List<?>) data).isEmpty()
                && ((java.util.List<?>) data).get(0) instanceof ChargingGroupItem) {
            ChargingGroupItem group = (ChargingGroupItem) ((java.util.List<?>) data).get(0);
            stationInfo = new GetStationInfoItem();
            stationInfo.setStationName(group.getGroupName());
            stationInfo.setAddress(group.getAddress());
            // Group coordinates are turned into strings because the station item takes them as
            // strings; addStationMarker parses them back into doubles.
            stationInfo.setLat(String.valueOf(group.getLatitude()));
            stationInfo.setLon(String.valueOf(group.getLongitude()));
        }

        TTToolbar toolbar = findViewById(R.id.toolbar);
        if (stationInfo != null) {
            toolbar.setTitle(stationInfo.getStationName());
        }
        toolbar.setSupportBack(this);

        mapView = findViewById(R.id.mapview_pile);
        // The map view gets onCreate with the saved state before getMap is called, so the state
        // forwarded in onSaveInstanceState can be restored.
        mapView.onCreate(savedInstanceState);

        this.map = mapView.getMap();

        map.setOnMarkerClickListener(this);
        map.setOnMapClickListener(this);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(true);
        map.setInfoWindowAdapter(this);

        // Runs last, after map has been obtained and configured, because addStationMarker adds the
        // marker to it.
        addStationMarker();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Hides the station's info window on any map tap. stationMarker stays null when no station was
     * passed, hence the check.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (stationMarker != null) {
            stationMarker.hideInfoWindow();
        }
    }


    /**
     * Shows the info window built by getInfoWindow. Returning false leaves the map's default
     * marker click handling in place.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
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

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected boolean supportEventBus() {
        return false;
    }
}
