/*
 * Reply carrying InvoiceDetailDataResp under key data; the inherited hasAdaptaData reads it
 * reflectively through getData.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.InvoiceDetailDataResp;

public class InvoiceDetailResp extends CommonResp {

    @SerializedName("data")
    private InvoiceDetailDataResp data;

    public InvoiceDetailDataResp getData() {
        return data;
    }
}
