/*
 * Refund overview with the balance, frozen and refundable amounts as strings, plus a list of
 * reasons.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class RefundInfo implements Serializable {

    @SerializedName("balanceAmount")
    private String balanceAmount;

    @SerializedName("frozenAmount")
    private String frozenAmount;

    /**
     * reasons is null, not empty, when the key is missing, and getReasons returns this same list,
     * so a caller's changes to it show up here.
     */
    @SerializedName("reasons")
    private ArrayList<String> reasons;

    @SerializedName("refundAmount")
    private String refundAmount;

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public String getFrozenAmount() {
        return frozenAmount;
    }

    public ArrayList<String> getReasons() {
        return reasons;
    }

    public String getRefundAmount() {
        return refundAmount;
    }
}
