/*
 * Declares a single no-argument request, loadVehicles, which VehiclePresenter implements.
 */
package com.talnobex.evcharge.presenter;

public interface VehicleListContract {

    void loadVehicles();
}
