/*
 * Treats a click as repeated when it has the same id as the last accepted click and falls within
 * the threshold, 1000 ms by default; the state is static, so all callers share it.
 */
package com.talnobex.evcharge.util;

public class ButtonClickGuard {
    // 最后一次的时间
    private static long lastClickTime;

    private static long diff = 1000;
    //最后一次的Button的ID
    private static int lastButtonId = -1;


    /**
     * 判断是否是重复的点击
     * 1000毫秒以内发生的二次点击视为重复点击
     */
    public static boolean isRepeatClick() {
        return isRepeatClick(-1, diff);
    }

    /**
     * @param id 每个button 的id
     * @return 判断是否是重复的点击
     */
    public static boolean isRepeatClick(int id) {
        return isRepeatClick(id, diff);
    }

    /**
     * 根据自己的业务的情况，返回两次点击的时间
     *
     * @param id   button 的id
     * @param diff 两次点击的时间间隔阈值
     */
    public static boolean isRepeatClick(int id, long diff) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Repeated clicks leave lastClickTime unchanged. For example, clicks on id 5 at 0, 600 and
        // 1100 ms return false, true and false.
        if (lastButtonId == id && lastClickTime > 0 && timeD < diff) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = id;
        return false;
    }


}
