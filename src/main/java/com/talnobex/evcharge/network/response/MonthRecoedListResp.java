/*
 * Reply carrying MonthRecoedListDataResp under key data; hasAdaptaData reaches it through getData
 * by reflection.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.MonthRecoedListDataResp;

public class MonthRecoedListResp extends CommonResp {

    @SerializedName("data")
    private MonthRecoedListDataResp data;

    public MonthRecoedListDataResp getData() {
        return data;
    }
}
