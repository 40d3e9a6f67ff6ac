/*
 * View callbacks for a trade detail screen: the detail data, a balance-recharge result, and the
 * empty and error states.
 */
package com.talnobex.evcharge.ue.contract

import com.talnobex.evcharge.network.response.data.ChargeRecordDetailDataResp

interface IPayInfoContract : BaseContract {

    fun setBalanceRecharge(result: String, message: String)

    fun setTradingDetail(data: ChargeRecordDetailDataResp)

    fun showNoDataView()

    fun showErrView()
}
