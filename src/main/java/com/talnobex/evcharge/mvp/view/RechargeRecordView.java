/*
 * Declares BaseView callbacks for a RechargeRecordResp shown fresh or appended, plus empty and
 * loading-finished states.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.RechargeRecordResp;

public interface RechargeRecordView extends BaseView {

    void showRechargeRecords(RechargeRecordResp response);

    void appendRechargeRecords(RechargeRecordResp response);

    void showRecordEmptyView();

    void hideRecordLoading();

}
