/*
 * Drives the older order screens against the test server and checks both what the screen shows and
 * what the server then reports through post. Each test logs in with oldLogin, creates a
 * reservation or a running charge with a server call, and then works the screen through clicks,
 * confirm and scan. Every test ends in a finally block that calls quietly for each step that may
 * still be open: stop, pay, cancel. All tests share one user, and a charge left running or unpaid
 * would block the next test's charge.
 */
package com.talnobex.evcharge.charge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricPileChargeActivity;
import com.talnobex.evcharge.ue.ui.order.OrderAppointmentActivity;
import com.talnobex.evcharge.ue.ui.order.OrderExecutionActivity;
import com.talnobex.evcharge.ue.ui.order.OrderFinishActivity;
import com.talnobex.evcharge.util.ELinkApplication;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static android.app.Activity.RESULT_OK;
import static com.talnobex.evcharge.charge.ChargeFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older generation of order screens (Volley, polling): reservation, charging, bill and stars. */
public class OlderOrderTest extends ChargeTestBase {

    /** Logs in as the app does, and keeps the user id where the older screens read it. */
    static void oldLogin(String phone) {
        // The older screens read the user id from ELinkApplication, so it is copied only after
        // login has finished and TTApplication holds the id from the login reply.
        login(phone);
        ELinkApplication.mELinkApplication.userId = TTApplication.getInstance().getUserId_2();
    }

    static void confirm() {
        // Clicks the positive button of the most recently shown AlertDialog. Getting that dialog
        // returns null when none was shown, so this must follow the click that opens the
        // confirmation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Ends what a failed check may have left open; the server refuses what is already ended. */
    static void quietly(String path, String no) {
        // One body carries the number under both serialNumber and orderNo, so the same helper
        // serves stop, pay and cancel endpoints whichever key they read.
        try {
            // HttpURLConnection throws IOException on an error status. A refusal for an order that
            // is already ended is therefore swallowed, and cleanup goes on to its next step.
            post(path, "{\"serialNumber\":\"" + no + "\",\"orderNo\":\"" + no + "\"}");
        } catch (java.io.IOException ignored) {
        }
    }

    @Test
    public void reservationIsShownAndCancelled() throws Exception {
        oldLogin("13900000000");
        // Reserves gun 1 of pile 10030002, so the screen's pile label reads 10030002# and a scan
        // must match that pile.
        String no = OrderLockTest.reserve("10030002_1");
        try {
            OrderAppointmentActivity order = start(OrderAppointmentActivity.class, intent(OrderAppointmentActivity.class));
            idle(1500);
            assertEquals("罗湖东门充电站", text(order, R.id.order_station_name));
            assertEquals("10030002#", text(order, R.id.order_pile));
            assertEquals("0.60~0.80", text(order, R.id.tv_service_charge)); // the station's lowest and highest service price
            // The cancel button first opens a confirmation dialog; the cancel request goes out
            // only after confirm(), and the idle lets its reply and the toast arrive.
            order.findViewById(R.id.order_cancel).performClick();
            confirm();
            idle(2000);
            assertEquals("预约已取消", ShadowToast.getTextOfLatestToast());
            assertTrue(order.isFinishing());
            // The server side is checked too: userStatus 0 means the user no longer holds a
            // reservation.
            assertTrue(post("user/getCurrentStatus", "{}").contains("\"userStatus\":0"));
        } finally {
            // Runs even when the cancel under test already succeeded; the second cancel is then
            // refused and ignored.
            quietly("appointment/cancelAppointment", no);
        }
    }

    /** Taps 扫码充电 on the reservation screen and scans the given code. */
    static void scan(OrderAppointmentActivity order, String code) {
        // The button opens the scanner for a result; the idle lets that request be recorded before
        // it is answered.
        order.findViewById(R.id.order_start_charging).performClick();
        idle(1500);
        // Takes the scanner request the click recorded and answers it with RESULT_OK and the code
        // in the "data" extra, as the scanner would. Each call consumes one request, so every scan
        // needs its own click first.
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivityForResult().intent, RESULT_OK, new Intent().putExtra("data", code));
        idle(1100);
    }

