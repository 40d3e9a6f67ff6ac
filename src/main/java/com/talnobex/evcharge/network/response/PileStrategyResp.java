/*
 * Wraps PileStrategyDataResp under key data; hasAdaptaData is true only for result "0" with this
 * non-null.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.PileStrategyDataResp;

public class PileStrategyResp extends CommonResp {

    @SerializedName("data")
    private PileStrategyDataResp data;

    public PileStrategyDataResp getData() {
        return data;
    }
}
