/*
 * Snapshot of a live charging session as Gson reads it: order, station and serial, timing,
 * electrical readings and cost. Readings such as current, power, soc and totalCost arrive as
 * strings and are returned unparsed. chargeType, durationCharge and userStatus are ints and
 * durationRemain is a double, and all four read as 0 when their key is missing.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PileStatusInfo implements Serializable {

    @SerializedName("chargeFullTime")
    private String chargeFullTime;

    @SerializedName("chargeType")
    private int chargeType;

    @SerializedName("chargeTypeName")
    private String chargeTypeName;

    @SerializedName("current")
    private String current;

    @SerializedName("durationCharge")
    private int durationCharge;

    /**
     * The only duration kept as a double, so a fractional remaining time from the server survives;
     * durationCharge above is an int.
     */
    @SerializedName("durationRemain")
    private double durationRemain;

    /**
     * The key is orderNO with a capital NO, unlike the orderNo key in PileInfo, so the two classes
     * do not share one mapping.
     */
    @SerializedName("orderNO")
    private String orderNO;

    @SerializedName("power")
    private String power;

    @SerializedName("serialInStation")
    private String serialInStation;

    @SerializedName("soc")
    private String soc;

    @SerializedName("startTime")
    private String startTime;

    @SerializedName("stationName")
    private String stationName;

    @SerializedName("totalCost")
    private String totalCost;

    @SerializedName("userStatus")
    private int userStatus;

    /**
     * The JSON key is voltate, spelled this way, and getVoltate follows it; a rename of the field
     * must keep this annotation string.
     */
    @SerializedName("voltate")
    private String voltate;

    public String getChargeFullTime() {
        return chargeFullTime;
    }

    public int getChargeType() {
        return chargeType;
    }

    public String getChargeTypeName() {
        return chargeTypeName;
    }

    public String getCurrent() {
        return current;
    }

    public int getDurationCharge() {
        return durationCharge;
    }

    public double getDurationRemain() {
        return durationRemain;
    }

    public String getOrderNO() {
        return orderNO;
    }

    public String getPower() {
        return power;
    }

    public String getSerialInStation() {
        return serialInStation;
    }

    public String getSoc() {
        return soc;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStationName() {
        return stationName;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public String getVoltate() {
        return voltate;
    }
}
