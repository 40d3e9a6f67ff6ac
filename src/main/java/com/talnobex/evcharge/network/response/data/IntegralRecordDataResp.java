/*
 * Reads the "integralList" array into IntegralRecord entries. An empty JSON array yields an empty
 * list rather than null.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.IntegralRecord;
import java.util.ArrayList;

public class IntegralRecordDataResp extends BaseDataResp {

    @SerializedName("integralList")
    private ArrayList<IntegralRecord> integralList;

    public ArrayList<IntegralRecord> getIntegralList() {
        return integralList;
    }
}
