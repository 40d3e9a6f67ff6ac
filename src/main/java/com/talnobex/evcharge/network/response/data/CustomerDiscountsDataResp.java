/*
 * Reads the generic "list" key into an ArrayList of CustomerDiscount, and is null when the payload
 * omits it.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.CustomerDiscount;
import java.util.ArrayList;

public class CustomerDiscountsDataResp extends BaseDataResp {

    @SerializedName("list")
    private ArrayList<CustomerDiscount> list;

    public ArrayList<CustomerDiscount> getList() {
        return list;
    }
}
