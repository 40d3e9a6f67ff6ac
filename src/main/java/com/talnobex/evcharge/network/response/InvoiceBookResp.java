/*
 * Reply holding an InvoiceBookDataResp under key data, which hasAdaptaData null-checks via
 * getData.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.InvoiceBookDataResp;

public class InvoiceBookResp extends CommonResp {

    @SerializedName("data")
    private InvoiceBookDataResp data;

    public InvoiceBookDataResp getData() {
        return data;
    }
}
