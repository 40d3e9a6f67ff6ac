/*
 * Reply with two payloads, data and userInfo; the inherited hasAdaptaData checks only data through
 * getData, so a null userInfo still passes when result is "0".
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.entity.LoginInfoItem;
import com.talnobex.evcharge.network.response.data.LoginInfoDataResp;

public class LoginInfoResp extends CommonResp {

    @SerializedName("data")
    private LoginInfoDataResp data;

    @SerializedName("userInfo")
    private LoginInfoItem userInfo;

    public LoginInfoDataResp getData() {
        return data;
    }

    public LoginInfoItem getUserInfo() {
        return userInfo;
    }
}
