/*
 * Drives the coupon list and the one-card screen against the test server through the inherited
 * helpers login, newUser, start, idle, follow, texts and post. Each test logs in one of the shared
 * users, creates charges or bookings through post, opens a screen and lets it load, then reads or
 * clicks its views and checks the screen or the server's reply. Orders made on the server are
 * stopped, paid or cancelled in finally blocks, so a failed assertion does not leave the shared
 * user with an open charge for the next test. The charge, close, chargingTab and stopTicked
 * helpers hold the steps these tests repeat.
 */
package com.talnobex.evcharge.money;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.coupon.CouponInfoActivity;
import com.talnobex.evcharge.ue.ui.coupon.CouponListActivity;
import com.talnobex.evcharge.ue.ui.home.HomeActivity;
import com.talnobex.evcharge.ue.ui.onecard.OneCardActivity;
import com.talnobex.evcharge.ue.ui.order.ChargingWSActivity;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons listed in their tabs and one opened; the charge-order tabs loaded from the server, a batch stop, two guns at once. */
public class CouponOneCardTest extends MoneyTestBase {

    @Test
    public void couponListShowsTheUsersCouponsInTabs() throws Exception {
        // A fresh user is used, so the three tab labels are expected to carry the counts 1, 0 and
        // 0. Each label is built from its string resource with that count, so the check follows
        // the resource wording rather than fixed text.
        newUser();
        CouponListActivity a = start(CouponListActivity.class, new Intent(RuntimeEnvironment.getApplication(), CouponListActivity.class));
        idle(1500);
        assertTrue(texts(a.findViewById(R.id.viewpagertab)).containsAll(Arrays.asList(a.getString(R.string.activity_list_text1, "1"),
                a.getString(R.string.activity_list_text2, "0"), a.getString(R.string.activity_list_text3, "0"))));
        // The first fragment's pull-to-refresh list holds the rows, and getRefreshableView gives
        // the inner ListView, whose header rows come before the data.
        ListView list = ((PullToRefreshListView) a.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.plistview)).getRefreshableView();
        // Position getHeaderViewsCount() is the first data row, because header views take the
        // earlier positions; with one header, for example, the coupon is at position 1.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertTrue(texts(row).toString(), texts(row).containsAll(Arrays.asList("新用户充电优惠", a.getString(R.string.coupon_total_text, "1"))));

