/*
 * Carries the details of one charging group: name, address, charger counts by kind, a level, a
 * text position, pricing figures and a list of section charge entries. Gson fills all of these
 * from the keys named in the annotations. Pricing mixes float and double fields, and the
 * coordinates are strings here, so callers must parse them before any arithmetic. No constructor
 * is declared, and the implicit one runs the empty-string initializers.
 */
package com.talnobex.evcharge.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 电桩地址信息实体类
 */
public class GetGroupInfoItem  implements Serializable {
    private static final long serialVersionUID = -5625292983218434088L;
    @SerializedName("groupName")
    private String groupName = "";

    @SerializedName("address")
    private String address = "";

    /**
     * An integer here, read from a JSON number. Gson's int adapter also accepts a quoted numeric
     * string such as "1", but non-numeric text raises a JsonSyntaxException.
     */
    @SerializedName("collectionStatus")
    private int collectionStatus;

    @SerializedName("slowCharge")
    private int slowCharge;

    @SerializedName("fastCharge")
    private int fastCharge;

    @SerializedName("byd")
    private int byd;

    @SerializedName("level")
    private int level;

    /**
     * Coordinates stay as the text received rather than numbers, so any distance or map use must
     * parse them first.
     */
    @SerializedName("latitude")
    private String latitude = "";

    @SerializedName("longitude")
    private String longitude  = "";

    /**
     * serviceCharge and discountRate are floats, while the min/max and stay charges are doubles.
     * Mixing them in arithmetic widens the floats to double, and the float rounding carries along.
     */
    @SerializedName("serviceCharge")
    private float serviceCharge;

    @SerializedName("discountRate")
    private float discountRate;

    /**
     * Nothing here checks minServiceCharge against maxServiceCharge or clamps serviceCharge
     * between them.
     */
    @SerializedName("minServiceCharge")
    private double minServiceCharge;

    @SerializedName("maxServiceCharge")
    private double maxServiceCharge;

    @SerializedName("stayCharge")
    private double stayCharge;

    /**
     * Has no initializer, so a response without a section key leaves this null rather than an
     * empty list.
     */
    @SerializedName("section")
    private List<GetSectionChargeItem> section;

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

    public int getCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionStatus(int collectionStatus) {
        this.collectionStatus = collectionStatus;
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public float getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(float serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public float getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(float discountRate) {
        this.discountRate = discountRate;
    }

    public double getMinServiceCharge() {
        return minServiceCharge;
    }

    public void setMinServiceCharge(double minServiceCharge) {
        this.minServiceCharge = minServiceCharge;
    }

    public double getMaxServiceCharge() {
        return maxServiceCharge;
    }

    public void setMaxServiceCharge(double maxServiceCharge) {
        this.maxServiceCharge = maxServiceCharge;
    }

    public double getStayCharge() {
        return stayCharge;
    }

    public void setStayCharge(double stayCharge) {
        this.stayCharge = stayCharge;
    }

    public List<GetSectionChargeItem> getSection() {
        return section;
    }

    public void setSection(List<GetSectionChargeItem> section) {
        this.section = section;
    }
}
