/*
 * Loads station details from a station id, user id and lng string.
 */
package com.talnobex.evcharge.ue.presenter;

public interface IChargeStationPresenter {

    /**
     * 获取电站详细信息
     * @param stationId
     */
    void getStationInfo(String stationId, String userId, String lng);
}
