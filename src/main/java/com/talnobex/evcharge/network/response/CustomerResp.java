/*
 * Reply holding a CustomerDataResp under key data; null when absent, making hasAdaptaData false.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.CustomerDataResp;

public class CustomerResp extends CommonResp {

    @SerializedName("data")
    private CustomerDataResp data;

    public CustomerDataResp getData() {
        return data;
    }
}
