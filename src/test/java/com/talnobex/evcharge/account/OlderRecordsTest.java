/*
 * The older record screens are checked against a charge that is started, stopped and paid from the
 * balance directly on the test server. That charge is then read back through the trade list, the
 * bill, the expense and point lists, and the charge detail with its map. Other tests cover an
 * appointment, a favourite's detail built from JSON, the chat-style feedback and the pile owner's
 * record filters. The list helpers build each data row through the adapter, past any headers, and
 * usersUnder labels each row by whether it shows the owner's phone. One test reaches into the
 * server's private route map to make a refresh fail, then restores it.
 */
package com.talnobex.evcharge.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.UserInfoCollectionInfoItem;
import com.talnobex.evcharge.ue.ui.order.OrderFinishActivity;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricPileListRecordActivity;
import com.talnobex.evcharge.ue.ui.feedback.PersonalInfoFeedbackActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoAppointmentActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoChargeDetailActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoChargeMapActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoCollectDetailActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoExpenseDetailActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoPointDetailActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoTradeListActivity;
import com.talnobex.evcharge.ue.ui.piles.appointment.PilesAppointmentActivity;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import static com.talnobex.evcharge.account.OlderPersonalInfoTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older records screens on a paid charge (trades, money, points, charge detail and its map), the appointment, a favourite's detail, the chat-style feedback. */
public class OlderRecordsTest extends AccountTestBase {
    /**
     * Name expected in the records of charges made on gun 10020001_2.
     */
    static final String STATION = "南山科技园充电站";

    /** A charge of the seeded user 13400000050 (only these tests use it) on a 120 kW gun, ended and paid from the balance. */
    static String paidCharge() throws Exception {
        // Logs in as well, so the screens opened afterwards show this user's records.
        String userId = loginAs("13400000050").getUserId();
        // Starts a charge with a 30-minute reservation; the answer's data.orderNo names it in the
        // stop and pay calls.
        String no = post("chargingProcess/modifyReservation", Map.of("userId", userId, "gunNum", "10020001_2", "durationAppointment", "30"))
                .getAsJsonObject("data").get("orderNo").getAsString();
        // Lets the charge run 1.5 s before it is stopped.
        Thread.sleep(1500);
        post("chargeStick/stopCharge", Map.of("userId", userId, "orderNo", no));
        // Pays the stopped order from the balance, keyed by the same number passed as
        // serialNumber.
        post("cash/balance", Map.of("userId", userId, "serialNumber", no));
        return no;
    }

    /**
     * Texts of the first data row, built fresh by the adapter with no recycled view; adapter
     * positions count headers first, so it starts at getHeaderViewsCount.
     */
    static List<String> firstRow(ListView list) {
        return texts(list.getAdapter().getView(list.getHeaderViewsCount(), null, list));
    }

