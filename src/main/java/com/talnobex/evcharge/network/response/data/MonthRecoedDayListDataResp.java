/*
 * Reads the generic "list" key into MonthRecoedDayListData entries, and Gson backs the List field
 * with an ArrayList.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.MonthRecoedDayListData;
import java.util.List;

public class MonthRecoedDayListDataResp extends BaseDataResp {

    @SerializedName("list")
    private List<MonthRecoedDayListData> list;

    public List<MonthRecoedDayListData> getList() {
        return list;
    }
}
