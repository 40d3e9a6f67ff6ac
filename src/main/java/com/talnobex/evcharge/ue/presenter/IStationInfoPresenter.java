package com.talnobex.evcharge.ue.presenter;

/**
 * Station info by station id alone, plus the favourite toggle.
 */
public interface IStationInfoPresenter {
    /**
     * 获取电站详细信息
     * @param stationId
     */
    void getStationInfo(String stationId);

    /**
     * 收藏电站
     * @param isRefresh
     * @param stationId
     */
    void setCollectStation(boolean isRefresh, String stationId);
}
