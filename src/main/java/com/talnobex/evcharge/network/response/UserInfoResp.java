/*
 * Gson fills two separate payloads from one reply: the nested "data" object and a top-level
 * "userInfo" object. Each getter returns null when its key is missing.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.entity.UserInfoItem;
import com.talnobex.evcharge.network.response.data.UserInfoDataResp;

public class UserInfoResp extends CommonResp {

    @SerializedName("data")
    private UserInfoDataResp data;

    @SerializedName("userInfo")
    private UserInfoItem userInfo;

    public UserInfoDataResp getData() {
        return data;
    }

    public UserInfoItem getUserInfo() {
        return userInfo;
    }
}
