/*
 * View contract for station search: it shows an ArrayList of StationItem results, hides them, or
 * reports that there are none.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.entity.StationItem;

import java.util.ArrayList;

public interface StationSearchView extends BaseView{

    void showStationItems(ArrayList<StationItem> stationItems);

    void hideStations();

    void onStationsEmpty();

}
