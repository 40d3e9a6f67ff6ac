/*
 * Response wrapper that adds a single power value to CommonResp.
 */
package com.talnobex.evcharge.network.response;

import com.google.gson.annotations.SerializedName;

public class ChargingPowerResp extends CommonResp {
    /**
     * {"resultCode":"0","resultMsg":"get group info success.","power":"21.00"}
     */
    private static final long serialVersionUID = 1L;

    /**
     * The sample sends "21.00" as quoted text, and Gson parses it into this float as 21.0.
     */
    @SerializedName("power")
    private float             power;

    public float getPower() {
        return power;
    }

    public void setPower(float power) {
        this.power = power;
    }


}
