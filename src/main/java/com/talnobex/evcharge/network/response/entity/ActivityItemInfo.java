/*
 * Holds five string values for one entry of an ActivityInfo list, as Gson reads them.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ActivityItemInfo implements Serializable {

    /**
     * Every field is a String, even the fee and total ones, so callers must parse them before
     * arithmetic; absent keys stay null.
     */
    @SerializedName("dct")
    private String dct;

    @SerializedName("total")
    private String total;

    @SerializedName("totalAvailable")
    private String totalAvailable;

    @SerializedName("useAchieveFee")
    private String useAchieveFee;

    @SerializedName("useFee")
    private String useFee;

    public String getDct() {
        return dct;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalAvailable() {
        return totalAvailable;
    }

    public String getUseAchieveFee() {
        return useAchieveFee;
    }

    public String getUseFee() {
        return useFee;
    }
}
