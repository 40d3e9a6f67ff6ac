/*
 * Gives the parts of a user's bill message as raw strings: account way, balance, count and bill
 * difference, each filled by Gson from the JSON key of the same name. BillDifferenceDataResp
 * carries it as the nested object under userBillMessage.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;

public class UserBillMessageDataResp extends BaseDataResp {

    /**
     * Every field is a String, so callers parse numbers such as balance themselves and must handle
     * null when a key is absent.
     */
    @SerializedName(value = "accountWay")
    private String accountWay;
    @SerializedName(value = "balance")
    private String balance;
    @SerializedName(value = "count")
    private String count;
    @SerializedName(value = "billDifference")
    private String billDifference;

    public String getAccountWay() {
        return accountWay;
    }

    public String getBalance() {
        return balance;
    }

    public String getBillDifference() {
        return billDifference;
    }

    public String getCount() {
        return count;
    }

    public void setAccountWay(String accountWay) {
        this.accountWay = accountWay;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBillDifference(String billDifference) {
        this.billDifference = billDifference;
    }

    public void setCount(String count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "BillDifferenceDataResp{" +
                "accountWay='" + accountWay + '\'' +
                ", balance='" + balance + '\'' +
                ", count='" + count + '\'' +
                ", billDifference='" + billDifference + '\'' +
                '}';
    }
}
