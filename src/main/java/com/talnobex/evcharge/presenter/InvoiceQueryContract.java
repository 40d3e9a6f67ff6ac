/*
 * Declares one paged invoice query: refresh flag, user id, current adapter size and status.
 */
package com.talnobex.evcharge.presenter;

public interface InvoiceQueryContract {
    
    void queryInvoices(boolean refresh, String userId, int adapterSize, int status);
    
}
