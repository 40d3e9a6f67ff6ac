/*
 * Wraps the battery evaluation result sent by the server. Gson reads the JSON object under the key
 * batteryResult into one BatteryResultInfo, and callers get it back through getResultInfo.
 */
package com.talnobex.evcharge.network.response.data;

import com.talnobex.evcharge.network.response.entity.BatteryResultInfo;
import com.google.gson.annotations.SerializedName;

public class BatteryResultDataResp extends BaseDataResp {
    private static final long serialVersionUID = 1L;
    @SerializedName(value = "batteryResult")

   private BatteryResultInfo resultInfo;

    public BatteryResultInfo getResultInfo(){
        return resultInfo;
    }

    /**
     * Writes the same field that getResultInfo reads, so code that builds this response by hand
     * uses this setter despite the different name.
     */
    public void setBatteryInfo(BatteryResultInfo resultInfo) {
        this.resultInfo = resultInfo;
    }

    @Override
    public String toString() {
        return "BatteryAssessDataResp{" +
                "batteryInfo=" + resultInfo +
                '}';
    }
}
