/*
 * Declares loading a trade's detail and submitting a rank and feedback for that trade.
 */
package com.talnobex.evcharge.ue.presenter;

/**
 * 交易评价Presenter接口
 */
public interface ITradingEvaluatePresenter {
    void getTradingDetail(String orderId, String userId);
    void setTradingEvaluate(String tradeId,String userId,String rank,String feedback,String bussId);
}
