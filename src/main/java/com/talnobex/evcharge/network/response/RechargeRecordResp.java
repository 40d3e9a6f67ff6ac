/*
 * Wraps RechargeRecordDataResp under key data; hasAdaptaData invokes getData by reflection and
 * needs a non-null value.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.RechargeRecordDataResp;

public class RechargeRecordResp extends CommonResp {

    @SerializedName("data")
    private RechargeRecordDataResp data;

    public RechargeRecordDataResp getData() {
        return data;
    }
}
