/*
 * Holds twenty-four values, eighteen Strings, four ints and two booleans, each under a same-named
 * @SerializedName key and written only through setters. Gson reads and writes the private fields
 * by reflection, so the setters are the only way callers fill the object and the annotations alone
 * decide the key names. Under Gson's default settings an unset String stays null and is left out
 * of the JSON, while the ints and booleans always have a value.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * No field is required by this class: nothing checks that any setter was called before the object
 * is used.
 */
public class InvoiceInfoForm extends BaseForm {

    @SerializedName("address")
    private String address;

    @SerializedName("bankAccount")
    private String bankAccount;

    @SerializedName("bankName")
    private String bankName;

    @SerializedName("custId")
    private String custId;

    @SerializedName("email")
    private String email;

    @SerializedName("invoiceContent")
    private String invoiceContent;

    @SerializedName("invoiceId")
    private String invoiceId;

    /**
     * invoiceMoneyType, invoiceType and titleType are ints, so a caller that never sets them sends
     * 0; if 0 is a meaningful choice at the receiver, leaving one unset cannot be told apart from
     * choosing it.
     */
    @SerializedName("invoiceMoneyType")
    private int invoiceMoneyType;

    @SerializedName("invoiceTitle")
    private String invoiceTitle;

    @SerializedName("invoiceType")
    private int invoiceType;

    /**
     * A primitive boolean defaults to false, so an unset flag and an explicit false look the same
     * in the JSON.
     */
    @SerializedName("isPlateNum")
    private boolean isPlateNum;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    /**
     * postage is an int, so only whole numbers fit here; a fractional amount would have to be
     * scaled or rounded by the caller.
     */
    @SerializedName("postage")
    private int postage;

    @SerializedName("rankNo")
    private String rankNo;

    @SerializedName("ratepayerNum")
    private String ratepayerNum;

    @SerializedName("registAddr")
    private String registAddr;

    @SerializedName("registPhone")
    private String registPhone;

    @SerializedName("remark")
    private String remark;

    @SerializedName("serialnums")
    private String serialnums;

    @SerializedName("titleType")
    private int titleType;

    /**
     * updateFlag, like isPlateNum, is false until set.
     */
    @SerializedName("updateFlag")
    private boolean updateFlag;

    @SerializedName("userId")
    private String userId;

    @SerializedName("userInfoId")
    private String userInfoId;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setInvoiceMoneyType(int invoiceMoneyType) {
        this.invoiceMoneyType = invoiceMoneyType;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    /**
     * The setter is named setIsPlateNum, but the key comes from the annotation on the field, so it
     * stays isPlateNum.
     */
    public void setIsPlateNum(boolean isPlateNum) {
        this.isPlateNum = isPlateNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostage(int postage) {
        this.postage = postage;
    }

    public void setRankNo(String rankNo) {
        this.rankNo = rankNo;
    }

    public void setRatepayerNum(String ratepayerNum) {
        this.ratepayerNum = ratepayerNum;
    }

    public void setRegistAddr(String registAddr) {
        this.registAddr = registAddr;
    }

    public void setRegistPhone(String registPhone) {
        this.registPhone = registPhone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSerialnums(String serialnums) {
        this.serialnums = serialnums;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public void setUpdateFlag(boolean updateFlag) {
        this.updateFlag = updateFlag;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserInfoId(String userInfoId) {
        this.userInfoId = userInfoId;
    }
}
