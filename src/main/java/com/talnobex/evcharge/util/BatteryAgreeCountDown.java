package com.talnobex.evcharge.util;

import android.os.CountDownTimer;
import android.widget.Button;

import com.talnobex.evcharge.R;

/**
 * While counting, the button stays disabled and dimmed. On finish, its label, enabled state and
 * full opacity are restored.
 */
public class BatteryAgreeCountDown extends CountDownTimer {

    private Button button = null;

    /**
     * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
     *                          until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive {@link #onTick(long)} callbacks.
     */
    public BatteryAgreeCountDown(long millisInFuture, long countDownInterval,Button btn) {
        super(millisInFuture, countDownInterval);
        button  = btn;
    }

    @Override
    public void onFinish() {
        cancel();
        button.setText(R.string.battery_agree_assess);
        button.setEnabled(true);
        button.setAlpha(1);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setAlpha(0.6F);
        // Seconds round up: 4300 ms left shows (5秒), and 900 ms left shows (1秒).
        button.setText(("(" + (millisUntilFinished / 1000 + 1) + "秒)") + button.getResources().getString(R.string.battery_agree_assess));
    }
}
