/*
 * Gson maps the reply's "data" object into a StationsDataResp, and getData returns null when that
 * key is absent.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.StationsDataResp;

public class StationsRes extends CommonResp {

    @SerializedName("data")
    private StationsDataResp data;

    public StationsDataResp getData() {
        return data;
    }
}
