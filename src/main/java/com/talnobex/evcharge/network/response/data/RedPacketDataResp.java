/*
 * Holds the "info" object as a RedPacketInfo, or null when absent.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.RedPacketInfo;

public class RedPacketDataResp extends BaseDataResp {

    @SerializedName("info")
    private RedPacketInfo info;

    public RedPacketInfo getInfo() {
        return info;
    }
}
