/*
 * Forwards string reads and writes to SpUtil in the named file. A key that is not set reads as "",
 * and writes are applied asynchronously through apply().
 */
package com.talnobex.evcharge.util;

import android.content.Context;

/**
 * The older screens' names for SpUtil's string values.
 */
public class SharePreferencesUtil {

    public static String getSharedPrefData(Context context, String file, String key) {
        return SpUtil.getString(context, file, key);
    }

    public static void saveSharedPrefData(Context context, String file, String key, String value) {
        SpUtil.putString(context, file, key, value);
    }
}
