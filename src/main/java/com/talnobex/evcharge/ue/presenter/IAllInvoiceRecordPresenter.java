package com.talnobex.evcharge.ue.presenter;

/**
 * Paged invoice and payment record lists. The caller supplies isRefresh and the page index on
 * every call.
 */
public interface IAllInvoiceRecordPresenter {
    /**
     * 获取用户所有发票
     * @param isRefresh
     * @param userId
     */
    void getAllinvoice(boolean isRefresh, String userId, int pageIdex, int pageType);

    /**
     * 获取待审核的发票
     * @param isRefresh
     * @param userId
     * @param pageIdex
     * @param pageType
     */
    void getWaitReviewinvoice(boolean isRefresh, String userId, int pageIdex, int pageType);

    /**
     * 获取用户已支付的记录
     * @param isRefresh
     * @param userId
     * @param pageIndex
     */
    void getPayRecords(boolean isRefresh, String userId,  int pageIndex);

}
