/*
 * Holds one charge type option with id, type string, description and an int maxDuration, read by
 * Gson.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ChargeTypeItem implements Serializable {

    @SerializedName("chargeType")
    private String chargeType;

    @SerializedName("desc")
    private String desc;

    @SerializedName("id")
    private String id;

    /**
     * maxDuration is a primitive int, so a missing key yields 0 and callers cannot tell it from a
     * sent 0.
     */
    @SerializedName("maxDuration")
    private int maxDuration;

    public String getChargeType() {
        return chargeType;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public int getMaxDuration() {
        return maxDuration;
    }
}
