/*
 * One-method contract for loading a user's invoice list in pages.
 */
package com.talnobex.evcharge.presenter;

public interface PagedRecordLoader {
    void showInvoiceList(boolean loadMore, String userId, int currentSize);
}
