/*
 * Wraps AppointmentInfoDataResp under key data; the inherited hasAdaptaData is true only for
 * result "0" and non-null data.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.AppointmentInfoDataResp;

public class AppointmentInfoResp extends CommonResp {

    @SerializedName("data")
    private AppointmentInfoDataResp data;

    public AppointmentInfoDataResp getData() {
        return data;
    }
}