    @Test
    public void scanRefusesAnotherPileAndStartsTheReservedOne() throws Exception {
        oldLogin("13900000000");
        String no = OrderLockTest.reserve("10030002_1");
        try {
            OrderAppointmentActivity order = start(OrderAppointmentActivity.class, intent(OrderAppointmentActivity.class));
            idle(1500);
            // 10030001 is a different pile from the reserved 10030002, so the screen refuses it
            // with a toast naming the reserved pile.
            scan(order, "10030001");
            assertEquals("请扫描您预约的电桩：10030002#", ShadowToast.getTextOfLatestToast());
            // The matching pile passes the check and leads on to the charging screen.
            scan(order, "10030002");
            Activity charging = follow(order);
            assertTrue(charging instanceof OrderExecutionActivity);
            // The charge goes on in the stand-in; leaving the screen stops its polling, as the app's next screen would.
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(charging);
        } finally {
            // Stop first, then pay, then cancel: the running charge is ended and billed before any
            // reservation left open is dropped.
            quietly("chargeStick/stopCharge", no);
            quietly("cash/balance", no);
            quietly("appointment/cancelAppointment", no);
        }
    }

    @Test
    public void pricesOfTheReservedStationListItsPeriodsAndServiceFee() throws Exception {
        oldLogin("13900000000");
        String no = OrderLockTest.reserve("10030002_1");
        try {
            OrderAppointmentActivity order = start(OrderAppointmentActivity.class, intent(OrderAppointmentActivity.class));
            idle(1500);
            // The station's price row opens the price list for the reserved station.
            order.findViewById(R.id.rl_order_station_charge).performClick();
            ElectricPileChargeActivity prices = follow(order);
            assertEquals(3, ((ViewGroup) prices.findViewById(R.id.section_charge_list)).getChildCount()); // the station's three periods
            // Either 0.60 or 0.80 is accepted, the two service prices the reservation screen
            // showed, because the period in force depends on the time the test runs.
            assertTrue(text(prices, R.id.service_charge).matches("0\\.[68]0")); // the period's fee now
        } finally {
            quietly("appointment/cancelAppointment", no);
        }
    }

    @Test
    public void chargingIsPolledStoppedAndTheBillRatedWithStars() throws Exception {
        oldLogin("13900000000");
        // Starts a charge straight away with no reservation screen. The greedy (?s).* keeps the
        // last "orderNo" value in the reply: for {"orderNo":"A1"} the result is A1.
        String no = post("chargingProcess/modifyReservation", "{\"gunNum\":\"10030002_1\",\"durationAppointment\":30}")
                .replaceAll("(?s).*\"orderNo\":\"([^\"]+)\".*", "$1");
        try {
            OrderExecutionActivity charging = start(OrderExecutionActivity.class, intent(OrderExecutionActivity.class));
            idle(1500);
            assertEquals("罗湖东门充电站", text(charging, R.id.order_station_name));
            // The finish button asks for confirmation; confirm() sends the stop, and the long idle
            // leaves room for the stop and the move to the bill screen.
            charging.findViewById(R.id.order_finish__charging).performClick();
            confirm();
            idle(6000);
            OrderFinishActivity bill = follow(charging);
            // The bill screen must be opened for the same charge: its serialNumber extra equals
            // the orderNo the charge was started with.
            assertEquals(no, bill.getIntent().getStringExtra("serialNumber"));
            idle(1500);
            assertTrue(text(bill, R.id.total_money).startsWith("￥"));
            bill.findViewById(R.id.btn_comment).performClick(); // no star yet
            assertEquals("请进行评价", ShadowToast.getTextOfLatestToast());
            idle(1100); // the screen takes one click a second
            bill.findViewById(R.id.evaluation_4).performClick();
            idle(1100);
            bill.findViewById(R.id.btn_comment).performClick();
            idle(1500);
            assertEquals("已评价", text(bill, R.id.btn_comment));
            // The rating is checked on the server: the saved record carries four stars.
            assertTrue(post("chargeLog/getChargeLogDetail", "{\"serialNumber\":\"" + no + "\"}").contains("\"star\":4"));
        } finally { // stopped and paid whatever the checks found: the user's next charge needs it
            // Stopping and paying a charge that was already stopped and paid is refused, and
            // quietly ignores the refusal.
            quietly("chargeStick/stopCharge", no);
            quietly("cash/balance", no);
        }
    }
}
