/*
 * Covers the pile owner's screens against the test server: the pile list and income chart, the
 * blacklist add and delete, the charge log and settlement sums, a station's piles, booking and
 * collection, and the join map with its finish screen. Each test logs in or creates a user, opens
 * a screen through start or the local open helper, and lets it load. It then reads views, toasts,
 * activity results or a drawn canvas. Where another user's data is needed, the test logs in as
 * that user, creates the data on the server, and logs back in as the owner before opening the
 * owner's screen.
 */
package com.talnobex.evcharge.money;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.ChargingGroupItem;
import com.talnobex.evcharge.entity.ElectricPileListAccountItem;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricPileAddBlackUserActivity;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricPileChargeActivity;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricPileIncomeActivity;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricPileStationActivity;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricpileJoinFinishActivity;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricPileListAccountActivity;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricPileListBlackListActivity;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricPileListRecordActivity;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricPileListActivity;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricPileMapActivity;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pile owners (older screens, titan1 paths): piles, income chart, blacklist, charge log, settlement, station, join map. */
public class ElectricPileTest extends MoneyTestBase {

    @Test
    public void ownerSeesOwnPilesAndIncomeChart() throws Exception {
        login("13800000000");
        ElectricPileListActivity list = start(ElectricPileListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ElectricPileListActivity.class));
        idle(1500);
        ListView piles = list.findViewById(R.id.listview_electricpile_list);
        // The logged-in owner has two piles on the test server.
        assertEquals(2, piles.getAdapter().getCount());

