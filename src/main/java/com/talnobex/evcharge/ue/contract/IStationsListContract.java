/*
 * Extends BaseContract with callbacks for a station list and route planning from an AMapLocation.
 * setList takes a StationsForm from the request package, while the other list methods take
 * List<StationItem>.
 */
package com.talnobex.evcharge.ue.contract;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.network.request.StationsForm;
import com.talnobex.evcharge.network.response.entity.StationItem;

import java.util.List;

public interface IStationsListContract extends BaseContract {
    void setList(StationsForm stationsResp);
    //显示数据
    void setStationsList(List<StationItem> list);
    //数据追加
    void addStationsList(List<StationItem> list);
    //清除adapter
    void clearAdapter();
    //刷新值
    void updateStationsList(List<StationItem> list);
    //停止上拉下拉
    void onRefreshComplete();
    //全局刷新
    void refreshListView();
    void planToNav(AMapLocation aMapLocation);

}
