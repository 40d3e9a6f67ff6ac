/*
 * Wraps RefundInfoDataResp under key data; hasAdaptaData null-checks it through the public
 * getData.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.RefundInfoDataResp;

public class RefundInfoResp extends CommonResp {

    @SerializedName("data")
    private RefundInfoDataResp data;

    public RefundInfoDataResp getData() {
        return data;
    }
}
