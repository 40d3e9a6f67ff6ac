/*
 * Bundles an InvoiceRecord, an InvoiceInfo, a list of TradingRecord entries and two strings, all
 * filled by Gson from nested JSON objects and arrays.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class InvoiceDetail implements Serializable {

    @SerializedName("invoice")
    private InvoiceRecord invoice;

    @SerializedName("invoiceAmount")
    private String invoiceAmount;

    /**
     * Has no initializer, so it is null rather than empty when the key is missing; the getter
     * returns the stored list itself.
     */
    @SerializedName("invoiceBooks")
    private ArrayList<TradingRecord> invoiceBooks;

    @SerializedName("invoiceMain")
    private String invoiceMain;

    @SerializedName("userInfo")
    private InvoiceInfo userInfo;

    public InvoiceRecord getInvoice() {
        return invoice;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public ArrayList<TradingRecord> getInvoiceBooks() {
        return invoiceBooks;
    }

    public String getInvoiceMain() {
        return invoiceMain;
    }

    public InvoiceInfo getUserInfo() {
        return userInfo;
    }
}
