/*
 * Holds twenty-three values, twenty-one Strings and two ints, each under a same-named
 * @SerializedName key. Unlike the other forms it offers getters as well as setters for most
 * fields, so a caller can read the current choices back; area_code and userId have setters only.
 * sortType can be set from a String or an int, and the int form stores the decimal text, so both
 * end up as the same JSON string. StationsListForm extends it, so every value here also goes into
 * that subclass's JSON.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Nothing here checks or combines the values; each getter returns exactly what its setter stored,
 * or null or 0 if none was.
 */
public class StationsForm extends BaseForm {

    @SerializedName("area_code")
    private String area_code;

    /**
     * cardBrands, chargeTypes, chargeVelocitys and maxVoltages are each a single String, so the
     * caller must put whatever it selects into one text value; no splitting or joining happens
     * here.
     */
    @SerializedName("cardBrands")
    private String cardBrands;

    @SerializedName("chargeTypes")
    private String chargeTypes;

    @SerializedName("chargeVelocitys")
    private String chargeVelocitys;

    @SerializedName("distanceSearch")
    private String distanceSearch;

    /**
     * isAct and parkingLength are the only int fields, so they hold 0 until set and always carry a
     * number, while the other flags such as isHeight or isParkingFree are Strings that stay null
     * when unset.
     */
    @SerializedName("isAct")
    private int isAct;

    @SerializedName("isHeight")
    private String isHeight;

    @SerializedName("isOperateBuf")
    private String isOperateBuf;

    @SerializedName("isParkingFree")
    private String isParkingFree;

    @SerializedName("isPublicBuf")
    private String isPublicBuf;

    @SerializedName("isScope")
    private String isScope;

    @SerializedName("isThirdParty")
    private String isThirdParty;

    /**
     * lat and lon are Strings, passed on exactly as given with no range or format check.
     */
    @SerializedName("lat")
    private String lat;

    @SerializedName("lon")
    private String lon;

    @SerializedName("maxVoltages")
    private String maxVoltages;

    @SerializedName("orgId")
    private String orgId;

    @SerializedName("parkingLength")
    private int parkingLength;

    @SerializedName("pileInfoStatus")
    private String pileInfoStatus;

    @SerializedName("searchKey")
    private String searchKey;

    /**
     * The same field is written by both setSortType overloads; the last call wins.
     */
    @SerializedName("sortType")
    private String sortType;

    @SerializedName("stationId")
    private String stationId;

    @SerializedName("stationStatus")
    private String stationStatus;

    @SerializedName("userId")
    private String userId;

    /**
     * area_code has a setter but no getter, so its value can only be replaced, not read back.
     */
    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getCardBrands() {
        return cardBrands;
    }

    public void setCardBrands(String cardBrands) {
        this.cardBrands = cardBrands;
    }

    public String getChargeTypes() {
        return chargeTypes;
    }

    public void setChargeTypes(String chargeTypes) {
        this.chargeTypes = chargeTypes;
    }

    public String getChargeVelocitys() {
        return chargeVelocitys;
    }

    public void setChargeVelocitys(String chargeVelocitys) {
        this.chargeVelocitys = chargeVelocitys;
    }

    public String getDistanceSearch() {
        return distanceSearch;
    }

    public void setDistanceSearch(String distanceSearch) {
        this.distanceSearch = distanceSearch;
    }

    public int getIsAct() {
        return isAct;
    }

    public void setIsAct(int isAct) {
        this.isAct = isAct;
    }

    public String getIsHeight() {
        return isHeight;
    }

    public void setIsHeight(String isHeight) {
        this.isHeight = isHeight;
    }

    public String getIsOperateBuf() {
        return isOperateBuf;
    }

    public void setIsOperateBuf(String isOperateBuf) {
        this.isOperateBuf = isOperateBuf;
    }

    public String getIsParkingFree() {
        return isParkingFree;
    }

    public void setIsParkingFree(String isParkingFree) {
        this.isParkingFree = isParkingFree;
    }

    public String getIsPublicBuf() {
        return isPublicBuf;
    }

    public void setIsPublicBuf(String isPublicBuf) {
        this.isPublicBuf = isPublicBuf;
    }

    public String getIsScope() {
        return isScope;
    }

    public void setIsScope(String isScope) {
        this.isScope = isScope;
    }

    public String getIsThirdParty() {
        return isThirdParty;
    }

    public void setIsThirdParty(String isThirdParty) {
        this.isThirdParty = isThirdParty;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getMaxVoltages() {
        return maxVoltages;
    }

    public void setMaxVoltages(String maxVoltages) {
        this.maxVoltages = maxVoltages;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public int getParkingLength() {
        return parkingLength;
    }

    public void setParkingLength(int parkingLength) {
        this.parkingLength = parkingLength;
    }

    public String getPileInfoStatus() {
        return pileInfoStatus;
    }

    public void setPileInfoStatus(String pileInfoStatus) {
        this.pileInfoStatus = pileInfoStatus;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationStatus() {
        return stationStatus;
    }

    public void setStationStatus(String stationStatus) {
        this.stationStatus = stationStatus;
    }

    /**
     * userId, like area_code, has no getter.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Stores the int as its decimal text: setSortType(2) leaves sortType as "2", so getSortType
     * returns "2" and Gson writes a quoted string, the same as after setSortType("2").
     */
    public void setSortType(int sortType) {
        this.sortType = String.valueOf(sortType);
    }
}
