/*
 * Holds five values, four Strings and one int, under same-named @SerializedName keys, written only
 * through setters.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class ReliefForm extends BaseForm {

    @SerializedName("adUserId")
    private String adUserId;

    @SerializedName("orderNo")
    private String orderNo;

    @SerializedName("plateNum")
    private String plateNum;

    /**
     * type is the only int, so it is sent as 0 if setType is never called, while unset Strings
     * stay null.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("userId")
    private String userId;

    public void setAdUserId(String adUserId) {
        this.adUserId = adUserId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
