/*
 * Pairs an AppointmentInfo object with an int isRelief flag. A missing "isRelief" key leaves 0,
 * which reads the same as an explicit 0.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.AppointmentInfo;

public class AppointmentInfoDataResp extends BaseDataResp {

    @SerializedName("appointmentInfo")
    private AppointmentInfo appointmentInfo;

    @SerializedName("isRelief")
    private int isRelief;

    public AppointmentInfo getAppointmentInfo() {
        return appointmentInfo;
    }

    public int getIsRelief() {
        return isRelief;
    }
}
