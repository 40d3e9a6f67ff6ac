/*
 * Holds one time band of a price list as read by Gson: begin and end are strings, and ele, ser and
 * rate each come with a separate Real value. Numbers missing from the JSON read as 0.0 and now
 * reads as false, since these are primitive fields.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class EleSerRateInfo implements Serializable {

    /**
     * No parsing happens here; begin and end keep whatever text form the server sends.
     */
    @SerializedName("begin")
    private String begin;

    @SerializedName("ele")
    private double ele;

    @SerializedName("eleReal")
    private double eleReal;

    @SerializedName("end")
    private String end;

    @SerializedName("now")
    private boolean now;

    @SerializedName("rate")
    private double rate;

    @SerializedName("rateReal")
    private double rateReal;

    @SerializedName("ser")
    private double ser;

    @SerializedName("serReal")
    private double serReal;

    public String getBegin() {
        return begin;
    }

    public double getEle() {
        return ele;
    }

    public double getEleReal() {
        return eleReal;
    }

    public String getEnd() {
        return end;
    }

    public boolean isNow() {
        return now;
    }

    public double getRate() {
        return rate;
    }

    public double getRateReal() {
        return rateReal;
    }

    public double getSer() {
        return ser;
    }

    public double getSerReal() {
        return serReal;
    }
}
