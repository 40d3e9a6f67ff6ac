/*
 * Holds the invoice settings returned by the server. Gson reads the JSON array under the key
 * invoiceSetting into a List of InvoiceSetting entries.
 */
package com.talnobex.evcharge.network.response.data;

import com.talnobex.evcharge.network.response.entity.InvoiceSetting;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvoiceSettingDataResp extends BaseDataResp {
    private static final long serialVersionUID = -78630413573107101L;

    /**
     * The key is singular, yet its value must be a JSON array because the field type is a List.
     */
    @SerializedName(value = "invoiceSetting")
    private List<InvoiceSetting> list;

    public List<InvoiceSetting> getInvoiceSetting() {
        return list;
    }

    public void setInvoiceSetting(List<InvoiceSetting> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "InvoiceSettingDataResp{" +
                "invoiceSetting=" + list +
                '}';
    }
}
