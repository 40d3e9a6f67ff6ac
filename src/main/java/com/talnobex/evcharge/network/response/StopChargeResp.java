/*
 * Gson maps the reply's "data" object into a StopChargeDataResp, and getData returns null when
 * that key is absent.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.StopChargeDataResp;

public class StopChargeResp extends CommonResp {

    @SerializedName("data")
    private StopChargeDataResp data;

    public StopChargeDataResp getData() {
        return data;
    }
}
