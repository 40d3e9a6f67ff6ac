/*
 * A sub-account with its id, number, balance and maximum amount as strings and an int status.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SubCustomerInfo implements Serializable {

    @SerializedName("accountBalance")
    private String accountBalance;

    @SerializedName("accountId")
    private String accountId;

    @SerializedName("accountNo")
    private String accountNo;

    /**
     * accountStatus is the only int; it reads 0 when absent, while the string fields read null.
     */
    @SerializedName("accountStatus")
    private int accountStatus;

    /**
     * maxAmount and accountBalance are strings, so comparing them needs parsing first.
     */
    @SerializedName("maxAmount")
    private String maxAmount;

    public String getAccountBalance() {
        return accountBalance;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public String getMaxAmount() {
        return maxAmount;
    }
}
