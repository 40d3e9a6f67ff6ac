/*
 * Holds the single thirdParty string from a Gson-parsed response; it stays null when the key is
 * absent.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;

public class StopChargeDataResp extends BaseDataResp {

    @SerializedName("thirdParty")
    private String thirdParty;

    public String getThirdParty() {
        return thirdParty;
    }
}
