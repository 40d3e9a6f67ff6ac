/*
 * Reply holding an ActivityInfoDataResp under key data; hasAdaptaData calls getData reflectively
 * and needs it non-null.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.ActivityInfoDataResp;

public class ActivityInfoResp extends CommonResp {

    @SerializedName("data")
    private ActivityInfoDataResp data;

    public ActivityInfoDataResp getData() {
        return data;
    }
}
