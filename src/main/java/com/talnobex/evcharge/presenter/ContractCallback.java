package com.talnobex.evcharge.presenter;

/**
 * Outcome of a contract step for a QR code. Only success carries contractNo.
 */
public interface ContractCallback
{
	void onCancelled();

	void onSuccess(String qrCode, String contractNo);

	void onError(String qrCode);
}
