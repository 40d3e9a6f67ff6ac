package com.talnobex.evcharge.ue.presenter;

/**
 * Adds, edits and deletes a user's cars. It also loads the brand and model pickers and includes a
 * login step.
 */
public interface IAddCarPresenter {
    /**
     * 添加用户车辆信息
     * @param userId 用户id
     * @param plateNo 车牌号
     * @param brand 车辆品牌
     * @param model 车型型号
     * @param vin 车辆vin码
     * @param mortorNo 电机号
     * @param color 车辆颜色
     * @param adPlateNo 高德地图车牌
     */
    void addCar(String userId, String plateNo, String brand,
                String model, String vin, String mortorNo,
                String color, String adPlateNo);
    /**
     * The argument order differs from addCar. The car id comes first and the user id comes third,
     * so positional strings are easy to swap. carMaxKm and remark exist only here.
     */
    void editCarInfo(String carId,String plateNo, String userId, String brand,
                     String model, String vin, String mortorNo,
                     String color, String carMaxKm, String remark, String adPlateNo);

    /**
     * 合作汽车品牌列表
     */
    void getVehicleBrands();
    /**
     * 获取合作汽车型号
     */
    void getCarModel(String brandId);

    /**
     * app用户登录
     *
     * @param phone    手机号码
     * @param code     动态密码
     * @param adNumber 车牌号
     * @param ad_type  车型号
     */
    void userLogin(String phone, String code, String adNumber, String ad_type);

    /**
     * 删除用户已绑定车辆
     * @param userId 用户id
     * @param carId 车辆id
     */
    void deleteCar(String userId, String carId);
}
