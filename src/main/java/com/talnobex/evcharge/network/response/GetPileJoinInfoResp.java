/*
 * Flat reply of fifteen fields read through getters, with no nested data object. No getData
 * exists, so hasAdaptaData is true on result "0" even when every field is missing.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.entity.PileJoinPicURL;
import java.util.ArrayList;

public class GetPileJoinInfoResp extends CommonResp {

    @SerializedName("failReason")
    private String failReason;

    /**
     * isHave, isJoinIn and the other int fields are primitives: an absent key reads as 0, so 0
     * can't be told apart from missing.
     */
    @SerializedName("isHave")
    private int isHave;

    @SerializedName("isJoinIn")
    private int isJoinIn;

    /**
     * Coordinates arrive as strings; callers must parse them and handle null when absent.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("name")
    private String name;

    /**
     * Both phone and phoneNumber are mapped; each getter returns only its own key, without
     * fallback.
     */
    @SerializedName("phone")
    private String phone;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * getPics returns this list itself, so a caller's changes show in the reply.
     */
    @SerializedName("pics")
    private ArrayList<PileJoinPicURL> pics;

    @SerializedName("position")
    private String position;

    @SerializedName("serialNumber")
    private String serialNumber;

    @SerializedName("status")
    private int status;

    @SerializedName("styleParking")
    private int styleParking;

    @SerializedName("styleUser")
    private int styleUser;

    @SerializedName("workerName")
    private String workerName;

    public String getFailReason() {
        return failReason;
    }

    public int getIsHave() {
        return isHave;
    }

    public int getIsJoinIn() {
        return isJoinIn;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public ArrayList<PileJoinPicURL> getPics() {
        return pics;
    }

    public String getPosition() {
        return position;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public int getStatus() {
        return status;
    }

    public int getStyleParking() {
        return styleParking;
    }

    public int getStyleUser() {
        return styleUser;
    }

    public String getWorkerName() {
        return workerName;
    }
}
