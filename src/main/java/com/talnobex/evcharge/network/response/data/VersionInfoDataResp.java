/*
 * Wraps one VersionInfo object read from the info key; an absent key leaves getInfo returning
 * null.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.VersionInfo;

public class VersionInfoDataResp extends BaseDataResp {

    @SerializedName("info")
    private VersionInfo info;

    public VersionInfo getInfo() {
        return info;
    }
}
