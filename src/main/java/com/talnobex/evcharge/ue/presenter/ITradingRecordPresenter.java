/*
 * Declares a paged fetch of a user's trade records, filtered by keyword, time range and order
 * status.
 */
package com.talnobex.evcharge.ue.presenter;

/**
 * 交易记录Presenter接口
 */
public interface ITradingRecordPresenter {
    void getTradingRecords(boolean isRefresh, int position, String userId, String keyword, long beginTime, long endTime, int orderStatus);
}
