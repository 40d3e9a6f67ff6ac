/*
 * Declares fetches of all invoices, invoices awaiting review, and pay records for a user, each
 * refreshing or loading more from a list position.
 */
package com.talnobex.evcharge.ue.presenter;

/**
 * 未开发票的记录Presenter接口
 */
public interface IUnInvoiceRecordPresenter {
    void getAllinvoice(boolean isRefresh, String userId, int position, int status);
    void getWaitReviewinvoice(boolean isRefresh, String userId, int position, int status);
    void getPayRecords(boolean isRefresh, String userId, int position);
}
