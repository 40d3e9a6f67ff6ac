/*
 * Holds the single "monthCharge" object as MonthChargeData, or null when the payload omits it.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.MonthChargeData;

public class MonthRecordStatisticsDataResp extends BaseDataResp {

    @SerializedName("monthCharge")
    private MonthChargeData monthCharge;

    public MonthChargeData getMonthCharge() {
        return monthCharge;
    }
}
