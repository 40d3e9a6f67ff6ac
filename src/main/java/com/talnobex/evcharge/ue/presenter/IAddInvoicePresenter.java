package com.talnobex.evcharge.ue.presenter;

/**
 * Add-invoice form: user info, prefill from the last successful invoice, and submission of the
 * invoice data as a JSON string.
 */
public interface IAddInvoicePresenter {
    void getUserInfo(String userId);

    /**
     * 上一次成功后的信息
     * @param userId
     */
    void getLastSuccessInvoiceInfo(String userId);

    /**
     * 提交开票信息
     * @param userId
     * @param jsonObject
     */
    void submitInvoiceBook(String userId, String jsonObject);
}
