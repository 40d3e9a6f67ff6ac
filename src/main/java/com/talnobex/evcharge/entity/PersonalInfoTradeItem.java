/*
 * Carries one trade entry as eight text fields, read by Gson under the keys named in their
 * annotations: address, address number, status, mode, start time, use time, occupy time, and a
 * points/money field. Every value is a string defaulting to "". Times and amounts therefore arrive
 * unparsed, and the class does no formatting.
 */
package com.talnobex.evcharge.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 交易记录 各项信息实体类
 */
public class PersonalInfoTradeItem  implements Serializable {
    private static final long serialVersionUID = 6149894949426897725L;
    @SerializedName("tradeAddress")
    private String tradeAddress = "";

    @SerializedName("tradeStatus")
    private String tradeStatus = "";

    /**
     * Times are text, so sorting by them compares characters, not instants.
     */
    @SerializedName("tradeStartTime")
    private String tradeStartTime = "";

    @SerializedName("tradeMode")
    private String tradeMode = "";

    @SerializedName("tradeUseTime")
    private String tradeUseTime = "";

    @SerializedName("tradeOccupyTime")
    private String tradeOccupyTime = "";

    /**
     * Stored as one opaque string. Nothing here parses it into a number, so arithmetic needs a
     * conversion first.
     */
    @SerializedName("tradePointsMoney")
    private String tradePointsMoney = "";


    @SerializedName("tradeAddressNumber")
    private String tradeAddressNumber = "";


    /**
     * Gson uses this no-argument constructor, so the "" initializers hold for any key absent from
     * the JSON.
     */
    public PersonalInfoTradeItem() {
    }

    public String getTradeAddress() {
        return tradeAddress;
    }

    public void setTradeAddress(String tradeAddress) {
        this.tradeAddress = tradeAddress;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public String getTradeStartTime() {
        return tradeStartTime;
    }

    public void setTradeStartTime(String tradeStartTime) {
        this.tradeStartTime = tradeStartTime;
    }

    public String getTradeMode() {
        return tradeMode;
    }

    public void setTradeMode(String tradeMode) {
        this.tradeMode = tradeMode;
    }

    public String getTradeUseTime() {
        return tradeUseTime;
    }

    public void setTradeUseTime(String tradeUseTime) {
        this.tradeUseTime = tradeUseTime;
    }

    public String getTradeOccupyTime() {
        return tradeOccupyTime;
    }

    public void setTradeOccupyTime(String tradeOccupyTime) {
        this.tradeOccupyTime = tradeOccupyTime;
    }

    public String getTradePointsMoney() {
        return tradePointsMoney;
    }

    public void setTradePointsMoney(String tradePointsMoney) {
        this.tradePointsMoney = tradePointsMoney;
    }

    public String getTradeAddressNumber() {
        return tradeAddressNumber;
    }

    public void setTradeAddressNumber(String tradeAddressNumber) {
        this.tradeAddressNumber = tradeAddressNumber;
    }
}
