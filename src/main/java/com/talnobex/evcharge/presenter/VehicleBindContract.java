/*
 * Declares binding a vehicle model to a user, with an operate source and type, and unbinding it.
 */
package com.talnobex.evcharge.presenter;

public interface VehicleBindContract {

    void bindVehicle(String vehicleModelId, String userId, String operateSource, int type);

    void unbindVehicle(String vehicleModelId, String userId);

}
