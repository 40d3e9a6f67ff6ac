/*
 * Pairs an int id with a list of stations, both set by the constructor with no setters;
 * getStationsList returns the list passed in, not a copy.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class StationsInfo implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("stationsList")
    private List<StationItem> stationsList;

    public StationsInfo(int id, List<StationItem> stationsList) {
        this.id = id;
        this.stationsList = stationsList;
    }

    public int getId() {
        return id;
    }

    public List<StationItem> getStationsList() {
        return stationsList;
    }
}
