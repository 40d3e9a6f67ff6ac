package com.talnobex.evcharge.ue.presenter;

/**
 * Car list screen: load the list, set the default car, delete a car. Status and type are ints.
 */
public interface ICarPresenter {

    /**
     * 获取车辆列表
     * @param userId
     */
    void getCarList(String userId);

    /**
     * 设置默认车辆
     * @param userId
     * @param carId
     */
    void setDefaultCar(String userId, String carId, int status);

    /**
     * 删除车辆信息
     * @param userId
     * @param carid
     */
    void deleteCar(String userId, String carid, int type);
}
