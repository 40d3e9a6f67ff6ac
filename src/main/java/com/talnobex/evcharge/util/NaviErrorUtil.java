package com.talnobex.evcharge.util;

/**
 * Text for a failed route calculation, for the log.
 */
public class NaviErrorUtil {

    public static String getErrorInfo(int errorCode) {
        return "路线计算失败，错误码：" + errorCode;
    }
}
