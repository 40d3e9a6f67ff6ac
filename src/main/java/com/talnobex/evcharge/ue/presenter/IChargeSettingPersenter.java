/*
 * Sets a user's app charge mode, passing an integer expenseRate.
 */
package com.talnobex.evcharge.ue.presenter;

public interface IChargeSettingPersenter {
    /**
     * 设置充电模式
     *
     * @param userId
     */
    void setAppChargeMode(String userId, int expenseRate);
}
