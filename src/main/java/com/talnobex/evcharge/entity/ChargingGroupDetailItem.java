/*
 * Holds one charging group's detail fields. Gson fills each field from the JSON key named in its
 * annotation, and Java serialization can write the whole object.
 */
package com.talnobex.evcharge.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 群组详细情报
 */
public class ChargingGroupDetailItem implements Serializable {
    /**
     * Serialization version. Changing it makes copies serialized earlier fail to read back with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 6149894949426897725L;
    /**
     * Gson builds instances through this constructor. Numbers start at zero and strings at null
     * until set.
     */
    public ChargingGroupDetailItem() {
    }

    @SerializedName("groupName")
    private String groupName;

    @SerializedName("address")
    private String address;

    @SerializedName("countToUse")
    private int countToUse;

    @SerializedName("maxDuration")
    private int maxDuration;

    @SerializedName("distance")
    private double distance;

    /**
     * Held as text. Gson's string adapter also accepts a JSON number here and keeps its digits as
     * a string.
     */
    @SerializedName("collectionStatus")
    private String collectionStatus;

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

    public int getCountToUse() {
        return countToUse;
    }

    public void setCountToUse(int countToUse) {
        this.countToUse = countToUse;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(int duration) {
        this.maxDuration = duration;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionStatus(String collectionStatus) {
        this.collectionStatus = collectionStatus;
    }
}
