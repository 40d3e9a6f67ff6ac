/*
 * One top-up history entry, with amount and time as the server's strings and media as an int code
 * that reads 0 when absent.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RechargeRecord implements Serializable {

    @SerializedName("amount")
    private String amount;

    @SerializedName("media")
    private int media;

    @SerializedName("time")
    private String time;

    public String getAmount() {
        return amount;
    }

    public int getMedia() {
        return media;
    }

    public String getTime() {
        return time;
    }
}
