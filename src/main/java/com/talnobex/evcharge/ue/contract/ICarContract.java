/*
 * View contract for a car list: it shows loading and no-data tips and the vehicle list, ends
 * refreshes, removes a car at a position, and resets the default car at a position.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.UserVehicleResp;

public interface ICarContract extends BaseContract {
    void showLoadingTip();

    void showNoDataTip();

    void setCarList(UserVehicleResp userVehicleResp);

    void onRefreshComplete();

    void refreshListView();

    void refreshDeleteCarList(int position);

    void resetDefault(int position);

}
