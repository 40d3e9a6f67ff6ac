/*
 * Keeps one long toast on screen for a chosen number of milliseconds by showing it again and again
 * on the main thread until a timer stops it. showToast starts a show loop that reposts itself,
 * plus a background thread that sleeps and then posts stopToast.
 */
package com.talnobex.evcharge.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * 完全自定义Toast,可修改Toast时间，完成多次出现Toast功能
 */
public class CustomToast {
    private Context context;
    private int time;
    private int showCount = 1;

    private Toast toast = null;

    private Handler handler = null;
    /**
     * Shows the toast and schedules itself again 3300 ms later, so the loop keeps going until
     * stopToast removes it from the handler.
     */
    private Runnable toastThread = new Runnable() {
        public void run() {
            toast.show();
            handler.postDelayed(this, 3300);
        }
    };

    /**
     * 自定义Toast
     *
     * @param context  上下文
     * @param message  Toast内容
     * @param showTime Toast显示时间
     */
    public CustomToast(Context context, String message, int showTime) {
        this.context = context;
        this.time = showTime;

        // Handler posts go to the context's main looper, so showing and cancelling run on the UI
        // thread.
        handler = new Handler(this.context.getMainLooper());
        toast = ToastUtil.makeLongToast(message);
    }

    /**
     * Toast显示开启
     */
    public void showToast() {
        handler.post(toastThread);

        new Thread() {
            public void run() {
                try {
                    // An interrupt only ends the wait early; stopToast is still posted below.
                    Thread.sleep(time);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.post(new Runnable() {
                    public void run() {
                        stopToast();
                    }
                });
            }
        }.start();
    }

    /**
     * Toast停止
     */
    public void stopToast() {
        handler.removeCallbacks(toastThread);
        toast.cancel();
    }
}
