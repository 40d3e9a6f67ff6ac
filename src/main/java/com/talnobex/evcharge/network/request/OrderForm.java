/*
 * Holds two Strings under the keys serialNumber and userId, set only through setters;
 * TradingRecordDetailForm extends it without adding fields.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class OrderForm extends BaseForm {

    @SerializedName("serialNumber")
    private String serialNumber;

    @SerializedName("userId")
    private String userId;

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
