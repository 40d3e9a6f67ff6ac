/*
 * Tests the current-reservation screen and the parking-lock screen for user 13700000015 on gun 1
 * of pile 10010002, and checks the server state through post. reserve makes the reservation
 * through the server as the station screen does, and OlderOrderTest reuses it. Server events that
 * are hard to bring about, such as a busy gun, a gun timeout or a lock that fails to lower, are
 * fed in by calling the screen's own handlers directly: showAppointmentError, showGunNotPutDialog
 * and showPileStatus. The tests then check that cancelling and retrying still behave.
 */
package com.talnobex.evcharge.charge;

import android.content.Intent;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.order.ChargingWSActivity;
import com.talnobex.evcharge.ue.ui.order.LockStateActivity;
import com.talnobex.evcharge.ue.ui.order.OrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.talnobex.evcharge.charge.ChargeFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The current reservation (OrderActivity) and the parking lock (LockStateActivity). */
public class OrderLockTest extends ChargeTestBase {

    /** A reservation of the user logged in, made as the station screen makes it; its order number. */
    static String reserve(String gunNum) throws Exception {
        // The 60-minute duration is what the first test later expects in the time-length field.
        String reply = post("appointment/submitAppointment", "{\"gunNum\":\"" + gunNum + "\",\"durationAppointment\":60}");
        // Picks the last serialNumber value in the reply. When the reply has none, replaceAll
        // finds no match and returns the whole reply unchanged.
        return reply.replaceAll("(?s).*\"serialNumber\":\"([^\"]+)\".*", "$1");
    }

    @Test
    public void reservationShowsItsTimesAndCancellingItStartsNoChargeAndSaysOnlyCancelled() throws Exception {
        login("13700000015");
        // The number is not kept: the cancel under test ends this reservation.
        reserve("10010002_1");
        OrderActivity order = start(OrderActivity.class, intent(OrderActivity.class));
        idle(1500);
        assertFalse(text(order, R.id.order_station_name).isEmpty());
        assertTrue(text(order, R.id.order_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("60" + order.getString(R.string.minute_text), text(order, R.id.order_timelength));
        // The power field must be a number followed by the pile-units string, for example 7.0
        // followed by that unit.
        assertTrue(text(order, R.id.order_power).matches("[\\d.]+" + order.getString(R.string.pile_units)));
        assertFalse(text(order, R.id.order_pile_type).isEmpty());
        assertFalse(latestDialog().isShowing()); // the loading spinner is gone once the order shows
        // The toolbar's right action opens the cancel dialog, and its ok_btn sends the cancel.
        order.findViewById(R.id.toolbar).findViewById(R.id.rightActionView).performClick();
        latestDialog().findViewById(R.id.ok_btn).performClick();
        idle(3000); // the stand-in pushes order states every second
        assertTrue(post("user/getCurrentStatus", "{}").contains("\"userStatus\":0"));
        assertEquals("预约已取消", toast());
        // Cancelling must not be reported as an overdue reservation, so that toast must never have
        // been shown.
        assertFalse(ShadowToast.showedToast(order.getString(R.string.order_overdue_text)));
        Intent next = shadowOf(order).getNextStartedActivity();
        // Either no screen was started or, if one was, it is not the charging screen; a cancel
        // must never lead into a charge.
        assertTrue(next == null || !ChargingWSActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void aReplyArrivingOverTheCancelDialogLeavesItsOkButtonCancelling() throws Exception {
        login("13700000015");
        reserve("10010002_1");
        OrderActivity order = start(OrderActivity.class, intent(OrderActivity.class));
        idle(1500);
        order.findViewById(R.id.toolbar).findViewById(R.id.rightActionView).performClick();
        order.showAppointmentError("枪已被占用"); // a verify reply -2 and a gun timeout arrive while it shows
        order.showGunNotPutDialog();
        // messageDialog is the dialog the screen holds after the two replies above. Its OK button
        // must still send the cancel, which the server then confirms with userStatus 0.
        order.messageDialog.findViewById(R.id.ok_btn).performClick();
        idle(3000);
        assertTrue(post("user/getCurrentStatus", "{}").contains("\"userStatus\":0"));
    }

    @Test
    public void loweredLockLeadsToChargingAndAFailedLockIsRetried() throws Exception {
        login("13700000015");
        String no = reserve("10010002_1");
        LockStateActivity lock = start(LockStateActivity.class, intent(LockStateActivity.class)
                .putExtra("gunNum", "10010002_1").putExtra("serialNumber", no).putExtra("isRelief", 0));
        idle(1500);
        assertEquals(lock.getString(R.string.lock_state_down_success), text(lock, R.id.msg_1_tv));
        // texts collects every text in the window; none may contain the failure word while the
        // lock is reported lowered.
        assertFalse(texts(lock.getWindow().getDecorView()).toString().contains("失败"));
        idle(3000);
        // After the extra wait the screen has moved on by itself to the charging screen.
        assertEquals(ChargingWSActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());

        lock.showPileStatus(-2); // the lock failed to lower: a tap on the icon asks the server again
        // The failure state replaces the message with the lock-down-failed string before the retry
        // is tried.
        assertEquals(lock.getString(R.string.lock_state_down_fail), text(lock, R.id.msg_1_tv));
        lock.findViewById(R.id.msg_iv).performClick();
        idle(1500);
        // After the tap the message returns to lowering, and the icon stays enabled so a further
        // retry remains possible.
        assertEquals(lock.getString(R.string.lock_state_downing), text(lock, R.id.msg_1_tv));
        assertTrue(lock.findViewById(R.id.msg_iv).isEnabled());
        // Ends the reservation so the user can reserve again in later tests.
        post("appointment/cancelAppointment", "{\"serialNumber\":\"" + no + "\"}");
    }
}
