/*
 * Wraps CityListDataResp under key data; a missing key leaves it null and hasAdaptaData false.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.CityListDataResp;

public class CityListResp extends CommonResp {

    @SerializedName("data")
    private CityListDataResp data;

    public CityListDataResp getData() {
        return data;
    }
}
