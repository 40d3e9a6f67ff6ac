/*
 * Declares BaseView callbacks for a page of StationPile items with current and total ints, an
 * empty state, a loading flag, an index and hiding.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.entity.StationPile;

import java.util.ArrayList;

public interface StationPileView extends BaseView {

    void showStationPiles(ArrayList<StationPile> piles, int current, int total);

    void showStationPilesEmpty();

    void setPileLoading(boolean value);

    void showPileIndex(int index);

    void hideStationPiles();

}
