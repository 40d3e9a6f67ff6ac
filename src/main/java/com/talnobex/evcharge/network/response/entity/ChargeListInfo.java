/*
 * Holds one charging entry: station, gun identifiers, charge type, order number, physState, soc,
 * two minute counts and the writable members cb and numIndex. Gson fills the fields; app code may
 * then change cb and numIndex through their setters.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ChargeListInfo implements Serializable {

    /**
     * cb defaults to false when the key is absent; setCb overwrites the parsed value.
     */
    @SerializedName("cb")
    private boolean cb;

    @SerializedName("chargeMins")
    private int chargeMins;

    @SerializedName("chargeType")
    private String chargeType;

    @SerializedName("gunName")
    private String gunName;

    @SerializedName("gunNum")
    private String gunNum;

    @SerializedName("gunStr")
    private String gunStr;

    /**
     * numIndex has a setter only, so it can be written but not read through this class.
     */
    @SerializedName("numIndex")
    private int numIndex;

    /**
     * chargeMins and orderMins come from separate keys; nothing here relates one to the other.
     */
    @SerializedName("orderMins")
    private int orderMins;

    @SerializedName("orderNo")
    private String orderNo;

    @SerializedName("physState")
    private String physState;

    @SerializedName("serialInStation")
    private String serialInStation;

    /**
     * soc is a double; an absent key reads as 0.0.
     */
    @SerializedName("soc")
    private double soc;

    @SerializedName("stationName")
    private String stationName;

    public boolean isCb() {
        return cb;
    }

    public void setCb(boolean cb) {
        this.cb = cb;
    }

    public int getChargeMins() {
        return chargeMins;
    }

    public String getChargeType() {
        return chargeType;
    }

    public String getGunName() {
        return gunName;
    }

    public String getGunNum() {
        return gunNum;
    }

    public String getGunStr() {
        return gunStr;
    }

    public void setNumIndex(int numIndex) {
        this.numIndex = numIndex;
    }

    public int getOrderMins() {
        return orderMins;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPhysState() {
        return physState;
    }

    public String getSerialInStation() {
        return serialInStation;
    }

    public double getSoc() {
        return soc;
    }

    public String getStationName() {
        return stationName;
    }
}
