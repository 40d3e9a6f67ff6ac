/*
 * Holds charge totals read by Gson: actual and discount amounts, charge and discount counts,
 * chargeElctricity and duration. Every field is a String, so counts and amounts arrive as text and
 * must be parsed before any arithmetic; each is null when its key is absent.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MonthChargeData implements Serializable {

    @SerializedName("actualAmount")
    private String actualAmount;

    @SerializedName("chargeCount")
    private String chargeCount;

    @SerializedName("chargeElctricity")
    private String chargeElctricity;

    @SerializedName("discountAmount")
    private String discountAmount;

    @SerializedName("discountCount")
    private String discountCount;

    @SerializedName("duration")
    private String duration;

    public String getActualAmount() {
        return actualAmount;
    }

    public String getChargeCount() {
        return chargeCount;
    }

    public String getChargeElctricity() {
        return chargeElctricity;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getDiscountCount() {
        return discountCount;
    }

    public String getDuration() {
        return duration;
    }
}
