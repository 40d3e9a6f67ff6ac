/*
 * Flat reply of seven fields read through getters; with no getData, hasAdaptaData rests on result
 * alone.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;

public class GetRealNameAuthenticResp extends CommonResp {

    @SerializedName("failReason")
    private String failReason;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("picUrl")
    private String picUrl;

    /**
     * An int, so a reply without status reads 0 rather than null; the String fields stay null when
     * absent.
     */
    @SerializedName("status")
    private int status;

    /**
     * Kept as a String, unlike status.
     */
    @SerializedName("vehicleStyle")
    private String vehicleStyle;

    public String getFailReason() {
        return failReason;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getVehicleStyle() {
        return vehicleStyle;
    }
}
