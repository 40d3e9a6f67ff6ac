/*
 * View contract for a screen that is told to refresh its auth user info.
 */
package com.talnobex.evcharge.ue.contract;

public interface IAuthUserInfoContract extends BaseContract {
    void refreshAuthUserInfo();
}
