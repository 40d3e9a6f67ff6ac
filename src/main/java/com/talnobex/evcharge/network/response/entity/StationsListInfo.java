/*
 * Holds the full station list under the stationsAllList key, plus a second list, mapStations,
 * supplied through the constructor.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class StationsListInfo implements Serializable {

    @SerializedName("stationsAllList")
    private List<StationItem> stationsAllList;

    /**
     * This field has no annotation, so Gson uses the key mapStations for it.
     */
    private List<StationItem> mapStations;

    public StationsListInfo(List<StationItem> stationsAllList, List<StationItem> mapStations) {
        this.stationsAllList = stationsAllList;
        this.mapStations = mapStations;
    }

    public List<StationItem> getStationsAllList() {
        return stationsAllList;
    }
}
