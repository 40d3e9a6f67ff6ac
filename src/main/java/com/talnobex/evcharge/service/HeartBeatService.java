/*
 * Runs the heartbeat. On start it asks the AMap location proxy for updates and schedules a check
 * 60 seconds later that stops locating if no fix has arrived. It also sets an inexact repeating
 * alarm that broadcasts HeartBeatReceiver.ACTION_HEARTBEAT every 30 seconds, first after 8
 * seconds. onLocationChanged stores the latest fix in aMapLocation, which the check reads.
 * onDestroy undoes this in turn: it drops the pending check, stops locating, broadcasts the stop
 * action and cancels the alarm, so it depends on onStart having set mAlarmManager and
 * mPendingIntent.
 */
package com.talnobex.evcharge.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.talnobex.evcharge.receiver.HeartBeatReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * 心跳上传服务
 *
 */
public class HeartBeatService extends Service implements
		AMapLocationListener ,Runnable{
	LocationManagerProxy aMapLocManager = null;
	/**时间间隔30秒*/
	private static final long HEARTBEAT_INTERVAL = 1000 * 30L;
	private AlarmManager mAlarmManager;
	/**
	 * Kept so that onDestroy can cancel the same alarm it scheduled.
	 */
	private PendingIntent mPendingIntent;
	AMapLocation aMapLocation;
	Handler handler=new Handler();
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		initHeartBeat();
	}

	private void initHeartBeat() {
		/**使用高德定位获取当前手机位置信息*/
		aMapLocManager = LocationManagerProxy.getInstance(this);
		// 设置为true表示系统定位按钮开启
		aMapLocManager.setGpsEnable(true);
		// Uses provider lbs with a 30-second minimum interval and a 10-metre minimum distance;
		// fixes arrive in onLocationChanged(AMapLocation) on this service.
		aMapLocManager.requestLocationUpdates(
				"lbs", HEARTBEAT_INTERVAL, 10,
				this);
		// 60秒后检查是否已定位成功
		handler.postDelayed(this, 60000);
		mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent intent = new Intent(HeartBeatReceiver.ACTION_HEARTBEAT);
		// Request code 0 with FLAG_UPDATE_CURRENT gives the PendingIntent that cancel in onDestroy
		// must match; with a different code or intent, cancel would leave the alarm running.
		mPendingIntent = PendingIntent.getBroadcast(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// 通知系统心跳上传开始
		Intent beginSender = new Intent(
				HeartBeatReceiver.ACTION_START_HEARTBEAT);
		sendBroadcast(beginSender);
		// 开启心跳时间计时
		long triggerAtTime = SystemClock.elapsedRealtime() + 8 * 1000;
		//使用不精确的电量少，消耗电量也少
		mAlarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
				triggerAtTime, HEARTBEAT_INTERVAL, mPendingIntent);
	}

	/**
	 * Returning null means clients cannot bind, yet each bind still sends the start broadcast.
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		// 通知系统开启开启心跳上传
		Intent beginSender = new Intent(
				HeartBeatReceiver.ACTION_START_HEARTBEAT);
		sendBroadcast(beginSender);
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		//不再定位并上传
		handler.removeCallbacks(this);
		stopLocation();
		// 通知系统关闭心跳上传
		Intent beginSender = new Intent(
				HeartBeatReceiver.ACTION_STOP_HEARTBEAT);
		sendBroadcast(beginSender);
		// 关闭计时器
		mAlarmManager.cancel(mPendingIntent);
	}

	/**
	 * 停止定位
	 */
	private void stopLocation() {
		// The null guard and the reset below mean a second call does nothing, as when run has
		// already stopped locating and onDestroy comes later.
		if (aMapLocManager != null) {
			aMapLocManager.removeUpdates(this);
			aMapLocManager.destory();
		}
		aMapLocManager = null;
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (amapLocation != null) {
			// run tests this field, so any non-null fix within 60 seconds keeps location updates
			// going.
			aMapLocation=amapLocation;
			Double geoLat = amapLocation.getLatitude();
			Double geoLng = amapLocation.getLongitude();
			String cityCode = "";
			String desc = "";
			Bundle bundle = amapLocation.getExtras();
			if (bundle != null) {
				cityCode = bundle.getString("citycode");
				desc = bundle.getString("desc");
			}
			String str = ("定位成功:(" + geoLng + "," + geoLat + ")"
					+ "\n精    度    :" + amapLocation.getAccuracy() + "米"
					+ "\n定位方式:" + amapLocation.getProvider() + "\n定位时间:"
					+ convertToTime(amapLocation.getTime()) + "\n城市编码:" + cityCode
					+ "\n位置描述:" + desc + "\n省:" + amapLocation.getProvince()
					+ "\n市:" + amapLocation.getCity() + "\n区(县):"
					+ amapLocation.getDistrict() + "\n区域编码:"
					+ amapLocation.getAdCode());
		}
	
	}
	  /** 
     * 将时间戳转换为时间 
     */  
    public String convertToTime(long time){
        // For example, 0 ms formats as 1970-01-01 00:00:00 when the default zone is UTC.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
        Date date=new Date(time);
        return df.format(date); 
    }

	@Override
	public void run() {
		// Runs once, 60 seconds after initHeartBeat. If no fix has arrived by then it shows a
		// toast and stops locating, while the alarm ticks go on.
		if(aMapLocation==null){
			Toast.makeText(getApplicationContext(), "60秒内还没有定位成功，停止定位",
					Toast.LENGTH_LONG).show();
			stopLocation();
		}
	}  

}
