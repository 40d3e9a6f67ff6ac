/*
 * Counts down on a button. Each tick disables and dims it and shows the seconds left; onFinish
 * restores the label, enables the button and sets full opacity.
 */
package com.talnobex.evcharge.util;

import android.os.CountDownTimer;
import android.widget.Button;

import com.talnobex.evcharge.R;

/**
 * 启用倒计时(通用Button倒计时工具)
 * 
 */
public class ButtonCountDownTimer extends CountDownTimer {

	private Button button;

	public ButtonCountDownTimer(long millisInFuture, long countDownInterval,
			Button button) {
		super(millisInFuture, countDownInterval);
		this.button = button;
	}

	@Override
	public void onFinish() {
		this.cancel();
		button.setText(R.string.battery_agree_assess);
		button.setEnabled(true);
		button.setAlpha(1);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setEnabled(false);
		button.setAlpha(0.6f);
		// Adding 1 rounds the seconds up, so 4500 ms left shows 5 and 999 ms shows 1.
		button.setText("("+(millisUntilFinished / 1000 + 1)+""+ button.getResources().getString(R.string.battery_agree_assess));
	}
}
