/*
 * Holds one int and four Strings under same-named @SerializedName keys, written only through
 * setters.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class UnionPayOrderForm extends BaseForm {

    /**
     * amount is an int, so it carries whole numbers only and goes out as 0 if setAmount is never
     * called; ReChargeForm instead sends its amount as a String.
     */
    @SerializedName("amount")
    private int amount;

    @SerializedName("body")
    private String body;

    @SerializedName("client_ip")
    private String client_ip;

    @SerializedName("serialNumber")
    private String serialNumber;

    @SerializedName("userId")
    private String userId;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setClient_ip(String client_ip) {
        this.client_ip = client_ip;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
