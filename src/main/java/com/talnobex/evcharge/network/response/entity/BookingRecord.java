/*
 * Holds one booking's station, address, gun name, serialInStation, start time, minute count,
 * creation time and status text, all strings read by Gson.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BookingRecord implements Serializable {

    @SerializedName("address")
    private String address;

    @SerializedName("createTime")
    private String createTime;

    @SerializedName("gunName")
    private String gunName;

    /**
     * orderMins is a String here while ChargeListInfo keeps the same key as an int, so parse it
     * before arithmetic.
     */
    @SerializedName("orderMins")
    private String orderMins;

    @SerializedName("orderStartTime")
    private String orderStartTime;

    @SerializedName("serialInStation")
    private String serialInStation;

    @SerializedName("stationName")
    private String stationName;

    /**
     * statusName is a free string; nothing here limits it to a fixed set of values, so branching
     * on it is fragile.
     */
    @SerializedName("statusName")
    private String statusName;

    public String getAddress() {
        return address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGunName() {
        return gunName;
    }

    public String getOrderMins() {
        return orderMins;
    }

    public String getOrderStartTime() {
        return orderStartTime;
    }

    public String getSerialInStation() {
        return serialInStation;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStatusName() {
        return statusName;
    }
}
