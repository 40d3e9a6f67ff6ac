/*
 * Wraps CustomerDiscountsDataResp under key data; hasAdaptaData invokes getData by reflection and
 * needs a non-null value.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.CustomerDiscountsDataResp;

public class CustomerDiscountsResp extends CommonResp {

    @SerializedName("data")
    private CustomerDiscountsDataResp data;

    public CustomerDiscountsDataResp getData() {
        return data;
    }
}
