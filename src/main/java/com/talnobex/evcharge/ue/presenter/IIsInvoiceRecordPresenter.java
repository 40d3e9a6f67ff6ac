package com.talnobex.evcharge.ue.presenter;

/**
 * Paged list of records that can be invoiced.
 */
public interface IIsInvoiceRecordPresenter {
    /**
     * 可开发票列表列表
     * @param isRefresh
     * @param userId
     */
    void getAllinvoice(boolean isRefresh, String userId, int pageIdex, int pageType);
}
