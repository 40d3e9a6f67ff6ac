/*
 * Maps "data" into the same UserInfoDataResp type that UserInfoResp uses, but without that class's
 * top-level "userInfo" field.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.UserInfoDataResp;

public class UserResp extends CommonResp {

    @SerializedName("data")
    private UserInfoDataResp data;

    public UserInfoDataResp getData() {
        return data;
    }
}
