/*
 * Declares one request, which fetches pile data for a given station id.
 */
package com.talnobex.evcharge.ue.presenter;

public interface IStrategyPresenter {
    void getPileOsgyByStationId(String stationId);
}
