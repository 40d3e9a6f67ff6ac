/*
 * Reply carrying PileGunDataResp under key data, read by getData and checked by hasAdaptaData.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.PileGunDataResp;

public class PileGunResp extends CommonResp {

    @SerializedName("data")
    private PileGunDataResp data;

    public PileGunDataResp getData() {
        return data;
    }
}
