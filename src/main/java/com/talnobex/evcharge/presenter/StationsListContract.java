/*
 * Declares three station display calls: a page of a list form with start, add flag and total;
 * stations from a form; and an empty state.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.network.request.StationsForm;
import com.talnobex.evcharge.network.request.StationsListForm;

public interface StationsListContract {
    void showStationList(StationsListForm listForm, int start, boolean isAdd, int total);

    void showStations(StationsForm stationsForm);

    void showEmptyStations();
}
