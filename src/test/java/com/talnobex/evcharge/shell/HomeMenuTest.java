/*
 * Robolectric tests of the home tile grid, the edit-home screen and the service tab. Tests change
 * MenuHelper's stored preferences before opening home, so the grid is built from them. They press
 * tiles by their visible text with tap, and read which tiles show an add or delete mark with
 * marked. Each click is checked through the short class name of the next started activity, a
 * toast, or the spinner. EditHomeActivity.isShow is static state shared across tests, and
 * leaveEditMode resets it after each one.
 */
package com.talnobex.evcharge.shell;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnobex.evcharge.AppTestBase;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.editHome.EditHomeActivity;
import com.talnobex.evcharge.ue.editHome.MenuHelper;
import com.talnobex.evcharge.ue.editHome.entity.MenuItem;
import com.talnobex.evcharge.ue.ui.home.HomeActivity;
import com.talnobex.evcharge.ue.ui.home.HomeFragment;
import com.talnobex.evcharge.ue.ui.home2.ServerHomeFragment;
import com.talnobex.evcharge.ue.ui.view.NotPayDialog;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.util.LoadingDialogManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's menu grid, the edit-home screen and the service tab. */
@Config(qualifiers = "w400dp-h1400dp")
public class HomeMenuTest extends AppTestBase {

    /**
     * Unlike the helper in HomeFragmentTest, this one does not wait before draining the screens
     * started at launch.
     */
    private static HomeActivity home() {
        HomeActivity home = HomeActivityTest.openHome(false);
        drain(home);
        return home;
    }

