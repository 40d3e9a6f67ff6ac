/*
 * View contract that shows a charge record's int status, a detail item and its record number, or
 * hides the record.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.entity.ChargeRecordDetail;

public interface ChargeRecordView extends BaseView {

    void showRecordStatus(int status);

    void showRecordDetailItem(ChargeRecordDetail chargeRecordDetail);

    void hideRecord();

    void showRecordNo(String recordNO);

}
