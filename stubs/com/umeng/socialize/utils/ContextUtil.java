// Stand-in for the Umeng share SDK's holder of the application context: the running
// application, taken from the framework.
package com.umeng.socialize.utils;

import android.app.ActivityThread;
import android.content.Context;

public final class ContextUtil {
    private ContextUtil() {
    }

    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
