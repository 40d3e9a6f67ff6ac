/*
 * View contract for favorite stations: it shows the StationItem list or a no-data tip and
 * refreshes after a deletion.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.entity.StationItem;

import java.util.ArrayList;

public interface IFavoriteContract extends BaseContract {
    void showNoDataTip();

    void setFavoriteList(ArrayList<StationItem> favoriteInfos);

    void refreshDeleteFavorite();

}
