/*
 * Loads parking delay info for a user's plate and submits relief for an abnormal parking record.
 */
package com.talnobex.evcharge.ue.presenter;

public interface IAddFreeCarPresenter {
    /**
     * 获取停车延时信息
     * @param userId
     * @param plateNo
     */
    void getParkingInfo(String userId, String plateNo);

    void relief(String userId, String plateNo, String abnormalParkingId, int type);
}
