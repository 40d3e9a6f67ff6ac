package com.talnobex.evcharge.ue.presenter;

/**
 * Adds a one-argument getUser next to the inherited getUser(userId, type). Also handles gun state.
 */
public interface IScanChargePresenter extends IBaseScanPresenter {

    /**
     * 获取用户信息
     * @param userId
     */
    void getUser(String userId);

    /**
     * 处理充电枪状态
     * @param result
     */
    void progressGunState(String result);
}
