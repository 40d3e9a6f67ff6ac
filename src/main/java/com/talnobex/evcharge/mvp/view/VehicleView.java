/*
 * Declares BaseView callbacks for a UserVehicleResp, a count and an index, and empty, error,
 * loading and loading-hidden states.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.UserVehicleResp;

public interface VehicleView extends BaseView {

    void showVehicle(UserVehicleResp response);

    void showVehicleEmpty();

    void showVehicleCount(int count);

    void showVehicleIndex(int index);

    void showVehicleError();

    void showVehicleLoading();

    void hideVehicleLoading();

}
