/*
 * Reads payment settings as three int flags plus the wxAppid string. The flags are ints, not
 * booleans, so callers compare the raw values, and a missing key gives 0.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;

public class PaySettingDataResp extends BaseDataResp {

    @SerializedName("isAlipay")
    private int isAlipay;

    @SerializedName("isWx")
    private int isWx;

    @SerializedName("isYl")
    private int isYl;

    @SerializedName("wxAppid")
    private String wxAppid;

    public int getIsAlipay() {
        return isAlipay;
    }

    public int getIsWx() {
        return isWx;
    }

    public int getIsYl() {
        return isYl;
    }

    public String getWxAppid() {
        return wxAppid;
    }
}
