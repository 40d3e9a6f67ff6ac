/*
 * Holds a user's balance, picture URL, integral and status as Gson reads them. The balance is a
 * BigDecimal, so decimal amounts keep their exact digits.
 */
package com.talnobex.evcharge.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 *  用户个人信息实体类
 */
public class UserInfoItem implements Serializable {
    private static final long serialVersionUID = 6149894949426897725L;
    /**
     * Gson parses the JSON number straight into a BigDecimal, so 12.30 keeps scale 2. Compare
     * balances with compareTo, since equals treats 12.3 and 12.30 as different.
     */
    @SerializedName("balance")
    private BigDecimal balance;

    @SerializedName("picUrl")
    private String picUrl;

    @SerializedName("integral")
    private int integral;

    @SerializedName("status")
    private int status;

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
