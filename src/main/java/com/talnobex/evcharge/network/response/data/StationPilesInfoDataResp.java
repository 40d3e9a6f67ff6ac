/*
 * Holds a station's pile list plus two duration integers, all filled by Gson from the keys named
 * in the annotations.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.StationPile;
import java.util.ArrayList;

public class StationPilesInfoDataResp extends BaseDataResp {

    /**
     * Both durations are primitive ints, so an absent key reads as 0, which callers cannot tell
     * apart from a sent 0.
     */
    @SerializedName("defaultDuration")
    private int defaultDuration;

    @SerializedName("minDuration")
    private int minDuration;

    @SerializedName("piles")
    private ArrayList<StationPile> piles;

    public int getDefaultDuration() {
        return defaultDuration;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public ArrayList<StationPile> getPiles() {
        return piles;
    }
}
