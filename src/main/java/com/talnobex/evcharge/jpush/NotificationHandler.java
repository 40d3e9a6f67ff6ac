/*
 * Parses a push extras string shaped like {"type": int, "data": {"content", "userID", "objID"}},
 * stamps it with the current time and a title chosen by getNotifyMsgRes, and stores it before any
 * notification is built. Each call posts one system notification whose id and PendingIntent
 * request code come from R.id.base plus the shared static counter, so successive pushes stack
 * instead of replacing one another. Tapping it opens HomeActivity with the NotificationInfo as an
 * extra. Any failure is caught and logged, which stops the remaining steps but keeps whatever was
 * already saved.
 */
package com.talnobex.evcharge.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.database.entity.EvMessage;
import com.talnobex.evcharge.database.entity.NotificationInfo;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.NewMessageEvent;
import com.talnobex.evcharge.ue.ui.home.HomeActivity;
import com.talnobex.evcharge.util.DebugLog;
import com.talnobex.evcharge.util.ViewUtils;

import org.json.JSONObject;

/**
 * Turns a push payload's extras into a saved NotificationInfo and user message (EvMessage, which
 * 我的消息 and the unread dots read), a system notification and a NewMessageEvent, in that order.
 */
public class NotificationHandler {
	/**
	 * Counts notifications shown by this process and is added to R.id.base for the next id; it
	 * only increments after notify returns, so a push that fails earlier leaves the next one the
	 * same id.
	 */
	public static int notificationCount = 0;
	private static final String logTag = NotificationHandler.class.getSimpleName();
	public static void handle(Context context, String extras) {

		DebugLog.logDefaultError("NotificationHandler>>handle: " + extras);
		// Null or empty extras are ignored without logging a warning; anything else goes to the
		// JSON parser.
		if (extras == null || extras.equals("")){
			return ;
		}

		JSONObject extrasJson;
		try
		{
			extrasJson = new JSONObject(extras);
			NotificationInfo notificationInfo = new NotificationInfo();
			// type
			int type = extrasJson.getInt("type");
			notificationInfo.setType(type);
			//data
			JSONObject dataJson = extrasJson.getJSONObject("data");
			// getString and getInt throw when a key is missing, so type, content, userID and objID
			// are all required; the catch below then abandons the push.
			notificationInfo.setContent(dataJson.getString("content"));
			notificationInfo.setUserID(dataJson.getString("userID"));
			notificationInfo.setObjID(dataJson.getString("objID"));
			DebugLog.logDebug(logTag, "notificationInfo:" + notificationInfo.toString());
			// One timestamp is reused for the stored record, the message list's formatted date and
			// the notification's when, so all three agree.
			long when = System.currentTimeMillis();
			notificationInfo.setTime(when);
			String title = context.getString(getNotifyMsgRes(notificationInfo.getType()));
			notificationInfo.setTitle(title);
			// Saved before the notification is built, so the record persists even if a later step
			// throws.
			notificationInfo.save();
			EvMessage.add(dataJson.getString("userID"), title, notificationInfo.getContent(), ViewUtils.formatDateTime(when));
			
			int iconID = R.drawable.ic_launcher;
			// Example: the third push in a process gets R.id.base+2. Using the same value as the
			// PendingIntent request code means FLAG_UPDATE_CURRENT only overwrites the extras of
			// the intent for this notification.
			int id = R.id.base+notificationCount;
			
			PendingIntent contentIntent;

			Intent notificationIntent = new Intent();
			notificationIntent.putExtra("notificationInfo", notificationInfo);
			//设置启动的Activity
			notificationIntent.setClass(context, HomeActivity.class);
			// NEW_TASK lets the activity start from a non-Activity context; CLEAR_TOP brings an
			// existing HomeActivity forward instead of stacking another.
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			contentIntent = PendingIntent.getActivity(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			Notification notification = null;
			int currentapiVersion = Build.VERSION.SDK_INT;
			// API level picks the construction path: 16 and above use build(), 11 to 15 use
			// getNotification(), below 11 the plain constructor.
			if (currentapiVersion >= 11)
			{
				Notification.Builder builder = new Notification.Builder(context);
				builder.setContentIntent(contentIntent)
						.setSmallIcon(iconID)
						.setTicker(notificationInfo.getContent())
						.setWhen(when)
						.setAutoCancel(true)
						.setContentText(notificationInfo.getContent());

				builder.setContentTitle(title);

				if (currentapiVersion >= 16)
				{
					notification = builder.build();
				} else if (currentapiVersion >= 11 && currentapiVersion < 16)
				{
					//noinspection deprecation
					notification = builder.getNotification();
				}
			} else
			{
				notification = new Notification(iconID, notificationInfo.getContent(), when);
			}

			// Sound, lights and LED colour are applied after construction, whichever path built
			// the notification.
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_LIGHTS;
			notification.ledARGB = 0xff0000ff;
			notification.ledOnMS = 5000; // ms
			// Assigning rather than OR-ing replaces any flags the builder set, leaving only
			// FLAG_AUTO_CANCEL.
			notification.flags = Notification.FLAG_AUTO_CANCEL;

			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// The title is passed as the tag, so the pair of title and id identifies this
			// notification for later updates or cancels.
			notificationManager.notify(title, id, notification);
			notificationCount++;
			// Subscribers hear of the new message only after it has been saved and shown.
			EventBusManager.getInstance().post(new NewMessageEvent());
		}catch (Exception e){
			e.printStackTrace();
			DebugLog.logWarningWithThrowable(logTag, "Unexpected: extras is not a valid json", e);
		}

	}

	/**
	 * 根据推送类型获取推送信息的标题文字
	 */
	public static int getNotifyMsgRes(int type){
		int returnRes;
		switch (type) {
			case NotifiType.NOTIFY_ORDER_TYPE:
				returnRes = R.string.bill_notify_msg;
				break;
			case NotifiType.NOTIFY_USER_CARD_TYPE://card
				returnRes = R.string.card_notify_msg;
				break;
			// These six appointment-related types share one title string.
			case NotifiType.NOTIFY_ERR_CANCEL_APPO_TYPE://预约
			case NotifiType.NOTIFY_BEF_APPO_TYPE:
			case NotifiType.NOTIFY_BEF_END_APPO_TYPE:
			case NotifiType.NOTIFY_END_APPO_TYPE:
			case NotifiType.NOTIFY_MOVE_CAR_TYPE:
			case NotifiType.NOTIFY_FORCE_APPO_TYPE:
				returnRes = R.string.appo_notify_msg;
				break;
			case NotifiType.NOTIFY_USER_AUTH_TYPE://实名
				returnRes = R.string.user_auth_notify_msg;
				break;
			case NotifiType.NOTIFY_JOIN_TYPE://共享
				returnRes = R.string.join_notify_msg;
				break;
			// Any type not listed above gets the app name as its title.
			default:
				returnRes = R.string.app_name;
		}
		return returnRes;
	}
}
