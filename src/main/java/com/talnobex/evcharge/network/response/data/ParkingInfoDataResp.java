/*
 * Holds the "parkingInfo" object as ParkingInfoData, and inherits Serializable from BaseDataResp.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.ParkingInfoData;

public class ParkingInfoDataResp extends BaseDataResp {

    @SerializedName("parkingInfo")
    private ParkingInfoData parkingInfo;

    public ParkingInfoData getParkingInfo() {
        return parkingInfo;
    }
}
