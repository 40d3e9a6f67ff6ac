/*
 * Queries a user's monthly consumption by date string: statistics, record list and per-day list.
 */
package com.talnobex.evcharge.ue.presenter;

public interface IPersonalConsumePresenter {

    // 月度消费统计
    void monthRecordStatistics(String userId, String date);

    // 月度消费记录列表
    void monthRecoedList(String userId, String date);

    // 月度按天消费记录列表
    void monthRecoedDayList(String userId, String date);

}
