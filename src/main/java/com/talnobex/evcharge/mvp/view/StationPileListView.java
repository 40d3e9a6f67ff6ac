/*
 * Declares BaseView callbacks for paged StationPile lists, with empty, loading, index, hide, done
 * and error states.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.entity.StationPile;

import java.util.ArrayList;

public interface StationPileListView extends BaseView {

    /**
     * The current and total values are plain ints passed alongside the list, and no range is set
     * for them here.
     */
    void showStationPileList(ArrayList<StationPile> piles, int current, int total);

    void showStationPileListEmpty();

    void setPileListLoading(boolean value);

    void showPileListIndex(int index);

    void hideStationPileList();

    void showPileListDone();

    void hidePileListLoading();

    void showPileListError();

}
