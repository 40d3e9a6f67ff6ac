/*
 * Declares three invoice-record queries; each takes a boolean flag, a string and a count, and two
 * also take a type.
 */
package com.talnobex.evcharge.presenter;

public interface AllInvoiceRecordContract {
    void queryInvoiceRecords(boolean reset, String info, int count, int type);

    void queryInvoiceRecordsByCount(boolean reset, String info, int count);

    void queryInvoiceRecordsPage(boolean reset, String info, int count, int type);
}
