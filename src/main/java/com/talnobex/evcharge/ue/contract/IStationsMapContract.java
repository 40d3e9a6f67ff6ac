/*
 * Extends BaseContract with callbacks for a stations map. They fetch stations by city, filter or
 * search keyword, receive results for the map or the list, switch fragments, and take station
 * labels, city info and a close request.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.event.CityListEvent;
import com.talnobex.evcharge.network.event.StationSListFragmentEvent;
import com.talnobex.evcharge.network.response.StationLabelResp;
import com.talnobex.evcharge.network.response.StationsRes;
import com.talnobex.evcharge.network.response.entity.CityItem;
import com.talnobex.evcharge.network.response.entity.SwitchFragmentInfo;

public interface IStationsMapContract extends BaseContract {
    void getStationsByCityList(CityListEvent cityListEvent);

    void setStationListFragmentEvenet(StationSListFragmentEvent stationSListFragmentEvent);

    void getStationsByFilter();

    void getStationsBySearch(String keyWord);

    void getSwitchFragment(SwitchFragmentInfo info);

    /**
     * Map and list results both carry a StationsRes and an int resultNum, and one shared callback,
     * getStationsFail, covers failure for both.
     */
    void getStationsSuccessfulMap(StationsRes response, int resultNum);

    void getStationsSuccessfulList(StationsRes response,int resultNum);

    void getStationsFail();

    void getStationLabelSuccessful(StationLabelResp item);

    void closeActivity();

    void getCityInfoSuccessful(CityItem item);

    void AdapterEvent();
}
