package com.talnobex.evcharge.presenter;

/**
 * Callbacks for a charge failure with an error text, or a start or stop with invoice, station and
 * an int.
 */
public interface ChargeCallback2 {
	public void onChargeFailed(String error);
	public void onChargeStarted(String invoiceId, String station, int pileRes);
	public void onChargeStopped(String invoiceID, String station, int stopPileRes);
}
