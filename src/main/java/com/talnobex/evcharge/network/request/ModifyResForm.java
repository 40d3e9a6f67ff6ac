/*
 * Holds eight values, four ints and four Strings, each under a same-named @SerializedName key and
 * written only through setters.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class ModifyResForm extends BaseForm {

    /**
     * All four int fields default to 0, so a caller that sets only some of them still sends the
     * rest as 0.
     */
    @SerializedName("advance")
    private int advance;

    @SerializedName("clientType")
    private int clientType;

    /**
     * durationAppointment is an int with no unit or range check here; any value, including a
     * negative one, is stored as given.
     */
    @SerializedName("durationAppointment")
    private int durationAppointment;

    @SerializedName("gunNum")
    private String gunNum;

    @SerializedName("orderNo")
    private String orderNo;

    @SerializedName("qrCode")
    private String qrCode;

    @SerializedName("type")
    private int type;

    @SerializedName("userId")
    private String userId;

    public void setAdvance(int advance) {
        this.advance = advance;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setDurationAppointment(int durationAppointment) {
        this.durationAppointment = durationAppointment;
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

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
