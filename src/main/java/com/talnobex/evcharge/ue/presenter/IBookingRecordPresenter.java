package com.talnobex.evcharge.ue.presenter;

public interface IBookingRecordPresenter {
    /**
     * 预约记录列表
     * @param isRefresh
     * @param userId
     * @param page
     */
    void getBookingRecords(boolean isRefresh, String userId, int page);
}
