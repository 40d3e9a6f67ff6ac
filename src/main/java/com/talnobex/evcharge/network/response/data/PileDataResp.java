/*
 * Holds the "pileInfo" object as a PileInfoItem, or null when absent.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.PileInfoItem;

public class PileDataResp extends BaseDataResp {

    @SerializedName("pileInfo")
    private PileInfoItem pileInfo;

    public PileInfoItem getPileInfo() {
        return pileInfo;
    }
}
