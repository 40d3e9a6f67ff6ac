/*
 * Station search contract: a StationsListForm drives the station list, a StationsForm drives both
 * the full search list and the address lookup, and setLoc resets the location.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.network.request.StationsForm;
import com.talnobex.evcharge.network.request.StationsListForm;

public interface IStationSearchPresenter {
    void getStations(StationsListForm stationsForm);

    void setLoc();
    /**
     * 获取搜索列表
     */
    void getStationsAllList(StationsForm mStationsForm);

    /**
     * 获取当前位置信息
     */
    void getAddress(StationsForm mStationsForm);
}
