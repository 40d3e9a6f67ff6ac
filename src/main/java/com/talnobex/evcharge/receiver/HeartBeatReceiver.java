/*
 * Receives the heartbeat broadcasts that HeartBeatService sends: a start notice, a repeating tick
 * from the service's alarm and a stop notice. onReceive keeps the context and picks a branch by
 * the action string. The start and stop branches only log, and each tick calls heartBeat, which
 * writes a log line.
 */
package com.talnobex.evcharge.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.amap.api.location.AMapLocation;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * 心跳上传广播接收
 *
 */
public class HeartBeatReceiver extends BroadcastReceiver {
    /**
     * The three actions are matched by exact string equality in onReceive, and the service builds
     * its intents from these same constants.
     */
    public static final String ACTION_HEARTBEAT = "com.talnobex.evcharge.app.intent.HEARTBEAT";// 想要构建的一个
                                                                                              // 意图标志
    public static final String ACTION_STOP_HEARTBEAT = "com.talnobex.evcharge.app.intent.StopHeartBeat";// 想要构建的一个
                                                                                                       // 意图标志
    public static final String ACTION_START_HEARTBEAT = "com.talnobex.evcharge.app.intent.StartHeartBeat";// 想要构建的一个
                                                                                                         // 意图标志
    private AMapLocation mCurrentLocation;
    private Context mContext;
    @Override
    public void onReceive(Context context, Intent intent) {
        mContext=context;
        // An intent without an action yields null here, so equals fails for all three constants
        // and only the first log line runs.
        String mActionString = intent.getAction();
        Log.i("HeartBeatReceiver", "action" + mActionString);
        if (ACTION_START_HEARTBEAT.equals(mActionString)) {
            Log.i("HeartBeatReceiver", "Start heart");
        } else if (ACTION_HEARTBEAT.equals(mActionString)) {
            Log.i("HeartBeatReceiver", "Heartbeat");
            heartBeat();
        } else if (ACTION_STOP_HEARTBEAT.equals(mActionString)) {
            Log.i("HeartBeatReceiver", "Stop heart");
        }
    }

    private void heartBeat() {
        Log.i("tag", "!!!!!!!!!!!!!!!!upload");
    }
    /** 
     * 将时间戳转换为时间 
     */  
    public String convertToTime(long time){
        // Formats epoch milliseconds in the device's default time zone; a new SimpleDateFormat is
        // made on each call, so no formatter is shared between calls.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
        Date date=new Date(time);
        return df.format(date); 
    }  

}
