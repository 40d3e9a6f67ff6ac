/*
 * Holds seven values under fixed @SerializedName keys, filled only through setters; Gson reads the
 * private fields directly, so the setter names play no part in the JSON.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class ChargeForm extends BaseForm {

    @SerializedName("gunNum")
    private String gunNum;

    /**
     * The only int here, so it carries 0 when setLoginType is never called instead of being null
     * like the unset Strings.
     */
    @SerializedName("loginType")
    private int loginType;

    @SerializedName("orderNo")
    private String orderNo;

    @SerializedName("platNumStr")
    private String platNumStr;

    @SerializedName("stationId")
    private String stationId;

    /**
     * Here type is a String, while ModifyResForm and ReliefForm send type as an int.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("userId")
    private String userId;

    public void setGunNum(String gunNum) {
        this.gunNum = gunNum;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPlatNumStr(String platNumStr) {
        this.platNumStr = platNumStr;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
