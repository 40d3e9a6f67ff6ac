/*
 * Declares BaseView callbacks for recharge: the available types together with the current one, an
 * empty state, submission, WeChat or UnionPay orders, and pay results or errors.
 */
package com.talnobex.evcharge.mvp.view;

import com.talnobex.evcharge.network.response.entity.RechargeType;
import com.talnobex.evcharge.network.response.entity.UnionPayOrder;
import com.talnobex.evcharge.network.response.entity.WechatPayOrder;

import java.util.List;

public interface RechargeView extends BaseView {

    void showRechargeTypes(List<RechargeType> types, String currentType);

    void showRechargeEmpty();

    void showPaySubmitting();

    void showWechatOrder(WechatPayOrder order);

    void showUnionPayOrder(UnionPayOrder order);

    void showPayResult(String status);

    /**
     * Both the status and the balance arrive as strings, not as numbers.
     */
    void showPayStatus(String status, String balance);

    void showPayError(String message);

}
