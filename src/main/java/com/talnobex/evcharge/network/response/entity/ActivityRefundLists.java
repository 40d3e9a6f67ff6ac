/*
 * Pairs an applicationTime string with a list of RefundDetailList entries, both read by Gson.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class ActivityRefundLists implements Serializable {

    @SerializedName("applicationTime")
    private String applicationTime;

    /**
     * The JSON key is spelled refunDetailList and must match the server's key exactly, so keep the
     * spelling when editing.
     */
    @SerializedName("refunDetailList")
    private ArrayList<RefundDetailList> refunDetailList;

    public String getApplicationTime() {
        return applicationTime;
    }

    public ArrayList<RefundDetailList> getRefunDetailList() {
        return refunDetailList;
    }
}
