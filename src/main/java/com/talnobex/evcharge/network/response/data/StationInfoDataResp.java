/*
 * Gathers one station's details: a GetStationInfoItem from "infoItem", activities from
 * "stationActs" as ActivityPromotions, and pictures from "stationPics". Each part is parsed on its
 * own, so any may be null while the others are set.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.ActivityPromotions;
import com.talnobex.evcharge.network.response.entity.GetStationInfoItem;
import com.talnobex.evcharge.network.response.entity.StationPic;
import java.util.ArrayList;

public class StationInfoDataResp extends BaseDataResp {

    @SerializedName("infoItem")
    private GetStationInfoItem infoItem;

    @SerializedName("stationActs")
    private ArrayList<ActivityPromotions> stationActs;

    @SerializedName("stationPics")
    private ArrayList<StationPic> stationPics;

    public GetStationInfoItem getInfoItem() {
        return infoItem;
    }

    public ArrayList<ActivityPromotions> getStationActs() {
        return stationActs;
    }

    public ArrayList<StationPic> getStationPics() {
        return stationPics;
    }
}
