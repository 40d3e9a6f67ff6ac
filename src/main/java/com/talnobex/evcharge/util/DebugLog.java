package com.talnobex.evcharge.util;

import android.util.Log;

import com.talnobex.evcharge.TTApplication;

/**
 * (Log 可以设置是否打印)
 * 
 * 
 */
public class DebugLog {

	/**
	 * Check DEBUG_MODE.
	 * 
	 * @param message
	 *            to show if DEBUG_MODE is true.
	 */
	public static void logDefaultError(final String message) {
		if (TTApplication.getInstance().isDebugMode()) {
			Log.e("DEBUG_MODE", message);
		}
	}

	/**
	 * 
	 * @param tag
	 *            Used to identify the source of a log message. It usually identifies the class or activity where the
	 *            log call occurs.
	 * @param message
	 *            to show if DEBUG_MODE is true.
	 */
	public static void logError(final String TAG, final String message) {
		if (TTApplication.getInstance().isDebugMode()) {
			Log.e(TAG, message);
		}
	}

	/**
	 * 
	 * @param tag
	 *            Used to identify the source of a log message. It usually identifies the class or activity where the
	 *            log call occurs.
	 * @param message
	 *            to show if DEBUG_MODE is true.
	 */
	public static void logInfo(final String TAG, final String message) {
		if (TTApplication.getInstance().isDebugMode()) {
			Log.i(TAG, message);
		}
	}

	/**
	 * 
	 * @param tag
	 *            Used to identify the source of a log message. It usually identifies the class or activity where the
	 *            log call occurs.
	 * @param message
	 *            to show if DEBUG_MODE is true.
	 */
	public static void logDebug(final String TAG, final String message) {
		if (TTApplication.getInstance().isDebugMode()) {
			Log.d(TAG, message);
		}
	}

	/**
	 * 
	 * @param tag
	 *            Used to identify the source of a log message. It usually identifies the class or activity where the
	 *            log call occurs.
	 * @param message
	 *            to show if DEBUG_MODE is true.
	 */
	public static void logVerbose(final String TAG, final String message) {
		if (TTApplication.getInstance().isDebugMode()) {
			Log.v(TAG, message);
		}
	}

	/**
	 * 
	 * @param tag
	 *            Used to identify the source of a log message. It usually identifies the class or activity where the
	 *            log call occurs.
	 * @param message
	 *            to show if DEBUG_MODE is true.
	 */
	public static void logWarning(final String TAG, final String message) {
		if (TTApplication.getInstance().isDebugMode()) {
			Log.w(TAG, message);
		}
	}

	/**
	 * 
	 * @param tag
	 *            Used to identify the source of a log message. It usually identifies the class or activity where the
	 *            log call occurs.
	 * @param message
	 *            to show if DEBUG_MODE is true.
	 */
	public static void logWarningWithThrowable(final String TAG, final String message, final Exception oException) {
		if (TTApplication.getInstance().isDebugMode()) {
			Log.w(TAG, message, oException);
		}
	}
}
