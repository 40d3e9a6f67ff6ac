/*
 * Declares BaseView callbacks delivering a ChargeListResp or an empty state.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.ChargeListResp;

public interface ChargeRecordListView extends BaseView {

    void showRecordList(ChargeListResp response);

    void showRecordEmpty();

}
