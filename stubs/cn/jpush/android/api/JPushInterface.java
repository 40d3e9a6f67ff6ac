// Stand-in for the JPush client SDK: no push channel. After init the device has a registration
// id (fixed per app package, so it is the same on every run); setAlias reports success to its
// callback on the main thread; stop/resume only toggle the stopped flag. A message given to
// deliverMessage reaches the app's receivers as the SDK's MESSAGE_RECEIVED broadcast.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static boolean initialized;
    private static boolean stopped;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static String getRegistrationID(Context context) {
        if (!initialized) {
            return "";
        }
        return "standin" + Integer.toHexString(context.getPackageName().hashCode());
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.gotResult(0, alias, null);
                }
            }
        });
    }

    /** The stand-in's message route: only an initialised, not stopped client receives messages. */
    public static void deliverMessage(Context context, String extras) {
        if (initialized && !stopped) {
            context.sendBroadcast(new Intent(ACTION_MESSAGE_RECEIVED).setPackage(context.getPackageName())
                    .putExtra(EXTRA_EXTRA, extras));
        }
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void setSmartPushEnable(Context context, boolean enable) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
