/*
 * View contract for monthly charge records: it shows the month list, the month's statistics and
 * the day list, each from its own response type.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.MonthRecoedDayListResp;
import com.talnobex.evcharge.network.response.MonthRecoedListResp;
import com.talnobex.evcharge.network.response.MonthRecordStatisticsResp;

public interface MonthRecordView extends BaseView {


    void showMonthRecords(MonthRecoedListResp monthRecoedListResp);

    void showMonthStatistics(MonthRecordStatisticsResp monthRecordStatisticsResp);

    void showDayRecords(MonthRecoedDayListResp monthRecoedDayListResp);

}
