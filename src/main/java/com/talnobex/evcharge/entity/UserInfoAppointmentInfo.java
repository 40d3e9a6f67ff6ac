/*
 * Holds one of the user's appointments as read by Gson: its group, pile, location, serial number,
 * start and duration, plus a collection status. Every value is a string and getters are the only
 * access, so the object is filled only through deserialization.
 */
package com.talnobex.evcharge.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserInfoAppointmentInfo implements Serializable {

    @SerializedName("address")
    private String address;

    /**
     * This is a string rather than a boolean, so comparisons must match the exact text that
     * arrives in the JSON.
     */
    @SerializedName("collectionStatus")
    private String collectionStatus;

    @SerializedName("durationAppointmen")
    private String durationAppointmen;

    @SerializedName("groupId")
    private String groupId;

    @SerializedName("groupName")
    private String groupName;

    /**
     * Latitude and longitude are strings, so any caller that needs them as numbers must parse
     * both.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("pileId")
    private String pileId;

    @SerializedName("pileNumber")
    private String pileNumber;

    @SerializedName("serialNumber")
    private String serialNumber;

    @SerializedName("startTimeAppointment")
    private String startTimeAppointment;

    public String getAddress() {
        return address;
    }

    public String getCollectionStatus() {
        return collectionStatus;
    }

    public String getDurationAppointmen() {
        return durationAppointmen;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPileId() {
        return pileId;
    }

    public String getPileNumber() {
        return pileNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getStartTimeAppointment() {
        return startTimeAppointment;
    }
}
