/*
 * Requests for the payment screen: load the enabled pay channels, submit a recharge, and fetch the
 * user balance.
 */
package com.talnobex.evcharge.ue.presenter

interface IPayPresenter {

    fun doPayChannel()

    fun doRecharge(
        payMoney: Double,
        type: String,
        userId: String,
        applicationType: Int,
        isCash: Boolean,
        serialNumber: String
    )

    fun getUserBalance(userId: String?)
}
