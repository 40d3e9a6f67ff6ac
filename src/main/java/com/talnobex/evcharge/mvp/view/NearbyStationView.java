/*
 * View contract for nearby stations: it shows a first StationItem list or appends more, receives
 * an AMap location, and shows empty, hides loading or refreshes.
 */
package com.talnobex.evcharge.mvp.view;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.network.response.entity.StationItem;

import java.util.List;

public interface NearbyStationView extends BaseView{

    void showStations(List<StationItem> stationsRes);

    void appendStations(List<StationItem> stationsRes);

    void onLocated(AMapLocation aMapLocation);

    void showEmpty();

    void hideLoading();

    void onRefresh();

}
