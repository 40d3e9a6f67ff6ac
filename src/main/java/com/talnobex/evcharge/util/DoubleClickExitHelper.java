/*
 * Turns two back presses within two seconds into leaving the activity. The first press shows a
 * short toast and arms a delayed reset of isOnKeyBacking. A second press before the reset cancels
 * that reset and the toast, finishes the activity and tears down application state. Other keys are
 * left unhandled.
 */
package com.talnobex.evcharge.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.api.TTApi;
import com.talnobex.evcharge.api.TTConfApi;

/**
 * 判断两秒点击两次返回键退出
 * 双击返回事件处理
 */
public class DoubleClickExitHelper {

    /**
     * Window in milliseconds allowed between the two presses.
     */
    private final int EXIT_APP_DELAY_TIME = 2000;

    /**
     * Created on the first press and reused on every later one.
     */
    private Toast mBackToast;
    private Handler mHandler;
    private final Activity mActivity;

    /**
     * 上一个退出事件是否在运行
     */
    private boolean isOnKeyBacking;

    public DoubleClickExitHelper(Activity activity) {
        this.mActivity = activity;
        mHandler = new Handler(Looper.getMainLooper());
    }


    /**
     * 尝试退出 View
     * @param keyCode
     * @param event
     * @return
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only for the back key, so the caller can skip its default back handling;
        // any other key gives false.
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handled = true;
                if (isOnKeyBacking) {
                    mHandler.removeCallbacks(onBackTimeRunnable);
                    if (mBackToast != null) {
                        mBackToast.cancel();
                    }

                    // After finish, clears the application's init-url flag and calls destoryApi on
                    // both API objects.
                    mActivity.finish();
                    TTApplication.getInstance().setInitUrl(false);
                    TTApi.getApi().destoryApi();
                    TTConfApi.getApi().destoryApi();

                } else {
                    isOnKeyBacking = true;
                    if (mBackToast == null) {
                        mBackToast = ToastUtil.makeShortToast(R.string.exit_app);
                    }
                    mBackToast.show();
                    mHandler.postDelayed(onBackTimeRunnable, EXIT_APP_DELAY_TIME);// 设定的时间之后 isOnKeyBacking 恢复初始值 false.
                }
                break;
        }
        return handled;
    }


    /**
     * Runs EXIT_APP_DELAY_TIME after a first press. It clears the flag so the next press starts a
     * new window, and hides the toast.
     */
    private Runnable onBackTimeRunnable = new Runnable() {

        @Override
        public void run() {
            //设定时间之后，按了一次退出的话 isOnKeyBacking=false
            isOnKeyBacking = false;
            if (mBackToast != null) {
                mBackToast.cancel();
            }
        }
    };

}
