/*
 * Reply with an InvoiceSettingDataResp under key data; hasAdaptaData invokes getData and needs a
 * non-null result.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.InvoiceSettingDataResp;

public class InvoiceSettingResp extends CommonResp {

    @SerializedName("data")
    private InvoiceSettingDataResp data;

    public InvoiceSettingDataResp getData() {
        return data;
    }
}
