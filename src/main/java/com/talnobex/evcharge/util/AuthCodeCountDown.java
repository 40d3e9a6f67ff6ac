package com.talnobex.evcharge.util;

import android.os.CountDownTimer;
import android.widget.Button;

import com.talnobex.evcharge.R;

/**
 *验证码倒计时
 */

public class AuthCodeCountDown extends CountDownTimer {

    private Button button;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public AuthCodeCountDown(long millisInFuture, long countDownInterval, Button btn) {
        super(millisInFuture, countDownInterval);
        this.button = btn;
    }

    @Override
    public void onFinish() {
        this.cancel();
        button.setText(R.string.get_auth_code_text);
        //设置按钮为可用状态
        button.setEnabled(true);
        button.setBackgroundResource(R.drawable.button_bg_selector);

    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setBackgroundResource(R.drawable.btn_unable);
        button.setText(button.getResources().getString(R.string.get_auth_code_text) + "(" + millisUntilFinished / 1000 + ")");

    }
}
