/*
 * Holds one serialNumber string parsed by Gson; it stays null if the key is absent.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;

public class UnpaidChargeLogDataResp extends BaseDataResp {

    @SerializedName("serialNumber")
    private String serialNumber;

    public String getSerialNumber() {
        return serialNumber;
    }
}
