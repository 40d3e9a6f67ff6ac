/*
 * Drives the older map screens by starting each one with the intent its caller builds. Results are
 * handed back to the choosing screen by hand, and the tests check the settings left in the
 * application object or the bookings left on the server. The filter test walks city, destination
 * and start time in that order and then confirms. The booking tests log in as a user with a
 * balance, clear any open reservation first, and cancel what they booked afterwards.
 */
package com.talnobex.evcharge.map;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.google.gson.Gson;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.entity.ChargingGroupItem;
import com.talnobex.evcharge.ue.ui.map.MapChooseActivity;
import com.talnobex.evcharge.ue.ui.map.MapChooseCityActivity;
import com.talnobex.evcharge.ue.ui.map.MapChooseDestinationActivity;
import com.talnobex.evcharge.ue.ui.map.MapDisplayActivity;
import com.talnobex.evcharge.ue.ui.map.MapSearchChooseActivity;
import com.talnobex.evcharge.ue.ui.map.MapSearchListActivity;
import com.talnobex.evcharge.ue.ui.map.MapSearchListDetailActivity;
import com.talnobex.evcharge.ue.ui.map.MapShakeActivity;
import com.talnobex.evcharge.ue.ui.piles.appointment.PilesAppointmentActivity;
import com.talnobex.evcharge.ue.ui.piles.appointment.PilesAppointmentSuccessActivity;
import com.talnobex.evcharge.util.ELinkApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older (titan1, Volley) map screens: station on a map, filter choice, group list and booking, shake, POI search. */
public class OlderMapScreensTest extends MapTestBase {

    /**
     * Builds a group through Gson from a JSON string, filling only id, name, address and position.
     */
    private static ChargingGroupItem group(int id, String name, String address, double lat, double lng) {
        return new Gson().fromJson("{\"groupId\":" + id + ",\"groupName\":\"" + name + "\",\"address\":\"" + address
                + "\",\"latitude\":" + lat + ",\"longitude\":" + lng + "}", ChargingGroupItem.class);
    }

    /** A user with money (reserving needs a balance), with no reservation left open. */
    private static void bookingUser() throws Exception {
        login("13800000000");
        // Copies the logged-in id into the application's userId field as well as into the account
        // that login sets.
        TTApplication.getInstance().userId = userId;
        // A cancel with an empty body clears any reservation still open from an earlier test.
        post("appointment/cancelAppointment", "{}");
    }

    @Test
    public void mapDisplayShowsTheStationMarkerWithItsAddress() throws Exception {
        Activity station = caller();
        Intent intent = new Intent(station, MapDisplayActivity.class); // as ElectricPileStationActivity builds it
        intent.putExtra("display", "1");
        // The groups to show are passed as a serializable ArrayList under "data".
        intent.putExtra("data", new ArrayList<>(Arrays.asList(group(3, "罗湖东门充电站", "深圳市罗湖区东门中路8号", 22.5480, 114.1200))));
        MapDisplayActivity display = start(MapDisplayActivity.class, intent);
        assertTrue(texts(display.getWindow().getDecorView()).contains("罗湖东门充电站"));
        // Tapping the marker's position on the map shows the station's address.
        tap(find(display.getWindow().getDecorView(), MapView.class), 22.5480, 114.1200);
        assertTrue(texts(display.getWindow().getDecorView()).contains("深圳市罗湖区东门中路8号"));
    }

