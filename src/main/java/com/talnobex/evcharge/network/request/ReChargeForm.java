/*
 * Holds ten values, two ints and eight Strings, each under a @SerializedName key and written only
 * through setters; two keys, client_ip and total_amount, use underscores and the fields keep that
 * spelling.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class ReChargeForm extends BaseForm {

    /**
     * appId and applicationType are ints and default to 0 if never set.
     */
    @SerializedName("appId")
    private int appId;

    @SerializedName("applicationType")
    private int applicationType;

    @SerializedName("body")
    private String body;

    @SerializedName("channel")
    private String channel;

    /**
     * client_ip is supplied by the caller; nothing here fills it in.
     */
    @SerializedName("client_ip")
    private String client_ip;

    @SerializedName("currency")
    private String currency;

    @SerializedName("serialNumber")
    private String serialNumber;

    @SerializedName("subjectId")
    private String subjectId;

    /**
     * The amount is a String, so the caller formats it, e.g. passing "10.50", and Gson sends it
     * quoted; UnionPayOrderForm instead sends its amount as an int.
     */
    @SerializedName("total_amount")
    private String total_amount;

    @SerializedName("userId")
    private String userId;

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setApplicationType(int applicationType) {
        this.applicationType = applicationType;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setClient_ip(String client_ip) {
        this.client_ip = client_ip;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
