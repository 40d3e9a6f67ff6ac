/*
 * Holds one customer account: ids, names, contact details, creation time, balances, child count, a
 * max amount, a limit flag and integer status, type and userType codes, all read by Gson and
 * exposed through getters.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CustomerInfo implements Serializable {

    /**
     * balance, childBalance and maxAmount are strings, so arithmetic needs parsing first;
     * BigDecimal keeps decimal money values exact where double would round.
     */
    @SerializedName("balance")
    private String balance;

    @SerializedName("childBalance")
    private String childBalance;

    /**
     * childCount is a String, unlike the int counts in other classes of this package.
     */
    @SerializedName("childCount")
    private String childCount;

    @SerializedName("contacts")
    private String contacts;

    @SerializedName("createTime")
    private String createTime;

    @SerializedName("id")
    private String id;

    /**
     * isLimitCount is an int, not a boolean, so code tests it against a number; an absent key
     * gives 0.
     */
    @SerializedName("isLimitCount")
    private int isLimitCount;

    @SerializedName("maxAmount")
    private String maxAmount;

    @SerializedName("name")
    private String name;

    @SerializedName("orgName")
    private String orgName;

    @SerializedName("status")
    private int status;

    @SerializedName("tel")
    private String tel;

    /**
     * type and userType come from separate keys; nothing here links the two.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("userType")
    private int userType;

    @SerializedName("username")
    private String username;

    public String getBalance() {
        return balance;
    }

    public String getChildBalance() {
        return childBalance;
    }

    public String getChildCount() {
        return childCount;
    }

    public String getContacts() {
        return contacts;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getIsLimitCount() {
        return isLimitCount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getName() {
        return name;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getStatus() {
        return status;
    }

    public String getTel() {
        return tel;
    }

    public int getType() {
        return type;
    }

    public int getUserType() {
        return userType;
    }

    public String getUsername() {
        return username;
    }
}
