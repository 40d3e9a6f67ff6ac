/*
 * Holds the "activityInfoDate" object of a reply's data payload as an ActivityInfo, and inherits
 * Serializable from BaseDataResp.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.ActivityInfo;

public class ActivityInfoDataResp extends BaseDataResp {

    @SerializedName("activityInfoDate")
    private ActivityInfo activityInfoDate;

    public ActivityInfo getActivityInfoDate() {
        return activityInfoDate;
    }
}
