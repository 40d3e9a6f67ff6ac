/*
 * Loads a station's appointment info, the list of charge types, and the station's status for a
 * given user.
 */
package com.talnobex.evcharge.ue.presenter;

public interface IChargePilePresenter {

    /**
     * 获取电站详细信息
     * @param stationId
     */
    void getStationAppointmentInfo(String stationId);

    /**
     * 获取电站的类型
     */
    void getChargeTypes();

    void getStationStatusToUser(String stationId,String userId);
}
