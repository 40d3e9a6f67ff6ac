/*
 * Wraps MonthRecoedDayListDataResp under key data; hasAdaptaData is true only when result is "0"
 * and this is non-null.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.MonthRecoedDayListDataResp;

public class MonthRecoedDayListResp extends CommonResp {

    @SerializedName("data")
    private MonthRecoedDayListDataResp data;

    public MonthRecoedDayListDataResp getData() {
        return data;
    }
}
