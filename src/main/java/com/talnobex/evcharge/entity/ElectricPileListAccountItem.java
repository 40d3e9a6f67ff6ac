/*
 * Holds one account record as five text fields, each bound by Gson to the JSON key named in its
 * annotation.
 */
package com.talnobex.evcharge.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 电桩管理-账户信息实体类
 */
public class ElectricPileListAccountItem  implements Serializable {
    /**
     * Serialization version for this class. Changing it breaks reading objects stored under the
     * old value.
     */
    private static final long serialVersionUID = 208178477321897178L;
    public ElectricPileListAccountItem() {
    }

    /**
     * Every field starts as an empty string, so a key missing from the JSON yields "" rather than
     * null. Any getter can be read without a null check unless null was set explicitly.
     */
    @SerializedName("accUser")
    private String accUser = "";

    @SerializedName("accTime")
    private String accTime = "";

    @SerializedName("accAddress")
    private String accAddress = "";

    @SerializedName("accMode")
    private String accMode = "";

    /**
     * The amount is kept as text. No parsing or rounding happens here.
     */
    @SerializedName("accMoney")
    private String accMoney = "";

    public String getAccUser() {
        return accUser;
    }

    public void setAccUser(String accUser) {
        this.accUser = accUser;
    }

    public String getAccTime() {
        return accTime;
    }

    public void setAccTime(String accTime) {
        this.accTime = accTime;
    }

    public String getAccAddress() {
        return accAddress;
    }

    public void setAccAddress(String accAddress) {
        this.accAddress = accAddress;
    }

    public String getAccMode() {
        return accMode;
    }

    public void setAccMode(String accMode) {
        this.accMode = accMode;
    }

    public String getAccMoney() {
        return accMoney;
    }

    public void setAccMoney(String accMoney) {
        this.accMoney = accMoney;
    }
}
