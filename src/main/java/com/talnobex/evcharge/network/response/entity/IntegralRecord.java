/*
 * Holds one record read by Gson: the integral amount and time as strings and a style code as an
 * int, which reads as 0 when missing.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IntegralRecord implements Serializable {

    @SerializedName("integral")
    private String integral;

    @SerializedName("style")
    private int style;

    @SerializedName("time")
    private String time;

    public String getIntegral() {
        return integral;
    }

    public int getStyle() {
        return style;
    }

    public String getTime() {
        return time;
    }
}
