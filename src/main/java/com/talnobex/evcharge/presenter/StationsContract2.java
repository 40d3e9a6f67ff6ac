/*
 * Declares loading stations from a form with a reset flag and a count, and showing a station
 * count.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.network.request.StationsForm;

public interface StationsContract2 {
    void loadStations(StationsForm form, boolean reset, int count);

    void showStationCount(int count);
}
