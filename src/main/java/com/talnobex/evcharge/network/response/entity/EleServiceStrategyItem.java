/*
 * Holds one time band with its ele and service values, all as strings, built by the constructor or
 * by Gson.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class EleServiceStrategyItem implements Serializable {

    @SerializedName("ele")
    private String ele;

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("service")
    private String service;

    private String startTime;

    public EleServiceStrategyItem(String startTime, String endTime, String ele, String service) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.ele = ele;
        this.service = service;
    }

    public String getEle() {
        return ele;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * The only setter, so endTime is the one field that can change after construction.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getService() {
        return service;
    }
}
