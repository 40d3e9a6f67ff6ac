package com.talnobex.evcharge.presenter;

/**
 * Requests for a page of recharge records, or of invoice records in one invoice status.
 */
public interface WaitInvoiceRecordContract{
	
	public void onResult(boolean refresh, String userId, int adapterSize);

	public void onPayResult(boolean refresh, String userId, int adapterSize, int invoiceStatus);
	
	public void onStatusChanged(boolean refresh, String userId, int adapterSize, int status);
}
