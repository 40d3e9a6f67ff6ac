/*
 * Reply holding a ChargeTypeDataResp under key data, read by getData and checked by hasAdaptaData.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.ChargeTypeDataResp;

public class ChargeTypeResp extends CommonResp {

    @SerializedName("data")
    private ChargeTypeDataResp data;

    public ChargeTypeDataResp getData() {
        return data;
    }
}
