/*
 * View contract for picking a city and listing its stations. It takes station-fragment and
 * city-list events and a selected CityItem. It shows a first page of stations with an int isEnd
 * flag and appends later pages with a count. It also handles fragment ready, error and switch
 * calls, shows station labels, and covers loading, empty and message states for the city list.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.event.CityListEvent;
import com.talnobex.evcharge.network.event.StationSListFragmentEvent;
import com.talnobex.evcharge.network.response.StationLabelResp;
import com.talnobex.evcharge.network.response.StationsRes;
import com.talnobex.evcharge.network.response.entity.CityItem;
import com.talnobex.evcharge.network.response.entity.SwitchFragmentInfo;

public interface CityPickerView extends BaseView {

    void onStationFragmentEvent(StationSListFragmentEvent event);

    void selectCity(CityItem item);

    void showStationsByCity(StationsRes result, int isEnd);

    void appendStationsByCity(StationsRes result, int count);

    void refreshCityList();

    void onCityEvent(CityListEvent event);

    void onFragmentReady();

    void showFragmentError();

    void switchFragment(SwitchFragmentInfo fragmentInfo);

    void showStationLabels(StationLabelResp event);

    void hideCityLoading();

    void showCityEmpty();

    void showCityMessage(String message);
}
