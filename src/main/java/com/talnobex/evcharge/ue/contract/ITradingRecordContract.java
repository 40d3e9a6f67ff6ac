/*
 * Extends BaseContract with list callbacks for trading records, each noted below. Both adding and
 * updating take a TradingRecordResp, and the date refresh takes a DateTimeInfo.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.TradingRecordResp;
import com.talnobex.evcharge.network.response.entity.DateTimeInfo;

public interface ITradingRecordContract extends BaseContract {
    //加载完成
    void onRefreshComplete();
    //刷新数据
    void refreshListView();
    //添加数据
    void addTradingRecords(TradingRecordResp tradingRecordResp);
    //刷新数据
    void updateTradingRecords(TradingRecordResp data);
    //清除adapter
    void clearAdapter();
    //刷新时间
    void selDateRefresh(DateTimeInfo dateTimeInfo);
}
