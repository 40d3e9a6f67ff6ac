/*
 * Station detail grouped by charge type: a list of the types, plus two maps from each type to its
 * piles and to its power values. All three fields have setters, so any of them can be replaced on
 * its own after parsing.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.database.entity.ChargeType;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class StationInfo implements Serializable {

    @SerializedName("chargeTypes")
    private ArrayList<ChargeType> chargeTypes;

    /**
     * The two maps and chargeTypes are separate, so nothing keeps their keys in step; map lookups
     * depend on ChargeType's equals and hashCode.
     */
    @SerializedName("pilesGroup")
    private HashMap<ChargeType, ArrayList<StationPile>> pilesGroup;

    @SerializedName("powersGroup")
    private HashMap<ChargeType, ArrayList<Integer>> powersGroup;

    public ArrayList<ChargeType> getChargeTypes() {
        return chargeTypes;
    }

    public void setChargeTypes(ArrayList<ChargeType> chargeTypes) {
        this.chargeTypes = chargeTypes;
    }

    public HashMap<ChargeType, ArrayList<StationPile>> getPilesGroup() {
        return pilesGroup;
    }

    public HashMap<ChargeType, ArrayList<Integer>> getPowersGroup() {
        return powersGroup;
    }

    public void setPilesGroup(HashMap<ChargeType, ArrayList<StationPile>> pilesGroup) {
        this.pilesGroup = pilesGroup;
    }

    public void setPowersGroup(HashMap<ChargeType, ArrayList<Integer>> powersGroup) {
        this.powersGroup = powersGroup;
    }
}
