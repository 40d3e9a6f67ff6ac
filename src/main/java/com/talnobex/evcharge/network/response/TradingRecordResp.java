/*
 * Gson maps the reply's "data" object into a TradingRecordDataResp, and getData returns null when
 * the reply leaves that key out.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.data.TradingRecordDataResp;

public class TradingRecordResp extends CommonResp {

    @SerializedName("data")
    private TradingRecordDataResp data;

    public TradingRecordDataResp getData() {
        return data;
    }
}
