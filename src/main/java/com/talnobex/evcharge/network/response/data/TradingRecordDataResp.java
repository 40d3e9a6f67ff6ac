/*
 * Carries a list of trading records alongside two integer counts, all filled by Gson.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.TradingRecord;
import java.util.ArrayList;

public class TradingRecordDataResp extends BaseDataResp {

    /**
     * The counts are read from their own keys, so neither is derived from records.size(); an
     * absent count stays 0.
     */
    @SerializedName("chargeCount")
    private int chargeCount;

    @SerializedName("records")
    private ArrayList<TradingRecord> records;

    @SerializedName("tradingRecordCount")
    private int tradingRecordCount;

    public int getChargeCount() {
        return chargeCount;
    }

    public ArrayList<TradingRecord> getRecords() {
        return records;
    }

    public int getTradingRecordCount() {
        return tradingRecordCount;
    }
}
