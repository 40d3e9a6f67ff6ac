package com.talnobex.evcharge.presenter;

/**
 * View callbacks for payment screens. Every value arrives already formatted as a string.
 */
public interface PayViewContract {
    void showTicketInfo(String orderId, String timeString, String moneyString);

    void showOrderInfo(String type, String code, String title);

    void showRecordInfo(String moneyString, String status, String testString, String remark);

    void showSmsBindInfo(String string);

    void showPayStatus(String type, String codeString);

    void showSmsIndexStatus(String invoiceId);

    void showRecordDetail(String type, String testString);
}
