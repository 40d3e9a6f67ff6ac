/*
 * Pairs a CustomerInfo from "info" with the int yhzdCount, which stays 0 when the reply leaves
 * that key out.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.CustomerInfo;

public class CustomerDataResp extends BaseDataResp {

    @SerializedName("info")
    private CustomerInfo info;

    @SerializedName("yhzdCount")
    private int yhzdCount;

    public CustomerInfo getInfo() {
        return info;
    }

    public int getYhzdCount() {
        return yhzdCount;
    }
}
