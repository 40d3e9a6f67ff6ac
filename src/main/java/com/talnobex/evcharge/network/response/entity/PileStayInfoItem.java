/*
 * One stay-fee period from begin to end, both kept as strings, with two int rates, rate and
 * realRate, which Gson leaves at 0 when absent.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PileStayInfoItem implements Serializable {

    @SerializedName("begin")
    private String begin;

    @SerializedName("end")
    private String end;

    @SerializedName("rate")
    private int rate;

    @SerializedName("realRate")
    private int realRate;

    public String getBegin() {
        return begin;
    }

    public String getEnd() {
        return end;
    }

    public int getRate() {
        return rate;
    }

    public int getRealRate() {
        return realRate;
    }
}
