/*
 * Wraps PileJoinInfoDataResp under key data; the inherited hasAdaptaData finds getData
 * reflectively and null-checks it.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.PileJoinInfoDataResp;

public class PileJoinInfoResp extends CommonResp {

    @SerializedName("data")
    private PileJoinInfoDataResp data;

    public PileJoinInfoDataResp getData() {
        return data;
    }
}
