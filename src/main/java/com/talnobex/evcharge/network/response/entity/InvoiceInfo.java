/*
 * Holds a full set of invoice details: title and ratepayer number, bank and registration data,
 * contact and mailing data, amount, content, type codes and a list of serial numbers. Gson fills
 * it from JSON, and the setters let callers change most fields afterwards, so the same object can
 * be edited and passed on. id, registAddr and registPhone have getters only, so they keep whatever
 * the response held. String and list fields stay null when absent, while the int, double and
 * boolean fields read as 0, 0.0 or false.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class InvoiceInfo implements Serializable {

    @SerializedName("address")
    private String address;

    @SerializedName("bankAccount")
    private String bankAccount;

    @SerializedName("bankName")
    private String bankName;

    @SerializedName("email")
    private String email;

    @SerializedName("id")
    private String id;

    /**
     * A double, so the amount is held in binary floating point; a value absent from the JSON reads
     * as 0.0.
     */
    @SerializedName("invoiceAccount")
    private double invoiceAccount;

    @SerializedName("invoiceContent")
    private String invoiceContent;

    @SerializedName("invoiceId")
    private String invoiceId;

    @SerializedName("invoiceTitle")
    private String invoiceTitle;

    /**
     * invoiceType and titleType are int codes whose meanings this class does not define; both read
     * as 0 when absent.
     */
    @SerializedName("invoiceType")
    private int invoiceType;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    /**
     * An int, so a missing postage reads as 0.
     */
    @SerializedName("postage")
    private int postage;

    @SerializedName("ratepayerNum")
    private String ratepayerNum;

    /**
     * Separate from registerAddress, with its own JSON key; setRegisterAddress changes only
     * registerAddress, so this one keeps the parsed value.
     */
    @SerializedName("registAddr")
    private String registAddr;

    /**
     * Separate from registerCall, read from its own key and never changed by any setter.
     */
    @SerializedName("registPhone")
    private String registPhone;

    @SerializedName("registerAddress")
    private String registerAddress;

    @SerializedName("registerCall")
    private String registerCall;

    @SerializedName("remark")
    private String remark;

    /**
     * Null when absent; getSerialnums returns and setSerialnums stores the list reference itself,
     * with no copy.
     */
    @SerializedName("serialnums")
    private List<String> serialnums;

    @SerializedName("titleType")
    private int titleType;

    /**
     * Reads as false both when the JSON says false and when the key is missing.
     */
    @SerializedName("updateFlag")
    private boolean updateFlag;

    @SerializedName("userInfoId")
    private String userInfoId;

    public String getAddress() {
        return address;
    }

    /**
     * Like every setter here, stores the argument as given with no null or format check.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * id has no setter, unlike invoiceId and userInfoId, which can both be replaced.
     */
    public String getId() {
        return id;
    }

    public double getInvoiceAccount() {
        return invoiceAccount;
    }

    public void setInvoiceAccount(double invoiceAccount) {
        this.invoiceAccount = invoiceAccount;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPostage() {
        return postage;
    }

    public void setPostage(int postage) {
        this.postage = postage;
    }

    public String getRatepayerNum() {
        return ratepayerNum;
    }

    public void setRatepayerNum(String ratepayerNum) {
        this.ratepayerNum = ratepayerNum;
    }

    public String getRegistAddr() {
        return registAddr;
    }

    public String getRegistPhone() {
        return registPhone;
    }

    public String getRegisterAddress() {
        return registerAddress;
    }

    public void setRegisterAddress(String registerAddress) {
        this.registerAddress = registerAddress;
    }

    public String getRegisterCall() {
        return registerCall;
    }

    public void setRegisterCall(String registerCall) {
        this.registerCall = registerCall;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getSerialnums() {
        return serialnums;
    }

    /**
     * Stores the caller's list directly, so later changes to that list show through this object.
     */
    public void setSerialnums(List<String> serialnums) {
        this.serialnums = serialnums;
    }

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public boolean isUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(boolean updateFlag) {
        this.updateFlag = updateFlag;
    }

    public String getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(String userInfoId) {
        this.userInfoId = userInfoId;
    }
}
