/*
 * Gson maps the reply's "data" object into a StationPilesInfoDataResp, and getData returns null
 * when the reply leaves that key out.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.StationPilesInfoDataResp;

public class StationPilesInfoResp extends CommonResp {

    @SerializedName("data")
    private StationPilesInfoDataResp data;

    public StationPilesInfoDataResp getData() {
        return data;
    }
}
