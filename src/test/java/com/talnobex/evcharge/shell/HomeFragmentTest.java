/*
 * Robolectric tests that drive the home tab of HomeActivity against a live backend. Each test
 * first seeds server state through HomeActivityTest.post, or logs in and sets permissions, and
 * then opens the home screen, because the tab reads that state as it loads. home() opens the
 * activity, waits, and empties the queue of started screens. A test then clicks a view inside the
 * fragment tagged by tab(), and checks the Intent that next() finds, a shown dialog, or the
 * loading spinner. clickFirstListened and firstRow walk view trees depth-first to reach views that
 * have no known id.
 */
package com.talnobex.evcharge.shell;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnobex.evcharge.AppTestBase;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.ActivityPromotions;
import com.talnobex.evcharge.network.response.entity.MessageText;
import com.talnobex.evcharge.ue.ui.GPSNavActivity;
import com.talnobex.evcharge.ue.ui.activity.ActyDetailActivity;
import com.talnobex.evcharge.ue.ui.home.HomeActivity;
import com.talnobex.evcharge.ue.ui.home.HomeFragment;
import com.talnobex.evcharge.ue.ui.map.CityPickerActivity;
import com.talnobex.evcharge.ue.ui.map.SearchActivity;
import com.talnobex.evcharge.ue.ui.notify.MessageDetailActivity;
import com.talnobex.evcharge.ue.ui.record.PayInfoActivity;
import com.talnobex.evcharge.ue.ui.scan.ScanChargeActivity;
import com.talnobex.evcharge.ue.ui.station.ChargeOrderActivity;
import com.talnobex.evcharge.ue.ui.view.NotPayDialog;
import com.talnobex.evcharge.util.LoadingDialogManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's own jobs: notice ticker, promotion banner, city and search, shake, bill difference. */
@Config(qualifiers = "w400dp-h1400dp")
public class HomeFragmentTest extends AppTestBase {

    /**
     * Waits 1000 ms so that startup loads can finish, then drains every activity started during
     * launch, so that a later next() only sees screens opened by the test's own clicks.
     */
    private static HomeActivity home() {
        HomeActivity home = HomeActivityTest.openHome(false);
        idle(1000);
        next(home, null);
        return home;
    }

