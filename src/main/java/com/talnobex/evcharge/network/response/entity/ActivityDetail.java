/*
 * Holds one activity's title, content, status flag, integer type codes and plain string values as
 * read by Gson, exposed only through getters.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ActivityDetail implements Serializable {

    @SerializedName("activityContent")
    private String activityContent;

    /**
     * A primitive boolean, so an absent activityStatus key reads as false.
     */
    @SerializedName("activityStatus")
    private boolean activityStatus;

    @SerializedName("activityTitle")
    private String activityTitle;

    @SerializedName("activityType")
    private int activityType;

    /**
     * eTime, rInfo, rType and sTime bind by their SerializedName keys; their getters keep the
     * lowercase letter after get, as in geteTime, so search for those exact names.
     */
    @SerializedName("eTime")
    private String eTime;

    @SerializedName("rInfo")
    private String rInfo;

    @SerializedName("rType")
    private int rType;

    @SerializedName("sTime")
    private String sTime;

    public String getActivityContent() {
        return activityContent;
    }

    public boolean isActivityStatus() {
        return activityStatus;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public int getActivityType() {
        return activityType;
    }

    public String geteTime() {
        return eTime;
    }

    public String getrInfo() {
        return rInfo;
    }

    public int getrType() {
        return rType;
    }

    public String getsTime() {
        return sTime;
    }
}
