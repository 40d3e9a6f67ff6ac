/*
 * Lists the callbacks a station-list screen implements. They cover loading, refresh and load-more
 * states, empty, error and offline states, the list and its count, and single text fields of one
 * station such as name, address, price, status and distance.
 */
package com.talnobex.evcharge.presenter;

import com.talnobex.evcharge.network.request.StationsListForm;

public interface StationListView {

    void showLoading();

    void showStationList(StationsListForm stationsListForm);

    void showStationCount(int count);

    void showStationName(String name);

    void showEmpty();

    void showError(String error);

    void showNoNetwork();

    void showStationDetail(String start, String stationNo);

    void showRefreshing();

    void hideLoading();

    void finishRefresh();

    void finishLoadMore();

    void showStationAddress(String address);

    void showStationTitle(String title);

    void showStationPrice(String price);

    void showStationStatus(String status);

    void showStationDistance(String distance);

    void showStationTip(String tip);
}
