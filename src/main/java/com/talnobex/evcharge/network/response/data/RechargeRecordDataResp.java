/*
 * Reads the "payLogs" array into an ArrayList of RechargeRecord. An empty array yields an empty
 * list.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.RechargeRecord;
import java.util.ArrayList;

public class RechargeRecordDataResp extends BaseDataResp {

    @SerializedName("payLogs")
    private ArrayList<RechargeRecord> payLogs;

    public ArrayList<RechargeRecord> getPayLogs() {
        return payLogs;
    }
}
