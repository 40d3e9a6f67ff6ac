/*
 * Drives ElectricPileSearchActivity, whose requestCode extra picks the mode. With 104 it first
 * sends the user to MapChooseCityActivity, then lists the chosen city's stations, filters them by
 * the key field and opens ElectricPileStationActivity. On that screen, booking depends on the
 * logged-in account's balance. With 103 it listens to the accelerometer and lists one station
 * after a shake, using the location set on ELinkApplication.
 */
package com.talnobex.evcharge.money;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.ListView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.City;
import com.talnobex.evcharge.entity.ChargingGroupItem;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricPileSearchActivity;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricPileStationActivity;
import com.talnobex.evcharge.ue.ui.order.OrderAppointmentActivity;
import com.talnobex.evcharge.ue.ui.map.MapChooseCityActivity;
import com.talnobex.evcharge.util.ELinkApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older station search: by city (key filter, station, appointment refused without balance, then made) and by shaking the phone. */
public class PileSearchTest extends MoneyTestBase {

    private static ListView list(Activity a) {
        return a.findViewById(R.id.tabs_list);
    }

    @Test
    public void cityChosenStationsListedFilteredAndOneBooked() throws Exception {
        newUser();
        ActivityController<ElectricPileSearchActivity> c = Robolectric.buildActivity(ElectricPileSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ElectricPileSearchActivity.class).putExtra("requestCode", 104)).setup();
        ElectricPileSearchActivity search = c.get();
        Intent choose = shadowOf(search).getNextStartedActivity();
        assertEquals(MapChooseCityActivity.class.getName(), choose.getComponent().getClassName());
        City city = new City();
        city.setCityName("深圳市");
        city.setCityCode("440300");
        // Pausing before the result and resuming after it follows the order Android uses when a
        // started screen returns.
        c.pause();
        shadowOf(search).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("city", city));
        c.resume();
        idle(1500);
        assertEquals("深圳市", ((TextView) search.findViewById(R.id.city_name)).getText().toString());
        // More than one row is needed, since the second row's name is the one searched for.
        assertTrue(list(search).getAdapter().getCount() > 1);

        String name = ((ChargingGroupItem) list(search).getAdapter().getItem(1)).getGroupName();
        ((TextView) search.findViewById(R.id.search_key_txt)).setText(name.substring(0, 4));
        assertEquals(1, list(search).getAdapter().getCount());
        assertEquals(name, ((ChargingGroupItem) list(search).getAdapter().getItem(0)).getGroupName());
        list(search).performItemClick(null, 0, 0);
        ElectricPileStationActivity station = follow(search);
        idle(1500);
        station.findViewById(R.id.btn_appointment).performClick();
        idle(1500);
        // A new user has no balance, so booking is refused with a toast and no screen opens.
        assertEquals("余额不足，请先充值", toast());
        assertEquals(null, shadowOf(station).getNextStartedActivity());

        // Switches the session to 13900000000, whose booking the server accepts on the same
        // station screen.
        login("13900000000");
        try {
            station.findViewById(R.id.btn_appointment).performClick();
            idle(1500);
            assertEquals("预约成功", toast());
            assertEquals(OrderAppointmentActivity.class.getName(), shadowOf(station).getNextStartedActivity().getComponent().getClassName());
            assertTrue(post("appointment/getUserAppointment", "{}").toString().contains(name));
        } finally {
            // Cancels under that account whatever the asserts did, so the booking does not stay on
            // the shared server.
            post("appointment/cancelAppointment", "{}");
        }
    }

    @Test
    public void shakeFindsNearestStationMapRefusedBeforeIt() {
        // The location the shake search uses, set directly on the application object as strings.
        ELinkApplication.mELinkApplication.latitude = "22.5400";
        ELinkApplication.mELinkApplication.longitude = "114.0590";
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Registers an accelerometer with the shadow sensor manager, so the screen has one to
        // listen to.
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sm).addSensor(acc);
        // Every media source is reported as 500 ms long with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ElectricPileSearchActivity search = start(ElectricPileSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ElectricPileSearchActivity.class).putExtra("requestCode", 103));
        // Opening the map before any shake result shows a toast and starts nothing.
        search.findViewById(R.id.right_view).performClick();
        assertEquals("没有可显示的充电站", toast());
        assertEquals(null, shadowOf(search).getNextStartedActivity());

        // One reading at rest, then two large opposite ones on every axis, each followed by a
        // pause.
        for (float v : new float[] {0, 100, -100}) {
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[] {v, v, v}).build());
            idle(300);
        }
        idle(1500);
        // The shake leaves exactly one station, whose name ends with 充电站.
        assertEquals(1, list(search).getAdapter().getCount());
        assertTrue(((ChargingGroupItem) list(search).getAdapter().getItem(0)).getGroupName().endsWith("充电站"));
    }
}
