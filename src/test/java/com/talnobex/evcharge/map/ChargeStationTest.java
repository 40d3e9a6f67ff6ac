/*
 * Drives the station screens from an intent and checks what they show against the test server's
 * data: station info, banner picture, prices, pile counts and each gun's state. It also toggles
 * the favourite and checks the server's collection count each time. The reservation tests submit
 * bookings and check the server's reply or the toast. The booking-again test cancels the user's
 * open reservations before it ends so later tests start without them. Each test opens the screen
 * from a plain caller activity, follows the started activity, then idles long enough for the
 * server replies to land.
 */
package com.talnobex.evcharge.map;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.database.entity.ChargeType;
import com.talnobex.evcharge.network.response.entity.StationPile;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.station.ChargeStationActivity;
import com.talnobex.evcharge.ue.ui.station.StationPileFragment;
import com.talnobex.evcharge.charging.ui.pile.AppointmentActivity;
import com.talnobex.evcharge.charging.ui.pile.StrategyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Station page: info, its picture, prices, piles with their guns' state, favourite; price strategy. */
public class ChargeStationTest extends MapTestBase {

    @Test
    public void stationShowsInfoPricesPilesAndKeepsFavouriteOnServer() throws Exception {
        // A fresh user starts with no favourites, so the collection count below goes from 1 back
        // to 0.
        newUser();
        Activity list = caller();
        ActivityNavigator.openChargeStation(list, "1", "福田中心充电站", 362);
        ChargeStationActivity station = follow(list);
        idle(2000);
        // Fragment 0 is the station detail page and fragment 1 the piles tab; the indexes depend
        // on the order the activity adds them in.
        List<String> info = texts(station.getSupportFragmentManager().getFragments().get(0).getView());
        assertTrue(info.toString(), info.containsAll(Arrays.asList("福田中心充电站", "深圳市福田区福华三路100号", "0.35~0.95")));
        List<String> piles = texts(station.getSupportFragmentManager().getFragments().get(1).getView());
        // Each pile-type line is built as free count over total, e.g. two free DC guns of two.
        assertTrue(piles.toString(), piles.containsAll(Arrays.asList("直流桩：空闲2 / 共2", "交流桩：空闲1 / 共1", "10010001")));

        View detail = station.getSupportFragmentManager().getFragments().get(0).getView();
        ImageView picture = (ImageView) ((ViewGroup) detail.findViewById(R.id.banner)).getChildAt(0);
        Bitmap served = shadowOf(((BitmapDrawable) picture.getDrawable()).getBitmap()).getCreatedFromBitmap(); // before the banner cut it to size
        assertEquals(0xFF4A8EB5, served.getPixel(served.getWidth() / 2, served.getHeight() / 2)); // station1.png as the stand-in serves it
        // Each click toggles the favourite on the server; the count reads 1 after the first and 0
        // after the second, and the idle lets the request finish before asking.
        detail.findViewById(R.id.collect_img).performClick();
        idle(1200);
        assertEquals(1, post("chargeStationMark/getUserCollections", "{}").get("size").getAsInt());
        detail.findViewById(R.id.collect_img).performClick();
        idle(1200);
        assertEquals(0, post("chargeStationMark/getUserCollections", "{}").get("size").getAsInt());
    }

