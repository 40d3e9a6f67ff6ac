/*
 * Gson maps the reply's "data" object into a SubmitInvoiceBookDateResp, and getData returns null
 * when the reply leaves that key out.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.SubmitInvoiceBookDateResp;

public class SubmitInvoiceBookResp extends CommonResp {

    @SerializedName("data")
    private SubmitInvoiceBookDateResp data;

    public SubmitInvoiceBookDateResp getData() {
        return data;
    }
}
