/*
 * Holds nine values set by callers and names, through each @SerializedName, the JSON key Gson uses
 * for its field; only setters are offered, so values can be written but not read back through this
 * class.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class CardForm extends BaseForm {

    @SerializedName("address")
    private String address;

    @SerializedName("cardNumber")
    private String cardNumber;

    @SerializedName("idCardNum")
    private String idCardNum;

    /**
     * The one int field holds 0 until setObtainType is called, whereas the String fields stay null
     * when left unset.
     */
    @SerializedName("obtainType")
    private int obtainType;

    @SerializedName("phone")
    private String phone;

    @SerializedName("sendMan")
    private String sendMan;

    @SerializedName("userId")
    private String userId;

    /**
     * Renaming the field or its setter leaves the JSON key as the annotation spells it.
     */
    @SerializedName("vaildCode")
    private String vaildCode;

    @SerializedName("zipcode")
    private String zipcode;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public void setObtainType(int obtainType) {
        this.obtainType = obtainType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSendMan(String sendMan) {
        this.sendMan = sendMan;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVaildCode(String vaildCode) {
        this.vaildCode = vaildCode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
