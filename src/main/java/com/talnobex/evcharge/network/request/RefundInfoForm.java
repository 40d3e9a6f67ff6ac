/*
 * Holds eight String values, each under a same-named @SerializedName key and written only through
 * setters; every one stays null until its setter is called.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class RefundInfoForm extends BaseForm {

    @SerializedName("alipayNumber")
    private String alipayNumber;

    /**
     * chargeOrderNo and orderNo are separate keys, so each needs its own setter call.
     */
    @SerializedName("chargeOrderNo")
    private String chargeOrderNo;

    @SerializedName("damageDesc")
    private String damageDesc;

    @SerializedName("orderNo")
    private String orderNo;

    @SerializedName("realName")
    private String realName;

    @SerializedName("reason")
    private String reason;

    /**
     * refundAmount is a String, so the caller formats the amount as text and no numeric check
     * happens here.
     */
    @SerializedName("refundAmount")
    private String refundAmount;

    @SerializedName("userId")
    private String userId;

    public void setAlipayNumber(String alipayNumber) {
        this.alipayNumber = alipayNumber;
    }

    public void setChargeOrderNo(String chargeOrderNo) {
        this.chargeOrderNo = chargeOrderNo;
    }

    public void setDamageDesc(String damageDesc) {
        this.damageDesc = damageDesc;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
