/*
 * Reply whose data key maps to ActivityRefundListDateResp; hasAdaptaData finds the public getData
 * by reflection to null-check it.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.ActivityRefundListDateResp;

public class ActivityRefundListResp extends CommonResp {

    @SerializedName("data")
    private ActivityRefundListDateResp data;

    public ActivityRefundListDateResp getData() {
        return data;
    }
}
