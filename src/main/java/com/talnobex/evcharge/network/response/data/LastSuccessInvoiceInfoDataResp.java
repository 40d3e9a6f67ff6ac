/*
 * Combines one InvoiceRecord from "invoice" with an InvoiceInfo under the key "userInfo". Either
 * can be null on its own when its key is missing.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.InvoiceInfo;
import com.talnobex.evcharge.network.response.entity.InvoiceRecord;

public class LastSuccessInvoiceInfoDataResp extends BaseDataResp {

    @SerializedName("invoice")
    private InvoiceRecord invoice;

    @SerializedName("userInfo")
    private InvoiceInfo userInfo;

    public InvoiceRecord getInvoice() {
        return invoice;
    }

    public InvoiceInfo getUserInfo() {
        return userInfo;
    }
}