    @Test
    public void filterChoosesCityDestinationAndRefusesAPastStartTime() throws Exception {
        Activity map = caller();
        // Clears the city so the filter starts with none chosen.
        ELinkApplication.mELinkApplication.city = "";
        map.startActivityForResult(new Intent(map, MapChooseActivity.class), 1); // as ue/fragment/MapFragment.goChoose
        MapChooseActivity choose = follow(map);

        choose.findViewById(R.id.btn_choosecity).performClick();
        // The result-based start is only recorded, so the city screen is started from that intent,
        // and its result is passed back by hand below.
        Intent cityIntent = shadowOf(choose).getNextStartedActivityForResult().intent;
        MapChooseCityActivity cities = start(MapChooseCityActivity.class, cityIntent);
        idle(1500);
        ListView cityList = cities.findViewById(R.id.listview_city);
        // Stays −1 if Shenzhen is not in the loaded city list; the assertion message then shows
        // the count and the latest toast.
        int shenzhen = -1;
        for (int i = 0; i < cityList.getCount(); i++) {
            if ("深圳市".equals(((com.talnobex.evcharge.entity.City) cityList.getItemAtPosition(i)).getCityName())) {
                shenzhen = i;
            }
        }
        assertTrue(cityList.getCount() + " " + ShadowToast.getTextOfLatestToast(), shenzhen >= 0);
        // The click passes no row view, only the position and id.
        cityList.performItemClick(null, shenzhen, shenzhen);
        shadowOf(choose).receiveResult(cityIntent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertEquals("深圳市", ((TextView) choose.findViewById(R.id.btn_choosecity)).getText().toString());

        choose.findViewById(R.id.btn_destination).performClick();
        Intent destIntent = shadowOf(choose).getNextStartedActivityForResult().intent;
        MapChooseDestinationActivity dest = start(MapChooseDestinationActivity.class, destIntent);
        idle(1500);
        ListView groups = dest.findViewById(R.id.listview_destination);
        assertTrue(groups.getCount() >= 3);
        ((EditText) dest.findViewById(R.id.edt_search_destination)).setText("东门 ");
        assertEquals("不可以输入空格", ShadowToast.getTextOfLatestToast());
        // Picks the first group; its address is compared with the application's address after
        // confirming.
        groups.performItemClick(null, 0, 0);
        ChargingGroupItem picked = (ChargingGroupItem) shadowOf(dest).getResultIntent().getSerializableExtra("destination");
        shadowOf(choose).receiveResult(destIntent, Activity.RESULT_OK, shadowOf(dest).getResultIntent());

        choose.findViewById(R.id.btn_time).performClick();
        android.widget.TimePicker time = choose.findViewById(R.id.time_picker);
        time.setCurrentHour((time.getCurrentHour() + 23) % 24); // an hour ago (or, just after midnight, 23h ahead)
        choose.findViewById(R.id.time_confirm).performClick();
        // An hour in the past is refused with a toast telling the user when they may book.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请预约在"));

        idle(1100); // a button takes one click a second
        choose.findViewById(R.id.right_btn).performClick();
        // Confirming returns OK and leaves the choices in the application object: the city, the
        // picked group's address and a 60-minute duration.
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals("深圳市", ELinkApplication.mELinkApplication.city);
        assertEquals(picked.getAddress(), ELinkApplication.mELinkApplication.address);
        assertEquals(60, ELinkApplication.mELinkApplication.duration);
    }

    @Test
    public void destinationSearchForAnotherCityFindsThatCitysGroups() throws Exception {
        ELinkApplication.mELinkApplication.city = "珠海市"; // the located city, with its groups loaded
        // This group also matches "东门", so a single result with the Shenzhen address shows the
        // search uses the city from the intent, not the groups already loaded.
        ELinkApplication.mELinkApplication.chargingGroupItems.add(group(9, "珠海香洲充电站", "珠海市香洲区东门路1号", 22.2430, 113.5500));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapChooseDestinationActivity.class).putExtra("city", "深圳市");
        MapChooseDestinationActivity dest = start(MapChooseDestinationActivity.class, intent);
        idle(1500);
        ((EditText) dest.findViewById(R.id.edt_search_destination)).setText("东门");
        ListView found = dest.findViewById(R.id.listview_search_destination);
        // Searching "东门" in Shenzhen finds one group.
        assertEquals(1, found.getCount());
        assertEquals("深圳市罗湖区东门中路8号", ((ChargingGroupItem) found.getItemAtPosition(0)).getAddress());
    }

