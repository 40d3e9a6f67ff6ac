/*
 * Wraps LastSuccessInvoiceInfoDataResp under key data; hasAdaptaData finds the public getData by
 * reflection and null-checks it.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.LastSuccessInvoiceInfoDataResp;

public class LastSuccessInvoiceInfoResp extends CommonResp {

    @SerializedName("data")
    private LastSuccessInvoiceInfoDataResp data;

    public LastSuccessInvoiceInfoDataResp getData() {
        return data;
    }
}
