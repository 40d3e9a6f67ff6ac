/*
 * Reply with a RedPacketDataResp under key data, read by getData and checked by hasAdaptaData.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.RedPacketDataResp;

public class RedPacketResp extends CommonResp {

    @SerializedName("data")
    private RedPacketDataResp data;

    public RedPacketDataResp getData() {
        return data;
    }
}
