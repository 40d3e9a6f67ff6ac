/*
 * Wraps one nested UserInfoItem taken from the userInfo key; the getter returns null when the
 * response omits it.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.UserInfoItem;

public class UserInfoDataResp extends BaseDataResp {

    @SerializedName("userInfo")
    private UserInfoItem userInfo;

    public UserInfoItem getUserInfo() {
        return userInfo;
    }
}
