/*
 * View contract for one charge record's detail: it shows the detail response or a message with a
 * type, and reacts to done, error, hide and refresh calls.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.data.ChargeRecordDetailDataResp;

public interface ChargeRecordDetailView extends BaseView {

    void showRecordDetail(ChargeRecordDetailDataResp chargeRecordDetailDataResp);

    void showRecordMessage(String message, String type);

    void onRecordDone();

    void onRecordError();

    void hideRecordDetail();

    void onRecordRefresh();
}
