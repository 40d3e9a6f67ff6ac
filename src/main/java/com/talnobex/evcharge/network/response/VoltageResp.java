/*
 * Gson maps the reply's "data" object into a VoltageDataResp, and getData returns null when that
 * key is absent.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.VoltageDataResp;

public class VoltageResp extends CommonResp {

    @SerializedName("data")
    private VoltageDataResp data;

    public VoltageDataResp getData() {
        return data;
    }
}
