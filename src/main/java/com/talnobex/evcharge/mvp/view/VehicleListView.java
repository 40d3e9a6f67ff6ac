/*
 * View contract that shows all vehicles from one response or hides them.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.AllVehiclesResp;

public interface VehicleListView extends BaseView{

    void showAllVehicles(AllVehiclesResp allVehiclesResp);

    void hideVehicles();

}
