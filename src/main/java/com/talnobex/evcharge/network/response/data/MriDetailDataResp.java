/*
 * Pairs the "activityList" array of ActivityDetail with one MriInfo object. The two are parsed
 * independently, so either can be null.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.ActivityDetail;
import com.talnobex.evcharge.network.response.entity.MriInfo;
import java.util.ArrayList;

public class MriDetailDataResp extends BaseDataResp {

    @SerializedName("activityList")
    private ArrayList<ActivityDetail> activityList;

    @SerializedName("mriInfo")
    private MriInfo mriInfo;

    public ArrayList<ActivityDetail> getActivityList() {
        return activityList;
    }

    public MriInfo getMriInfo() {
        return mriInfo;
    }
}
