/*
 * Splits a pile's pricing into three independently parsed parts: an "eleStrategy" object, a
 * "serStrategy" object and a "stayStrategys" list. Any of them may be null on its own.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.PileEleStrategyInfoItem;
import com.talnobex.evcharge.network.response.entity.PileSerStrategyInfoItem;
import com.talnobex.evcharge.network.response.entity.PileStayInfoItem;
import java.util.List;

public class PileStrategyDataResp extends BaseDataResp {

    @SerializedName("eleStrategy")
    private PileEleStrategyInfoItem eleStrategy;

    @SerializedName("serStrategy")
    private PileSerStrategyInfoItem serStrategy;

    /**
     * PileStrategyV2DataResp uses this same PileStayInfoItem list, but carries a single rate list
     * in place of the two objects above.
     */
    @SerializedName("stayStrategys")
    private List<PileStayInfoItem> stayStrategys;

    public PileEleStrategyInfoItem getEleStrategy() {
        return eleStrategy;
    }

    public PileSerStrategyInfoItem getSerStrategy() {
        return serStrategy;
    }

    public List<PileStayInfoItem> getStayStrategys() {
        return stayStrategys;
    }
}
