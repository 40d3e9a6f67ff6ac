/*
 * Three BaseContract success callbacks, one for each response type: monthly statistics, a month
 * record list, and a per-day month record list. None of them has a failure counterpart here.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.MonthRecoedDayListResp;
import com.talnobex.evcharge.network.response.MonthRecoedListResp;
import com.talnobex.evcharge.network.response.MonthRecordStatisticsResp;

public interface IPersonalConsumeContract extends BaseContract {
    void monthRecordStatisticsSuccess(MonthRecordStatisticsResp monthRecordStatisticsResp);

    void monthRecoedListSuccess(MonthRecoedListResp monthRecoedListResp);

    void monthRecoedDayListSuccess(MonthRecoedDayListResp monthRecoedDayListResp);
}
