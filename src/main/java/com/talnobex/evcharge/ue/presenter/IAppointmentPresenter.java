/*
 * Submits a charging appointment for a station, pile, gun, car and time window, and fetches a
 * user's unpaid charge log.
 */
package com.talnobex.evcharge.ue.presenter;

public interface IAppointmentPresenter {

    /**
     * 提交预约
     */
    void submitAppointment(String userId, String stationId, String pileId, String gunId, String carId, String startTime, String endTime, boolean lng);

    /**
     * 获取充电记录
     * @param userId
     */
    void getUnpaidChargeLog(String userId);
}
