/*
 * View contract for a station list. It shows a first page or appends more StationItem entries,
 * marks loading done, and receives an AMap location. It also shows empty or nearby stations, hides
 * the list, and is asked to request stations with a StationsForm.
 */
package com.talnobex.evcharge.mvp.view;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.network.request.StationsForm;
import com.talnobex.evcharge.network.response.entity.StationItem;

import java.util.List;

public interface StationListView extends BaseView{

    void showStationList(List<StationItem> list);

    void appendStationList(List<StationItem> list);

    void onStationsLoaded();

    void onLocated(AMapLocation aMapLocation);

    void showEmptyStations();

    void showNearbyStations(List<StationItem> stationItems);

    void hideStationList();

    void requestStations(StationsForm stationsForm);

}
