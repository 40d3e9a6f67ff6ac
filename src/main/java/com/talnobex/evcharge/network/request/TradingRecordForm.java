/*
 * Holds six values, two Strings, two ints and two longs, under same-named @SerializedName keys and
 * written only through setters.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class TradingRecordForm extends BaseForm {

    @SerializedName("customerId")
    private String customerId;

    /**
     * endTime and startTime are longs, so values above 2147483647 fit without overflow; both
     * default to 0 when never set, and nothing checks that startTime is not after endTime.
     */
    @SerializedName("endTime")
    private long endTime;

    @SerializedName("packageCurrent")
    private int packageCurrent;

    @SerializedName("pageSize")
    private int pageSize;

    @SerializedName("startTime")
    private long startTime;

    @SerializedName("userId")
    private String userId;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPackageCurrent(int packageCurrent) {
        this.packageCurrent = packageCurrent;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
