/*
 * Reply with an AddressDataResp payload under key data, read by getData and by the inherited
 * hasAdaptaData.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.AddressDataResp;

public class AddressResp extends CommonResp {

    @SerializedName("data")
    private AddressDataResp data;

    public AddressDataResp getData() {
        return data;
    }
}
