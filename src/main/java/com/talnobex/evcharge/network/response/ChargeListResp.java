/*
 * Reply whose data key holds a ChargeListDataResp; hasAdaptaData null-checks it through the public
 * getData.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.ChargeListDataResp;

public class ChargeListResp extends CommonResp {

    @SerializedName("data")
    private ChargeListDataResp data;

    public ChargeListDataResp getData() {
        return data;
    }
}
