package com.talnobex.evcharge.network.response.entity

/** The payment channels of the pay screen: the same channels as recharging. */
typealias PayType = RechargeType