        // Tapping the row's info view must start CouponInfoActivity, which follow picks up from
        // the list screen.
        row.findViewById(R.id.coupon_info_tv).performClick();
        CouponInfoActivity info = follow(a);
        idle(1000);
        List<String> shown = texts(info.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("新用户充电优惠", "新用户首单服务费八折。", "福田中心充电站")));
        // The page counter "1/1" anchors the layout check: the text three places before it must be
        // "优惠" and the text just before it "剩余". If "1/1" is absent, indexOf gives -1 and get
        // throws an index error before the assertion message can be shown.
        int count = shown.indexOf("1/1");
        assertEquals(shown.toString(), Arrays.asList("优惠", "剩余"), Arrays.asList(shown.get(count - 3), shown.get(count - 1)));
    }

    @Test
    public void oneCardTabsSplitTheRunningCharge() throws Exception {
        login("13900000000");
        // The charge starts before the screen opens, so the first load already includes it. Its
        // order number is kept for the check after stopping and for the cleanup.
        String no = post("chargingProcess/modifyReservation", "{\"gunNum\":\"10040001_1\",\"durationAppointment\":60}")
                .getAsJsonObject("data").get("orderNo").getAsString();
        try {
            OneCardActivity a = start(OneCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), OneCardActivity.class));
            idle(1500);
            ViewPager pager = a.findViewById(R.id.viewpager);
            // The pager holds three tabs. Page 1 is the charging tab, and its fragment sits at the
            // same index in the fragment manager.
            assertEquals(3, pager.getAdapter().getCount());
            pager.setCurrentItem(1);
            idle(500);
            View tab = a.getSupportFragmentManager().getFragments().get(1).getView();
            RecyclerView charging = tab.findViewById(R.id.mAllView);
            // Only the one charge just started may appear.
            assertEquals(1, charging.getAdapter().getItemCount());

            // The stop button stays disabled until a row is ticked. Clicking cb ticks every row,
            // and then stop followed by the dialog's OK sends the batch stop.
            assertFalse(tab.findViewById(R.id.stop_btn).isEnabled());
            tab.findViewById(R.id.cb).performClick();
            tab.findViewById(R.id.stop_btn).performClick();
            latestDialog().findViewById(R.id.ok_btn).performClick();
            idle(1000);
            // The server's open-charge list must no longer mention the order.
            assertFalse(post("chargeStick/getChargeList", "{}").toString().contains(no));
        } finally {
            // These calls run even when an assertion fails, so the shared user keeps no running
            // charge or unpaid bill. They also run after a successful stop.
            post("chargeStick/stopCharge", "{\"orderNo\":\"" + no + "\"}");
            post("cash/balance", "{\"serialNumber\":\"" + no + "\"}");
        }
    }

    @Test
    public void oneCardRowOfAllAndOfWaitingTabsOpensTheChargingScreen() throws Exception {
        login("13800000000");
        // This is a booking, not a charge. It must show in tabs 0 and 2, and each of its rows must
        // open the charging screen.
        String no = post("appointment/submitAppointment", "{\"gunNum\":\"10030002_1\",\"durationAppointment\":60}")
                .getAsJsonObject("data").get("orderNo").getAsString();
        try {
            OneCardActivity a = start(OneCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), OneCardActivity.class));
            idle(1500);
            ViewPager pager = a.findViewById(R.id.viewpager);
            // Tabs 0 and 2 go through the same steps in turn; tab 1 is not checked here.
            for (int tab : new int[] {0, 2}) {
                pager.setCurrentItem(tab);
                idle(1500);
                RecyclerView rows = a.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.mAllView);
                // Each of the two tabs lists just the one booking.
                assertEquals(1, rows.getAdapter().getItemCount());
                rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.one_card_cl).performClick();
                idle(700);
                // getNextStartedActivity takes the intent off the recorded queue, so each pass
                // sees only the screen its own click opened.
                Intent charging = shadowOf(a).getNextStartedActivity();
                assertEquals(ChargingWSActivity.class.getName(), charging.getComponent().getClassName());
                // The order number travels to the charging screen as the "serialNumber" extra.
                assertEquals(no, charging.getStringExtra("serialNumber"));
            }
        } finally {
            // The booking is cancelled whatever happens, so the next test can book the gun again.
            post("appointment/cancelAppointment", "{\"orderNo\":\"" + no + "\"}");
        }
    }

    @Test
    public void rowTickedAsThePulledChargingListArrivesCanBeUntickedAgain() throws Exception {
        login("13900000000");
        String no = charge("10040001_1");
        try {
            OneCardActivity a = start(OneCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), OneCardActivity.class));
            View tab = chargingTab(a);
            ((SwipeRefreshLayout) tab.findViewById(R.id.mAllRefreshLayout)).setRefreshing(true); // the user pulls the list down
            ((SwipeRefreshLayout.OnRefreshListener) a.getSupportFragmentManager().getFragments().get(1)).onRefresh();
            // The main looper is drained every 20 ms for a full two seconds of real time, not just
            // until the reply comes. This way the delayed settling has also run before a row is
            // ticked.
            for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle(); // the reply arrives; the list settles 500 ms later
            }
            RecyclerView rows = tab.findViewById(R.id.mAllView);
            // The first row is ticked and, 600 ms later, unticked again. Afterwards no row is
            // ticked, so the stop button must be disabled.
            rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_ll).performClick();
            idle(600);
            rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_ll).performClick();
            idle(100);
            assertFalse(tab.findViewById(R.id.stop_btn).isEnabled()); // nothing ticked, nothing to stop
        } finally {
            // close stops and pays the order even when the test fails.
            close(no);
        }
    }

    @Test
    public void rowTappedRightAfterThePulledAllListArrivesOpensTheOrderItShows() throws Exception {
        login("13800000000");
        // Both order numbers start as null, so the finally block passes only the charges that were
        // really made; close skips nulls.
        String first = null;
        String second = null;
        try {
            // The first charge exists before the screen opens, so the first load shows one row.
            first = charge("10020001_1");
            OneCardActivity a = start(OneCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), OneCardActivity.class));
            idle(1500);
            View tab = a.getSupportFragmentManager().getFragments().get(0).getView();
            RecyclerView rows = tab.findViewById(R.id.mAllView);
            // The second charge starts only after the list is shown, so it can appear only through
            // the pull below.
            second = charge("10020001_2");
            ((SwipeRefreshLayout) tab.findViewById(R.id.mAllRefreshLayout)).setRefreshing(true); // the user pulls the list down
            ((SwipeRefreshLayout.OnRefreshListener) a.getSupportFragmentManager().getFragments().get(0)).onRefresh();
            // The loop stops as soon as the adapter holds both rows, or after two seconds. Unlike
            // the charging-tab test, it does not wait for any later settling.
            for (long end = System.currentTimeMillis() + 2000; rows.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle(); // the reply arrives
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame later the user taps the first gun's row
            // Only laid-out children are searched, by their visible gun label. The tap therefore
            // lands on the row that shows the first gun, wherever the adapter has placed it.
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (texts(rows.getChildAt(i)).contains("直流01_01-1号枪")) {
                    rows.getChildAt(i).findViewById(R.id.one_card_cl).performClick();
                }
            }
            idle(700);
            // The screen opened must carry the first order's number, the one the tapped row shows.
            assertEquals(first, shadowOf(a).getNextStartedActivity().getStringExtra("serialNumber"));
        } finally {
            // Both orders are closed; one left null because its charge call threw is skipped.
            close(first, second);
        }
    }

    /** A charge started on the gun as scanning it does; returns its order number. */
    private static String charge(String gun) throws Exception {
        // The reply's data.orderNo is the number later used to stop, pay, cancel and match rows.
        return post("chargingProcess/modifyReservation", "{\"gunNum\":\"" + gun + "\",\"durationAppointment\":60}")
                .getAsJsonObject("data").get("orderNo").getAsString();
    }

    /** Stops (when still running) and pays each order, so the shared user keeps no open charge or bill. */
    private static void close(String... orders) throws Exception {
        // Each order gets both calls in turn: stop first, then pay by the same number used as the
        // serial number.
        for (String no : orders) {
            // A null entry comes from a charge that was never created because an earlier step
            // threw.
            if (no == null) {
                continue;
            }
            post("chargeStick/stopCharge", "{\"orderNo\":\"" + no + "\"}");
            post("cash/balance", "{\"serialNumber\":\"" + no + "\"}");
        }
    }

    /** The one-card screen's 充电中 tab, shown once the orders have loaded. */
    private static View chargingTab(OneCardActivity a) {
        // The first wait lets the orders load before switching to page 1. The second wait lets the
        // switched page lay out its rows before the caller reads them.
        idle(1500);
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle(500);
        return a.getSupportFragmentManager().getFragments().get(1).getView();
    }

    /** Stops the orders ticked on the tab and confirms, as a person does. */
    private static void stopTicked(View tab) {
        // Stop opens a confirmation dialog. Its OK button sends the stop, and the wait lets the
        // reply reach the list.
        tab.findViewById(R.id.stop_btn).performClick();
        latestDialog().findViewById(R.id.ok_btn).performClick();
        idle(1000);
    }

    @Test
    public void twoGunsChargeAtOnceSoHomeOpensOneCardWhoseChargingTabStopsOnlyTheChosenOrder() throws Exception {
        login("13800000000");
        String first = null;
        String second = null;
        try {
            // Two charges run at once, and the home screen's appointmentZone tap must then lead to
            // the one-card screen.
            first = charge("10020001_1");
            second = charge("10020001_2");
            HomeActivity home = start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
            idle(1500);
            // Drains every intent the home screen started during its own load, so the queue
            // afterwards holds only what the tap below opens.
            while (shadowOf(home).getNextStartedActivity() != null) {
                // screens the home screen opened by itself
            }
            // The home fragment is found by a tag equal to the decimal text of the
            // R.string.tab_home id.
            home.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.string.tab_home)).getView()
                    .findViewById(R.id.appointmentZone).performClick();
            View tab = chargingTab(follow(home));
            RecyclerView rows = tab.findViewById(R.id.mAllView);
            // Both charges are listed, and position 0 holds the newest one, on the second gun.
            assertEquals(2, rows.getAdapter().getItemCount());
            View newest = rows.findViewHolderForAdapterPosition(0).itemView;
            assertTrue(texts(newest).toString(), texts(newest).contains("直流01_01-2号枪"));

            // Only the newest row is ticked before stopping.
            newest.findViewById(R.id.cb_ll).performClick();
            stopTicked(tab);
            // The first charge must still be open and the second must be gone.
            String open = post("chargeStick/getChargeList", "{}").toString();
            assertTrue(open.contains(first));
            assertFalse(open.contains(second));
        } finally {
            close(first, second);
        }
    }

    @Test
    public void selectAllOnTheChargingTabStopsEveryOrder() throws Exception {
        login("13800000000");
        String first = null;
        String second = null;
        try {
            first = charge("10020001_1");
            second = charge("10020001_2");
            View tab = chargingTab(start(OneCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), OneCardActivity.class)));
            // cb ticks every row. Both orders must then be missing from the server's list fetched
            // with searchKey "1".
            tab.findViewById(R.id.cb).performClick();
            stopTicked(tab);
            String open = post("chargeStick/getChargeList", "{\"searchKey\":\"1\"}").toString();
            // The assertion message is the whole reply, so a failure shows which order stayed.
            assertFalse(open, open.contains(first) || open.contains(second));
        } finally {
            close(first, second);
        }
    }

    @Test
    public void waitingTabListsOnlyTheOrderWaitingForTheGun() throws Exception {
        login("13800000000");
        // Gun _1 is booked and gun _2 is charging, so the waiting tab (page 2) must list only the
        // booking.
        String reserved = post("appointment/submitAppointment", "{\"gunNum\":\"10020001_1\",\"durationAppointment\":60}")
                .getAsJsonObject("data").get("orderNo").getAsString();
        String charging = null;
        try {
            charging = charge("10020001_2");
            OneCardActivity a = start(OneCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), OneCardActivity.class));
            idle(1500);
            ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(2);
            idle(1500);
            RecyclerView rows = a.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.mAllView);
            assertEquals(1, rows.getAdapter().getItemCount());
            rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.one_card_cl).performClick();
            idle(700);
            // The row opens the charging screen with the booking's number.
            assertEquals(reserved, shadowOf(a).getNextStartedActivity().getStringExtra("serialNumber"));
        } finally {
            // The booking is cancelled first. Then close handles the charge, which is still null
            // if charge threw.
            post("appointment/cancelAppointment", "{\"orderNo\":\"" + reserved + "\"}");
            close(charging);
        }
    }
}
