/*
 * Wraps the "activityPromotions" array as an ArrayList of ActivityPromotions, the same entity type
 * StationInfoDataResp uses for its list of station activities.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.ActivityPromotions;
import java.util.ArrayList;

public class ActivityPromotionsDataResp extends BaseDataResp {

    @SerializedName("activityPromotions")
    private ArrayList<ActivityPromotions> activityPromotions;

    public ArrayList<ActivityPromotions> getActivityPromotions() {
        return activityPromotions;
    }
}
