/*
 * Bundles one GetStationInfoItem with an ArrayList of StationItem. Both parts have setters, so
 * code can build or swap either one after Gson parsing.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.GetStationInfoItem;
import com.talnobex.evcharge.network.response.entity.StationItem;
import java.util.ArrayList;

public class StationAddressDataResp extends BaseDataResp {

    @SerializedName("getStationInfoItem")
    private GetStationInfoItem getStationInfoItem;

    @SerializedName("stationList")
    private ArrayList<StationItem> stationList;

    public GetStationInfoItem getGetStationInfoItem() {
        return getStationInfoItem;
    }

    public void setGetStationInfoItem(GetStationInfoItem getStationInfoItem) {
        this.getStationInfoItem = getStationInfoItem;
    }

    /**
     * Returns the live list, so edits through it change this object, while setStationList replaces
     * the reference.
     */
    public ArrayList<StationItem> getStationList() {
        return stationList;
    }

    public void setStationList(ArrayList<StationItem> stationList) {
        this.stationList = stationList;
    }
}
