/*
 * Reply carrying ActivityUserDataResp under key data, which hasAdaptaData null-checks through the
 * public getData getter.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.ActivityUserDataResp;

public class ActivityUserResp extends CommonResp {

    @SerializedName("data")
    private ActivityUserDataResp data;

    public ActivityUserDataResp getData() {
        return data;
    }
}
