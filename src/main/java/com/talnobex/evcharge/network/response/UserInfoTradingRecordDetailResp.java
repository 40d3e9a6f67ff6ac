/*
 * Holds the reply for a trading-record detail request: along with whatever CommonResp carries,
 * Gson fills one detail object from the tradingRecordDetail key.
 */
package com.talnobex.evcharge.network.response;

import com.talnobex.evcharge.entity.UserInfoTradingRecordDetail;
import com.google.gson.annotations.SerializedName;

/**
 * 账户交易记录详情接口
 *
 */
public class UserInfoTradingRecordDetailResp extends CommonResp {
    
    private static final long serialVersionUID = 1L;
    // 账户交易记录详情信息对象 对象必须
    @SerializedName("tradingRecordDetail")
    private UserInfoTradingRecordDetail tradingRecordDetail;

    /**
     * Gives back the object Gson built, or null when the reply had no tradingRecordDetail key.
     */
    public UserInfoTradingRecordDetail getTradingRecordDetail() {
        return tradingRecordDetail;
    }

    public void setTradingRecordDetail(
            UserInfoTradingRecordDetail tradingRecordDetail) {
        this.tradingRecordDetail = tradingRecordDetail;
    }

    
}
