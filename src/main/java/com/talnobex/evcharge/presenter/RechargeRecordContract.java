package com.talnobex.evcharge.presenter;

/**
 * Asks for a page of recharge records: a refresh, or the page after the records already shown.
 */
public interface RechargeRecordContract {
	public void onResult(boolean isRefresh, String customer_id, int chargeRecordsNum);
}
