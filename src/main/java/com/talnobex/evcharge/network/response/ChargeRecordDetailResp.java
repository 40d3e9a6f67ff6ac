/*
 * Wraps ChargeRecordDetailDataResp under key data; hasAdaptaData is true only if result is "0" and
 * this is non-null.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.ChargeRecordDetailDataResp;

public class ChargeRecordDetailResp extends CommonResp {

    @SerializedName("data")
    private ChargeRecordDetailDataResp data;

    public ChargeRecordDetailDataResp getData() {
        return data;
    }
}
