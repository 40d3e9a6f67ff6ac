/*
 * Reply holding a ParkingInfoDataResp under key data, which hasAdaptaData null-checks via getData.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.ParkingInfoDataResp;

public class ParkingInfoResp extends CommonResp {

    @SerializedName("data")
    private ParkingInfoDataResp data;

    public ParkingInfoDataResp getData() {
        return data;
    }
}
