/*
 * BaseContract callbacks to start the verify code countdown and to save a UserRegistrationResp.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.UserRegistrationResp;

public interface IRegisterContract extends BaseContract {
    void startVerifyCodeCount();

    void saveUserInfo(UserRegistrationResp userInfoResp);
}
