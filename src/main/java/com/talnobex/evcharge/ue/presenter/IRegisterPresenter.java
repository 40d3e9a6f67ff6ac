package com.talnobex.evcharge.ue.presenter;

/**
 * Registration: request a code for the phone number, then register with name, phone and code.
 */
public interface IRegisterPresenter {

    /**
     * 获取注册验证码
     * @param phoneNumber 注册手机
     */
    void getVerificationCode(String phoneNumber);

    /**
     * 注册
     * @param userName 注册姓名
     * @param phoneNumber 注册手机
     * @param verificationCode 获取验证码
     */
    void requestRegisterData(String userName, String phoneNumber, String verificationCode);
}
