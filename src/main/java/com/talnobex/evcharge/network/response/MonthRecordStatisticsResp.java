/*
 * Reply with a MonthRecordStatisticsDataResp under key data; null when absent, which makes
 * hasAdaptaData false.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.MonthRecordStatisticsDataResp;

public class MonthRecordStatisticsResp extends CommonResp {

    @SerializedName("data")
    private MonthRecordStatisticsDataResp data;

    public MonthRecordStatisticsDataResp getData() {
        return data;
    }
}
