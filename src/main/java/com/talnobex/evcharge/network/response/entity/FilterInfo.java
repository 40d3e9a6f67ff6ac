/*
 * Groups nine lists of filter options, each read by Gson from its own JSON key into a database
 * entity type. Every list starts as an empty ArrayList, and because the class keeps its default
 * no-argument constructor, Gson keeps that empty list when a key is missing, though an explicit
 * JSON null replaces it with null. Each getter hands out the stored list itself, so callers that
 * add or remove items change this object.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.database.entity.ChargePowerInfo;
import com.talnobex.evcharge.database.entity.ChargeTypeInfo;
import com.talnobex.evcharge.database.entity.CityInfo;
import com.talnobex.evcharge.database.entity.IsHeight;
import com.talnobex.evcharge.database.entity.OpenAttrInfo;
import com.talnobex.evcharge.database.entity.ParkingInfo;
import com.talnobex.evcharge.database.entity.SortCondInfo;
import com.talnobex.evcharge.database.entity.UseStateInfo;
import com.talnobex.evcharge.database.entity.VoltageInfo;
import java.io.Serializable;
import java.util.ArrayList;

public class FilterInfo implements Serializable {

    /**
     * Initialized here rather than in a constructor, so an absent key yields an empty list instead
     * of null.
     */
    @SerializedName("chargePowers")
    private ArrayList<ChargePowerInfo> chargePowers = new ArrayList<>();

    @SerializedName("chargeTypes")
    private ArrayList<ChargeTypeInfo> chargeTypes = new ArrayList<>();

    @SerializedName("cityInfos")
    private ArrayList<CityInfo> cityInfos = new ArrayList<>();

    @SerializedName("isHeights")
    private ArrayList<IsHeight> isHeights = new ArrayList<>();

    @SerializedName("openAttrs")
    private ArrayList<OpenAttrInfo> openAttrs = new ArrayList<>();

    @SerializedName("parkingInfos")
    private ArrayList<ParkingInfo> parkingInfos = new ArrayList<>();

    @SerializedName("sortConds")
    private ArrayList<SortCondInfo> sortConds = new ArrayList<>();

    @SerializedName("useStates")
    private ArrayList<UseStateInfo> useStates = new ArrayList<>();

    @SerializedName("voltageInfos")
    private ArrayList<VoltageInfo> voltageInfos = new ArrayList<>();

    /**
     * Returns the same list instance on every call; no copy is made.
     */
    public ArrayList<ChargePowerInfo> getChargePowers() {
        return chargePowers;
    }

    public ArrayList<ChargeTypeInfo> getChargeTypes() {
        return chargeTypes;
    }

    public ArrayList<CityInfo> getCityInfos() {
        return cityInfos;
    }

    public ArrayList<IsHeight> getIsHeights() {
        return isHeights;
    }

    public ArrayList<OpenAttrInfo> getOpenAttrs() {
        return openAttrs;
    }

    public ArrayList<ParkingInfo> getParkingInfos() {
        return parkingInfos;
    }

    public ArrayList<SortCondInfo> getSortConds() {
        return sortConds;
    }

    public ArrayList<UseStateInfo> getUseStates() {
        return useStates;
    }

    public ArrayList<VoltageInfo> getVoltageInfos() {
        return voltageInfos;
    }
}
