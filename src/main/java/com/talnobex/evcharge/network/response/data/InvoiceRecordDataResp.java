/*
 * Reads the "invoiceList" array into InvoiceRecord entries, the same type
 * LastSuccessInvoiceInfoDataResp uses for its single invoice.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.InvoiceRecord;
import java.util.ArrayList;

public class InvoiceRecordDataResp extends BaseDataResp {

    @SerializedName("invoiceList")
    private ArrayList<InvoiceRecord> invoiceList;

    public ArrayList<InvoiceRecord> getInvoiceList() {
        return invoiceList;
    }
}
