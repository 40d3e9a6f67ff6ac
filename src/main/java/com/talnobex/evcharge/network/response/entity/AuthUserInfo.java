/*
 * Holds a user's ID card number and type, image, real name, reviewedReason, status, type and
 * userId, filled by Gson or through setters.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AuthUserInfo implements Serializable {

    @SerializedName("idCardNum")
    private String idCardNum;

    /**
     * idCardType, type and userId have setters only, so their values can be written but not read
     * through this class.
     */
    @SerializedName("idCardType")
    private int idCardType;

    @SerializedName("img")
    private String img;

    @SerializedName("realName")
    private String realName;

    /**
     * reviewedReason has a getter but no setter, so it changes only when Gson parses a new object.
     */
    @SerializedName("reviewedReason")
    private String reviewedReason;

    /**
     * status is a primitive int; an absent key and a sent 0 look the same.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("type")
    private int type;

    @SerializedName("userId")
    private String userId;

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public void setIdCardType(int idCardType) {
        this.idCardType = idCardType;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getReviewedReason() {
        return reviewedReason;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
