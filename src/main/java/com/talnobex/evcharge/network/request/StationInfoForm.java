/*
 * Holds seven String values, each under a same-named @SerializedName key and written only through
 * setters.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class StationInfoForm extends BaseForm {

    @SerializedName("isThirdParty")
    private String isThirdParty;

    /**
     * lat and lon are Strings, so coordinates are passed as text already formatted by the caller;
     * no parsing or range check happens here.
     */
    @SerializedName("lat")
    private String lat;

    @SerializedName("lon")
    private String lon;

    @SerializedName("osType")
    private String osType;

    /**
     * sizeType is a String here, while RetPacketForm sends a sizeType as an int.
     */
    @SerializedName("sizeType")
    private String sizeType;

    @SerializedName("stationId")
    private String stationId;

    @SerializedName("userId")
    private String userId;

    public void setIsThirdParty(String isThirdParty) {
        this.isThirdParty = isThirdParty;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setSizeType(String sizeType) {
        this.sizeType = sizeType;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
