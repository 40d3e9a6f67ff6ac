/*
 * Reply carrying PileStrategyV2DataResp under key data; hasAdaptaData reaches it through getData
 * and needs it non-null.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.PileStrategyV2DataResp;

public class PileStrategyV2Resp extends CommonResp {

    @SerializedName("data")
    private PileStrategyV2DataResp data;

    public PileStrategyV2DataResp getData() {
        return data;
    }
}
