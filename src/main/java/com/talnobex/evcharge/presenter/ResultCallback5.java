package com.talnobex.evcharge.presenter;

/**
 * Single callback with a success flag, a message and an integer state code.
 */
public interface ResultCallback5 {
	public void onResult(boolean isSuccess, String message, int state);
}
