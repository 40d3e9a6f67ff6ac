package com.talnobex.evcharge.ue.presenter;

/**
 * One-card charge records, and stopping a charge by its log id.
 */
public interface IChargeOneCardPresenter {
    /**
     * 充电记录列表
     * @param userId 用户id
     */
    void getChargeList(String userId, String extra);
    /**
     * 停止充电
     * @param userId 用户id
     * @param logId 充电id
     */
    void stopCharge(String userId, String logId, String extra);
}
