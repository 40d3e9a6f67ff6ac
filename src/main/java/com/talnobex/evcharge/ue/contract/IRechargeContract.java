/*
 * Extends BaseContract with recharge callbacks: the payment channel list with a selected channel
 * id, closing, resetting the charge button, and one order callback for each payment route.
 */
package com.talnobex.evcharge.ue.contract;

import com.talnobex.evcharge.network.response.entity.RechargeType;
import com.talnobex.evcharge.network.response.entity.UnionPayOrder;
import com.talnobex.evcharge.network.response.entity.WechatPayOrder;

import java.util.List;

public interface IRechargeContract extends BaseContract {
    void setPayChannel(List<RechargeType> data, String channelId);
    void closeAvtivity();
    void resetChargeBtn();
    /**
     * Two routes take typed orders, WechatPayOrder and UnionPayOrder; setZFBRecharge,
     * setBalanceRecharge and setRecharge pass String values instead.
     */
    void setWXRecharge(WechatPayOrder wechatPayOrder);

    void setZFBRecharge(String order);

    void setUnRecharge(UnionPayOrder unionPayOrder);

    void setBalanceRecharge(String currencyCode, String order);

    void setRecharge(String orderId);
}
