/*
 * Holds the "invoiceDetail" object as an InvoiceDetail, or null when the reply omits it.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.InvoiceDetail;

public class InvoiceDetailDataResp extends BaseDataResp {

    @SerializedName("invoiceDetail")
    private InvoiceDetail invoiceDetail;

    public InvoiceDetail getInvoiceDetail() {
        return invoiceDetail;
    }
}
