/*
 * Provides one callback for showing charge records, with an update flag, a user number and a
 * count.
 */
package com.talnobex.evcharge.presenter;

public interface ChargeRecordView {

    void showChargeRecords(boolean isUpdate, String userNo, int count);

}
