/*
 * Reports whether at least 300 ms passed since the previous call; every call, even a rejected one,
 * resets the shared static timestamp.
 */
package com.talnobex.evcharge.util;

/**
 * Title: 控件连续切换时间限制
 */

public class ClickThrottle {

    /**
     * 设置时间阈值（这里是300ms）
     */
    private static final int THROTTLE_MS = 300;

    private static long lastTime = 0;

    /**
     * 判断是否超过阈值，超过则返回true，并更新lastTime
     */
    public static boolean isIntervalElapsed() {
        long currTime = System.currentTimeMillis();
        boolean result = (currTime - lastTime) >= THROTTLE_MS;
        lastTime = currTime;
        return result;
    }

}