    @Test
    public void reservingAFreeGunFromThePilesTabSucceedsOnServer() throws Exception {
        login("13900000000");
        Activity list = caller();
        ActivityNavigator.openChargeStation(list, "2", "南山科技园充电站", 0);
        ChargeStationActivity station = follow(list);
        idle(2000);
        ListView dc = station.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.listview2);
        // The first row of the DC list opens the reservation form for that gun.
        dc.performItemClick(dc.getChildAt(0), 0, 0);
        AppointmentActivity appointment = follow(station);
        // The form starts at a 60-minute duration before anything is picked.
        assertTrue(texts(appointment.getWindow().getDecorView()).contains("60分钟"));
        appointment.findViewById(R.id.rl_predict_charg_time).performClick();
        View picker = latestDialog().getWindow().getDecorView();
        NumberPicker hours = find(picker, NumberPicker.class);
        assertEquals(4, hours.getMaxValue()); // a fast pile's longest reservation: 240 minutes
        // Picking 4 hours becomes 4 × 60 = 240 minutes in the submitted reservation, which the
        // server then reports back.
        hours.setValue(4);
        withText(picker, appointment.getString(android.R.string.ok)).performClick();
        assertTrue(texts(appointment.getWindow().getDecorView()).contains("4小时"));
        appointment.findViewById(R.id.submit).performClick();
        idle(2000);
        JsonObject info = post("appointment/getUserAppointment", "{}");
        assertEquals(info.toString(), "240", info.getAsJsonObject("data").getAsJsonObject("appointmentInfo")
                .get("durationAppointment").getAsString());
        // A successful booking closes the form.
        assertTrue(appointment.isFinishing());
    }

    @Test
    public void pilesTabShowsFreeChargingAndOfflineGuns() throws Exception {
        login("13600000001");
        // Sets the reservation on gun 10040002_1 on the server before the station loads, so the
        // piles tab reads that state.
        post("chargingProcess/modifyReservation", "{\"gunNum\":\"10040002_1\",\"durationAppointment\":60}");
        Activity list = caller();
        ActivityNavigator.openChargeStation(list, "4", "广州天河充电站", 0);
        ChargeStationActivity station = follow(list);
        idle(2000);
        View piles = station.getSupportFragmentManager().getFragments().get(1).getView();
        assertTrue(texts(piles).toString(), texts(piles).contains("交流桩：空闲1 / 共3"));
        ListView ac = piles.findViewById(R.id.listview1);
        Map<String, View> rows = new HashMap<>();
        // The adapter builds every row with no recycled view, so rows past the screen's edge are
        // read too, keyed by their gun label.
        for (int i = 0; i < ac.getCount(); i++) {
            View row = ac.getAdapter().getView(i, null, ac);
            rows.put(((TextView) row.findViewById(R.id.tv_station_serial_in_group)).getText().toString(), row);
        }
        assertEquals("8小时", text(rows.get("02-02-2号枪"), R.id.tv_station_max_appointment)); // free
        assertTrue(text(rows.get("02-02-1号枪"), R.id.chargeFullTime_tv).endsWith("分钟后空闲")); // charging
        assertEquals("0分钟", text(rows.get("03-03-1号枪"), R.id.tv_station_max_appointment)); // offline
    }

    @Test
    public void aPileTypeMissingFromOneLoadComesBackOnTheNext() throws Exception {
        Activity list = caller();
        ActivityNavigator.openChargeStation(list, "1", "福田中心充电站", 0);
        ChargeStationActivity station = follow(list);
        idle(2000);
        StationPileFragment piles = (StationPileFragment) station.getSupportFragmentManager().getFragments().get(1);
        ListView dc = piles.getView().findViewById(R.id.listview2), ac = piles.getView().findViewById(R.id.listview1);
        // The DC rows go into all first and the AC rows are appended after them, giving one full
        // list alongside the AC-only one.
        ArrayList<StationPile> acOnly = new ArrayList<>(), all = new ArrayList<>();
        for (int i = 0; i < ac.getCount(); i++) {
            acOnly.add((StationPile) ac.getItemAtPosition(i));
        }
        for (int i = 0; i < dc.getCount(); i++) {
            all.add((StationPile) dc.getItemAtPosition(i));
        }
        all.addAll(acOnly);
        piles.showStationPiles(acOnly, 10, 60); // a reload without the DC piles, as the presenter hands it over
        idle(500);
        // With no DC pile in the list handed over, the DC section is hidden.
        assertEquals(View.GONE, piles.getView().findViewById(R.id.zhiliu_ll).getVisibility());
        assertEquals(View.VISIBLE, ac.getVisibility()); // not the DC tab's old list
        piles.showStationPiles(all, 10, 60); // and the next one with them again
        idle(500);
        // Handing the full list over again brings the DC section back.
        assertEquals(View.VISIBLE, piles.getView().findViewById(R.id.zhiliu_ll).getVisibility());
    }

    /**
     * Reads the text of one TextView inside a row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }


    /** The reservation form of station 4's DC gun 10040001_2, opened as its pile screen opens it, with the given duration filled in. */
    private static AppointmentActivity appointmentOnTheDcGun(Activity pileInfo, int duration) throws ClassNotFoundException {
        // Charge type "1" is what selects the DC gun for the form.
        ChargeType dc = new ChargeType();
        dc.setChargeType("1");
        ActivityNavigator.openAppointment(pileInfo, "4", dc, new ArrayList<>(Arrays.asList(60)), "10040001_2", 10, duration, -1);
        return follow(pileInfo);
    }

    @Test
    public void tooLongReservationIsRefused() throws Exception {
        login("13900000000");
        // 300 minutes is above the 240-minute longest reservation of a fast pile, so the server
        // refuses the submit.
        AppointmentActivity appointment = appointmentOnTheDcGun(caller(), 300);
        appointment.findViewById(R.id.submit).performClick();
        idle(2000);
        assertEquals("预约时长超过该桩的最长充电时长", ShadowToast.getTextOfLatestToast());
        // A refused booking leaves the form open.
        assertFalse(appointment.isFinishing());
    }

    @Test
    public void startTimePickerTakesTheLastHourOfAMorningWindow() throws Exception {
        // The JVM default zone is saved here and restored in the finally block, so later tests see
        // the usual clock.
        TimeZone zone = TimeZone.getDefault();
        // Minutes from the UTC time of day to 08:30, kept in 0..1439; e.g. at UTC 02:10 (130 min)
        // it is (510 − 130 + 1440) % 1440 = 380, giving GMT+06:20, so the local clock reads 08:30.
        long shift = (8 * 60 + 30 - System.currentTimeMillis() / 60000 % 1440 + 1440) % 1440;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", shift / 60, shift % 60))); // the clock reads about 08:30: one day, 08 to 20
        try {
            login("13900000000");
            AppointmentActivity appointment = appointmentOnTheDcGun(caller(), 60);
            appointment.findViewById(R.id.rl_start_charg_time).performClick();
            View picker = latestDialog().getWindow().getDecorView();
            // The dialog's hour column is taken as the third child of the parent of the first
            // NumberPicker found.
            NumberPicker hours = (NumberPicker) ((ViewGroup) find(picker, NumberPicker.class).getParent()).getChildAt(2);
            hours.setValue(hours.getMaxValue());
            withText(picker, appointment.getString(android.R.string.ok)).performClick();
            // Choosing the picker's highest hour should put the start at 20:00, the end of the
            // window.
            assertTrue(texts(appointment.getWindow().getDecorView()).toString(),
                    ((TextView) appointment.findViewById(R.id.tv_start_charg_time)).getText().toString().endsWith(" 20:00"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void bookingAGunAgainIsRefusedAndNeitherReplyLeavesTheSpinner() throws Exception {
        login("13900000000");
        Activity pileInfo = caller();
        // The same gun is booked twice from the same caller: the first submit succeeds and the
        // second is refused, and the spinner has to be gone after each reply.
        for (int i = 0; i < 2; i++) {
            appointmentOnTheDcGun(pileInfo, 60).findViewById(R.id.submit).performClick();
            idle(2000);
            assertFalse(spinning());
        }
        assertEquals("您已预约该充电枪", ShadowToast.getTextOfLatestToast());
        JsonObject a;
        // While the server reports result "0" for the user's reservation, it reads that
        // reservation's serial number and cancels it, for at most three rounds.
        for (int i = 0; i < 3 && "0".equals((a = post("appointment/getUserAppointment", "{}")).get("result").getAsString()); i++) {
            post("appointment/cancelAppointment", "{\"serialNumber\":\"" + a.getAsJsonObject("data")
                    .getAsJsonObject("appointmentInfo").get("serialNumber").getAsString() + "\"}"); // the user's reservations, for later tests
        }
    }

    @Test
    public void strategyShowsPriceStrategy() throws Exception {
        Activity from = caller();
        // Opens the price strategy of station "1", the station whose prices the first test checks.
        ActivityNavigator.openStrategy(from, 0, "1");
        StrategyActivity strategy = follow(from);
        idle(1500);
        List<String> shown = texts(strategy.getWindow().getDecorView());
        // The time band and per-kWh prices are listed as the strategy screen formats them.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("00:00-08:00", "0.3500元/度", "0.6000元/度")));
    }
}
