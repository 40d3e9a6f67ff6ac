/*
 * Declares BaseView callbacks for an IntegralRecordResp shown fresh or appended, plus empty and
 * loading-finished states.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.IntegralRecordResp;

public interface IntegralView extends BaseView {

    void showIntegralRecords(IntegralRecordResp response);

    void appendIntegralRecords(IntegralRecordResp response);

    void showIntegralEmpty();

    void hideIntegralLoading();

}