    private static void drain(Activity a) {
        // Each getNextStartedActivity call pops one intent, so the empty loop runs until the queue
        // is empty.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // screens opened before the click under test
        }
    }

    /** Taps the grid tile showing this name; with needsAdd, only a tile that has an add/delete badge. */
    static void tap(View root, String name, boolean needsAdd) {
        // Gathers every TextView whose text is exactly the name, in tree order. For each one it
        // climbs to the direct child of a RecyclerView, which is the tile, and clicks the first
        // tile that qualifies. Text outside any RecyclerView climbs to the top view, and that view
        // is the one clicked. findViewById also checks the tile itself and ignores visibility, so
        // needsAdd accepts a tile whose add view is hidden.
        List<View> hits = new ArrayList<>();
        find(root, name, hits);
        for (View v : hits) {
            View item = v;
            while (item.getParent() != null && !(item.getParent() instanceof RecyclerView)) {
                item = (View) item.getParent();
            }
            if (!needsAdd || item.findViewById(R.id.add) != null) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + name + " in " + texts(root));
    }

    private static void find(View v, String text, List<View> out) {
        // contentEquals compares against any CharSequence, so styled text matches as well as plain
        // String text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }

    /** The names of the tiles under v whose mark (R.id.add or R.id.delete) shows. */
    private static List<String> marked(View v, int mark) {
        List<String> out = new ArrayList<>();
        // A mark counts only if its id matches and isShown is true, meaning it and every ancestor
        // are visible. The name is taken from the desc view of the enclosing tile, and results
        // come out in tree order.
        if (v.getId() == mark && v.isShown()) {
            View tile = v;
            while (!(tile.getParent() instanceof RecyclerView)) {
                tile = (View) tile.getParent();
            }
            out.add(((TextView) tile.findViewById(R.id.desc)).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(marked(((ViewGroup) v).getChildAt(i), mark));
        }
        return out;
    }

    /** Edit mode is static: a test that fails while editing must not leave it on for the next. */
    @After
    public void leaveEditMode() {
        EditHomeActivity.isShow = false;
    }

    private static String opened(Activity from) {
        // Pops just one queued intent. For classes inside the app's package, the short class name
        // starts with ".", which the tests compare against.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    @Test
    public void scanTileAsksForLoginWhenLoggedOut() {
        // Camera permission is granted first, so that the tap can only end at the login check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = home();
        tap(home.getWindow().getDecorView(), "扫码充电", false);
        idle(500);
        assertEquals(".ue.ui.user.LoginActivity", opened(home));
    }

    @Test
    public void tilesOpenTheirScreensWhenLoggedIn() throws Exception {
        HomeActivityTest.logIn("13800000000", "123456");
        // 我的收藏 and 我的记录 are copied into the stored home list before home() builds the grid, so
        // that their tiles exist to be tapped.
        for (MenuItem item : MenuHelper.getPreferInfoList()) {
            if (item.getName().equals("我的收藏")) {
                MenuHelper.addPreferHomeItem(item);
            }
        }
        for (MenuItem item : MenuHelper.getPreferMyChargeList()) {
            if (item.getName().equals("我的记录")) {
                MenuHelper.addPreferHomeItem(item);
            }
        }
        HomeActivity home = home();
        View root = home.getWindow().getDecorView();
        String[][] cases = {
                {"充值中心", ".ue.ui.money.RechargeActivity"},
                {"我的卡包", ".ue.ui.coupon.CouponListActivity"},
                {"我的收藏", ".ue.ui.personal.FavoriteActivity"},
                {"我的消息", ".ue.ui.notify.MyMessageActivity"},
                {"我的记录", ".ue.ui.record.MyRecordActivity"},
                {"更多功能", ".ue.editHome.EditHomeActivity"}};
        for (String[] c : cases) {
            tap(root, c[0], false);
            String shown = opened(home);
            assertNotNull(c[0], shown);
            // Only the part from the last dot is compared; for example,
            // ".ue.ui.money.RechargeActivity" becomes ".RechargeActivity", so the package path is
            // not checked.
            assertTrue(c[0] + " -> " + shown, shown.endsWith(c[1].substring(c[1].lastIndexOf('.'))));
        }
    }

    @Test
    public void editHomeAddsUpToElevenSavesAndBroadcasts() throws Exception {
        HomeActivityTest.logIn("13800000000", "123456");
        HomeActivity home = home();
        tap(home.getWindow().getDecorView(), "更多功能", false);
        // Robolectric does not launch a started activity, so the Intent from the tile tap is used
        // to build the edit screen by hand.
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<EditHomeActivity> c = Robolectric.buildActivity(EditHomeActivity.class, intent).setup();
        idle(700);
        EditHomeActivity edit = c.get();
        View root = edit.getWindow().getDecorView();
        // marked counts only shown add marks, so an empty list means none are visible before the
        // 编辑 button is pressed.
        assertEquals("[]", marked(root, R.id.add).toString()); // no add/remove marks before 编辑
        edit.findViewById(R.id.rightActionView).performClick();
        idle(400);
        // The list starts with 7 items, which is asserted later. Adding 4 tiles reaches 11, so the
        // fifth add, 我的车辆, is refused with the limit toast.
        int before = MenuHelper.getPreferHomeList().size();
        String[] adds = {"预约充电", "申请建桩", "大客户", "我的记录", "我的车辆"};
        for (String name : adds) {
            tap(root, name, true);
            idle(400);
        }
        List<MenuItem> saved = MenuHelper.getPreferHomeList();
        assertEquals(11, saved.size());
        assertEquals("最多只可添加11个", ShadowToast.getTextOfLatestToast());
        assertFalse(names(saved).contains("我的车辆"));

        // With needsAdd, the same tile found again is tapped, and this removes it from the saved
        // list, leaving 10.
        tap(root, "预约充电", true);
        idle(400);
        assertFalse(names(MenuHelper.getPreferHomeList()).contains("预约充电"));
        assertEquals("[地图找站, 站点搜索, 充值中心, 充电订单, 我的卡包, 我的消息, 申请建桩, 大客户, 我的记录]",
                marked(root, R.id.delete).toString()); // 扫码充电, the home's fixed first tile, is not there

        // The edit screen is saved and destroyed before the grid is read. So the home grid's count
        // of the 10 saved items plus one more adapter item can only come from the save reaching
        // home.
        edit.findViewById(R.id.rightActionView).performClick(); // 保存
        c.pause().stop().destroy();
        idle(500);
        RecyclerView grid = ((HomeFragment) home.getSupportFragmentManager()
                .findFragmentByTag(String.valueOf(R.string.tab_home))).getView().findViewById(R.id.recycler_display);
        assertEquals(7, before);
        assertEquals(10 + 1, grid.getAdapter().getItemCount());
    }

    @Test
    public void editHomeScanOpensTheScanner() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivityTest.logIn(HomeActivityTest.newUser(), "123456");
        // The edit screen is built on its own, without home, so that home never shows the bill
        // dialog first.
        EditHomeActivity edit = Robolectric.buildActivity(EditHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditHomeActivity.class)).setup().get();
        idle(700);
        tap(edit.getWindow().getDecorView(), "扫码充电", false);
        idle(1500);
        assertEquals(".ue.ui.scan.ScanChargeActivity", opened(edit));
        assertFalse(LoadingDialogManager.getProgressDialog().isShowing());
    }

    /** A user with an unpaid bill closes the bill dialog on the edit-home screen, opened without a bill, and taps scan again. */
    @Test
    public void editHomeScanAgainAfterClosingTheBillShowsItAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivityTest.logIn("13600000031", "123456");
        // Inline copy of the charge setup in HomeFragmentTest, whose chargeOnce is private. It
        // makes one started-then-stopped order for user 10031 that is left unpaid.
        String no = HomeActivityTest.post("chargingProcess/modifyReservation", "{\"userId\":\"10031\","
                + "\"gunNum\":\"10020001_1\",\"durationAppointment\":30}").getAsJsonObject("data").get("orderNo").getAsString();
        Thread.sleep(1500);
        HomeActivityTest.post("chargeStick/stopCharge", "{\"userId\":\"10031\",\"orderNo\":\"" + no + "\"}");
        try {
            EditHomeActivity edit = Robolectric.buildActivity(EditHomeActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), EditHomeActivity.class)).setup().get();
            idle(700);
            // Each of the two scan taps must show a NotPayDialog. Closing it with cancel after the
            // first tap must not stop the second tap from showing it again.
            for (int i = 0; i < 2; i++) {
                tap(edit.getWindow().getDecorView(), "扫码充电", false);
                idle(1500);
                Dialog bill = null;
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    bill = d instanceof NotPayDialog && d.isShowing() ? d : bill;
                }
                assertNotNull("bill dialog at tap " + (i + 1), bill);
                bill.findViewById(R.id.cancel_btn).performClick();
            }
        } finally {
            HomeActivityTest.post("cash/balance", "{\"userId\":\"10031\",\"serialNumber\":\"" + no + "\"}"); // paid: 10031 charges again elsewhere
        }
    }

    @Test
    public void editHomeCardCustomerAndPileJoinCloseTheirSpinners() throws Exception {
        HomeActivityTest.logIn("13500000040", "123456"); // certified
        EditHomeActivity edit = Robolectric.buildActivity(EditHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditHomeActivity.class)).setup().get();
        idle(700);
        // Each tile is tapped in turn and given 1500 ms, and the shared spinner must be closed
        // after each one.
        for (String name : new String[] {"实体卡", "大客户", "申请建桩"}) {
            tap(edit.getWindow().getDecorView(), name, false);
            idle(1500);
            assertFalse(name, LoadingDialogManager.getProgressDialog().isShowing());
        }
    }

    private static List<String> names(List<MenuItem> items) {
        List<String> out = new ArrayList<>();
        for (MenuItem m : items) {
            out.add(m.getName());
        }
        return out;
    }

    @Test
    public void serviceTabLoadsPromotionsFromServer() {
        HomeActivity home = home();
        TabHost tabs = home.findViewById(R.id.tabhost);
        // Tab 1 is selected, and its fragment is looked up by the tag of the current tab.
        tabs.setCurrentTab(1);
        idle(1500);
        ServerHomeFragment service = (ServerHomeFragment) home.getSupportFragmentManager()
                .findFragmentByTag(tabs.getCurrentTabTag());
        assertNotNull(service);
        PullToRefreshListView list = service.getView().findViewById(R.id.plistview);
        android.widget.ListView rows = (android.widget.ListView) list.getRefreshableView();
        // Headers and footers are subtracted from the adapter count, leaving only promotion rows,
        // and exactly one row is expected.
        assertEquals(1, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());

        list.setRefreshing();
        idle(1500);
        // A pull-to-refresh must finish within the wait and must leave one row, not a duplicate.
        assertFalse(list.isRefreshing());
        assertEquals(1, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        drain(home);
        // Position equals the header count, which is the first promotion row. Draining first makes
        // opened() read this click's screen.
        rows.performItemClick(rows.getChildAt(rows.getHeaderViewsCount()), rows.getHeaderViewsCount(), 0);
        assertTrue(opened(home).endsWith("ActyDetailActivity"));
        View tile = service.getView().findViewById(R.id.wzcxZone);
        // The tile must be laid out with a non-zero height, and its only text must be 违章查询. A
        // logged-out tap sends the user to login.
        assertTrue(tile.isShown() && tile.getHeight() > 0);
        assertEquals("[违章查询]", texts(tile).toString());
        tile.performClick();
        assertEquals(".ue.ui.user.LoginActivity", opened(home));
    }

    private static void addToHome(String... names) {
        // Gathers the four preference lists into one list. For each name, only the first matching
        // item is added, which avoids adding a name twice when it appears in several lists. Names
        // that match nothing are skipped with no error.
        List<MenuItem> all = new ArrayList<>(MenuHelper.getPreferFindPileServiceList());
        all.addAll(MenuHelper.getPreferMyChargeList());
        all.addAll(MenuHelper.getPreferPayBagServiceList());
        all.addAll(MenuHelper.getPreferInfoList());
        for (String name : names) {
            for (MenuItem item : all) {
                if (item.getName().equals(name)) {
                    MenuHelper.addPreferHomeItem(item);
                    break;
                }
            }
        }
    }

    @Test
    public void serverBackedTilesFollowTheUsersState() throws Exception {
        HomeActivityTest.logIn(HomeActivityTest.newUser(), "123456");
        addToHome("申请建桩", "大客户", "实名认证", "违章查询");
        HomeActivity home = home();
        View root = home.getWindow().getDecorView();
        tap(root, "申请建桩", false);
        idle(800);
        // A new user is not authorised, so applying to build a pile only shows the
        // tips_unauthuser_cannot_join toast.
        assertEquals(home.getString(R.string.tips_unauthuser_cannot_join), ShadowToast.getTextOfLatestToast());
        tap(root, "大客户", false);
        idle(800);
        assertEquals("您不是企业用户", ShadowToast.getTextOfLatestToast());
        // The 大客户 tap must open no screen; its only effect is the "not an enterprise user" toast.
        assertEquals(null, opened(home));
        tap(root, "实名认证", false);
        idle(800);
        assertEquals(".ue.ui.auth.AuthPictureActivity", opened(home));
        tap(root, "违章查询", false);
        // This tap is not followed by a wait, so the web screen must be started during the click
        // itself.
        assertEquals(".ue.ui.about.WebActivity", opened(home));
    }
}
