/*
 * Holds a date string and a float amount read by Gson; MonthRecoedDayListData extends it without
 * adding fields.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MonthRecoedListData implements Serializable {

    @SerializedName("amount")
    private float amount;

    @SerializedName("date")
    private String date;

    public float getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }
}
