/*
 * Gson maps the reply's "data" object into a StationStatusDataResp, and getData returns null when
 * the reply leaves that key out.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.StationStatusDataResp;

public class StationStatusResp extends CommonResp {

    @SerializedName("data")
    private StationStatusDataResp data;

    public StationStatusDataResp getData() {
        return data;
    }
}
