/*
 * Uses the same "areaList" key as CityDataResp, but parses each element as an AreaList, so the
 * chosen type decides which fields are kept.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.AreaList;
import java.util.List;

public class CityListDataResp extends BaseDataResp {

    @SerializedName("areaList")
    private List<AreaList> areaList;

    public List<AreaList> getAreaList() {
        return areaList;
    }
}
