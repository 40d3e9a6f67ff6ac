package com.talnobex.evcharge.ue.presenter;

/**
 * 车场联盟
 */
public interface IPileJoinPresenter {
    /**
     * 提交车场联盟说明
     *
     * @param userId
     */
    void applyAlliance(String userId, int carCount, String carSpace, String phone, String arrivalTime, int parkType, int occupied, String shopInfo, String batteryType);


    /**
     * 取消车场联盟
     * @param userId 用户id
     */
    void cancelAlliance(String userId);
}
