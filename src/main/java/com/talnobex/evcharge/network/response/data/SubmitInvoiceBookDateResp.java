/*
 * Holds one invoiceId string read by Gson; it stays null when the JSON lacks that key.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;

public class SubmitInvoiceBookDateResp extends BaseDataResp {

    @SerializedName("invoiceId")
    private String invoiceId;

    public String getInvoiceId() {
        return invoiceId;
    }
}
