package com.talnobex.evcharge.ue.presenter;

/**
 * One-card charge records for a user. The extra string is passed alongside the user id.
 */
public interface IAllOneCardPresenter {
    /**
     * 充电记录列表
     *
     * @param userId 用户id
     */
    void getChargeList(String userId, String extra);
}
