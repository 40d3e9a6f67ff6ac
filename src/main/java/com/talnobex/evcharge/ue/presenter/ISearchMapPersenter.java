/*
 * Map search contract: locate a pile by id, load stations from a StationsForm, and reset the
 * location.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.network.request.StationsForm;

public interface ISearchMapPersenter {

    void getPileOsgy(String pileID);

    void getStations(StationsForm stationsForm);

    /**
     * 重新设置电站点的位置
     */
    void setLoc();
}
