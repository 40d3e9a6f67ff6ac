/*
 * Holds a charging appointment request that Gson sends as JSON under the keys named in
 * @SerializedName, and that Android can pass between components as a Parcelable. writeToParcel and
 * the protected Parcel constructor work as a pair: thirteen String fields go out and come back in
 * one fixed order, and CREATOR is how Android reaches that constructor. Duration, start time,
 * power and the other values are kept as Strings, so no parsing or range check happens here. A
 * form rebuilt from a Parcel still runs BaseForm's field initialisers, so its two inherited fields
 * take their defaults again.
 */
package com.talnobex.evcharge.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 预约
 */

public class AppointmentForm extends BaseForm implements Parcelable {

    /**
     * Gson writes each field under the key given in its annotation, and every key here matches its
     * field name, so renaming a Java field alone does not change the JSON.
     */
    @SerializedName("userId")
    private String userId;

    @SerializedName("chargeType")
    private String chargeType;

    @SerializedName("durationAppointment")
    private String durationAppointment;

    @SerializedName("startTimeAppointment")
    private String startTimeAppointment;

    @SerializedName("maxPower")
    private String maxPower;

    @SerializedName("stationId")
    private String stationId;

    @SerializedName("aType")
    private String aType;

    @SerializedName("platNum")
    private String platNum;

    @SerializedName("style")
    private String style;

    @SerializedName("isStyleJudge")
    private String isStyleJudge;

    @SerializedName("gunNum")
    private String gunNum;

    /**
     * Being an int, this is 0 until set, and default Gson always writes it, while String fields
     * left null are left out of the JSON.
     */
    @SerializedName("clientType")
    private int clientType;

    @SerializedName("licensePlateNo")
    private String licensePlateNo;

    @SerializedName("address")
    private String address;





    public String getChargeType() {
        return chargeType;
    }

    public int getClientType() {
        return clientType;
    }

    public String getDurationAppointment() {
        return durationAppointment;
    }

    public String getGunNum() {
        return gunNum;
    }

    public String getIsStyleJudge() {
        return isStyleJudge;
    }

    public String getMaxPower() {
        return maxPower;
    }

    public String getPlatNum() {
        return platNum;
    }

    public String getStartTimeAppointment() {
        return startTimeAppointment;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStyle() {
        return style;
    }

    public String getUserId() {
        return userId;
    }

    public String getaType() {
        return aType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setDurationAppointment(String durationAppointment) {
        this.durationAppointment = durationAppointment;
    }

    public void setGunNum(String gunNum) {
        this.gunNum = gunNum;
    }

    public void setIsStyleJudge(String isStyleJudge) {
        this.isStyleJudge = isStyleJudge;
    }

    public void setMaxPower(String maxPower) {
        this.maxPower = maxPower;
    }

    public void setPlatNum(String platNum) {
        this.platNum = platNum;
    }

    public void setStartTimeAppointment(String startTimeAppointment) {
        this.startTimeAppointment = startTimeAppointment;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setaType(String aType) {
        this.aType = aType;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Lists the eleven fields from userId to gunNum; the first six values are wrapped in single
     * quotes and the rest are not, so an unset value prints as 'null' or null depending on its
     * position.
     */
    @Override
    public String toString() {
        return "AppointmentForm{" +
                "userId='" + userId + '\'' +
                ", chargeType='" + chargeType + '\'' +
                ", durationAppointment='" + durationAppointment + '\'' +
                ", startTimeAppointment='" + startTimeAppointment + '\'' +
                ", maxPower='" + maxPower + '\'' +
                ", stationId='" + stationId + '\'' +
                ", aType=" + aType +
                ", platNum=" + platNum +
                ", style=" + style +
                ", isStyleJudge=" + isStyleJudge +
                ", gunNum=" + gunNum +
                '}';
    }

    /**
     * Used when the form is filled through setters; every String starts null and clientType starts
     * at 0.
     */
    public AppointmentForm() {
    }

    /**
     * Android looks up a public static field named exactly CREATOR to rebuild this class from a
     * Parcel; createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<AppointmentForm> CREATOR = new Creator<AppointmentForm>() {
        @Override
        public AppointmentForm createFromParcel(Parcel source) {
            return new AppointmentForm(source);
        }

        @Override
        public AppointmentForm[] newArray(int size) {
            // The new array holds only nulls; Android fills it.
            return new AppointmentForm[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor: a field added or moved here
        // must be added or moved at the same position there.
        dest.writeString(this.userId);
        dest.writeString(this.chargeType);
        dest.writeString(this.durationAppointment);
        dest.writeString(this.startTimeAppointment);
        dest.writeString(this.maxPower);
        dest.writeString(this.stationId);
        dest.writeString(this.aType);
        dest.writeString(this.platNum);
        dest.writeString(this.style);
        dest.writeString(this.isStyleJudge);
        dest.writeString(this.gunNum);
        dest.writeString(this.licensePlateNo);
        dest.writeString(this.address);

    }

    /**
     * Reads the Strings back in the exact order writeToParcel wrote them; since all thirteen are
     * Strings, a mismatch would not fail but would silently put values into the wrong fields.
     */
    protected AppointmentForm(Parcel in) {

        this.userId = in.readString();
        this.chargeType = in.readString();
        this.durationAppointment = in.readString();
        this.startTimeAppointment = in.readString();
        this.maxPower = in.readString();
        this.stationId = in.readString();
        this.aType = in.readString();
        this.platNum = in.readString();
        this.style = in.readString();
        this.isStyleJudge = in.readString();
        this.gunNum = in.readString();
        this.licensePlateNo = in.readString();
        this.address = in.readString();

    }
}
