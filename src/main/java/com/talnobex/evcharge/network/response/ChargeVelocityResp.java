/*
 * Reply carrying ChargeVelocityDataResp under key data; the inherited hasAdaptaData finds getData
 * reflectively and null-checks it.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.ChargeVelocityDataResp;

public class ChargeVelocityResp extends CommonResp {

    @SerializedName("data")
    private ChargeVelocityDataResp data;

    public ChargeVelocityDataResp getData() {
        return data;
    }
}
