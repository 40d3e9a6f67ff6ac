package com.talnobex.evcharge.ue.presenter;

/**
 * 退款记录
 */
public interface IRefundListPresenter {


    // 查询退款信息
    void queryRefundInformation(String userId);

}