        ElectricPileIncomeActivity income = start(ElectricPileIncomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ElectricPileIncomeActivity.class));
        idle(1500);
        LinearLayout chart = income.findViewById(R.id.chart_show);
        // The income screen places its chart view as the first child of chart_show. More than
        // three visible texts shows that the figures were filled in.
        assertTrue(chart.getChildAt(0) instanceof GraphicalView);
        assertTrue(texts(income.getWindow().getDecorView()).size() > 3);
    }

    /**
     * Starts the screen with a plain intent and waits 1.5 s, so its first server load has been
     * handled before the caller reads views.
     */
    private static <T extends android.app.Activity> T open(Class<T> cls) {
        T a = start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
        idle(1500);
        return a;
    }

    @Test
    public void ownerAddsBlackUserWithPhoneCheckAndDeletesIt() throws Exception {
        newUser();
        ElectricPileListBlackListActivity list = open(ElectricPileListBlackListActivity.class);
        list.findViewById(R.id.right_btn).performClick();
        // The add screen is started for a result. Its intent is kept so the result can be handed
        // back to the list below.
        Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        // Robolectric records started activities without launching them, so the add screen is
        // started here from the recorded intent.
        ElectricPileAddBlackUserActivity add = start(ElectricPileAddBlackUserActivity.class, addIntent);
        ((TextView) add.findViewById(R.id.et_myele_add_black_user)).setText("12345");
        add.findViewById(R.id.right_btn).performClick();
        // A five-digit number fails the phone check, which shows a toast and does not finish the
        // screen.
        assertEquals("请检查输入的手机号码是否正确", ShadowToast.getTextOfLatestToast());
        idle(1100);
        ((TextView) add.findViewById(R.id.et_myele_add_black_user)).setText("13612345678");
        add.findViewById(R.id.right_btn).performClick();
        idle(1000);
        // An eleven-digit number is accepted, and the add screen finishes with RESULT_OK.
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // After RESULT_OK is passed back, the list is expected to load again, with the new number
        // as its only row.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, new Intent());
        idle(1000);
        ListView rows = list.findViewById(R.id.listview_electricpile_black_lsit);
        assertEquals(1, rows.getAdapter().getCount());
        // Tapping the delete icon on row 0 removes the row, leaving the adapter empty and the
        // success toast shown.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_myele_black_list_delete_icon).performClick();
        idle(1000);
        assertEquals(0, rows.getAdapter().getCount());
        assertEquals("删除黑名单成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownerSeesChargesOnOwnPilesAndSettlesThem() throws Exception {
        login("13900000000");
        // A charge by another user on the owner's pile is stopped and paid, so it reaches the
        // owner's log as a completed trade.
        InvoiceTest.paidCharge("10030001_1");
        login("13800000000");
        ElectricPileListRecordActivity record = open(ElectricPileListRecordActivity.class);
        ListView logs = ((PullToRefreshListView) record.findViewById(R.id.listview_electricpile_record)).getRefreshableView();
        // The first data row comes after the header rows. It must show the charging user's phone
        // and "交易完成".
        View first = logs.getAdapter().getView(logs.getHeaderViewsCount(), null, logs);
        assertTrue(texts(first).toString(), texts(first).containsAll(Arrays.asList("13900000000", "交易完成")));
        assertTrue(texts(first).toString(), texts(first).stream().noneMatch(t -> t.contains("剩余"))); // an ended charge has no time left

        ElectricPileListAccountActivity account = open(ElectricPileListAccountActivity.class);
        ListView rows = account.findViewById(R.id.listview_electricpile_account);
        double sum = 0;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Each account row's getAccMoney is a string, which is parsed and added to the sum;
            // for example, rows of 3.50 and 1.25 give 4.75.
            sum += Double.parseDouble(((ElectricPileListAccountItem) rows.getAdapter().getItem(i)).getAccMoney());
        }
        assertTrue(sum > 0);
        // After select all, sum_money must show the same total with a ￥ sign and two decimals, for
        // example "￥4.75".
        account.findViewById(R.id.select_all).performClick();
        assertEquals("￥" + String.format("%.2f", sum), ((TextView) account.findViewById(R.id.sum_money)).getText().toString());
    }

    @Test
    public void stationScreenCollectsStationAndShowsItsCharges() throws Exception {
        newUser();
        // The station screen reads its group from the "groupInfo" extra; an id and a name are all
        // that is set here.
        ChargingGroupItem group = new ChargingGroupItem();
        group.setGroupId(1);
        group.setGroupName("福田中心充电站");
        ElectricPileStationActivity station = start(ElectricPileStationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ElectricPileStationActivity.class).putExtra("groupInfo", group));
        idle(1500);
        assertTrue(((TextView) station.findViewById(R.id.tv_order_station_address)).getText().length() > 0);
        ListView piles = station.findViewById(R.id.tabs_list);
        // In the first pile row, exactly one text mentions "可预约".
        assertEquals(1, texts(piles.getAdapter().getView(0, null, piles)).stream().filter(t -> t.contains("可预约")).count());
        // right_view collects the station, and the fresh user's collections must then number one
        // on the server.
        station.findViewById(R.id.right_view).performClick();
        idle(1000);
        assertEquals(1, post("chargeStationMark/getUserCollections", "{}").getAsJsonObject("data").get("size").getAsInt());

        // The charge view opens ElectricPileChargeActivity. It must list at least one section and
        // a service charge written as digits with exactly two decimals, such as "1.20".
        station.findViewById(R.id.rl_order_station_charge).performClick();
        ElectricPileChargeActivity charges = follow(station);
        assertTrue(((LinearLayout) charges.findViewById(R.id.section_charge_list)).getChildCount() > 0);
        assertTrue(((TextView) charges.findViewById(R.id.service_charge)).getText().toString().matches("\\d+\\.\\d\\d"));
    }

    @Test
    public void stationWithNoFreePileRefusesTheBookingOnce() throws Exception {
        newUser();
        ChargingGroupItem group = new ChargingGroupItem();
        group.setGroupId(6); // 珠海拱北: its only pile is offline
        group.setGroupName("珠海拱北充电站");
        ElectricPileStationActivity station = start(ElectricPileStationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ElectricPileStationActivity.class).putExtra("groupInfo", group));
        idle(1500);
        ListView piles = station.findViewById(R.id.tabs_list);
        android.widget.ImageView icon = piles.getAdapter().getView(0, null, piles).findViewById(R.id.img_station_icon);
        // The first pile row must show the offline icon and a maximum booking time of "0分钟".
        assertEquals(R.drawable.ic_pile_offline, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("0分钟", ((TextView) piles.getAdapter().getView(0, null, piles).findViewById(R.id.tv_station_max_appointment)).getText().toString());
        // Booking must then fail at once with a single toast.
        station.findViewById(R.id.btn_appointment).performClick();
        idle(1000);
        assertEquals("该站点暂无可预约的电桩", ShadowToast.getTextOfLatestToast()); // no 是否继续预约 question to loop on
    }

    @Test
    public void bookedPileOffersNoTimeAndShowsItsBookingOnTheTimeBar() throws Exception {
        login("13900000000");
        ChargingGroupItem group = new ChargingGroupItem();
        group.setGroupId(1);
        group.setGroupName("福田中心充电站");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElectricPileStationActivity.class).putExtra("groupInfo", group);
        ElectricPileStationActivity station = start(ElectricPileStationActivity.class, intent);
        idle(1500);
        try {
            station.findViewById(R.id.btn_appointment).performClick(); // the slow tab: its only pile, 02
            idle(1500);
            // The booking succeeded, so the pile now carries a booking for this user.
            assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
            // The screen is started again so that a fresh load shows the booked pile.
            station = start(ElectricPileStationActivity.class, intent);
            idle(1500);
            // getChildAt reads the laid-out row rather than a new adapter view, so the row has the
            // size needed for drawing.
            View row = ((ListView) station.findViewById(R.id.tabs_list)).getChildAt(0);
            assertEquals("0分钟", ((TextView) row.findViewById(R.id.tv_station_max_appointment)).getText().toString());
            // The row must have a non-zero size, because Bitmap.createBitmap rejects a zero width
            // or height.
            Canvas canvas = new Canvas(Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888));
            row.draw(canvas);
            ShadowCanvas drawn = shadowOf(canvas);
            boolean booked = false; // a bar in the time bar's booking colour
            for (int i = 0; i < drawn.getRectPaintHistoryCount(); i++) {
                // A rect counts only if it has the booking colour and a positive width. The |=
                // keeps the flag true once any rect matches.
                booked |= drawn.getDrawnRect(i).paint.getColor() == 0xffff9900 && drawn.getDrawnRect(i).right > drawn.getDrawnRect(i).left;
            }
            assertTrue(booked);
        } finally {
            // The cancel runs even when an assertion fails, so the user holds no booking in later
            // tests.
            post("appointment/cancelAppointment", "{}");
        }
    }

    @Test
    public void joinMapNamesThePlaceAtTheGivenPointAndFinishScreenCloses() {
        // The coordinates are passed as strings, with allowEdit set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElectricPileMapActivity.class)
                .putExtra("lon", "114.0560").putExtra("lat", "22.5540").putExtra("allowEdit", true);
        ElectricPileMapActivity map = start(ElectricPileMapActivity.class, intent);
        idle(500);
        // Confirming must finish the map with RESULT_OK and an "address" extra that contains "福田区"
        // and ends with "附近".
        map.findViewById(R.id.map_config).performClick();
        assertTrue(map.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        String address = shadowOf(map).getResultIntent().getStringExtra("address");
        assertTrue(address, address.contains("福田区") && address.endsWith("附近"));

        ElectricpileJoinFinishActivity done = start(ElectricpileJoinFinishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ElectricpileJoinFinishActivity.class));
        // A tap on the finish screen's root view closes it.
        done.findViewById(R.id.join_finish_main).performClick();
        assertTrue(done.isFinishing());
    }
}
