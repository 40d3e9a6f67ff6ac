/*
 * Holds the "chargeList" array of ChargeListInfo. The getter returns the live list and the setter
 * swaps it, so callers can replace it after parsing.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.ChargeListInfo;
import java.util.ArrayList;

public class ChargeListDataResp extends BaseDataResp {

    @SerializedName("chargeList")
    private ArrayList<ChargeListInfo> chargeList;

    public ArrayList<ChargeListInfo> getChargeList() {
        return chargeList;
    }

    public void setChargeList(ArrayList<ChargeListInfo> chargeList) {
        this.chargeList = chargeList;
    }
}
