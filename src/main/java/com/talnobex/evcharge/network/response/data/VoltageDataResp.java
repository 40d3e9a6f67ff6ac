/*
 * Holds the voltages as a list of strings, so callers parse each entry before doing arithmetic.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class VoltageDataResp extends BaseDataResp {

    @SerializedName("voltages")
    private List<String> voltages;

    public List<String> getVoltages() {
        return voltages;
    }
}
