/*
 * Opens station and pile screens that only an intent reaches and checks the server data they show.
 * The tests also check where the screens send a logged-out user. Each test starts the screen from
 * a plain caller activity and follows the activity it started. Where a tap should lead to login or
 * the scanner, the next started activity is checked by class name instead of being run.
 */
package com.talnobex.evcharge.map;

import android.Manifest;
import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.StationPile;

import com.talnobex.evcharge.charging.ui.pile.PileInfoActivity;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.station.StationDetailActivity;
import com.talnobex.evcharge.ue.ui.station.StationInfoActivity;
import com.talnobex.evcharge.ue.ui.station.ChargeOrderActivity;
import com.talnobex.evcharge.ue.ui.scan.ScanChargeActivity;
import com.talnobex.evcharge.ue.ui.user.LoginActivity;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens only an intent reaches: the older station page with its pile tabs, and a pile's page. */
public class IntentOnlyScreensTest extends MapTestBase {

    @Test
    public void stationDetailListsPilesAndOpensPileInfo() throws Exception {
        // A logged-in user, since a pile tap sends a logged-out user to login instead of the
        // pile's page.
        newUser();
        Activity from = caller();
        ActivityNavigator.openStationDetail(from, "1", "福田中心充电站", 0);
        StationDetailActivity detail = follow(from);
        idle(2000);
        List<String> tabs = texts(detail.getWindow().getDecorView());
        assertTrue(tabs.toString(), tabs.containsAll(Arrays.asList("交流慢充（1）", "直流快充（2）", "02-02-1号枪")));
        ListView piles = find(detail.getWindow().getDecorView(), ListView.class);
        // Taps the first row of the first ListView found in the decor view tree.
        piles.performItemClick(piles.getChildAt(0), 0, 0);
        idle(300);
        PileInfoActivity pile = follow(detail);
        idle(1500);
        List<String> shown = texts(pile.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("福田中心充电站", "7kW 交流慢充", "0.35～0.95 元/度")));
    }

    @Test
    public void stationDetailLoggedInLeavesNoSpinnerOnceTheStatusArrives() throws Exception {
        newUser();
        Activity from = caller();
        ActivityNavigator.openStationDetail(from, "1", "福田中心充电站", 0);
        follow(from);
        idle(2000);
        // The spinner shown while loading has to be closed once the logged-in user's status reply
        // arrives.
        assertFalse(spinning());
    }

    @Test
    public void stationDetailPileAsksForLoginWhenLoggedOut() throws Exception {
        Activity from = caller();
        ActivityNavigator.openStationDetail(from, "1", "福田中心充电站", 0);
        StationDetailActivity detail = follow(from);
        idle(2000);
        ListView piles = find(detail.getWindow().getDecorView(), ListView.class);
        piles.performItemClick(piles.getChildAt(0), 0, 0);
        idle(300);
        // Logged out, the pile tap starts the login screen rather than the pile's page.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pileInfoShowsAFreeAndAnOfflineGunsState() throws Exception {
        Activity from = caller();
        // Each pair is a gun number and the state text its pile page should show.
        for (String[] gun : new String[][] {{"10040002_2", "空闲"}, {"10040003_1", "维护中"}}) {
            // The pile is built from JSON holding only the gun number; the page loads the rest
            // from the server.
            ActivityNavigator.openPileInfo(from, "4", new Gson().fromJson("{\"gunNum\":\"" + gun[0] + "\"}", StationPile.class), 10, 60);
            PileInfoActivity pile = follow(from);
            idle(1500);
            assertEquals(gun[1], ((TextView) pile.findViewById(R.id.curstatus)).getText().toString());
        }
    }

    @Test
    public void stationInfoLoadsTheStation() throws Exception {
        Activity from = caller();
        ActivityNavigator.openStationInfo(from, "3", 0);
        StationInfoActivity info = follow(from);
        idle(1500);
        List<String> shown = texts(info.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("罗湖东门充电站", "深圳市罗湖区东门中路8号")));
    }

    @Test
    public void chargeOrderScanButtonAsksForLoginThenOpensTheScanner() throws Exception {
        // Granting the camera permission lets the scan button reach the scanner once logged in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity from = caller();
        ActivityNavigator.openChargeOrder(from);
        ChargeOrderActivity order = follow(from);
        order.findViewById(R.id.btn_rechange_ok).performClick();
        idle(300);
        // With no session the scan button sends the user to login first.
        assertEquals(LoginActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        newUser();
        idle(1000); // the button takes one click a second
        order.findViewById(R.id.btn_rechange_ok).performClick();
        idle(300);
        // After login the same button starts the scanner.
        assertEquals(ScanChargeActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }
}
