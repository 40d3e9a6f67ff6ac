/*
 * Returns one serial number beside result; with no getData, hasAdaptaData ignores whether
 * serialNumber arrived.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;

public class ElectricPileJoinResp extends CommonResp {

    @SerializedName("serialNumber")
    private String serialNumber;

    public String getSerialNumber() {
        return serialNumber;
    }
}
