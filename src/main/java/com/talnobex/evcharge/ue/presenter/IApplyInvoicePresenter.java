package com.talnobex.evcharge.ue.presenter;

/**
 * Paging values and status are strings here, unlike the int page indexes used by the record list
 * presenters.
 */
public interface IApplyInvoicePresenter {
    /**
     * 获取用户开票信息列表
     * @param userId
     * @param pageIndex
     * @param pageSize
     * @param status
     */
    void getInvoiceBooks(String userId, String pageIndex, String pageSize, String status);

    void getInvoiceSetting(String userId);
}
