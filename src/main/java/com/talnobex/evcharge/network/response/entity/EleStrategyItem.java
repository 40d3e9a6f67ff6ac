/*
 * Holds one time band and its rate as strings, built by the constructor or by Gson.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class EleStrategyItem implements Serializable {

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("rate")
    private String rate;

    /**
     * Gson maps this by its field name "startTime"; the class offers no getter for it.
     */
    private String startTime;

    public EleStrategyItem(String startTime, String endTime, String rate) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.rate = rate;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * endTime is the only field that can be changed after construction.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRate() {
        return rate;
    }
}
