/*
 * Describes one activity with its type, type name, texts, useStartTime and useEndTime strings and
 * a nested list of ActivityItemInfo entries, all filled by Gson from matching keys.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class ActivityInfo implements Serializable {

    @SerializedName("activityType")
    private int activityType;

    @SerializedName("activityTypeName")
    private String activityTypeName;

    @SerializedName("content")
    private String content;

    @SerializedName("couponTypeName")
    private String couponTypeName;

    /**
     * Gson builds each element as an ActivityItemInfo; since that class is also Serializable, the
     * whole object can go through Java serialization.
     */
    @SerializedName("list")
    private ArrayList<ActivityItemInfo> list;

    @SerializedName("rangeInfoBuf")
    private String rangeInfoBuf;

    @SerializedName("title")
    private String title;

    /**
     * Both use times are kept as raw strings, so any comparison or formatting is left to the
     * caller.
     */
    @SerializedName("useEndTime")
    private String useEndTime;

    @SerializedName("useStartTime")
    private String useStartTime;

    public int getActivityType() {
        return activityType;
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }

    public String getContent() {
        return content;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    /**
     * Returns the held list, not a copy; callers that add or remove items change this object.
     */
    public ArrayList<ActivityItemInfo> getList() {
        return list;
    }

    public String getRangeInfoBuf() {
        return rangeInfoBuf;
    }

    public String getTitle() {
        return title;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public String getUseStartTime() {
        return useStartTime;
    }
}
