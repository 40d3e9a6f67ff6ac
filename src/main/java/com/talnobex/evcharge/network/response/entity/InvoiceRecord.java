/*
 * Holds one invoice request as read by Gson: apply time, express details, amount, content, id and
 * remark as strings, and status, type, post flag, postage and title type as ints. It exposes
 * getters only, so values stay as parsed.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class InvoiceRecord implements Serializable {

    @SerializedName("applyTime")
    private String applyTime;

    @SerializedName("expressName")
    private String expressName;

    @SerializedName("expressNum")
    private String expressNum;

    /**
     * Kept as the text the server sends; any arithmetic needs parsing first, and a null or
     * non-numeric value must be handled by the caller.
     */
    @SerializedName("invoiceAmount")
    private String invoiceAmount;

    @SerializedName("invoiceContent")
    private String invoiceContent;

    @SerializedName("invoiceId")
    private String invoiceId;

    @SerializedName("invoiceStatus")
    private int invoiceStatus;

    @SerializedName("invoiceType")
    private int invoiceType;

    /**
     * An int rather than a boolean, so it reads as 0 when absent.
     */
    @SerializedName("isPost")
    private int isPost;

    @SerializedName("postage")
    private int postage;

    @SerializedName("remark")
    private String remark;

    @SerializedName("titleType")
    private int titleType;

    public String getApplyTime() {
        return applyTime;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNum() {
        return expressNum;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public int getIsPost() {
        return isPost;
    }

    public int getPostage() {
        return postage;
    }

    public String getRemark() {
        return remark;
    }

    public int getTitleType() {
        return titleType;
    }
}
