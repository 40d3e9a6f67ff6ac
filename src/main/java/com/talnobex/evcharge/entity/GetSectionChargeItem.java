/*
 * Holds one time section and its service charge. Gson fills it from the JSON keys in each
 * @SerializedName, and the class has getters only.
 */
package com.talnobex.evcharge.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetSectionChargeItem implements Serializable {

    @SerializedName("endTime")
    private String endTime;

    /**
     * The charge is parsed as a float, so a JSON number keeps only about seven significant digits.
     */
    @SerializedName("sectionServiceCharge")
    private float sectionServiceCharge;

    @SerializedName("startTime")
    private String startTime;

    public String getEndTime() {
        return endTime;
    }

    public float getSectionServiceCharge() {
        return sectionServiceCharge;
    }

    public String getStartTime() {
        return startTime;
    }
}
