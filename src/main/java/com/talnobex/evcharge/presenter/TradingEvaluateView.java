package com.talnobex.evcharge.presenter;

/**
 *  交易评价
 */

public interface TradingEvaluateView {

    //提交评价
    void submitEvaluation(String userId,String serialNumber,String evaluation,String star,String pictures);

    //充电记录详情
    void loadChargeRecordDetail(String userId,String serialNumber);
}
