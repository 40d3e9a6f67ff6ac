/*
 * Holds the "authUserInfo" object as an AuthUserInfo, or null when the reply omits it.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.AuthUserInfo;

public class AuthUserInfoDataResp extends BaseDataResp {

    @SerializedName("authUserInfo")
    private AuthUserInfo authUserInfo;

    public AuthUserInfo getAuthUserInfo() {
        return authUserInfo;
    }
}
