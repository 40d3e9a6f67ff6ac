/*
 * Carries the details of one charging group plus a pileId, as Gson reads them: position, counts by
 * charger kind with a free count for each, distance and maxDuration. It repeats the located-group
 * fields of ChargingGroupItem but shares no type with it, so a change to one is not reflected in
 * the other. With no declared constructor, it uses the implicit one, which leaves numbers at zero
 * and strings null until filled.
 */
package com.talnobex.evcharge.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 摇一摇详细情报
 */
public class ShakeGroupDetailItem implements Serializable {
    /**
     * Serialization version. A changed value makes earlier serialized copies unreadable.
     */
    private static final long serialVersionUID = 6149894949426897725L;

    @SerializedName("groupId")
    private int groupId;
    @SerializedName("groupName")
    private String groupName;

    /**
     * pileId is a string while groupId is an int, so the two are not interchangeable as keys.
     */
    @SerializedName("pileId")
    private String pileId;

    @SerializedName("address")
    private String address;

    /**
     * A missing latitude or longitude key leaves 0.0, which cannot be told apart here from a real
     * zero coordinate.
     */
    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("count")
    private int count;

    @SerializedName("distance")
    private double distance;

    @SerializedName("countToUse")
    private int countToUse;
    @SerializedName("slowCharge")
    private int slowCharge;
    @SerializedName("fastCharge")
    private int fastCharge;
    @SerializedName("byd")
    private int byd;
    /**
     * Each ...Free count is read independently of its kind's count. Nothing enforces that it stays
     * at or below slowCharge, fastCharge or byd.
     */
    @SerializedName("slowChargeFree")
    private int slowChargeFree;
    @SerializedName("fastChargeFree")
    private int fastChargeFree;
    @SerializedName("bydFree")
    private int bydFree;

    /**
     * An int read from JSON. A fractional value such as 1.5 in the response fails Gson's int
     * parsing with a JsonSyntaxException.
     */
    @SerializedName("maxDuration")
    private int maxDuration;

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

    public String getPileId() {
        return pileId;
    }

    public void setPileId(String pileId) {
        this.pileId = pileId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getCountToUse() {
        return countToUse;
    }

    public void setCountToUse(int countToUse) {
        this.countToUse = countToUse;
    }

    public int getSlowCharge() {
        return slowCharge;
    }

    public void setSlowCharge(int slowCharge) {
        this.slowCharge = slowCharge;
    }

    public int getFastCharge() {
        return fastCharge;
    }

    public void setFastCharge(int fastCharge) {
        this.fastCharge = fastCharge;
    }

    public int getByd() {
        return byd;
    }

    public void setByd(int byd) {
        this.byd = byd;
    }

    public int getSlowChargeFree() {
        return slowChargeFree;
    }

    public void setSlowChargeFree(int slowChargeFree) {
        this.slowChargeFree = slowChargeFree;
    }

    public int getFastChargeFree() {
        return fastChargeFree;
    }

    public void setFastChargeFree(int fastChargeFree) {
        this.fastChargeFree = fastChargeFree;
    }

    public int getBydFree() {
        return bydFree;
    }

    public void setBydFree(int bydFree) {
        this.bydFree = bydFree;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }
}
