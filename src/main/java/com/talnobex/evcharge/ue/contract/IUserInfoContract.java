/*
 * BaseContract callbacks for the save button status and a user info refresh.
 */
package com.talnobex.evcharge.ue.contract;

public interface IUserInfoContract extends BaseContract {

    void setSaveBtnStatus(int okStatus);

    void refreshUserInfo();
}
