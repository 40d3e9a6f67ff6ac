/*
 * Displays a single charging pile location on an AMap map. onCreate reads the "lat", "lon" and
 * "name" extras, parses the coordinates, adds a titled marker with its info window open, and
 * animates the camera onto it at zoom 15. The remaining lifecycle methods forward to mapView,
 * which the map SDK needs in order to manage its own state.
 */
package com.talnobex.evcharge.ue.ui.personalinfo;

import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.BasicActivity;
import com.talnobex.evcharge.util.Util;

/**
 * 个人信息-充电桩位置
 * 
 */
@Deprecated
public class PersonalInfoChargeMapActivity extends BasicActivity {
	private MapView mapView;
	private AMap aMap;

	//充电桩位置
	String mAddress = "";
	LatLng mCurrentLatLng;
	String mLatitude;
	String mLongitude;

	int MAPCODE = 2001;

	private Marker geoMarker;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_electricpile_join_map);
		mapView = (MapView) findViewById(R.id.mapview_pile);
		// mapView.onCreate must receive the saved state before getMap is called on it.
		mapView.onCreate(savedInstanceState);

		Util.initCommonTitle(this, "充电桩位置", R.drawable.btn_back);
		findViewById(R.id.left_view).setOnClickListener(this);

		if(aMap == null) {
			aMap = mapView.getMap();

			mLongitude = getIntent().getExtras().getString("lon");
			mLatitude = getIntent().getExtras().getString("lat");
			mAddress = getIntent().getExtras().getString("name");

			// 传入的充电桩坐标
			mCurrentLatLng = new LatLng(Double.parseDouble(mLatitude), Double.parseDouble(mLongitude));

			// 添加充电桩标记
			geoMarker = aMap.addMarker(new MarkerOptions()
					.position(mCurrentLatLng)
					.title(mAddress)
					.icon(BitmapDescriptorFactory
							.defaultMarker(210.0F))
					.draggable(true));

			// The info window shows the marker title, the group name passed as "name".
			geoMarker.showInfoWindow();
			// Zoom 15 centres the camera on the pile.
			aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCurrentLatLng, 15));
			geoMarker.setPosition(mCurrentLatLng);

			setUpMap();
		}
	}


	@Override
	public void onClickEffective(View v) {
		switch (v.getId()) {
		case R.id.left_view:
			finish();
			break;

		default:
			break;
		}
	}

	private void setUpMap() {
	}



	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}


	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onBackPressed() {
		// Back behaves the same as the title's left view: it just finishes.
		finish();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The outState bundle is forwarded so the map can restore itself on recreate.
		mapView.onSaveInstanceState(outState);
	}
	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

}
