/*
 * Declares BaseView callbacks for a DateTimeInfo, a TradingRecordResp shown whole or as a further
 * page, an empty state, a refresh and hiding loading.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.TradingRecordResp;
import com.talnobex.evcharge.network.response.entity.DateTimeInfo;

public interface TradingRecordView extends BaseView {

    void showDateTimeInfo(DateTimeInfo dateTimeInfo);

    void showTradingRecord(TradingRecordResp response);

    void showEmpty();

    void showTradingRecordPage(TradingRecordResp response);

    void onRefresh();

    void hideLoading();
}
