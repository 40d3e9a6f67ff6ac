/*
 * Gson maps the reply's "data" object into an UnpaidChargeLogDataResp, and getData returns null
 * when the reply leaves that key out.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.UnpaidChargeLogDataResp;

public class UnpaidChargeLogResp extends CommonResp {

    @SerializedName("data")
    private UnpaidChargeLogDataResp data;

    public UnpaidChargeLogDataResp getData() {
        return data;
    }
}
