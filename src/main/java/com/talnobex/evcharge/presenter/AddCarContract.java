/*
 * Declares the car-editing actions that AddCarPresenter implements, each taking plain string
 * inputs: model lookup, delete, add, save and login.
 */
package com.talnobex.evcharge.presenter;

public interface AddCarContract {
    void queryCarModels(String modelId);
    void release();

    void deleteCar(String userId, String carId);
    /**
     * Flags such as isCarChange, isNewApplication and defaultCar are strings, and AddCarPresenter
     * passes them to updateUserVehicle unchanged.
     */
    void addCar(String userId, String carName, String plateNumber, String vehicleModelId, String carId, String frameNumber, String engineNumber, String imgUrl, String isCarChange, String isNewApplication, String defaultCar);

    void saveCar(String userId, String carName, String plateNumber, String vehicleModelId, String frameNumber, String engineNumber, String imgUrl, String isCarChange);

    void login(String account, String password, String registerId, String imei);
}
