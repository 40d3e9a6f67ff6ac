/*
 * One charging station as the server lists it: location, address and region ids, the price
 * strategy for now and next, discount, parking and pile summary, and pictures. Gson fills every
 * field through its annotation, and the class has only getters, so an instance is read-only once
 * parsed. Yes/no style flags are mixed in type: isDiscount and isThirdParty are strings, while
 * isParkingRelief, isPrint and isPublic are ints that read 0 when absent.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.database.entity.ChargeType;
import java.io.Serializable;
import java.util.ArrayList;

public class StationItem implements Serializable {

    @SerializedName("address")
    private String address;

    @SerializedName("chargeTypes")
    private ArrayList<ChargeType> chargeTypes;

    @SerializedName("cityId")
    private String cityId;

    @SerializedName("corDiscount")
    private String corDiscount;

    /**
     * currentStrategyInfo and nextStrategyInfo share one type but are separate objects, and either
     * is null when its key is absent.
     */
    @SerializedName("currentStrategyInfo")
    private EleSerRateInfo currentStrategyInfo;

    /**
     * distance is a long, so Gson rejects a fractional number here rather than rounding it.
     */
    @SerializedName("distance")
    private long distance;

    @SerializedName("districtId")
    private String districtId;

    @SerializedName("height")
    private String height;

    @SerializedName("isDiscount")
    private String isDiscount;

    @SerializedName("isParkingRelief")
    private int isParkingRelief;

    @SerializedName("isPrint")
    private int isPrint;

    @SerializedName("isThirdParty")
    private String isThirdParty;

    /**
     * Coordinates are strings that callers parse before any distance or map use, and a missing key
     * leaves them null.
     */
    @SerializedName("lat")
    private String lat;

    @SerializedName("lon")
    private String lon;

    @SerializedName("nextStrategyInfo")
    private EleSerRateInfo nextStrategyInfo;

    @SerializedName("operatorType")
    private int operatorType;

    @SerializedName("parkingFees")
    private String parkingFees;

    @SerializedName("parkingType")
    private String parkingType;

    @SerializedName("pics")
    private ArrayList<StationPic> pics;

    @SerializedName("pileCount")
    private int pileCount;

    /**
     * pileInfoStatus and pileInfoStatus2 are independent keys, and nothing here ties one to the
     * other.
     */
    @SerializedName("pileInfoStatus")
    private int pileInfoStatus;

    @SerializedName("pileInfoStatus2")
    private int pileInfoStatus2;

    @SerializedName("provinceId")
    private String provinceId;

    @SerializedName("isPublic")
    private int isPublic;

    /**
     * stationId is a string, so ids are compared with equals, not ==.
     */
    @SerializedName("stationId")
    private String stationId;

    @SerializedName("stationName")
    private String stationName;

    public String getAddress() {
        return address;
    }

    public ArrayList<ChargeType> getChargeTypes() {
        return chargeTypes;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCorDiscount() {
        return corDiscount;
    }

    public EleSerRateInfo getCurrentStrategyInfo() {
        return currentStrategyInfo;
    }

    public long getDistance() {
        return distance;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getHeight() {
        return height;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public int getIsParkingRelief() {
        return isParkingRelief;
    }

    public int getIsPrint() {
        return isPrint;
    }

    public String getIsThirdParty() {
        return isThirdParty;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public EleSerRateInfo getNextStrategyInfo() {
        return nextStrategyInfo;
    }

    public int getOperatorType() {
        return operatorType;
    }

    public String getParkingFees() {
        return parkingFees;
    }

    public String getParkingType() {
        return parkingType;
    }

    public ArrayList<StationPic> getPics() {
        return pics;
    }

    public int getPileCount() {
        return pileCount;
    }

    public int getPileInfoStatus() {
        return pileInfoStatus;
    }

    public int getPileInfoStatus2() {
        return pileInfoStatus2;
    }

    public String getProvinceId() {
        return provinceId;
    }

    /**
     * The getter for the isPublic key is named isPublic but returns the raw int, not a boolean, so
     * callers compare it against a value themselves.
     */
    public int isPublic() {
        return isPublic;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }
}
