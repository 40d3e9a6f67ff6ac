/*
 * Wraps android.util.Log so that each message is written only while the application instance
 * reports debug mode; otherwise it is dropped. The check calls TTApplication.getInstance() on
 * every log call, so that instance must exist before any logging happens.
 */
package com.talnobex.evcharge.util;

import android.util.Log;

import com.talnobex.evcharge.TTApplication;

/**
 * Mainly to handle error message, you can use this tool class instead of
 * android.util.Log to output error information of the app.
 */
public class LogUtils {

    public static void v(String tag, String msg) {
        if (TTApplication.getInstance().isDEBUG())
            Log.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (TTApplication.getInstance().isDEBUG())
            Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (TTApplication.getInstance().isDEBUG())
            Log.e(tag, msg);
    }

    /**
     * Writes at error level under the fixed tag DEBUG_MODE, so no tag is needed.
     */
    public static void develop(String msg) {
        if (TTApplication.getInstance().isDEBUG()) {
            Log.e("DEBUG_MODE", msg);
        }
    }

    public static void d(String tag, String msg) {
        if (TTApplication.getInstance().isDEBUG())
            Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (TTApplication.getInstance().isDEBUG())
            Log.i(tag, msg);
    }

    /**
     * Passes the exception to Log.w, so its stack trace is logged with the message.
     */
    public static void w(String tag, String msg, Exception e) {
        if (TTApplication.getInstance().isDEBUG())
            Log.w(tag, msg, e);
    }
}
