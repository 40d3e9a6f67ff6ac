/*
 * Holds invoice settings read by Gson: an org name, a bill time limit, three invoice-kind strings,
 * three post flags as ints, a free-postage amount, minimum and maximum counts and a list of serial
 * numbers. Only serialnumList has a setter.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class InvoiceSetting implements Serializable {

    @SerializedName("billTimeLimit")
    private String billTimeLimit;

    @SerializedName("eleInvoice")
    private String eleInvoice;

    @SerializedName("id")
    private String id;

    @SerializedName("isPostBalance")
    private int isPostBalance;

    @SerializedName("isPostForward")
    private int isPostForward;

    @SerializedName("isPostFree")
    private int isPostFree;

    /**
     * Boxed Double, so maxCount and minCount are null when their keys are absent, unlike the int
     * fields that read as 0; check for null before unboxing.
     */
    @SerializedName("maxCount")
    private Double maxCount;

    @SerializedName("minCount")
    private Double minCount;

    @SerializedName("orgName")
    private String orgName;

    @SerializedName("paperGeneralInvoice")
    private String paperGeneralInvoice;

    @SerializedName("paperSpecialInvoice")
    private String paperSpecialInvoice;

    /**
     * An int, so a missing amount reads as 0.
     */
    @SerializedName("postFreeAmount")
    private int postFreeAmount;

    @SerializedName("serialnumList")
    private List<String> serialnumList;

    public String getBillTimeLimit() {
        return billTimeLimit;
    }

    public String getEleInvoice() {
        return eleInvoice;
    }

    public String getId() {
        return id;
    }

    public int getIsPostBalance() {
        return isPostBalance;
    }

    public int getIsPostForward() {
        return isPostForward;
    }

    public int getIsPostFree() {
        return isPostFree;
    }

    public Double getMaxCount() {
        return maxCount;
    }

    public Double getMinCount() {
        return minCount;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPaperGeneralInvoice() {
        return paperGeneralInvoice;
    }

    public String getPaperSpecialInvoice() {
        return paperSpecialInvoice;
    }

    public int getPostFreeAmount() {
        return postFreeAmount;
    }

    public List<String> getSerialnumList() {
        return serialnumList;
    }

    /**
     * Stores the caller's list reference itself; the getter also returns the stored list, not a
     * copy.
     */
    public void setSerialnumList(List<String> serialnumList) {
        this.serialnumList = serialnumList;
    }
}
