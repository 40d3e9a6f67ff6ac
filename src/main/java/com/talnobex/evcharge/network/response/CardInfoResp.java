/*
 * Reply with a CardInfoDataResp under key data, null when absent, which hasAdaptaData then
 * rejects.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.CardInfoDataResp;

public class CardInfoResp extends CommonResp {

    @SerializedName("data")
    private CardInfoDataResp data;

    public CardInfoDataResp getData() {
        return data;
    }
}
