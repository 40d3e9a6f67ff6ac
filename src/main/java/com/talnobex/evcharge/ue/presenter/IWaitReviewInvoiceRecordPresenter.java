/*
 * Declares fetches of all invoices, invoices awaiting review, and pay records, each refreshing or
 * loading more from a list position.
 */
package com.talnobex.evcharge.ue.presenter;

/**
 * 发票待审核页面Presenter接口
 */
public interface IWaitReviewInvoiceRecordPresenter {
    void getAllinvoice(boolean isRefresh, String userId, int position, int status);
    void getWaitReviewinvoice(boolean isRefresh, String userId, int position, int status);
    void getPayRecords(boolean isRefresh, String userId, int position);
}
