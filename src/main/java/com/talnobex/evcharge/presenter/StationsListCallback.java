package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.network.request.StationsListForm;

/**
 * Loads stations in pages (refresh flag and the count already shown), and asks for one location
 * result.
 */
public interface StationsListCallback
{
    /**
     * 加载充电站信息
     * 
     * @param stationsListForm
     */
    void loadStations(StationsListForm stationsListForm,boolean refresh,int adapterSize);

    /**
     * 下一次定位结果交给界面
     */
    void requestLocateOnce();
}
