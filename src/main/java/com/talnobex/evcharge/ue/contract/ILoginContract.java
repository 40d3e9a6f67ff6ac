/*
 * BaseContract callbacks to close, to receive a UserInfoEvent, and to receive a LoginInfoResp
 * after a login succeeds.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.event.UserInfoEvent;
import com.talnobex.evcharge.network.response.LoginInfoResp;

public interface ILoginContract extends BaseContract {
    void closeActivity();

    void setUserInfo(UserInfoEvent userInfoEvent);

    void setLoginSuccessful(LoginInfoResp loginInfoResp);
}
