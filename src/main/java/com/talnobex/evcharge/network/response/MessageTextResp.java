/*
 * Reply holding MessageTextDataResp under key data, read by getData and by hasAdaptaData.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.MessageTextDataResp;

public class MessageTextResp extends CommonResp {

    @SerializedName("data")
    private MessageTextDataResp data;

    public MessageTextDataResp getData() {
        return data;
    }
}
