/*
 * Gson maps the reply's "data" object into a StationInfoDataResp, and getData returns null when
 * that key is absent.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.StationInfoDataResp;

public class StationInfoResp extends CommonResp {

    @SerializedName("data")
    private StationInfoDataResp data;

    public StationInfoDataResp getData() {
        return data;
    }
}
