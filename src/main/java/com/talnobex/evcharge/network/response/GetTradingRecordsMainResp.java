/*
 * Response wrapper for one page of trading records grouped by period, with the page counters Gson
 * reads from packageCount and packageCurrent. The nested chargeLog array becomes
 * GetTradingRecordsMainItem objects.
 */
package com.talnobex.evcharge.network.response;

import com.talnobex.evcharge.entity.GetTradingRecordsMainItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetTradingRecordsMainResp extends CommonResp {

    /**
     * 交易记录的返回数据 {"resultCode":"0","resultMsg":
     * "get chargeing log success. ","packageCurrent":
     * "1","packageCount":"1","chargeLog"
     * :[{"year":"2020","month":"01","chargingAmount"
     * :"0.60","rechargeAmount":"0.00",
     * "chargeTime":"10","tradingRecordsDetail":[{"recordId":
     * "0159b72247ac11eab9e4107b44da729a",
     * "style":"2","time":"2020-01-28 22:32:54","money":"0.30","rechargeState"
     * :"2","serialNumber":"00d0b674"},{"recordId":
     * "00c5536847ad11eab9e4107b44da729a"
     * ,"style":"2","time":"2020-01-28
     * 21:10:35","money":"0.30","rechargeState":"2"
     * ,"serialNumber":"00d0b671"}]}]}
     */
    private static final long                   serialVersionUID   = 3194004831915096598L;

    /**
     * Both counters are ints, so the sample's quoted "1" values parse to 1. Absent counters
     * default to 0.
     */
    @SerializedName("packageCount")
    private int  packageCount;
    @SerializedName("packageCurrent")
    private int  packageCurrent;

    /**
     * The Java name and the JSON key are both chargeLog, and the list is null when the key is
     * absent. In the sample, each element carries a period summary and its own
     * tradingRecordsDetail array.
     */
    @SerializedName("chargeLog")
    private ArrayList<GetTradingRecordsMainItem> chargeLog;

    public int getPackageCount() {
        return packageCount;
    }

    public void setPackageCount(int packageCount) {
        this.packageCount = packageCount;
    }

    public int getPackageCurrent() {
        return packageCurrent;
    }

    public void setPackageCurrent(int packageCurrent) {
        this.packageCurrent = packageCurrent;
    }

    /**
     * Returns the list itself, not a copy.
     */
    public ArrayList<GetTradingRecordsMainItem> getChargeLog() {
        return chargeLog;
    }

    public void setChargeLog(ArrayList<GetTradingRecordsMainItem> chargeLog) {
        this.chargeLog = chargeLog;
    }

}
