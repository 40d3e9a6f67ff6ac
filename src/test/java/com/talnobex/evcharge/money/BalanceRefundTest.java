/*
 * Checks the balance and refund screens against the server. balance reads the user's balance
 * through user/getUserInfo, and each test compares what a screen shows, or what it changes, with
 * that server value before and after. Users come from login or newUser, and post calls set up or
 * check state that the screens do not show. Amounts are compared as doubles within 0.001 after
 * commas are removed.
 */
package com.talnobex.evcharge.money;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.record.MyRecordActivity;
import com.talnobex.evcharge.ue.ui.refund.MyBalanceActivity;
import com.talnobex.evcharge.ue.ui.refund.RefundActivity;
import com.talnobex.evcharge.ue.ui.refund.RefundFailDetailActivity;
import com.talnobex.evcharge.ue.ui.refund.RefundListActivity;
import com.talnobex.evcharge.ue.ui.refund.RefundSusscesActivity;
import com.talnobex.evcharge.ue.ui.view.RefundTipsDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Balance and refunds: the balance shown, an unpaid top-up kept out of 余额明细, a refund refused above the balance, a valid one stored and listed in words. */
public class BalanceRefundTest extends MoneyTestBase {

    /**
     * Returns data.userInfo.balance as a string so callers parse it the same way as the text on
     * screen.
     */
    private static String balance() throws Exception {
        return post("user/getUserInfo", "{}").getAsJsonObject("data").getAsJsonObject("userInfo").get("balance").getAsString();
    }

    @Test
    public void myBalanceShowsTheServerBalance() throws Exception {
        login("13800000000");
        MyBalanceActivity a = start(MyBalanceActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyBalanceActivity.class));
        idle(1000);
        // Commas are stripped before parsing, so a shown "1,234.50" equals a server value of
        // 1234.5 within the tolerance.
        assertEquals(Double.parseDouble(balance()),
                Double.parseDouble(((TextView) a.findViewById(R.id.tvBlanceValue)).getText().toString().replace(",", "")), 0.001);
        // refund_text must lead to RefundActivity; only the class of the started screen is
        // checked.
        a.findViewById(R.id.refund_text).performClick();
        assertEquals(RefundActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unpaidTopUpNotListedInBalanceDetails() throws Exception {
        newUser();
        // An order for 2000 is placed and never paid, so it must not show up as a WeChat row.
        post("pay/wxPay", "{\"amount\":2000}"); // the top-up screen's WeChat order, which WeChat leaves unpaid
        MyRecordActivity records = start(MyRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyRecordActivity.class).putExtra("isInvoice", false));
        ((ViewPager) records.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle(1500);
        // No visible text may equal the WeChat label string.
        assertFalse(texts(records.getWindow().getDecorView()).contains(records.getString(R.string.weixin_text)));
    }

    @Test
    public void refundAboveBalanceRefusedValidOneStoredAndListed() throws Exception {
        login("13800000000");
        double before = Double.parseDouble(balance());
        RefundActivity a = start(RefundActivity.class, new Intent(RuntimeEnvironment.getApplication(), RefundActivity.class));
        idle(1000);
        EditText money = a.findViewById(R.id.refund_money_et);
        // The refund field opens filled with the whole balance.
        assertEquals(before, Double.parseDouble(money.getText().toString().replace(",", "")), 0.001);

        // 99999 is above the balance, so the tips dialog must be showing as soon as the text is
        // set.
        money.setText("99999");
        idle(500);
        Dialog refused = latestDialog();
        assertTrue(refused instanceof RefundTipsDialog && refused.isShowing());
        // The dialog is closed before a valid amount and a reason are entered.
        refused.findViewById(R.id.refund_colse_tips).performClick();

        money.setText("0.01");
        ((TextView) a.findViewById(R.id.refund_feedback_et)).setText("不再使用。");
        idle(300);
        a.findViewById(R.id.btn_next).performClick();
        // ok_btn of the confirm dialog sends the refund; the refund screen must then finish and
        // the success screen follow it.
        latestDialog().findViewById(R.id.ok_btn).performClick();
        idle(1500);
        assertTrue(a.isFinishing());
        RefundSusscesActivity done = follow(a);
        assertEquals(a.getString(R.string.refund_finish_text1), ((TextView) done.findViewById(R.id.refund_finish_text)).getText().toString());
        // The balance must drop by exactly the refunded 0.01.
        assertEquals(before - 0.01, Double.parseDouble(balance()), 0.001);

        done.findViewById(R.id.btn_next).performClick();
        RefundListActivity list = follow(done);
        idle(1000);
        java.util.List<String> shown = texts(list.getWindow().getDecorView());
        // The list row shows the amount, the refund route and the review state.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("0.01", "原路退回", "审核中")));
    }

    @Test
    public void refundAmountInputKeptToTwoDecimalsAndReasonRequired() throws Exception {
        login("13800000000");
        double before = Double.parseDouble(balance());
        RefundActivity a = start(RefundActivity.class, new Intent(RuntimeEnvironment.getApplication(), RefundActivity.class));
        idle(1000);
        EditText money = a.findViewById(R.id.refund_money_et);
        money.setText("12.345");
        // Input past two decimals is cut, not rounded: rounding 12.345 would give 12.35.
        assertEquals("12.34", money.getText().toString());
        money.setText(".");
        // A bare point gets a leading zero, and "05" is kept as "0".
        assertEquals("0.", money.getText().toString());
        money.setText("05");
        assertEquals("0", money.getText().toString());
        // With an amount of 0 the next button stays disabled.
        assertFalse(a.findViewById(R.id.btn_next).isEnabled());

        money.setText("0.02");
        ((TextView) a.findViewById(R.id.refund_feedback_et)).setText("");
        a.findViewById(R.id.btn_next).performClick();
        assertTrue(latestDialog() instanceof RefundTipsDialog && latestDialog().isShowing());
        idle(500);
        assertEquals(before, Double.parseDouble(balance()), 0.001);
    }

    @Test
    public void refusedRefundShowsItsReason() {
        // The refusal reason comes in the checkReason extra and must be shown word for word.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundFailDetailActivity.class).putExtra("checkReason", "支付宝账号与姓名不符");
        RefundFailDetailActivity a = start(RefundFailDetailActivity.class, intent);
        assertEquals("支付宝账号与姓名不符", ((TextView) a.findViewById(R.id.refund_fail_context)).getText().toString());
    }
}
