/*
 * Gson maps the reply's "data" object into a SubCustomerDataResp, and getData returns null when
 * that key is absent.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.SubCustomerDataResp;

public class SubCustomerResp extends CommonResp {

    @SerializedName("data")
    private SubCustomerDataResp data;

    public SubCustomerDataResp getData() {
        return data;
    }
}
