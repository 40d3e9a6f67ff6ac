/*
 * Callbacks for a vehicle being updated, added or removed, each given an error flag, a VIN and
 * tags.
 */
package com.talnobex.evcharge.presenter;

public interface VehicleCallback {
    void onVehicleUpdated(boolean isVehicleError, String vin, int vehicleTag, int requestTag);

    void onVehicleAdded(boolean isVehicleError, String vin, int vehicleTag, int requestTag);

    void onVehicleRemoved(boolean isVehicleError, String vin, int vehicleTag);
}
