/*
 * Carries a user's profile as Gson reads it from JSON, where each @SerializedName key equals its
 * field name. Most fields can only be read. Only birthday, headPicUrl, nickname and sex have
 * setters, so these four are the only ones code can change after parsing.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserInfoItem implements Serializable {

    /**
     * Every int field reads 0 when its key is missing, which looks the same as a sent 0.
     */
    @SerializedName("appChargeMode")
    private int appChargeMode;

    @SerializedName("authStatus")
    private int authStatus;

    /**
     * balance is a boxed Double, unlike the int fields. It is null when the key is absent or null,
     * and unboxing it then throws a NullPointerException.
     */
    @SerializedName("balance")
    private Double balance;

    @SerializedName("balanceType")
    private int balanceType;

    @SerializedName("birthday")
    private String birthday;

    /**
     * collectCount and couponCount are Strings, not numbers, so callers must parse them before any
     * arithmetic.
     */
    @SerializedName("collectCount")
    private String collectCount;

    @SerializedName("corId")
    private String corId;

    @SerializedName("corName")
    private String corName;

    @SerializedName("couponCount")
    private String couponCount;

    @SerializedName("headPicUrl")
    private String headPicUrl;

    @SerializedName("integrala")
    private int integrala;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("sex")
    private int sex;

    @SerializedName("userFrom")
    private int userFrom;

    @SerializedName("userType")
    private int userType;

    @SerializedName("username")
    private String username;

    public int getAppChargeMode() {
        return appChargeMode;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    /**
     * May return null, as described at the field.
     */
    public Double getBalance() {
        return balance;
    }

    public int getBalanceType() {
        return balanceType;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public String getCorId() {
        return corId;
    }

    public String getCorName() {
        return corName;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public int getIntegrala() {
        return integrala;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getUserFrom() {
        return userFrom;
    }

    public int getUserType() {
        return userType;
    }

    public String getUsername() {
        return username;
    }
}
