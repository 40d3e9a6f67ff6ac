package com.talnobex.evcharge.presenter;

/**
 * Actions of the parking-relief screen. AddFreeCarPresenter implements them.
 */
public interface AddFreeCarContract {
    void bindVehicle(String userId, String orderNum, String plateNum, int type);

    void unbindVehicle(String userId, String orderNum);
}
