/*
 * Loads the user info for the given user id.
 */
package com.talnobex.evcharge.ue.presenter;

public interface IMyBalancePresenter {
    /**
     * 获取用户信息
     * @param userId
     */
    void getUserInfo(String userId);

}
