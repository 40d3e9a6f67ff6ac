/*
 * Describes one trade record as Gson reads it: time, serialNumber, style, the group and
 * serialInGroup involved, durations and amounts for charging and for occupancy, a service charge,
 * a result code and integral. String fields default to "" and numbers to zero, so a record with
 * missing keys still reads without null strings.
 */
package com.talnobex.evcharge.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 交易记录详细实体类
 */
public class GetTradingRecordsMainItem  implements Serializable {
    private static final long serialVersionUID = -5803942584288538739L;
    @SerializedName("time")
    private String time = "";

    @SerializedName("serialNumber")
    private String serialNumber = "";

    @SerializedName("style")
    private int style;

    @SerializedName("groupId")
    private int groupId;

    @SerializedName("groupName")
    private String groupName = "";

    @SerializedName("serialInGroup")
    private int serialInGroup;

    /**
     * Durations are whole ints and amounts are floats. This class does not fix the unit of either.
     */
    @SerializedName("chargeDuration")
    private int chargeDuration;

    /**
     * chargeMoney, accupyMoney and serviceCharge are kept separately, and no total is computed
     * here. Floats cannot hold most decimal fractions exactly; for example, 0.1f is stored as
     * about 0.100000001.
     */
    @SerializedName("chargeMoney")
    private float chargeMoney;

    /**
     * The annotation value is the exact JSON key. Changing its spelling makes Gson leave these
     * fields at zero.
     */
    @SerializedName("accupyDuration")
    private int accupyDuration;

    @SerializedName("accupyMoney")
    private float accupyMoney;

    @SerializedName("serviceCharge")
    private float serviceCharge;

    /**
     * An integer code stored as received. Its meanings are not defined in this class.
     */
    @SerializedName("rechargeResult")
    private int rechargeResult;

    @SerializedName("integral")
    private int integral;

    /**
     * Explicit no-argument constructor. Gson uses it, so the field initializers above run before
     * the JSON values are applied.
     */
    public GetTradingRecordsMainItem() {
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getSerialInGroup() {
        return serialInGroup;
    }

    public void setSerialInGroup(int serialInGroup) {
        this.serialInGroup = serialInGroup;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getChargeDuration() {
        return chargeDuration;
    }

    public void setChargeDuration(int chargeDuration) {
        this.chargeDuration = chargeDuration;
    }

    public float getChargeMoney() {
        return chargeMoney;
    }

    public void setChargeMoney(float chargeMoney) {
        this.chargeMoney = chargeMoney;
    }

    public int getAccupyDuration() {
        return accupyDuration;
    }

    public void setAccupyDuration(int accupyDuration) {
        this.accupyDuration = accupyDuration;
    }

    public float getAccupyMoney() {
        return accupyMoney;
    }

    public void setAccupyMoney(float accupyMoney) {
        this.accupyMoney = accupyMoney;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public float getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(float serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public int getRechargeResult() {
        return rechargeResult;
    }

    public void setRechargeResult(int rechargeResult) {
        this.rechargeResult = rechargeResult;
    }
}
