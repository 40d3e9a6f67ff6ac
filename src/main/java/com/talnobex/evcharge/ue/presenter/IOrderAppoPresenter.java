package com.talnobex.evcharge.ue.presenter;

import android.content.Intent;

/**
 * Order and appointment screen. It adds data setup from an Intent, navigation and status polling
 * to the shared charging operations.
 */
public interface IOrderAppoPresenter extends IBaseChargePresenter {

    /**
     * 设置数据
     */
    void setData(Intent intent);

    /**
     * 导航
     */
    void doNavigation();

    /**
     * 获取当前充电订单
     * @param userID
     */
    void getCurrentStatus(String userID);

    /**
     * 获取当前充电订单
     * @param userID
     */
    void getCurrentStatus(String userID, int type);

    /**
     * 获取当前充电订单
     * @param userId
     */
    void getCancelCurrentStatus(String userId);

    /**
     * 获取充电状态
     * @param chargeID
     */
    void getChargingCurrentStatus(String chargeID);

}
