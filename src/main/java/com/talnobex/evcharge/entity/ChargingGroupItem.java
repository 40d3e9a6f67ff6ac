/*
 * Holds one located charging group: an id, a name and an address, a latitude/longitude position,
 * integer counts per charger kind, a matching free count for each kind, a distance and a style.
 * Gson fills every field from the JSON key named in its annotation. Java serialization can carry
 * the whole object, since every field is a primitive or a string.
 */
package com.talnobex.evcharge.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 地图群组类
 */
public class ChargingGroupItem implements Serializable {
    /**
     * Serialization version. Objects serialized under one value fail to read back if it changes.
     */
    private static final long serialVersionUID = 6149894949426897725L;
    /**
     * Gson and callers build instances through this constructor. Numeric fields start at zero and
     * strings at null.
     */
    public ChargingGroupItem() {
    }

    @SerializedName("groupId")
    private int groupId;
    @SerializedName("groupName")
    private String groupName;

    @SerializedName("address")
    private String address;

    /**
     * Latitude and longitude arrive as JSON numbers into doubles. A missing key leaves 0.0, which
     * is a real coordinate rather than an absent one.
     */
    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    /**
     * Nothing here checks count, countToUse or the per-kind counts against one another. Each is
     * stored as received.
     */
    @SerializedName("count")
    private int count;
    @SerializedName("countToUse")
    private int countToUse;
    @SerializedName("slowCharge")
    private int slowCharge;
    @SerializedName("fastCharge")
    private int fastCharge;
    @SerializedName("byd")
    private int byd;
    /**
     * Each ...Free field pairs by name with the kind above it, so slowCharge goes with
     * slowChargeFree, fastCharge with fastChargeFree and byd with bydFree. Nothing checks that a
     * free count stays at or below the count of its kind.
     */
    @SerializedName("slowChargeFree")
    private int slowChargeFree;
    @SerializedName("fastChargeFree")
    private int fastChargeFree;
    @SerializedName("bydFree")
    private int bydFree;

    /**
     * Distance is stored as received. Nothing here computes it from latitude and longitude.
     */
    @SerializedName("distance")
    private double distance;

    @SerializedName("style")
    private int style;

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

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
