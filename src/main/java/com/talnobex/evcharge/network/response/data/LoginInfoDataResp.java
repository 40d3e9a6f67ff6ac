/*
 * Gives the "token" string and a LoginInfoItem read from "userInfo". The two are parsed
 * separately, so one may be null while the other is set.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.LoginInfoItem;

public class LoginInfoDataResp extends BaseDataResp {

    @SerializedName("token")
    private String token;

    @SerializedName("userInfo")
    private LoginInfoItem userInfo;

    public String getToken() {
        return token;
    }

    public LoginInfoItem getUserInfo() {
        return userInfo;
    }
}
