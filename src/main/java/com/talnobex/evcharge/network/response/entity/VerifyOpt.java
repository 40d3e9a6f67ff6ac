/*
 * Holds values parsed by Gson from JSON, with getters only and no setters.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VerifyOpt implements Serializable {

    /**
     * The int fields read 0 when their keys are absent, and gunNum and orderNo read null.
     */
    @SerializedName("advance")
    private int advance;

    @SerializedName("flagDuration")
    private int flagDuration;

    @SerializedName("gunNum")
    private String gunNum;

    @SerializedName("isRelief")
    private int isRelief;

    /**
     * The key here is lowercase maxduration, while minDuration is camel-cased. Each annotation
     * must match its JSON key exactly, or the field stays at 0.
     */
    @SerializedName("maxduration")
    private int maxduration;

    @SerializedName("minDuration")
    private int minDuration;

    @SerializedName("orderNo")
    private String orderNo;

    public int getAdvance() {
        return advance;
    }

    public int getFlagDuration() {
        return flagDuration;
    }

    public String getGunNum() {
        return gunNum;
    }

    public int getIsRelief() {
        return isRelief;
    }

    public int getMaxduration() {
        return maxduration;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
