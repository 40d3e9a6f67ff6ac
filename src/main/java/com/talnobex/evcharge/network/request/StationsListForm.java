package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class StationsListForm extends BaseForm {

    @SerializedName("area_code")
    private String area_code;

    @SerializedName("cardBrands")
    private String cardBrands;

    @SerializedName("chargeTypes")
    private String chargeTypes;

    @SerializedName("chargeVelocitys")
    private String chargeVelocitys;

    @SerializedName("distanceSearch")
    private String distanceSearch;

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

    @SerializedName("lat")
    private String lat;

    @SerializedName("lon")
    private String lon;

    @SerializedName("maxVoltages")
    private String maxVoltages;

    @SerializedName("orgId")
    private String orgId;

    @SerializedName("packageCurrent")
    private int packageCurrent;

    @SerializedName("pageSize")
    private int pageSize;

    @SerializedName("parkingLength")
    private int parkingLength;

    @SerializedName("pileInfoStatus")
    private String pileInfoStatus;

    @SerializedName("searchKey")
    private String searchKey;

    @SerializedName("sortType")
    private String sortType;

    @SerializedName("stationId")
    private String stationId;

    @SerializedName("stationStatus")
    private String stationStatus;

    @SerializedName("userId")
    private String userId;

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public void setCardBrands(String cardBrands) {
        this.cardBrands = cardBrands;
    }

    public void setChargeTypes(String chargeTypes) {
        this.chargeTypes = chargeTypes;
    }

    public void setChargeVelocitys(String chargeVelocitys) {
        this.chargeVelocitys = chargeVelocitys;
    }

    public void setDistanceSearch(String distanceSearch) {
        this.distanceSearch = distanceSearch;
    }

    public void setIsAct(int isAct) {
        this.isAct = isAct;
    }

    public void setIsHeight(String isHeight) {
        this.isHeight = isHeight;
    }

    public void setIsOperateBuf(String isOperateBuf) {
        this.isOperateBuf = isOperateBuf;
    }

    public void setIsParkingFree(String isParkingFree) {
        this.isParkingFree = isParkingFree;
    }

    public void setIsPublicBuf(String isPublicBuf) {
        this.isPublicBuf = isPublicBuf;
    }

    public void setIsScope(String isScope) {
        this.isScope = isScope;
    }

    public void setIsThirdParty(String isThirdParty) {
        this.isThirdParty = isThirdParty;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setMaxVoltages(String maxVoltages) {
        this.maxVoltages = maxVoltages;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPackageCurrent(int packageCurrent) {
        this.packageCurrent = packageCurrent;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setParkingLength(int parkingLength) {
        this.parkingLength = parkingLength;
    }

    public void setPileInfoStatus(String pileInfoStatus) {
        this.pileInfoStatus = pileInfoStatus;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setStationStatus(String stationStatus) {
        this.stationStatus = stationStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
