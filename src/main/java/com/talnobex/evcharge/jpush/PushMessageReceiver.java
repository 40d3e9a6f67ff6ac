package com.talnobex.evcharge.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

/**
 * Receives the push SDK's custom messages and hands their extras to NotificationHandler.
 */
public class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            NotificationHandler.handle(context, intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
        }
    }
}
