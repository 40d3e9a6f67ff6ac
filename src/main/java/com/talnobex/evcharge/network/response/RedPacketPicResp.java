/*
 * Reply holding RedPacketPicDataResp under key data; null when absent, making hasAdaptaData false.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.RedPacketPicDataResp;

public class RedPacketPicResp extends CommonResp {

    @SerializedName("data")
    private RedPacketPicDataResp data;

    public RedPacketPicDataResp getData() {
        return data;
    }
}
