/*
 * Holds one appointment record that Gson reads from JSON: the place, group, pile, and when the
 * appointment starts and how long it lasts. Getters are the only access.
 */
package com.talnobex.evcharge.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ShakeGoAppointmentItem implements Serializable {

    @SerializedName("address")
    private String address;

    /**
     * The annotation, not the Java name, fixes the JSON key, and Gson matches durationAppointmen
     * exactly as spelled.
     */
    @SerializedName("durationAppointmen")
    private String durationAppointmen;

    @SerializedName("groupName")
    private String groupName;

    /**
     * Coordinates stay as strings and need parsing before any numeric use.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("pileNumber")
    private String pileNumber;

    @SerializedName("startTimeAppointment")
    private String startTimeAppointment;

    public String getAddress() {
        return address;
    }

    public String getDurationAppointmen() {
        return durationAppointmen;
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

    public String getPileNumber() {
        return pileNumber;
    }

    public String getStartTimeAppointment() {
        return startTimeAppointment;
    }
}
