/*
 * Shows a map for picking or viewing a location and returns the chosen address and coordinates to
 * the caller. The camera first centres on the device location, then on the "lon"/"lat" extras when
 * they are given, which take priority. When "allowEdit" is set, a map tap or the end of a marker
 * drag stores the new coordinates and starts an asynchronous reverse geocode; onRegeocodeSearched
 * then places a draggable marker whose info window shows the address and, in edit mode, a confirm
 * button. Confirming finishes with RESULT_OK, and Back finishes with MAPCODE; both carry address,
 * lon and lat.
 */
package com.talnobex.evcharge.ue.ui.electricpile;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.util.ELinkApplication;
import com.talnobex.evcharge.util.Util;

/**
 * 地图
 */
public class ElectricPileMapActivity extends BasicActivity implements AMap.OnMapClickListener,
    GeocodeSearch.OnGeocodeSearchListener, AMap.InfoWindowAdapter
{
    private MapView      mapView;
    
    /**
     * Starts empty and is reset on every tap, so a result sent before a reverse geocode succeeds
     * carries an empty address.
     */
    String               mAddress   = "";
    /**
     * Coordinates are kept as strings because they go straight into the result extras.
     */
    String               mLongitude;
    String               mLatitude;
    
    boolean              mAllowEdit;
    
    LatLng               mCurrentLatLng;
    
    /**
     * Result code used by onBackPressed, distinct from the RESULT_OK sent by the confirm button.
     */
    int                  MAPCODE    = 2001;
    
    private AMap         aMap;
    
    /**
     * Position of the last tap, drag end or initial extras; onRegeocodeSearched places the new
     * marker here.
     */
    LatLng               mClickLatLng;
    
    private GeocodeSearch geocoderSearch;
    
    /**
     * Marker at the device location; it is given no title.
     */
    private Marker        geoMarker;
    
    /**
     * The only draggable marker; it is replaced after each successful reverse geocode.
     */
    Marker                mClickMarker;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricpile_join_map);
        
        mapView = (MapView) findViewById(R.id.mapview_pile);
        // The MapView needs the activity lifecycle forwarded to it, starting here and continuing
        // in onResume, onPause, onSaveInstanceState and onDestroy.
        mapView.onCreate(savedInstanceState);
        //初始化Title
        Util.initCommonTitle(this, "获取地址", R.drawable.btn_back);
        findViewById(R.id.left_view).setOnClickListener(this);
        
        // 初始化aMap
        if (aMap == null)
        {
            aMap = mapView.getMap();
            // An anchor of 0.5, 0.5 centres the icon on the point.
            geoMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(
                BitmapDescriptorFactory.defaultMarker(240.0f)));
            
            // 初始定位到设备位置
            if (ELinkApplication.mELinkApplication.currentLocation != null)
            {
                mCurrentLatLng = new LatLng(
                    ELinkApplication.mELinkApplication.currentLocation.getLatitude(),
                    ELinkApplication.mELinkApplication.currentLocation.getLongitude());
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCurrentLatLng, 15));
                geoMarker.setPosition(mCurrentLatLng);
            }
            
            // The activity must be started with extras; a missing "allowEdit" reads as false,
            // which leaves the map read-only.
            mLongitude = getIntent().getExtras().getString("lon");
            mLatitude = getIntent().getExtras().getString("lat");
            mAllowEdit = getIntent().getExtras().getBoolean("allowEdit");
            // Must run before the geocode query below, because it creates geocoderSearch.
            setUpMap();
            
            // 初始定位到已有坐标（优先）
            if (mLongitude != null && !mLongitude.equals(""))
            {
                mClickLatLng = new LatLng(Double.parseDouble(mLatitude),
                    Double.parseDouble(mLongitude));
                // This second camera move replaces the one to the device location.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mClickLatLng, 15));
                LatLonPoint mPoint = Util.convertToLatLonPoint(mClickLatLng);
                RegeocodeQuery query = new RegeocodeQuery(mPoint, 200, "autonavi");
                // The existing point is reverse-geocoded so that its marker and address appear
                // without a tap.
                geocoderSearch.getFromLocationAsyn(query);
            }
            
            aMap.setInfoWindowAdapter(this);
        }
    }
    
    @Override
    public void onClickEffective(View v)
    {
        switch (v.getId())
        {
            case R.id.left_view:
                finish();
                break;
            case R.id.map_config:
                Intent intent = new Intent();
                intent.putExtra("address", mAddress);
                intent.putExtra("lon", mLongitude);
                intent.putExtra("lat", mLatitude);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }
    
    private void setUpMap()
    {
        // In read-only mode neither taps nor drags are handled, so the shown point cannot change.
        if (mAllowEdit)
        {
            aMap.setOnMapClickListener(this);
            aMap.setOnMarkerDragListener(new AMap.OnMarkerDragListener()
            {
                @Override
                public void onMarkerDragStart(Marker marker)
                {
                }
                
                @Override
                public void onMarkerDrag(Marker marker)
                {
                }
                
                @Override
                public void onMarkerDragEnd(Marker marker)
                {
                    // A finished drag is handled like a tap at the marker's new position.
                    if (marker == mClickMarker)
                    {
                        onMapClick(marker.getPosition());
                    }
                }
            });
        }
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }
    
    @Override
    public void onMapClick(LatLng point)
    {
        // The old marker is removed at once, so no picked marker shows until the new reverse
        // geocode succeeds.
        if (mClickMarker != null)
        {
            (mClickMarker).destroy();
            mClickMarker = null;
        }
        mAddress = "";
        // String concatenation gives the plain double text; for example, 30.5 becomes "30.5".
        mLatitude = point.latitude + "";
        mLongitude = point.longitude + "";
        mClickLatLng = point;
        
        LatLonPoint mPoint = Util.convertToLatLonPoint(point);
        RegeocodeQuery query = new RegeocodeQuery(mPoint, 200, "autonavi");
        // The answer arrives in onRegeocodeSearched, which reads the mClickLatLng set above.
        geocoderSearch.getFromLocationAsyn(query);
    }
    
    @Override
    public void onGeocodeSearched(GeocodeResult geocoderesult, int i)
    {
        
    }
    
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode)
    {
        if (rCode == com.amap.api.services.core.AMapException.CODE_AMAP_SUCCESS)
        {
            if (result != null && result.getRegeocodeAddress() != null
                && result.getRegeocodeAddress().getFormatAddress() != null)
            {
                // The formatted address gets the suffix 附近 ("nearby") and becomes the marker title
                // shown in the info window.
                mAddress = result.getRegeocodeAddress().getFormatAddress() + "附近";
                if (mClickMarker != null)
                {
                    mClickMarker.destroy();
                }
                mClickMarker = aMap
                    .addMarker(new MarkerOptions()
                        .position(mClickLatLng)
                        .title(mAddress)
                        .icon(
                            BitmapDescriptorFactory.defaultMarker(210.0f))
                        .draggable(true));
                // Opening the info window calls getInfoWindow, which builds its view from this
                // title.
                mClickMarker.showInfoWindow();
            }
            else
            {
                Util.show(this, R.string.no_result);
            }
        }
        else if (rCode == 27)
        {
            // Codes 27 and 32 get their own network and key messages; any other failure shows a
            // generic message followed by the code.
            Util.show(this, R.string.error_network);
        }
        else if (rCode == 32)
        {
            Util.show(this, R.string.error_key);
        }
        else
        {
            Util.show(this, getString(R.string.error_other) + rCode);
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        mapView.onResume();
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        mapView.onPause();
    }
    
    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent();
        intent.putExtra("address", mAddress);
        intent.putExtra("lon", mLongitude);
        intent.putExtra("lat", mLatitude);
        // Back returns MAPCODE instead of RESULT_OK, still with the current values, so a caller
        // can tell the two exits apart by result code.
        setResult(MAPCODE, intent);
        finish();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mapView.onDestroy();
    }
    
    @Override
    public View getInfoContents(Marker marker)
    {
        // Not used while getInfoWindow returns a view, because the map library then uses that full
        // window view.
        return null;
    }
    
    @Override
    public View getInfoWindow(Marker marker)
    {
        // Inflated fresh on each call, so the listener and the visibility below are set every time
        // a window opens.
        View infoWindow = getLayoutInflater().inflate(R.layout.marker_pile_address, null);
        TextView addressView = (TextView) infoWindow.findViewById(R.id.map_address);
        String title = marker.getTitle();
        if (title != null)
        {
            SpannableString titleText = new SpannableString(title);
            // Colours the whole title black and sets its size to 14 sp.
            titleText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, titleText.length(), 0);
            addressView.setTextSize(14f);
            addressView.setText(titleText);
        }
        View v = infoWindow.findViewById(R.id.map_config);
        // The confirm button is wired and shown only in edit mode, so the map_config branch of
        // onClickEffective is reached only then.
        if (mAllowEdit)
        {
            v.setOnClickListener(this);
            v.setVisibility(View.VISIBLE);
        }
        else
        {
            v.setVisibility(View.GONE);
        }
        return infoWindow;
    }
}
