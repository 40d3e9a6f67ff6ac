/*
 * Wraps PaySettingDataResp under key data; a missing key leaves it null and fails hasAdaptaData.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.PaySettingDataResp;

public class PaySettingResp extends CommonResp {

    @SerializedName("data")
    private PaySettingDataResp data;

    public PaySettingDataResp getData() {
        return data;
    }
}
