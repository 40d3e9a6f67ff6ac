/*
 * Holds one period's summary of trading records: a year and month, charge and recharge totals and
 * counts, and the detail records for that period. Gson fills it through @SerializedName and turns
 * the nested tradingRecordsDetail array into UserInfoTradingRecordDetailItem objects. The totals
 * and counts stay as Strings, so any arithmetic on them needs parsing first.
 */
package com.talnobex.evcharge.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UserInfoTradingRecordMainItem implements Serializable {

    /**
     * Uses the same number as UserInfoTradingRecordDetailItem. Each class is checked only against
     * its own value, so the match links nothing between the two.
     */
    private static final long    serialVersionUID = 6149894949426897725L;

    /**
     * {“year”:”2016”,”month”:”11”,”chargingAmount:12.36”,
     * “rechargeAmount”:”50.00”,”chargeTime”:”56”,”chargeTimes”:”5”,
     * “tradingRecordsDetail”:[{“recordId”:”025201314”,”style”:”2”,
     * ”time”:”2016-11-25 13:14:25”,”money”:”20.10”,”rechargeState”:”0”,
     * “serialNumber”: “201611251310000111”}]}
     */

    @SerializedName("year")
    private String                                      year;
    @SerializedName("month")
    private String                                      month;
    @SerializedName("chargingAmount")
    private String                                      chargingAmount;
    @SerializedName("rechargeAmount")
    private String                                      rechargeAmount;
    @SerializedName("chargeTime")
    private String                                      chargeTime;
    /**
     * chargeTimes is a separate key from chargeTime above. In the sample, chargeTime is "56" and
     * chargeTimes is "5".
     */
    @SerializedName("chargeTimes")
    private String                                      chargeTimes;

    /**
     * Stays null when the response has no tradingRecordsDetail key, so check it before iterating.
     */
    @SerializedName("tradingRecordsDetail")
    private ArrayList<UserInfoTradingRecordDetailItem> tradingRecordsDetail;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getChargingAmount() {
        return chargingAmount;
    }

    public void setChargingAmount(String chargingAmount) {
        this.chargingAmount = chargingAmount;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(String chargeTime) {
        this.chargeTime = chargeTime;
    }

    public String getChargeTimes() {
        return chargeTimes;
    }

    public void setChargeTimes(String chargeTimes) {
        this.chargeTimes = chargeTimes;
    }

    /**
     * Returns the list itself, not a copy, so changes made by the caller show in this object.
     */
    public ArrayList<UserInfoTradingRecordDetailItem> getTradingRecordsDetail() {
        return tradingRecordsDetail;
    }

    public void setTradingRecordsDetail(ArrayList<UserInfoTradingRecordDetailItem> tradingRecordsDetail) {
        this.tradingRecordsDetail = tradingRecordsDetail;
    }

}
