/*
 * Declares the station map requests: stations for a form, a paged station list filtered by annual
 * and coupon status, and selectable labels.
 */
package com.talnobex.evcharge.ue.presenter;

import com.talnobex.evcharge.network.request.StationsForm;
import com.talnobex.evcharge.network.request.StationsListForm;

public interface IStationsMapPresenter {

    void getStations(StationsForm stationsForm);

    void getStationsList(StationsListForm stationsListForm, int page, boolean annual, int couponStatus);

    void getV2StationSelectLabels();
}
