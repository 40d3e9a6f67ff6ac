/*
 * Response wrapper that adds the list of pile accounts, read from the accList key, to CommonResp.
 */
package com.talnobex.evcharge.network.response;

import com.talnobex.evcharge.entity.ElectricPileListAccountItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ElectricPileListAccountResp extends CommonResp {

    /**
     * 电桩交易记录获取桩用户 {"resultCode":"0","resultMsg":"Get current account success.",
     * "accList"
     * :[{"accid":"...","accName":"...","phone":"...","availBalance"
     * :12.10,"totalExchPile":4.00}, …… ]
     */
    private static final long                   serialVersionUID = -5536995039407759193L;

    /**
     * Each array element becomes an ElectricPileListAccountItem. The list is null when the
     * response carries no accList key.
     */
    @SerializedName("accList")
    private ArrayList<ElectricPileListAccountItem> accList;

    public ArrayList<ElectricPileListAccountItem> getAccList() {
        return accList;
    }

    public void setAccList(ArrayList<ElectricPileListAccountItem> accList) {
        this.accList = accList;
    }

}
