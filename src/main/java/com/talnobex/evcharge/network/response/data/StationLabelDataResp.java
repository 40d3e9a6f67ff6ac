/*
 * Carries the label list from a Gson-parsed response; the list stays null, not empty, when the
 * JSON has no labels key.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.StationLabel;
import java.util.ArrayList;

public class StationLabelDataResp extends BaseDataResp {

    @SerializedName("labels")
    private ArrayList<StationLabel> labels;

    public ArrayList<StationLabel> getLabels() {
        return labels;
    }
}
