package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.network.request.StationsListForm;

/**
 * Loads stations in pages, given a first-query flag and a page size.
 */
public interface StationsListCallback
{
    /**
     * 加载充电站信息
     * 
     * @param stationsListForm
     */
    void loadStationsList(StationsListForm stationsListForm,boolean isFirstQuery,int pageSize);

    /**
     * 清空充电站数据
     */
    void clearStations();
}
