/*
 * Holds a gun string and an order number through setters only; with no getters, the values leave
 * the object through Gson or Java serialization.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PileInfo implements Serializable {

    @SerializedName("gunStr")
    private String gunStr;

    @SerializedName("orderNo")
    private String orderNo;

    public void setGunStr(String gunStr) {
        this.gunStr = gunStr;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
