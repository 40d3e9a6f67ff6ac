/*
 * Holds status values that Gson reads from JSON. There are no setters, so the values come only
 * from parsing.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserStatusInfo implements Serializable {

    /**
     * The int fields read 0 when their keys are absent.
     */
    @SerializedName("appointmentStartStatus")
    private int appointmentStartStatus;

    @SerializedName("gunNum")
    private String gunNum;

    /**
     * isMultipe is kept as a String, so callers compare text rather than a number or a boolean.
     */
    @SerializedName("isMultipe")
    private String isMultipe;

    @SerializedName("lockState")
    private int lockState;

    @SerializedName("orderPayStatus")
    private int orderPayStatus;

    /**
     * serialNumber and gunNum stay null when their keys are absent.
     */
    @SerializedName("serialNumber")
    private String serialNumber;

    @SerializedName("userStatus")
    private int userStatus;

    public int getAppointmentStartStatus() {
        return appointmentStartStatus;
    }

    public String getGunNum() {
        return gunNum;
    }

    public String getIsMultipe() {
        return isMultipe;
    }

    public int getLockState() {
        return lockState;
    }

    public int getOrderPayStatus() {
        return orderPayStatus;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public int getUserStatus() {
        return userStatus;
    }
}