    /**
     * Opens the charge detail for an order number, passed under the extra key recodeId, and waits
     * for its load.
     */
    static PersonalInfoChargeDetailActivity openDetail(String no) {
        PersonalInfoChargeDetailActivity d = start(PersonalInfoChargeDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PersonalInfoChargeDetailActivity.class).putExtra("recodeId", no));
        idle(1000);
        return d;
    }

    @Test
    public void tradeListShowsThePaidFastChargeAndOpensItsBill() throws Exception {
        String no = paidCharge();
        PersonalInfoTradeListActivity trades = open(PersonalInfoTradeListActivity.class);
        ListView list = ((PullToRefreshListView) trades.findViewById(R.id.listview_personalinfo_tradelist)).getRefreshableView();
        // First adapter position past the pull-to-refresh headers.
        int first = list.getHeaderViewsCount();
        View row = list.getAdapter().getView(first, null, list);
        assertTrue(texts(row).containsAll(List.of("交易成功", "快充"))); // a 120 kW pile
        assertEquals(1, texts(row).stream().filter(t -> t.startsWith("开始时间")).count()); // one start-time line
        // Clicking the row opens the bill, whose intent carries the order number as serialNumber.
        list.performItemClick(row, first, 0);
        OrderFinishActivity bill = follow(trades);
        assertEquals(no, bill.getIntent().getStringExtra("serialNumber"));
        idle(1000);
        assertTrue(((TextView) bill.findViewById(R.id.pile_id)).getText().toString().endsWith("(快充)"));
        String start = text(bill.findViewById(R.id.start_time)), stop = text(bill.findViewById(R.id.stop_time));
        String leave = text(bill.findViewById(R.id.leave_time));
        // The times are compared as strings, which orders them as times only while all three share
        // one fixed-width layout.
        assertTrue(start + " " + stop + " " + leave, start.compareTo(stop) <= 0 && stop.compareTo(leave) <= 0); // a 1.5 s charge
        assertEquals(start, text(row.findViewById(R.id.tv_pertrade_item_start_time))); // the row's 开始时间
        assertEquals(start, text(openDetail(no).findViewById(R.id.start_time))); // and the charge detail's
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tradeListRefreshesAgainAfterARefreshFailed() throws Exception {
        paidCharge();
        PullToRefreshListView pull = open(PersonalInfoTradeListActivity.class).findViewById(R.id.listview_personalinfo_tradelist);
        // The test server's private route map, keyed by path, is reached by reflection; the cast
        // is unchecked, hence the suppression.
        java.lang.reflect.Field f = server.getClass().getDeclaredField("titan");
        f.setAccessible(true);
        Map<String, Object> titan = (Map<String, Object>) f.get(server);
        Object records = titan.remove("User/getTradingRecordsMain"); // the server answers 404 for a while
        try {
            pull.setRefreshing(); // a pull down that fails
            idle(1000);
        } finally {
            titan.put("User/getTradingRecordsMain", records);
        }
        pull.setRefreshing(); // and another
        idle(1000);
        ListView list = pull.getRefreshableView();
        // At least one data row beyond the headers means the second refresh loaded after the
        // failed one.
        assertTrue(list.getAdapter().getCount() > list.getHeaderViewsCount());
    }

    /**
     * Casts to TextView; any other view throws ClassCastException.
     */
    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void expenseDetailListsThePaidCharge() throws Exception {
        paidCharge();
        ListView list = open(PersonalInfoExpenseDetailActivity.class).findViewById(R.id.listview_expense_detail);
        assertTrue(firstRow(list).containsAll(List.of("充电消费", "充电站:" + STATION)));
        assertTrue(firstRow(list).stream().anyMatch(t -> t.startsWith("-￥"))); // money out
        for (int i = 0; i < list.getAdapter().getCount(); i++) { // the balance payment is the charge's row, not a top-up too
            // toString joins the row's texts into one string, so contains matches inside any of
            // them; header positions are checked too.
            assertFalse(texts(list.getAdapter().getView(i, null, list)).toString().contains("充值"));
        }
    }

    @Test
    public void pointDetailListsThePaidCharge() throws Exception {
        paidCharge();
        ListView list = open(PersonalInfoPointDetailActivity.class).findViewById(R.id.listview_point_detail);
        assertTrue(firstRow(list).containsAll(List.of("充电消费", STATION)));
    }

    @Test
    public void chargeDetailShowsTheRecordAndSendsAnEvaluation() throws Exception {
        PersonalInfoChargeDetailActivity detail = openDetail(paidCharge());
        assertTrue(texts(detail.getWindow().getDecorView()).contains(STATION));
        // substring(1) drops the currency sign before parsing, e.g. ￥12.50 gives 12.5.
        double charge = Double.parseDouble(text(detail.findViewById(R.id.charge_money)).substring(1)); // 充电费用 + 占位费用 = 合计
        double occupy = Double.parseDouble(text(detail.findViewById(R.id.occupy_money)).substring(1));
        // The total must equal the sum formatted to two places with the sign in front, e.g. 12.5 +
        // 0.0 gives ￥12.50.
        assertEquals(text(detail.findViewById(R.id.total_money)), "￥" + String.format("%.2f", charge + occupy));
        detail.findViewById(R.id.submit_btn).performClick();
        // An empty evaluation is refused on the click.
        assertEquals("评价不可以为空", toast());
        idle(1100);
        type(detail, R.id.evaluation_edit, "充电很快");
        detail.findViewById(R.id.submit_btn).performClick();
        idle(1000);
        assertEquals("评价成功", toast());
    }

    @Test
    public void chargeMapShowsTheStationOfTheRecord() throws Exception {
        PersonalInfoChargeDetailActivity detail = openDetail(paidCharge());
        // The location icon opens the map for this record's station.
        detail.findViewById(R.id.charge_detail_location_icon).performClick();
        PersonalInfoChargeMapActivity map = follow(detail);
        assertTrue(texts(map.getWindow().getDecorView()).contains(STATION));
    }

    @Test
    public void appointmentShownThenCancelled() throws Exception {
        String userId = loginAs("13400000050").getUserId();
        // A 60-minute appointment is made straight on the server for the same seeded user.
        post("appointment/submitAppointment", Map.of("userId", userId, "gunNum", "10020001_2", "durationAppointment", "60"));
        PersonalInfoAppointmentActivity appt = open(PersonalInfoAppointmentActivity.class);
        assertTrue(texts(appt.getWindow().getDecorView()).containsAll(List.of(STATION, "60分钟")));
        appt.findViewById(R.id.cancel_btn).performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1000);
        assertTrue(toast(), appt.isFinishing());
    }

    @Test
    public void collectDetailShowsTheStationAndOpensItsAppointment() throws Exception {
        loginAs(newUser());
        UserInfoCollectionInfoItem fav = new Gson().fromJson("{\"groupId\":\"2\",\"groupName\":\"" + STATION + "\",\"address\":\"\","
                + "\"latitude\":\"22.5405\",\"longitude\":\"113.95\",\"count\":\"2\"}", UserInfoCollectionInfoItem.class); // a favourites row
        PersonalInfoCollectDetailActivity detail = start(PersonalInfoCollectDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PersonalInfoCollectDetailActivity.class).putExtra("userInfoCollectionInfoItem", fav));
        idle(1000);
        // After the idle, the screen shows the marker address of group 2.
        assertEquals("深圳市南山区科技南路18号", ((TextView) detail.findViewById(R.id.marker_address)).getText().toString());
        detail.findViewById(R.id.go_appointment).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PilesAppointmentActivity.class.getName(), next.getComponent().getClassName());
        // The appointment screen gets the favourite's group id, here "2".
        assertEquals("2", next.getStringExtra("groupId"));
    }

    @Test
    public void olderFeedbackSentThenListed() throws Exception {
        loginAs(newUser());
        PersonalInfoFeedbackActivity chat = open(PersonalInfoFeedbackActivity.class);
        // A new user has no feedback yet, and the screen reports it with a toast.
        assertEquals("暂无反馈数据", toast());
        type(chat, R.id.et_sendmessage, "夜间照明不足");
        chat.findViewById(R.id.btn_send).performClick();
        idle(1000);
        // A freshly opened screen lists the sent message, so it was stored and not only shown.
        assertTrue(texts(open(PersonalInfoFeedbackActivity.class).getWindow().getDecorView()).contains("夜间照明不足"));
    }

    /** A charge of the given user on the gun, ended and paid from the balance. */
    static void chargeOn(String userId, String gun) throws Exception {
        // Same start, stop and pay as paidCharge, for any user and gun, but with no 1.5 s run and
        // no login.
        String no = post("chargingProcess/modifyReservation", Map.of("userId", userId, "gunNum", gun, "durationAppointment", "30"))
                .getAsJsonObject("data").get("orderNo").getAsString();
        post("chargeStick/stopCharge", Map.of("userId", userId, "orderNo", no));
        post("cash/balance", Map.of("userId", userId, "serialNumber", no));
    }

    /** The users shown by the pile owner's record list after picking the filter entry of its title menu. */
    static List<String> usersUnder(ElectricPileListRecordActivity record, int entry) {
        idle(1100); // the screen takes one click a second
        View filter = record.findViewById(R.id.title_popmenu_down);
        // The filter arrow must be shown beside the filter title text.
        assertTrue(filter.isShown() && texts((View) filter.getParent()).contains("筛选"));
        filter.performClick();
        idle(1100);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // entry is the id of the menu row to pick: own records or others'.
        menu.getContentView().findViewById(entry).performClick();
        idle(1000);
        ListView list = ((PullToRefreshListView) record.findViewById(R.id.listview_electricpile_record)).getRefreshableView();
        List<String> users = new java.util.ArrayList<>();
        // Only the positions between headers and footers are data rows; each is built fresh.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            // Rows that show the owner's phone count as the owner's.
            users.add(texts(list.getAdapter().getView(i, null, list)).contains("13800000000") ? "owner" : "other");
        }
        return users;
    }

    @Test
    public void ownerRecordFiltersShowOnlyTheirKind() throws Exception {
        chargeOn("10001", "10030001_1"); // the owner (13800000000) on his own pile
        chargeOn("10002", "10030001_1"); // another user on it
        // The owner logs in after both charges are on the server, so the list holds both kinds.
        loginAs("13800000000");
        ElectricPileListRecordActivity record = open(ElectricPileListRecordActivity.class);
        // Both filters are applied in turn on the same screen, and usersUnder waits between
        // clicks.
        List<String> own = usersUnder(record, R.id.ll_myele_my_record), others = usersUnder(record, R.id.ll_myele_other_record);
        assertTrue(own.toString(), own.contains("owner") && !own.contains("other"));
        assertTrue(others.toString(), others.contains("other") && !others.contains("owner"));
    }
}
