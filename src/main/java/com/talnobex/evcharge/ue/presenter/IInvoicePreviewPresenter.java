/*
 * Declares the one step of the invoice preview: creating an invoice from the trade numbers,
 * invoice type and kind, buyer, bank and contact fields, plate flag, remark and customer and user
 * ids.
 */
package com.talnobex.evcharge.ue.presenter;

/**
 * Invoice preview: creates the invoice from the previewed fields.
 */
public interface IInvoicePreviewPresenter {
    void createNewInvoice(String tradeNums, int invoiceType, int invoiceKind,
                          String title, String taxpayerNum,
                          String address, String mobile, String bank, String bankAccount,
                          String email, String linkman, String linkphone, String linkAddress,
                          boolean isPlateNum, String remark, String invoiceSupport,
                          int invoiceMoneyType, String custId, String userId, String rankNo);
}
