/*
 * View contract that receives an AuthUserInfo to display on an auth state screen.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.entity.AuthUserInfo;

public interface IAuthStateContract extends BaseContract {
    void setAuthUserInfo(AuthUserInfo authUserInfo);
}
