/*
 * Holds one "eleSerRateInfoList" array of EleSerRateInfo, where PileStrategyDataResp has separate
 * ele and ser objects. The "stayStrategys" list uses the same PileStayInfoItem type in both
 * classes.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.EleSerRateInfo;
import com.talnobex.evcharge.network.response.entity.PileStayInfoItem;
import java.util.ArrayList;
import java.util.List;

public class PileStrategyV2DataResp extends BaseDataResp {

    @SerializedName("eleSerRateInfoList")
    private ArrayList<EleSerRateInfo> eleSerRateInfoList;

    @SerializedName("stayStrategys")
    private List<PileStayInfoItem> stayStrategys;

    public ArrayList<EleSerRateInfo> getEleSerRateInfoList() {
        return eleSerRateInfoList;
    }

    public List<PileStayInfoItem> getStayStrategys() {
        return stayStrategys;
    }
}
