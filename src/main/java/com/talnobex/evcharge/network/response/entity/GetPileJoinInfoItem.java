/*
 * Holds one record read by Gson: an id, a name, contact, email and address strings, a reviewed
 * reason, and int codes including a status. It is read-only, with getters and no setters or
 * constructor. String fields stay null and int fields read as 0 when their keys are absent, so a 0
 * cannot be told apart from a missing value.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetPileJoinInfoItem implements Serializable {

    @SerializedName("allianceNature")
    private int allianceNature;

    @SerializedName("contactPhone")
    private String contactPhone;

    @SerializedName("contacts")
    private String contacts;

    @SerializedName("email")
    private String email;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("parkingSpaceType")
    private int parkingSpaceType;

    @SerializedName("pileInstall")
    private int pileInstall;

    /**
     * Free text from the server; null when the response omits it.
     */
    @SerializedName("reviewedReason")
    private String reviewedReason;

    @SerializedName("stationAddress")
    private String stationAddress;

    @SerializedName("status")
    private int status;

    public int getAllianceNature() {
        return allianceNature;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContacts() {
        return contacts;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParkingSpaceType() {
        return parkingSpaceType;
    }

    public int getPileInstall() {
        return pileInstall;
    }

    public String getReviewedReason() {
        return reviewedReason;
    }

    public String getStationAddress() {
        return stationAddress;
    }

    public int getStatus() {
        return status;
    }
}
