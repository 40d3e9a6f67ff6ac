/*
 * Describes one charging station as the server sends it: identity, position and address, pile
 * count, three minimum/maximum price pairs, parking rules and relief, rating, favourite status,
 * charge type and distance. Gson fills every field straight from its JSON key, and the accessors
 * copy values in and out. Only getDiscount changes state, by turning a missing discount flag into
 * false. Values the server sends as text, such as coordinates, price limits and distance, stay
 * strings here, so callers must parse them.
 */
package com.talnobex.evcharge.network.response.entity;

import com.talnobex.evcharge.database.entity.ChargeType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetStationInfoItem implements Serializable {


    //站点Id
    @SerializedName(value = "stationId")
    private String stationId;
    //站点名称
    @SerializedName(value = "stationName")
    private String stationName;
    //纬度
    @SerializedName(value = "lat")
    private String lat;
    //经度
    @SerializedName(value = "lon")
    private String lon;
    //详细地址
    @SerializedName(value = "address")
    private String address;

    //电桩数
    @SerializedName(value = "pileCount")
    private int pileCount;
    /**
     * Read from the snake_case key ele_min rather than a camelCase one, so a change to the JSON
     * key must be made in the annotation, not by renaming the field.
     */
    @SerializedName(value = "ele_min")
    private String eleMin;
    @SerializedName(value = "ele_max")
    private String eleMax;
    //服务费最小限制
    @SerializedName(value = "ser_min")
    private String serMin;
    //服务费最大限制
    @SerializedName(value = "ser_max")
    private String serMax;
    //停车费最小限制
    @SerializedName(value = "stay_min")
    private String stayMin;
    //停车费最大限制
    @SerializedName(value = "stay_max")
    private String stayMax;
    //评分
    @SerializedName(value = "levels")
    private int levels;
    //收藏状态
    @SerializedName(value = "collectionStatus")
    private int collectionStatus;
    //充电类型

    @SerializedName(value = "chargeType")
    private ChargeType chargeType;


    //是否公共电桩
    @SerializedName(value = "isPublic")
    private int isPublic;

    @SerializedName(value = "promptMessage")
    private String promptMessage;
    //停车费
    @SerializedName(value = "parkingFees")
    private String parkingFees;
    //高度
    @SerializedName(value = "height")
    private double height;


    //免停车费时长
    @SerializedName(value = "freeStayMins")
    private String freeStayMins;

    //主品牌名称
    @SerializedName(value = "shortName")
    private String shortName;

    //联系电话
    @SerializedName(value = "contactPhone")
    private String contactPhone;

    //是否第三方
    @SerializedName(value = "isThirdParty")
    private String isThirdParty;

    //停车类型
    @SerializedName(value = "parkingType")
    private String parkingType;

    //是否有停车费用政策安排
    @SerializedName(value = "isParkingRelief")
    private int isParkingRelief;

    /**
     * Int flag read from isPrint; a missing key gives 0.
     */
    @SerializedName(value = "isPrint")
    private int isPrint;

    //停车费用描述
    @SerializedName(value = "parkingDesc")
    private String parkingDesc;

    //减免方式
    @SerializedName(value = "reliefType")
    private int reliefType;

    //减免时长
    @SerializedName(value = "reliefTerm")
    private String reliefTerm;

    // 里程
    @SerializedName(value = "distance")
    private String distance;

    //是否享受优惠
    @SerializedName(value = "isDiscount")
    private Boolean isDiscount;


    public String getAddress() {
        return address;
    }

    /**
     * Returns the nested ChargeType object Gson built from chargeType, or null when the key is
     * absent.
     */
    public ChargeType getChargeType() {
        return chargeType;
    }

    /**
     * Returns the favourite status as an int; a missing key gives 0, and setCollectionStatus can
     * change it locally without a new response.
     */
    public int getCollectionStatus() {
        return collectionStatus;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    /**
     * Defaults the flag lazily. Because isDiscount is a Boolean, Gson leaves it null when the JSON
     * lacks the key. The first call then stores false and returns it, and later calls return that
     * stored false. For example, an absent key gives null, then false on the first call.
     */
    public Boolean getDiscount() {
        if (isDiscount == null) {
            isDiscount = false;
        }
        return isDiscount;
    }

    /**
     * Returns the distance as the server's text; no unit conversion happens here.
     */
    public String getDistance() {
        return distance;
    }

    public String getEleMax() {
        return eleMax;
    }

    public String getEleMin() {
        return eleMin;
    }

    public String getFreeStayMins() {
        return freeStayMins;
    }

    /**
     * Returns the height as a double; a missing key leaves 0.0, so a missing value and a sent 0
     * look the same.
     */
    public double getHeight() {
        return height;
    }

    /**
     * Returns whether a parking-fee arrangement exists, as an int rather than a boolean; a missing
     * key gives 0.
     */
    public int getIsParkingRelief() {
        return isParkingRelief;
    }

    public int getIsPrint() {
        return isPrint;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public String getIsThirdParty() {
        return isThirdParty;
    }

    /**
     * Latitude and longitude arrive as strings, so callers parse both and must allow null or
     * non-numeric text.
     */
    public String getLat() {
        return lat;
    }

    /**
     * Returns the rating as an int; a missing key gives 0.
     */
    public int getLevels() {
        return levels;
    }

    public String getLon() {
        return lon;
    }

    public String getParkingDesc() {
        return parkingDesc;
    }

    public String getParkingFees() {
        return parkingFees;
    }

    public String getParkingType() {
        return parkingType;
    }

    /**
     * Returns the pile count, which is 0 both when none are listed and when the key is missing.
     */
    public int getPileCount() {
        return pileCount;
    }

    public String getPromptMessage() {
        return promptMessage;
    }

    public String getReliefTerm() {
        return reliefTerm;
    }

    public int getReliefType() {
        return reliefType;
    }

    /**
     * The service fee limits stay strings as the server sends them; nothing here makes sure the
     * minimum is at or below the maximum.
     */
    public String getSerMax() {
        return serMax;
    }

    public String getSerMin() {
        return serMin;
    }

    public String getShortName() {
        return shortName;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    /**
     * The parking fee limits are also strings, with no ordering check between minimum and maximum.
     */
    public String getStayMax() {
        return stayMax;
    }

    public String getStayMin() {
        return stayMin;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChargeType(ChargeType chargeType) {
        this.chargeType = chargeType;
    }

    public void setCollectionStatus(int collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    /**
     * Accepts null; a later getDiscount call then turns it into false and stores that value.
     */
    public void setDiscount(Boolean discount) {
        isDiscount = discount;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEleMax(String eleMax) {
        this.eleMax = eleMax;
    }

    public void setEleMin(String eleMin) {
        this.eleMin = eleMin;
    }

    public void setFreeStayMins(String freeStayMins) {
        this.freeStayMins = freeStayMins;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setIsParkingRelief(int isParkingRelief) {
        this.isParkingRelief = isParkingRelief;
    }

    public void setIsPrint(int isPrint) {
        this.isPrint = isPrint;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    /**
     * isThirdParty is a string, unlike the int flags isPublic and isParkingRelief, so compare it
     * as text.
     */
    public void setIsThirdParty(String isThirdParty) {
        this.isThirdParty = isThirdParty;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLevels(int levels) {
        this.levels = levels;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setParkingDesc(String parkingDesc) {
        this.parkingDesc = parkingDesc;
    }

    public void setParkingFees(String parkingFees) {
        this.parkingFees = parkingFees;
    }

    public void setParkingType(String parkingType) {
        this.parkingType = parkingType;
    }

    public void setPileCount(int pileCount) {
        this.pileCount = pileCount;
    }

    public void setPromptMessage(String promptMessage) {
        this.promptMessage = promptMessage;
    }

    public void setReliefTerm(String reliefTerm) {
        this.reliefTerm = reliefTerm;
    }

    public void setReliefType(int reliefType) {
        this.reliefType = reliefType;
    }

    public void setSerMax(String serMax) {
        this.serMax = serMax;
    }

    public void setSerMin(String serMin) {
        this.serMin = serMin;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStayMax(String stayMax) {
        this.stayMax = stayMax;
    }

    public void setStayMin(String stayMin) {
        this.stayMin = stayMin;
    }

    /**
     * Builds a one-line text for logs. chargeType appears through its own toString, or as null.
     */
    @Override
    public String toString() {
        return "GetStationInfoItem{" +
                "stationId='" + stationId + '\'' +
                ", stationName='" + stationName + '\'' +
                ", lat='" + lat + '\'' +
                ", lon='" + lon + '\'' +
                ", address='" + address + '\'' +
                ", pileCount=" + pileCount +
                ", eleMin='" + eleMin + '\'' +
                ", eleMax='" + eleMax + '\'' +
                ", serMin='" + serMin + '\'' +
                ", serMax='" + serMax + '\'' +
                ", stayMin='" + stayMin + '\'' +
                ", stayMax='" + stayMax + '\'' +
                ", levels=" + levels +
                ", collectionStatus=" + collectionStatus +
                ", chargeType=" + chargeType +
                ", isPublic=" + isPublic +
                ", promptMessage='" + promptMessage + '\'' +
                ", parkingFees='" + parkingFees + '\'' +
                ", height=" + height +
                ", distance='" + distance + '\'' +
                ", freeStayMins='" + freeStayMins + '\'' +
                ", shortName='" + shortName + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", isThirdParty='" + isThirdParty + '\'' +
                ", parkingType=" + parkingType +
                ", isParkingRelief=" + isParkingRelief +
                ", isPrint=" + isPrint +
                ", parkingDesc='" + parkingDesc + '\'' +
                ", reliefType=" + reliefType +
                ", reliefTerm='" + reliefTerm + '\'' +
                '}';
    }
}
