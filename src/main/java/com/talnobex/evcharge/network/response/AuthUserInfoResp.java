/*
 * Reply carrying AuthUserInfoDataResp under key data; hasAdaptaData reaches it through getData and
 * requires it non-null.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.AuthUserInfoDataResp;

public class AuthUserInfoResp extends CommonResp {

    @SerializedName("data")
    private AuthUserInfoDataResp data;

    public AuthUserInfoDataResp getData() {
        return data;
    }
}
