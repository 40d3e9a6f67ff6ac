/*
 * Declares nearby and general station lookups from a StationsForm, a list request from a
 * StationsListForm, and a clearStations operation.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.network.request.StationsForm;
import com.talnobex.evcharge.network.request.StationsListForm;

public interface StationsContract{
    void requestNearbyStations(StationsForm form);
    void requestStations(StationsForm form);
    void requestStationsList(StationsListForm form);
    void clearStations();
}
