/*
 * Constant string codes, one per payment channel, so callers compare against a single definition.
 */
package com.talnobex.evcharge.util;

/**
 * Title: 支付渠道类型
 */

public class PayChannels {

    public static final String WECHAT_CHANNEL = "wx";
    public static final String ALIPAY_CHANNEL = "alipay";
    public static final String BFB_CHANNEL = "bfb";
    public static final String UPACP_CHANNEL = "upacp";
    public static final String BALANCE_CHANNEL = "yue";
}
