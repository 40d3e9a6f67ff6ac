/*
 * Request body of seven fields, each filled by its own setter and written by Gson under its
 * annotated key; String fields left unset stay null.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class VerifyOptForm extends BaseForm {

    /**
     * An int, so it can never be null: left unset it still goes out as 0.
     */
    @SerializedName("clientType")
    private int clientType;

    @SerializedName("gunNum")
    private String gunNum;

    @SerializedName("orderNo")
    private String orderNo;

    @SerializedName("qrCode")
    private String qrCode;

    @SerializedName("token")
    private String token;

    /**
     * Same as clientType: a primitive, so an unset type is sent as 0.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("userId")
    private String userId;

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setGunNum(String gunNum) {
        this.gunNum = gunNum;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