    @Test
    public void groupListDetailBooksAGroupAndShowsTheBooking() throws Exception {
        bookingUser();
        Activity home = caller();
        // With the list cleared, the one group added gives the "1个充电桩群" header.
        ELinkApplication.mELinkApplication.chargingGroupItems.clear();
        ELinkApplication.mELinkApplication.chargingGroupItems.add(group(2, "南山科技园充电站", "深圳市南山区科技南路18号", 22.5405, 113.95));
        MapSearchListActivity list = start(MapSearchListActivity.class, new Intent(home, MapSearchListActivity.class));
        assertTrue(texts(list.getWindow().getDecorView()).contains("1个充电桩群"));
        ListView rows = list.findViewById(R.id.listview_map_serachlist);
        // The row view from the adapter is clicked itself, since it handles the click rather than
        // the list.
        rows.getAdapter().getView(0, null, rows).performClick();
        MapSearchListDetailActivity detail = follow(list);
        idle(1500);
        List<String> shown = texts(detail.getWindow().getDecorView());
        // The group detail shows the group's name, address and a 480-minute figure.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("南山科技园充电站", "深圳市南山区科技南路18号", "480分钟")));

        detail.findViewById(R.id.btn_searchlist_appointment).performClick();
        PilesAppointmentActivity book = follow(detail);
        assertTrue(texts(book.getWindow().getDecorView()).contains("深圳市南山区科技南路18号"));
        book.findViewById(R.id.right_btn).performClick();
        idle(1500);
        // Submitting has to start the next screen; if it did not, the latest toast shows why.
        assertTrue(ShadowToast.getTextOfLatestToast(), shadowOf(book).peekNextStartedActivity() != null);
        PilesAppointmentSuccessActivity done = follow(book);
        shown = texts(done.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("南山科技园充电站", "60分钟")));
        // The server holds the booking at 60 minutes, as the success screen says, and it is
        // cancelled after.
        assertEquals("60", post("appointment/getUserAppointment", "{}").getAsJsonObject("data")
                .getAsJsonObject("appointmentInfo").get("durationAppointment").getAsString());
        post("appointment/cancelAppointment", "{}");
    }

    @Test
    public void bookingFormOpenedFromTheMapTabWithoutAGroupIsRefusedByTheServer() throws Exception {
        bookingUser();
        Activity map = caller();
        PilesAppointmentActivity book = start(PilesAppointmentActivity.class, new Intent(map, PilesAppointmentActivity.class));
        book.findViewById(R.id.right_btn).performClick(); // as ue/fragment/MapFragment.order builds it: no extras
        idle(1500);
        // Without a group the server replies that the station does not exist, and no screen is
        // started.
        assertEquals("站点不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(book).getNextStartedActivity());
    }

    @Test
    public void reopenedTimeZoneConfirmsTheDateItShows() {
        PilesAppointmentActivity book = start(PilesAppointmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), PilesAppointmentActivity.class));
        // With no view passed, each call toggles the time chooser, opening it here.
        book.chooseTime(null);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        ((DatePicker) book.findViewById(R.id.date_picker)).updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        book.chooseTime(null); // closed
        book.chooseTime(null); // and opened again: the picker still shows tomorrow
        book.findViewById(R.id.time_confirm).performClick();
        // Tomorrow is about 24 hours ahead, beyond the 12-hour limit, so confirming shows the
        // limit toast.
        assertEquals("请预约在12小时以内", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shakeFindsAFreePileNearbyAndBooksIt() throws Exception {
        bookingUser();
        Activity map = caller();
        // Gives every sound source an empty MediaInfo, which ShadowMediaPlayer needs before a
        // source can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo()); // the shake screen's sounds
        MapShakeActivity shake = start(MapShakeActivity.class, new Intent(map, MapShakeActivity.class));
        idle(1500);
        TextView name = shake.findViewById(R.id.group_name);
        assertTrue(name.getText().length() > 0);
        String distance = ((TextView) shake.findViewById(R.id.tv_shake_distance)).getText().toString(); // 距离X公里, from here
        // Strips everything but digits and dots, e.g. "距离3.2公里" becomes 3.2, which has to be under
        // 50.
        assertTrue(distance, Double.parseDouble(distance.replaceAll("[^0-9.]", "")) < 50);
        // Tapping the shake result books the pile it found and opens the success screen.
        shake.findViewById(R.id.rl_shakeresult).performClick();
        idle(1500);
        PilesAppointmentSuccessActivity done = follow(shake);
        // The success screen shows the shaken group's name and a 120-minute booking.
        assertTrue(texts(done.getWindow().getDecorView()).containsAll(Arrays.asList(name.getText().toString(), "120分钟")));
        post("appointment/cancelAppointment", "{}");
    }

    @Test
    public void placeSearchPicksAPlaceAndKeepsItInHistory() throws Exception {
        Activity list = caller();
        // History is cleared so that exactly one entry is left after this search.
        ELinkApplication.mELinkApplication.historyList.clear();
        MapSearchChooseActivity search = start(MapSearchChooseActivity.class, new Intent(list, MapSearchChooseActivity.class));
        ((EditText) search.findViewById(R.id.edt_search_city)).setText("科技园");
        idle(300);
        ListView results = search.findViewById(R.id.listview_map_serachresult);
        // "科技园" returns one place.
        assertEquals(1, results.getCount());
        results.performItemClick(null, 0, 0);
        // Picking it stores the place in the application and closes the search.
        assertEquals("科技园", ELinkApplication.mELinkApplication.poiItem.getTitle());
        assertTrue(search.isFinishing());
        MapSearchChooseActivity again = start(MapSearchChooseActivity.class, new Intent(list, MapSearchChooseActivity.class));
        // A second search screen lists the picked place in its history.
        assertEquals(1, ((ListView) again.findViewById(R.id.listview_map_history_list)).getCount());
    }
}
