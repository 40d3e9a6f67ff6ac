/*
 * Holds a start time as a long and a count of minutes as an int, both read by Gson; each reads as
 * 0 when its key is missing.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetGroupAppointmentInfoTimeItem implements Serializable {

    @SerializedName("orderMins")
    private int orderMins;

    @SerializedName("startTime")
    private long startTime;

    public int getOrderMins() {
        return orderMins;
    }

    public long getStartTime() {
        return startTime;
    }
}
