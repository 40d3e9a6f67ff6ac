/*
 * Uses the same "list" key as MonthRecoedDayListDataResp, but parses it into MonthRecoedListData
 * entries instead.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.MonthRecoedListData;
import java.util.List;

public class MonthRecoedListDataResp extends BaseDataResp {

    @SerializedName("list")
    private List<MonthRecoedListData> list;

    public List<MonthRecoedListData> getList() {
        return list;
    }
}
