package com.talnobex.evcharge.presenter;

/**
 * Pay and status callbacks carry a pileRes beyond the plain result.
 */
public interface WaitInvoiceRecordContract{
	
	public void onResult(boolean isSuccess, String message, int state);

	public void onPayResult(boolean isSuccess, String message, int stateCode, int pileRes);
	
	public void onStatusChanged(boolean isSuccess, String message, int stateCode, int pileRes);
}
