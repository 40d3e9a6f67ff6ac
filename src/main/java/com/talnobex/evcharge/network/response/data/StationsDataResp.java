/*
 * Carries a station list and a size value, both filled by Gson from the response JSON.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.StationItem;
import java.util.ArrayList;

public class StationsDataResp extends BaseDataResp {

    /**
     * size is a String, not a number, so callers must parse it before using it as a count.
     */
    @SerializedName("size")
    private String size;

    @SerializedName("stations")
    private ArrayList<StationItem> stations;

    public String getSize() {
        return size;
    }

    public ArrayList<StationItem> getStations() {
        return stations;
    }
}
