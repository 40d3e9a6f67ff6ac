package com.talnobex.evcharge.ue.presenter;

/**
 * Station detail page: favourite toggle, station info, pile positions, and map position.
 */
public interface IChargeDetailPresenter {
    /**
     * 收藏电站
     * @param isRefresh
     * @param stationId
     */
    void setCollectStation(boolean isRefresh, String stationId);

    /**
     * 获取电站详细信息
     * @param stationId
     */
    void getStationInfo(String stationId, String userId, String location);


    /**
     * Keyed by station id here. IPileInfoPresenter uses a pile id and IMapPresenter a user id.
     */
    void getPileOsgy(String stationId);

    /**
     * 重新设置电站点的位置
     * @param position
     */
    void setloc(int position);


}
