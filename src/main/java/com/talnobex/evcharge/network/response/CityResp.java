/*
 * Reply with a CityDataResp under key data, which hasAdaptaData tests through getData.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.CityDataResp;

public class CityResp extends CommonResp {

    @SerializedName("data")
    private CityDataResp data;

    public CityDataResp getData() {
        return data;
    }
}
