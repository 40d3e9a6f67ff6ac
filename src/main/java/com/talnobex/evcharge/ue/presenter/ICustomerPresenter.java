package com.talnobex.evcharge.ue.presenter;

/**
 * Unlike IEditHomePresenter and IPersonalPresenter, this account info call also takes a progress
 * flag.
 */
public interface ICustomerPresenter {
    /**
     * 获取个人账户信息
     * @param userId 用户id
     * @param isShowProgress 默认显示进度
     */
    void getCustomerAccountInfo(String userId, boolean isShowProgress);
}
