/*
 * Gson maps the reply's "data" object into a VersionInfoDataResp, and getData returns null when
 * that key is absent.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.VersionInfoDataResp;

public class VersionInfoResp extends CommonResp {

    @SerializedName("data")
    private VersionInfoDataResp data;

    public VersionInfoDataResp getData() {
        return data;
    }
}
