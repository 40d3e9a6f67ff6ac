/*
 * Holds three strings that Gson reads from JSON keys with the same names as the fields. Each field
 * has a getter and a setter, so code can also build or change the object by hand.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UnionPayOrder implements Serializable {

    /**
     * Stays null when the JSON has no such key.
     */
    @SerializedName("orderid")
    private String orderid;

    @SerializedName("tn")
    private String tn;

    @SerializedName("txnTime")
    private String txnTime;

    public String getOrderid() {
        return orderid;
    }

    public String getTxnTime() {
        return txnTime;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public void setTxnTime(String txnTime) {
        this.txnTime = txnTime;
    }
}
