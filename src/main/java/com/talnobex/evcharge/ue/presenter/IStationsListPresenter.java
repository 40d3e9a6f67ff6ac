package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.network.request.StationsForm;

/**
 * setloc takes a list position, unlike the no-argument setLoc elsewhere.
 */
public interface IStationsListPresenter {
    /**
     * 请求更新列表
     * @param stationsForm
     * @param isRefresh 是否显示进度提示
     */
    void getStations(StationsForm stationsForm, boolean isRefresh, int pageType);

    /**
     * 重新设置电站点的位置
     * @param position
     */
    void setloc(int position);
}
