/*
 * Reads the "areaList" array into CityItem entries, while CityListDataResp reads the same key into
 * AreaList entries instead.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.CityItem;
import java.util.List;

public class CityDataResp extends BaseDataResp {

    @SerializedName("areaList")
    private List<CityItem> areaList;

    public List<CityItem> getAreaList() {
        return areaList;
    }
}
