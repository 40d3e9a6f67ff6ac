/*
 * Each of the four channels joins a display name, a drawable id for its icon and the string sent
 * to the server. PayType aliases this enum, so adding a constant here adds it to PayType too.
 */
package com.talnobex.evcharge.network.response.entity;

import com.talnobex.evcharge.R;

/**
 * Payment channels; value is the channel name the server takes.
 */
public enum RechargeType {
    ZHIFUBAO("支付宝", R.drawable.ic_pay_alipay, "alipay"),
    WEIXIN("微信", R.drawable.ic_pay_wx, "wx"),
    UNION("银联", R.drawable.ic_pay_union, "upacp"),
    YUE("余额", R.drawable.ic_pay_balance, "yue");

    private final String resName;
    private final int resIcon;
    private final String value;

    RechargeType(String resName, int resIcon, String value) {
        this.resName = resName;
        this.resIcon = resIcon;
        this.value = value;
    }

    public String getResName() {
        return resName;
    }

    public int getResIcon() {
        return resIcon;
    }

    public String getValue() {
        return value;
    }
}
