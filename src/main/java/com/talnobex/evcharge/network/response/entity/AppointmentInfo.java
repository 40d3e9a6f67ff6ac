/*
 * Holds one appointment's station, gun and pile identifiers, location, power, start time and
 * duration, plus an integer lock state, as Gson reads them. Every field except lockState is a
 * String, and the class exposes only getters.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AppointmentInfo implements Serializable {

    @SerializedName("address")
    private String address;

    @SerializedName("chargeTypeName")
    private String chargeTypeName;

    /**
     * Duration and start time arrive as raw strings; any arithmetic on them needs parsing first.
     */
    @SerializedName("durationAppointment")
    private String durationAppointment;

    /**
     * The three gun fields come from separate keys gunName, gunNo and gunNum; none is derived from
     * another, so keep each annotation on its own key.
     */
    @SerializedName("gunName")
    private String gunName;

    @SerializedName("gunNo")
    private String gunNo;

    @SerializedName("gunNum")
    private String gunNum;

    /**
     * latitude and longitude are strings; parsing them with Double.parseDouble throws on null or
     * non-numeric values.
     */
    @SerializedName("latitude")
    private String latitude;

    /**
     * lockState is a primitive int, so an absent key reads as 0 and looks like a sent 0.
     */
    @SerializedName("lockState")
    private int lockState;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("pileNumber")
    private String pileNumber;

    @SerializedName("power")
    private String power;

    @SerializedName("serialNumber")
    private String serialNumber;

    @SerializedName("startTimeAppointment")
    private String startTimeAppointment;

    @SerializedName("stationName")
    private String stationName;

    public String getAddress() {
        return address;
    }

    public String getChargeTypeName() {
        return chargeTypeName;
    }

    public String getDurationAppointment() {
        return durationAppointment;
    }

    public String getGunName() {
        return gunName;
    }

    public String getGunNo() {
        return gunNo;
    }

    public String getGunNum() {
        return gunNum;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getLockState() {
        return lockState;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPileNumber() {
        return pileNumber;
    }

    public String getPower() {
        return power;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getStartTimeAppointment() {
        return startTimeAppointment;
    }

    public String getStationName() {
        return stationName;
    }
}
