/*
 * Requests the authentication state of the user with the given id.
 */
package com.talnobex.evcharge.ue.presenter;

public interface IAuthStatePresenter {
    /**
     * 获取认证状态
     * @param userId
     */
    void getUserAuthentication(String userId);
}
