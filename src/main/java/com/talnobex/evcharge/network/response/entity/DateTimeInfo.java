/*
 * Carries a start time, an end time and a customer type, read by Gson from the matching JSON keys
 * or set through the constructor.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DateTimeInfo implements Serializable {

    @SerializedName("customerType")
    private int customerType;

    @SerializedName("endTime")
    private long endTime;

    @SerializedName("startTime")
    private long startTime;

    /**
     * Takes the two times first and the type last, an order that differs from the field
     * declarations, so callers must pass startTime before endTime.
     */
    public DateTimeInfo(long startTime, long endTime, int customerType) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.customerType = customerType;
    }

    public int getCustomerType() {
        return customerType;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }
}
