/*
 * Each element of the "invoiceBooks" array is parsed as a TradingRecord, and Gson backs the List
 * field with an ArrayList.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.TradingRecord;
import java.util.List;

public class InvoiceBookDataResp extends BaseDataResp {

    @SerializedName("invoiceBooks")
    private List<TradingRecord> invoiceBooks;

    public List<TradingRecord> getInvoiceBooks() {
        return invoiceBooks;
    }
}
