/*
 * Holds twenty-seven values, twenty-four Strings and three ints, each under a same-named
 * @SerializedName key and written only through setters. No getters exist, so the object is filled
 * and then handed on; a value can be replaced by calling its setter again but not read back
 * through this class. Gson reaches the private fields by reflection, so the annotation, not the
 * setter name, fixes each key. Under Gson's default settings the Strings a caller leaves unset are
 * null and left out, while the ints always appear.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Nothing here requires any field or checks which were set; a caller sets just the values it needs
 * and the rest keep their defaults.
 */
public class UserForm extends BaseForm {

    @SerializedName("address")
    private String address;

    @SerializedName("birthdate")
    private String birthdate;

    @SerializedName("email")
    private String email;

    @SerializedName("headPicUrl")
    private String headPicUrl;

    @SerializedName("imei")
    private String imei;

    /**
     * isThirdParty is a String, not a boolean, so whatever text the caller passes is sent as is.
     */
    @SerializedName("isThirdParty")
    private String isThirdParty;

    /**
     * lat and lon are Strings with no format or range check here.
     */
    @SerializedName("lat")
    private String lat;

    @SerializedName("loginBrand")
    private String loginBrand;

    /**
     * loginDate and birthdate are plain Strings; no date format is enforced.
     */
    @SerializedName("loginDate")
    private String loginDate;

    @SerializedName("loginIp")
    private String loginIp;

    @SerializedName("loginModel")
    private String loginModel;

    @SerializedName("loginSdk")
    private String loginSdk;

    @SerializedName("loginVerName")
    private String loginVerName;

    @SerializedName("lon")
    private String lon;

    /**
     * password and newPassword are separate keys, so setting one leaves the other null unless its
     * own setter is called.
     */
    @SerializedName("newPassword")
    private String newPassword;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("orderNo")
    private String orderNo;

    /**
     * packageCurrent, sendType and sex are the three int fields; each is 0 until its setter runs,
     * so an unset one cannot be told apart from an explicit 0.
     */
    @SerializedName("packageCurrent")
    private int packageCurrent;

    @SerializedName("password")
    private String password;

    @SerializedName("phoneNum")
    private String phoneNum;

    @SerializedName("registId")
    private String registId;

    @SerializedName("sendType")
    private int sendType;

    @SerializedName("sex")
    private int sex;

    @SerializedName("stationId")
    private String stationId;

    @SerializedName("userId")
    private String userId;

    @SerializedName("userName")
    private String userName;

    @SerializedName("verificationCode")
    private String verificationCode;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIsThirdParty(String isThirdParty) {
        this.isThirdParty = isThirdParty;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLoginBrand(String loginBrand) {
        this.loginBrand = loginBrand;
    }

    public void setLoginDate(String loginDate) {
        this.loginDate = loginDate;
    }

    public void setLoginIp(String loginIp) {
        this.loginIp = loginIp;
    }

    public void setLoginModel(String loginModel) {
        this.loginModel = loginModel;
    }

    public void setLoginSdk(String loginSdk) {
        this.loginSdk = loginSdk;
    }

    public void setLoginVerName(String loginVerName) {
        this.loginVerName = loginVerName;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPackageCurrent(int packageCurrent) {
        this.packageCurrent = packageCurrent;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setRegistId(String registId) {
        this.registId = registId;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
