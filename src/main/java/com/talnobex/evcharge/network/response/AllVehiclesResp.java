/*
 * Reply with its payload under key data; a result of "0" with null data still fails hasAdaptaData.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.AllVehiclesDataResp;

public class AllVehiclesResp extends CommonResp {

    @SerializedName("data")
    private AllVehiclesDataResp data;

    public AllVehiclesDataResp getData() {
        return data;
    }
}
