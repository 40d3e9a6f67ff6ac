/*
 * Holds one user's activity record: activityId, title, startTime and endTime strings and the
 * integer fields total, type, isUse and unUse, all read by Gson.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ActivityUser implements Serializable {

    @SerializedName("activityId")
    private String activityId;

    @SerializedName("endTime")
    private String endTime;

    /**
     * isUse, unUse and total are read independently, so nothing here keeps total equal to isUse
     * plus unUse; absent keys read as 0.
     */
    @SerializedName("isUse")
    private int isUse;

    @SerializedName("startTime")
    private String startTime;

    @SerializedName("title")
    private String title;

    @SerializedName("total")
    private int total;

    @SerializedName("type")
    private int type;

    @SerializedName("unUse")
    private int unUse;

    public String getActivityId() {
        return activityId;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getIsUse() {
        return isUse;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    public int getUnUse() {
        return unUse;
    }
}
