/*
 * Response whose JSON "data" object Gson binds to a BillDifferenceDataResp; the other response
 * fields come from CommonResp.
 */
package com.talnobex.evcharge.network.response;

import com.talnobex.evcharge.network.response.data.BillDifferenceDataResp;
import com.google.gson.annotations.SerializedName;

public class BillDifferenceResp extends CommonResp {

    private static final long serialVersionUID = 1L;
    /**
     * Null when the JSON carries no "data" key or carries a null value for it.
     */
    @SerializedName("data")
    private BillDifferenceDataResp data;

    public BillDifferenceDataResp getData() {
        return data;
    }

    public void setData(BillDifferenceDataResp data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BillDifferenceDataResp{" +
                "data=" + data +
                '}';
    }
}
