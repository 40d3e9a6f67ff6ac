/*
 * Holds the detail of one trading record that Gson reads from JSON: where and when a charge
 * happened, how long it ran, and what each part cost. Most amounts and durations arrive as
 * strings, while chargeDuration and level are ints, so code that combines them must convert types
 * first. The class has getters only.
 */
package com.talnobex.evcharge.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserInfoTradingRecordDetail implements Serializable {

    @SerializedName("address")
    private String address;

    /**
     * This is an int, unlike occupyDuration below, so a missing key yields 0 rather than null.
     */
    @SerializedName("chargeDuration")
    private int chargeDuration;

    /**
     * The money fields chargeMoney, money, occupyMoney and serviceCharge are all strings and must
     * be parsed before any sum.
     */
    @SerializedName("chargeMoney")
    private String chargeMoney;

    @SerializedName("chargeNumber")
    private String chargeNumber;

    @SerializedName("groupName")
    private String groupName;

    @SerializedName("latitude")
    private String latitude;

    @SerializedName("leaveTime")
    private String leaveTime;

    /**
     * This is the second int field; if it is absent from the JSON, it stays 0.
     */
    @SerializedName("level")
    private int level;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("money")
    private String money;

    @SerializedName("number")
    private String number;

    @SerializedName("occupyDuration")
    private String occupyDuration;

    @SerializedName("occupyMoney")
    private String occupyMoney;

    /**
     * Gson matches the key remianingPower exactly as annotated, so the incoming JSON must use that
     * spelling.
     */
    @SerializedName("remianingPower")
    private String remianingPower;

    @SerializedName("serialNumber")
    private String serialNumber;

    @SerializedName("serviceCharge")
    private String serviceCharge;

    @SerializedName("startTime")
    private String startTime;

    /**
     * Style is a string here, while PointDetailItem keeps its style as an int.
     */
    @SerializedName("style")
    private String style;

    @SerializedName("time")
    private String time;

    public String getAddress() {
        return address;
    }

    public int getChargeDuration() {
        return chargeDuration;
    }

    public String getChargeMoney() {
        return chargeMoney;
    }

    public String getChargeNumber() {
        return chargeNumber;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public int getLevel() {
        return level;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMoney() {
        return money;
    }

    public String getNumber() {
        return number;
    }

    public String getOccupyDuration() {
        return occupyDuration;
    }

    public String getOccupyMoney() {
        return occupyMoney;
    }

    public String getRemianingPower() {
        return remianingPower;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStyle() {
        return style;
    }

    public String getTime() {
        return time;
    }
}
