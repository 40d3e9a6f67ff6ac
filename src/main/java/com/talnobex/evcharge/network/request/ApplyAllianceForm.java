/*
 * Request body for an alliance application. Setters collect the organisation, contact, station and
 * pile details, and Gson writes each field under its @SerializedName key. Several categories are
 * ints (allianceNature, cityCode, parkingSpaceType, pileInstall, pileType, type), which Gson sends
 * as 0 even when unset; under default settings, the string fields are omitted while null.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class ApplyAllianceForm extends BaseForm {

    @SerializedName("allianceNature")
    private int allianceNature;

    /**
     * The city code is an int, so a code with leading zeros would lose them before it is sent.
     */
    @SerializedName("cityCode")
    private int cityCode;

    @SerializedName("contactPhone")
    private String contactPhone;

    @SerializedName("contacts")
    private String contacts;

    @SerializedName("email")
    private String email;

    /**
     * Images are sent as one string under imgs, not as a JSON array.
     */
    @SerializedName("imgs")
    private String imgs;

    @SerializedName("name")
    private String name;

    @SerializedName("network")
    private String network;

    /**
     * The annotation string, not the field name, sets the JSON key, so the key's spelling must
     * stay exactly as written.
     */
    @SerializedName("orgnizationCode")
    private String orgnizationCode;

    @SerializedName("parkingSpaceType")
    private int parkingSpaceType;

    /**
     * A free-text pile description, sent as a string.
     */
    @SerializedName("pileDesc")
    private String pileDesc;

    @SerializedName("pileInstall")
    private int pileInstall;

    @SerializedName("pileType")
    private int pileType;

    @SerializedName("station")
    private String station;

    @SerializedName("stationAddress")
    private String stationAddress;

    /**
     * A generic type code alongside pileType; both are ints sent as given.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("userId")
    private String userId;

    public void setAllianceNature(int allianceNature) {
        this.allianceNature = allianceNature;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setOrgnizationCode(String orgnizationCode) {
        this.orgnizationCode = orgnizationCode;
    }

    public void setParkingSpaceType(int parkingSpaceType) {
        this.parkingSpaceType = parkingSpaceType;
    }

    public void setPileDesc(String pileDesc) {
        this.pileDesc = pileDesc;
    }

    public void setPileInstall(int pileInstall) {
        this.pileInstall = pileInstall;
    }

    public void setPileType(int pileType) {
        this.pileType = pileType;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
