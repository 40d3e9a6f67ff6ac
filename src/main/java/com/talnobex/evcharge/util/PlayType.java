/*
 * Holds five payment channel identifier strings as public constants; the class has no behaviour of
 * its own.
 */
package com.talnobex.evcharge.util;

public class PlayType {

    public static final String CHANNEL_WECHAT = "wx";

    public static final String CHANNEL_ALIPAY = "alipay";

    public static final String CHANNEL_UPMP = "upacp";

    public static final String CHANNEL_BFB = "bfb";

    public static final String CHANNEL_YUE = "yue";

}
