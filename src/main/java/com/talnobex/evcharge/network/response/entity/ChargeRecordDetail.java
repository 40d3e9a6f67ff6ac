/*
 * Holds one charge record: station, gun, times, an electricity string, amounts, a star rating,
 * evaluation text and pictures, all read by Gson and exposed through getters. Money values are
 * doubles, while times and the electricity value stay strings.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ChargeRecordDetail implements Serializable {

    /**
     * accountStatus is an int code with no meaning assigned here; an absent key gives 0.
     */
    @SerializedName("accountStatus")
    private int accountStatus;

    /**
     * chargeAmount, serviceCharge, stayAmount, discountAmount and totalAmount are each read from
     * their own key; nothing here computes totalAmount from the others, so display code has to use
     * the sent total.
     */
    @SerializedName("chargeAmount")
    private double chargeAmount;

    /**
     * The JSON key is spelled chargeElctricity and the getter uses the same spelling, so searches
     * for the correct spelling will miss it.
     */
    @SerializedName("chargeElctricity")
    private String chargeElctricity;

    @SerializedName("discountAmount")
    private double discountAmount;

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("evaluation")
    private String evaluation;

    @SerializedName("gunName")
    private String gunName;

    @SerializedName("leaveTime")
    private String leaveTime;

    /**
     * pictures is one string, not a list; any splitting into several images is left to callers.
     */
    @SerializedName("pictures")
    private String pictures;

    @SerializedName("serialInStation")
    private String serialInStation;

    @SerializedName("serviceCharge")
    private double serviceCharge;

    /**
     * star is a primitive int, so an absent rating reads as 0.
     */
    @SerializedName("star")
    private int star;

    @SerializedName("startTime")
    private String startTime;

    @SerializedName("stationName")
    private String stationName;

    @SerializedName("stayAmount")
    private double stayAmount;

    @SerializedName("totalAmount")
    private double totalAmount;

    public int getAccountStatus() {
        return accountStatus;
    }

    public double getChargeAmount() {
        return chargeAmount;
    }

    public String getChargeElctricity() {
        return chargeElctricity;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public String getGunName() {
        return gunName;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public String getPictures() {
        return pictures;
    }

    public String getSerialInStation() {
        return serialInStation;
    }

    public double getServiceCharge() {
        return serviceCharge;
    }

    public int getStar() {
        return star;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStationName() {
        return stationName;
    }

    public double getStayAmount() {
        return stayAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }
}
