package com.talnobex.evcharge.ue.presenter;

/**
 * Paged points records for one user.
 */
public interface IIntegralRecordPresenter {
    /**
     * 获取用户积分记录列表
     * @param isRefresh
     * @param userId
     * @param pageIndex
     */
    void getIntegralRecords(boolean isRefresh, String userId, int pageIndex);
}
