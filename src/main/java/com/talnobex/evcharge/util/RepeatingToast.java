/*
 * Keeps a long toast on screen past its built-in length. start posts a runnable that shows the
 * toast and re-posts itself every 3300 ms on the main looper. A background thread sleeps for
 * duration milliseconds and then calls cancel, which removes the pending runnable and hides the
 * toast.
 */
package com.talnobex.evcharge.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * 延长toast时间
 */

public class RepeatingToast {
    private Context context;
    private int duration;

    private Toast toast;
    private int repeatCount;
    private Handler handler;

    public RepeatingToast(Context context, String text, int duration) {
        repeatCount = 1;
        toast = null;
        handler = null;
        this.context = context;
        this.duration = duration;
        // The handler uses the main looper, so show() runs on the UI thread whichever thread calls
        // start.
        handler = new Handler(this.context.getMainLooper());
        toast = ToastUtil.makeLongToast(text);
    }

    private Runnable showRunnable = new Runnable() {

        @Override
        public void run() {
            toast.show();
            // With duration 10000, the toast is shown at about 0, 3.3, 6.6 and 9.9 s before cancel
            // runs at about 10 s.
            handler.postDelayed(showRunnable, 3300L);
        }
    };

    public void start() {
        handler.post(showRunnable);
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(duration);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                cancel();
            }
        }.start();
    }

    public void cancel() {
        // Handler.removeCallbacks may be called from any thread, which lets the sleeper thread
        // stop the loop.
        handler.removeCallbacks(showRunnable);
        toast.cancel();
    }
}
