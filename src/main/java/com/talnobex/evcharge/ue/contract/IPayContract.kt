/*
 * Callbacks the pay presenter drives on its view: the channel list with a WeChat app id, each
 * channel's order payload, the user balance, and a button reset.
 */
package com.talnobex.evcharge.ue.contract

import com.talnobex.evcharge.network.response.entity.PayType
import com.talnobex.evcharge.network.response.entity.UnionPayOrder
import com.talnobex.evcharge.network.response.entity.WechatPayOrder

interface IPayContract : BaseContract {

    fun setPayChannel(typeList: List<PayType>, wxAppId: String)

    fun setZFBRecharge(charge: String)

    fun setWXRecharge(wechatPayOrder: WechatPayOrder)

    fun setUnRecharge(unionPayOrder: UnionPayOrder)

    fun setBalanceRecharge(result: String, message: String)

    fun setBalance(balance: Double)

    fun resetBtn()
}
