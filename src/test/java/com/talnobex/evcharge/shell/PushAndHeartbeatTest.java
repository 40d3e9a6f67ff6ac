/*
 * Robolectric tests of two app paths. In the first, a JPush message goes out as a broadcast and
 * becomes one stored NotificationInfo and one notification whose tap opens HomeActivity, while
 * text that is not JSON adds nothing. In the second, starting HeartBeatService sets a repeating
 * 30-second alarm aimed at HeartBeatReceiver and sends the start broadcast, and destroying the
 * service cancels the alarm and sends the stop broadcast.
 */
package com.talnobex.evcharge.shell;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.talnobex.evcharge.AppTestBase;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.database.entity.NotificationInfo;
import com.talnobex.evcharge.receiver.HeartBeatReceiver;
import com.talnobex.evcharge.service.HeartBeatService;
import com.talnobex.evcharge.ue.ui.home.HomeActivity;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push message shown as a notification; the heartbeat service and its alarm. */
public class PushAndHeartbeatTest extends AppTestBase {

    @Test
    public void pushMessageShowsNotificationThatOpensHome() {
        Context app = RuntimeEnvironment.getApplication();
        // deliverMessage broadcasts nothing until init has run.
        JPushInterface.init(app);
        // The stopped flag is static, so another test may have left it set; a stopped client
        // silently drops every delivered message.
        JPushInterface.resumePush(app);
        JPushInterface.deliverMessage(app, "{\"type\":8,\"data\":{\"content\":\"账单已生成\",\"userID\":\"10001\",\"objID\":\"S1\"}}");
        JPushInterface.deliverMessage(app, "not json");
        // Gives the queued broadcasts and any work they post time to run before the checks.
        idle(300);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification means the "not json" message must produce none.
        assertEquals(1, shown.size());
        assertEquals(app.getString(R.string.bill_notify_msg), shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("账单已生成", shadowOf(shown.get(0)).getContentText().toString());
        // The saved intent is what a tap on the notification would launch.
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        // The bill message is stored once, found by its objID "S1".
        assertEquals(1, DataSupport.where("objID = ?", "S1").find(NotificationInfo.class).size());
    }

    @Test
    public void heartbeatServiceSchedulesAlarmAndCancelsItOnStop() {
        // Runs onCreate and then onStartCommand with flags 0 and startId 1, as the system would on
        // a first start.
        ServiceController<HeartBeatService> service = Robolectric.buildService(HeartBeatService.class).create().startCommand(0, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The heartbeat repeats every 30000 ms, which is 30 seconds.
        assertEquals(30000L, alarm.interval);
        Intent beat = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(HeartBeatReceiver.ACTION_HEARTBEAT, beat.getAction());
        // The alarm's intent must resolve to a registered HeartBeatReceiver, or the heartbeat
        // would fire into nothing.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(beat).get(0) instanceof HeartBeatReceiver);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Starting the service leaves ACTION_START_HEARTBEAT as the latest broadcast.
        assertEquals(HeartBeatReceiver.ACTION_START_HEARTBEAT, sent.get(sent.size() - 1).getAction());

        service.destroy();
        // With no alarm left, heartbeats stop after the service is gone.
        assertNull(alarms.getNextScheduledAlarm());
        sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertTrue(HeartBeatReceiver.ACTION_STOP_HEARTBEAT.equals(sent.get(sent.size() - 1).getAction()));
    }
}
