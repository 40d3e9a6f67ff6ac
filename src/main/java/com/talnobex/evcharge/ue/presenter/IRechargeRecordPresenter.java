package com.talnobex.evcharge.ue.presenter;

/**
 * Paged paid records for one user.
 */
public interface IRechargeRecordPresenter {
    /**
     * 获取用户已支付的记录
     * @param isRefresh
     * @param userId
     * @param pageIndex
     */
    void getPayRecords(boolean isRefresh, String userId, int pageIndex);
}
