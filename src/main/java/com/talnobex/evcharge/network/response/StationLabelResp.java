/*
 * Gson maps the reply's "data" object into a StationLabelDataResp, and getData returns null when
 * the reply leaves that key out.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.StationLabelDataResp;

public class StationLabelResp extends CommonResp {

    @SerializedName("data")
    private StationLabelDataResp data;

    public StationLabelDataResp getData() {
        return data;
    }
}
