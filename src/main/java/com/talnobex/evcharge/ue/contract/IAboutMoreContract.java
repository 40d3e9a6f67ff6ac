/*
 * View contract for a station list screen, with calls to add or update station items, end a
 * refresh, clear the adapter, and plan navigation from an AMap location.
 */
package com.talnobex.evcharge.ue.contract;

import com.amap.api.location.AMapLocation;
import com.talnobex.evcharge.network.response.entity.StationItem;

import java.util.List;

public interface IAboutMoreContract extends BaseContract {
    void addStationsList(List<StationItem> list);

    void updateStationsList(List<StationItem> list);

    void onRefreshComplete();

    void planToNav(AMapLocation location);

    void clearAdapter();

    void refreshListView();
}