    private static View tab(HomeActivity home) {
        // The tag is the decimal text of the resource id R.string.tab_home, not the string's
        // content. If no fragment has that tag, the getView() call throws NullPointerException.
        return home.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.string.tab_home)).getView();
    }

    /** The next screen of this class the activity started (null: drains them all). */
    private static Intent next(Activity from, Class<?> cls) {
        // Pops queued intents in start order and discards each one that doesn't match, so a
        // skipped intent is gone for later calls; for example, with the queue [Search,
        // MessageDetail], asking for MessageDetail drops Search.
        Intent it;
        while ((it = shadowOf(from).getNextStartedActivity()) != null) {
            if (cls != null && it.getComponent().getClassName().equals(cls.getName())) {
                return it;
            }
        }
        return null;
    }

    /** One charge of a seeded user on gun 10020001_1, started and ended on the server; its bill unpaid. */
    private static String chargeOnce(String userId) throws Exception {
        // Reads orderNo out of the response's data object and returns it, so callers can settle it
        // with cash/balance or compare it with PayInfoActivity's serialNumber. The sleep leaves
        // the charge running on the server for a while before it is stopped.
        String no = HomeActivityTest.post("chargingProcess/modifyReservation", "{\"userId\":\"" + userId
                + "\",\"gunNum\":\"10020001_1\",\"durationAppointment\":30}").getAsJsonObject("data").get("orderNo").getAsString();
        Thread.sleep(1500);
        HomeActivityTest.post("chargeStick/stopCharge", "{\"userId\":\"" + userId + "\",\"orderNo\":\"" + no + "\"}");
        return no;
    }

    @Test
    public void noticeTickerOpensMessageDetail() throws Exception {
        HomeActivityTest.logIn("13600000031", "123456");
        String no = chargeOnce("10031");
        // Settles this order with cash/balance, passing the order number as serialNumber, before
        // home() loads the tab; the ticker is then checked on its own.
        HomeActivityTest.post("cash/balance", "{\"userId\":\"10031\",\"serialNumber\":\"" + no + "\"}");
        HomeActivity home = home();
        assertEquals(View.VISIBLE, tab(home).findViewById(R.id.home_msg_ll).getVisibility());
        tab(home).findViewById(R.id.home_msg_onclick_ll).performClick();
        // The detail screen receives the message as a Serializable MessageText under
        // "messageText", and its title must be the charge-end notice.
        Intent detail = next(home, MessageDetailActivity.class);
        assertEquals("充电结束", ((MessageText) detail.getSerializableExtra("messageText")).getTitle());
    }

    @Test
    public void promotionBannerOpensActivityDetail() {
        HomeActivity home = home();
        View banner = tab(home).findViewById(R.id.banner);
        // The banner's clickable child has no id here, so the click goes to the first descendant
        // that has a click listener.
        clickFirstListened(banner);
        assertTrue(next(home, ActyDetailActivity.class) != null);
    }

    @Test
    public void promotionWithoutPictureKeepsTheBanner() {
        HomeActivity home = home();
        ActivityPromotions noPicture = new ActivityPromotions();
        // An empty promotion URL is pushed straight into the fragment through showMainActivities,
        // with a one-item list, and the banner must still open the detail screen.
        noPicture.setPromotionUrl("");
        ((HomeFragment) home.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.string.tab_home)))
                .showMainActivities(java.util.Collections.singletonList(noPicture));
        clickFirstListened(tab(home).findViewById(R.id.banner));
        assertTrue(next(home, ActyDetailActivity.class) != null);
    }

    /**
     * Searches depth-first in pre-order and returns performClick's result. If a listened view
     * returns false, the parent's loop goes on to its next sibling. The result is false when no
     * view in the tree has a listener; the callers here ignore it.
     */
    private static boolean clickFirstListened(View v) {
        if (v.hasOnClickListeners()) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickFirstListened(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void pickedCityShowsOnHomeAndGoesIntoSearch() throws Exception {
        HomeActivity home = home();
        // The city button opens the picker. The wait gives its list time to load before the first
        // row is read.
        tab(home).findViewById(R.id.leftActionView).performClick();
        CityPickerActivity picker = follow(home);
        idle(1500);
        View first = firstRow(picker.getWindow().getDecorView());
        String name = ((TextView) first.findViewById(R.id.name)).getText().toString();
        first.findViewById(R.id.name).performClick();
        idle(500);
        assertTrue(texts(tab(home)).contains(name));
        // The y coordinates from getLocationOnScreen must put the toolbar strictly above the
        // banner.
        int[] bar = new int[2];
        int[] banner = new int[2];
        tab(home).findViewById(R.id.toolbar).getLocationOnScreen(bar);
        tab(home).findViewById(R.id.banner).getLocationOnScreen(banner);
        assertTrue("city and search bar above the content", bar[1] < banner[1]);
        tab(home).findViewById(R.id.search_key_txt).performClick();
        Intent search = next(home, SearchActivity.class);
        assertEquals(name, search.getStringExtra("cityName"));
        // The asserted city code is a fixed value, not one read from the row that was picked.
        assertEquals("441900", search.getStringExtra("cityCode"));
    }

    /**
     * Returns child 0 of the first RecyclerView found depth-first. An empty RecyclerView yields
     * null, so the search goes on to later siblings. The result is null when the tree has no
     * non-empty RecyclerView.
     */
    private static View firstRow(View v) {
        if (v instanceof RecyclerView) {
            return ((RecyclerView) v).getChildAt(0);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View row = firstRow(((ViewGroup) v).getChildAt(i));
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    @Test
    public void shakeListsNearbyStationsAndNavigatesToOne() throws Exception {
        HomeActivityTest.logIn(HomeActivityTest.newUser(), "123456");
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Location permissions and an enabled GPS provider are set before home() opens the tab, so
        // that the shake flow can look up nearby stations.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        HomeActivity home = home();
        // Clicking the shake image starts the shake flow without any sensor event.
        tab(home).findViewById(R.id.shake_image).performClick();
        idle(1500);
        ListView list = tab(home).findViewById(R.id.shake_stations_listview);
        assertTrue(list.getAdapter().getCount() > 0);
        // The row is built straight from the adapter with getView, so the test does not depend on
        // the list having been laid out.
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(texts(row).toString(), texts(row).contains("珠海香洲充电站"));
        row.findViewById(R.id.station_distance_ll).performClick();
        idle(1500);
        // The navigation screen's "eLat" extra must match the station's latitude within 1e-6; the
        // default of 0 makes an absent extra fail.
        assertEquals(22.2430, next(home, GPSNavActivity.class).getDoubleExtra("eLat", 0), 1e-6);
    }

    @Test
    public void aShakeWhileOfflineLetsALaterShakeListStations() throws Exception {
        HomeActivityTest.logIn(HomeActivityTest.newUser(), "123456");
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before home(), so that it exists when the screen starts;
        // shake() later fetches it with getDefaultSensor.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        HomeActivity home = home();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network info is saved so it can be restored after the offline shake. Setting it
        // to null makes the device look offline.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        shake(sensors);
        idle(1000);
        shadowOf(cm).setActiveNetworkInfo(online);
        // Only this second, online shake has to fill the list; the test shows that a failed
        // offline shake does not block a later one.
        shake(sensors);
        idle(1500);
        ListView list = tab(home).findViewById(R.id.shake_stations_listview);
        assertTrue(list.getAdapter() != null && list.getAdapter().getCount() > 0);
    }

    /**
     * Sends one event with values 9, 9, 9 on the accelerometer to every listener registered with
     * the shadow manager.
     */
    private static void shake(SensorManager sensors) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{9, 9, 9}).build());
    }

    @Test
    public void chargeOrderTileOpensTheOrderListAndReturningHomeStaysHome() throws Exception {
        HomeActivityTest.logIn(HomeActivityTest.newUser(), "123456");
        // setup() runs the activity through create, start and resume, then the queued launch
        // screens are drained before the pause and resume.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        idle(1500);
        next(c.get(), null);
        c.pause().resume(); // back from another screen
        idle(1500);
        // Coming back to home by itself must not open the order list; only the tile tap below may
        // do that.
        assertNull(next(c.get(), ChargeOrderActivity.class));
        HomeMenuTest.tap(c.get().getWindow().getDecorView(), "充电订单", false);
        idle(1500);
        assertNotNull(next(c.get(), ChargeOrderActivity.class));
    }

    @Test
    public void unpaidDifferenceOverBalanceOpensPayInfo() throws Exception {
        // Camera permission is granted before the scan tile is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivityTest.logIn("13600000030", "123456");
        String no = chargeOnce("10030");
        HomeActivity home = home();
        HomeMenuTest.tap(home.getWindow().getDecorView(), "扫码充电", false);
        idle(1500);
        Dialog bill = null;
        // Keeps the last NotPayDialog that is still showing among all dialogs shown so far; if
        // none is showing, bill stays null and the next line throws.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            bill = d instanceof NotPayDialog && d.isShowing() ? d : bill;
        }
        bill.findViewById(R.id.ok_btn).performClick();
        // The pay screen must receive the unpaid order's number as serialNumber.
        assertEquals(no, next(home, PayInfoActivity.class).getStringExtra("serialNumber"));
    }

    @Test
    public void commonScanOpensTheScannerAndClosesItsSpinner() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivityTest.logIn(HomeActivityTest.newUser(), "123456");
        HomeActivity home = home();
        tab(home).findViewById(R.id.scanZone).performClick();
        idle(1500);
        // After 1500 ms the scanner must have been started and the shared progress dialog must be
        // hidden.
        assertNotNull(next(home, ScanChargeActivity.class));
        assertFalse(LoadingDialogManager.getProgressDialog().isShowing());
    }

    @Test
    public void cardAndPileJoinCloseTheirSpinners() throws Exception {
        HomeActivityTest.logIn("13500000040", "123456"); // certified
        HomeActivity home = home();
        // The card zone and the apply button each start work that shows the spinner, so each one
        // is checked for a closed spinner after its own wait.
        tab(home).findViewById(R.id.cardZone).performClick();
        idle(1500);
        assertFalse(LoadingDialogManager.getProgressDialog().isShowing());
        tab(home).findViewById(R.id.apply).performClick();
        idle(1500);
        assertFalse(LoadingDialogManager.getProgressDialog().isShowing());
    }

    @Test
    public void areaCodeIsNotShown() {
        HomeActivity home = home();
        // isShown is false if the view or any ancestor is not visible, and no text on the tab may
        // contain the label "城市简称：".
        assertFalse(tab(home).findViewById(R.id.city_code).isShown());
        assertFalse(texts(tab(home)).contains("城市简称："));
    }
}
