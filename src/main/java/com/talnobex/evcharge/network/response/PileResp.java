/*
 * Reply with a PileDataResp under key data, which hasAdaptaData tests through getData.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.PileDataResp;

public class PileResp extends CommonResp {

    @SerializedName("data")
    private PileDataResp data;

    public PileDataResp getData() {
        return data;
    }
}
