/*
 * Wraps MriDetailDataResp under key data; hasAdaptaData invokes getData and requires it non-null.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.MriDetailDataResp;

public class MriDetailResp extends CommonResp {

    @SerializedName("data")
    private MriDetailDataResp data;

    public MriDetailDataResp getData() {
        return data;
    }
}
