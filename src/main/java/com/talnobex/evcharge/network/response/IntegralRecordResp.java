/*
 * Wraps IntegralRecordDataResp under key data; hasAdaptaData is true only for result "0" with this
 * non-null.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.IntegralRecordDataResp;

public class IntegralRecordResp extends CommonResp {

    @SerializedName("data")
    private IntegralRecordDataResp data;

    public IntegralRecordDataResp getData() {
        return data;
    }
}
