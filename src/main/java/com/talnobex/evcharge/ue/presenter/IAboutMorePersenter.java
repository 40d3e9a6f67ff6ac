/*
 * Contract for a presenter that loads stations by page, optionally limited to the current city,
 * and sets a location flag.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.network.request.StationsListForm;

public interface IAboutMorePersenter {
    /**
     *  获取站点信息
     */
    void getStations(StationsListForm stationsListForm, boolean isCurrentCity, int pageNo);

    /**
     * 设置定位标识
     */
    void setLoc();
}
