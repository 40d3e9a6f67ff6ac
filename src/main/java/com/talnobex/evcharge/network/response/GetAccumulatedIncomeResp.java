/*
 * Response wrapper with income figures (accumulated, yesterday, week and month) and a per-day list
 * for the week. Gson parses the quoted amounts in the response into the float fields. Any key the
 * response omits leaves its field at its initial value.
 */
package com.talnobex.evcharge.network.response;

import com.talnobex.evcharge.entity.GetAccumulatedIncomeTimeItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 功能描述: 获取累计收益
 */
public class GetAccumulatedIncomeResp extends CommonResp {

    /**
     * {"resultCode":"0","resultMsg":"get pile info success.","weekIncome":
     * "40.00","accumulatedIncome"
     * :"38.00","monthIncome":"40.00","weekIncomeDetail"
     * :[{"dayIncome":
     * "213.00","time":"2017-04-23"},{"dayIncome"
     * :"0.00","time":"2017-04
     * -22"},{"dayIncome":"0.00
     * ","time":"2017-04-21"},{"dayIncome"
     * :"156.00","time":"2017-04
     * -20"},{"dayIncome":"24.00","time":"2017-04-19"},
     * {"dayIncome":"0.00","time":"2017-04-18"},
     * {"dayIncome":"0.00","time":"2017-04-17"}]}
     **/

    private static final long                   serialVersionUID   = -9011041962554631234L;

    /**
     * 累计收益
     */
    @SerializedName("accumulatedIncome")
    private float                               accumulatedIncome  = 0.0f;

    /**
     * 昨日收益
     */
    @SerializedName("yestodayIncome")
    private float                               yestodayIncome     = 0.0f;

    /**
     * 一周收益
     */
    @SerializedName("weekIncome")
    private float                               weekIncome         = 0.0f;

    /**
     * 一月收益
     */
    @SerializedName("monthIncome")
    private float                               monthIncome        = 0.0f;

    /**
     * 一周每日收益明细
     */
    @SerializedName("weekIncomeDetail")
    private ArrayList<GetAccumulatedIncomeTimeItem> weekIncomeDetail = null;

    /**
     * The sample's "38.00" becomes 38.0f. A float keeps about seven significant digits, so amounts
     * in the millions can no longer show every cent exactly.
     */
    public float getAccumulatedIncome() {
        return accumulatedIncome;
    }

    public void setAccumulatedIncome(float accumulatedIncome) {
        this.accumulatedIncome = accumulatedIncome;
    }

    /**
     * The sample has no yestodayIncome key, so this returns the initial 0.0f. A real zero and an
     * absent value look the same.
     */
    public float getYestodayIncome() {
        return yestodayIncome;
    }

    public void setYestodayIncome(float yestodayIncome) {
        this.yestodayIncome = yestodayIncome;
    }

    public float getWeekIncome() {
        return weekIncome;
    }

    public void setWeekIncome(float weekIncome) {
        this.weekIncome = weekIncome;
    }

    public float getMonthIncome() {
        return monthIncome;
    }

    public void setMonthIncome(float monthIncome) {
        this.monthIncome = monthIncome;
    }

    /**
     * Returns null when weekIncomeDetail is absent, because its initializer is null. The sample
     * holds seven entries, one per day, each with dayIncome and time.
     */
    public ArrayList<GetAccumulatedIncomeTimeItem> getWeekIncomeDetail() {
        return weekIncomeDetail;
    }

    public void setWeekIncomeDetail(ArrayList<GetAccumulatedIncomeTimeItem> weekIncomeDetail) {
        this.weekIncomeDetail = weekIncomeDetail;
    }

}
