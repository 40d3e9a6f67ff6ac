/*
 * Holds the reply for the trading-record summary list: along with whatever CommonResp carries,
 * Gson fills an optional list of summary items from the tradingRecordsMain key.
 */
package com.talnobex.evcharge.network.response;

import com.talnobex.evcharge.entity.UserInfoTradingRecordMainItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 账户交易记录概要列表接口
 *
 */
public class UserInfoTradingRecordsMainResp extends CommonResp {
    
    private static final long serialVersionUID = 1L;
    // 交易记录概要信息对象数组 list<UserInfoTradingRecordMainItem> 对象可选
    @SerializedName("tradingRecordsMain")
    private ArrayList<UserInfoTradingRecordMainItem> tradingRecordsMain;

    /**
     * Returns the stored list itself, not a copy, so edits through it change this response; it is
     * null when the reply lacked tradingRecordsMain.
     */
    public ArrayList<UserInfoTradingRecordMainItem> getTradingRecordsMain() {
        return tradingRecordsMain;
    }

    public void setTradingRecordsMain(
            ArrayList<UserInfoTradingRecordMainItem> tradingRecordsMain) {
        this.tradingRecordsMain = tradingRecordsMain;
    }

    
}
