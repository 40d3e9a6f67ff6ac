/*
 * Battery assessment response: Gson binds the JSON "data" object to a BatteryResultDataResp, and
 * everything else comes from CommonResp.
 */
package com.talnobex.evcharge.network.response;

import com.talnobex.evcharge.network.response.data.BatteryResultDataResp;
import com.google.gson.annotations.SerializedName;

/**
 * 电池评估
 */

public class BatteryAssessResp extends CommonResp {
    private static final long serialVersionUID = 1L;

    /**
     * Stays null when the response has no "data" key or a null value for it.
     */
    @SerializedName("data")
    private BatteryResultDataResp data;

    public BatteryResultDataResp getData() {
        return data;
    }

    public void setData(BatteryResultDataResp data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BatteryAssessResp{" +
                "data=" + data +
                '}';
    }
}
