/*
 * Summary of one pile for display: station, serial within the station, gun, pile type and charge
 * type names as strings, plus an int status.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PileInfoItem implements Serializable {

    @SerializedName("chargeTypeName")
    private String chargeTypeName;

    @SerializedName("gunName")
    private String gunName;

    /**
     * pileStatus reads 0 when the key is missing, so a 0 cannot be told apart from an absent
     * value.
     */
    @SerializedName("pileStatus")
    private int pileStatus;

    @SerializedName("pileTypeName")
    private String pileTypeName;

    @SerializedName("serialInStation")
    private String serialInStation;

    @SerializedName("stationName")
    private String stationName;

    public String getChargeTypeName() {
        return chargeTypeName;
    }

    public String getGunName() {
        return gunName;
    }

    public int getPileStatus() {
        return pileStatus;
    }

    public String getPileTypeName() {
        return pileTypeName;
    }

    public String getSerialInStation() {
        return serialInStation;
    }

    public String getStationName() {
        return stationName;
    }
}
