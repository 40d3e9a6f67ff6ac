/*
 * Checks the refusals on the way to a charge: balance warnings, unknown codes and out-of-range
 * durations. Each case is reached through ChargeFlowTest.typeCode and judged by the latest dialog
 * or toast. Each login changes which account the next lookup uses, and the balance-dialog test
 * relies on this when it switches user on a screen that stays open.
 */
package com.talnobex.evcharge.charge;

import android.app.Dialog;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.scan.ScanChargeActivity;

import com.talnobex.evcharge.ue.ui.personal.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a typed code and a typed duration must pass before a charge starts. */
public class ChargeRulesTest extends ChargeTestBase {

    @Test
    public void emptyBalanceForcesTopUpAndLowBalanceWarns() {
        // users and messages are paired by index: the first account gets the empty-balance text
        // and the second the low-balance one.
        String[] users = {"13700000000", "13700000015"};
        int[] messages = {R.string.balance_empty_text, R.string.balance_low_text};
        for (int i = 0; i < users.length; i++) {
            login(users[i]);
            ScanChargeActivity scan = ChargeFlowTest.typeCode("10010002_1");
            Dialog d = latestDialog();
            assertTrue(texts(d.getWindow().getDecorView()).contains(scan.getString(messages[i])));
            // In both cases OK must lead to the recharge screen.
            d.findViewById(R.id.ok_btn).performClick();
            assertEquals(RechargeActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void balanceDialogFollowsTheBalanceNowNotTheFirstOne() {
        login("13700000015");
        // The screen is built once and kept; after the second login and a pause and resume, the
        // dialog must show the empty-balance text, not the low-balance text seen first.
        ActivityController<ScanChargeActivity> c = Robolectric.buildActivity(ScanChargeActivity.class,
                intent(ScanChargeActivity.class).putExtra("scanType", 1)).setup();
        ScanChargeActivity scan = c.get();
        for (String phone : new String[]{"13700000015", "13700000000"}) {
            login(phone);
            c.pause().resume();
            idle(1500);
            scan.findViewById(R.id.btn_input).performClick();
            typeInDialog(latestDialog(), "10010002_1");
            idle(1500);
        }
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains(scan.getString(R.string.balance_empty_text)));
    }

    @Test
    public void unknownPileCodeIsRefused() {
        login("13900000000");
        ScanChargeActivity scan = ChargeFlowTest.typeCode("99990000_1");
        // The list's toString is searched, so the phrase may sit inside a longer string.
        assertTrue(texts(latestDialog().getWindow().getDecorView()).toString().contains("电桩编号不存在"));
        assertFalse(scan.isFinishing());
        ChargeFlowTest.typeCode("99990000999900009999"); // 20 characters: looked up as a pile's QR code
        // After the 20-character lookup the spinner must be hidden.
        assertFalse(spinning());
    }

    @Test
    public void durationOutOfRangeIsRefused() {
        login("13900000000");
        ScanChargeActivity scan = ChargeFlowTest.typeCode("10020001_2");
        Dialog duration = latestDialog();
        // The expected toast is the range message filled in with 10 and 480.
        String range = scan.getString(R.string.min_duration_text, "10", "480");
        // The values are a number too large for an int, one below 10, one above 480, and zero;
        // each must leave the dialog open and show the range toast.
        for (String typed : new String[]{"99999999999", "5", "481", "0"}) {
            typeInDialog(duration, typed);
            idle(300);
            assertTrue(duration.isShowing());
            // The typed value is the assertion message, so a failure names the value that was let
            // through.
            assertTrue(typed, range.equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}
