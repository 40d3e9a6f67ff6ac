/*
 * Requests for a trade detail screen: load one record by serial number and user, and submit a
 * recharge.
 */
package com.talnobex.evcharge.ue.presenter

interface IPayInfoPresenter {

    fun getTradingDetail(serialNumber: String, userId: String)

    fun doRecharge(
        payMoney: Double,
        type: String,
        userId: String,
        applicationType: Int,
        isCash: Boolean,
        serialNumber: String
    )
}
