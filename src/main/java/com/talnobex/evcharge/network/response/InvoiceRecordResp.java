/*
 * Wraps InvoiceRecordDataResp under key data; a missing key leaves it null and fails
 * hasAdaptaData.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.InvoiceRecordDataResp;

public class InvoiceRecordResp extends CommonResp {

    @SerializedName("data")
    private InvoiceRecordDataResp data;

    public InvoiceRecordDataResp getData() {
        return data;
    }
}
