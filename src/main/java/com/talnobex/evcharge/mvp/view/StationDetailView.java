/*
 * View contract for station details: it sets the favorite flag, shows station info and an int
 * status, clears or refreshes stations, and receives an AMap location.
 */
package com.talnobex.evcharge.mvp.view;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.network.response.data.StationInfoDataResp;

public interface StationDetailView extends BaseView{

    void setFavorite(boolean isFavorite);

    void showStationInfo(StationInfoDataResp stationInfoDataResp);

    void showStatus(int status);

    void clearStations();

    void onRefresh();

    void onLocated(AMapLocation aMapLocation);
}
