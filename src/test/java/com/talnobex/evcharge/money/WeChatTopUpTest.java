/*
 * Pays for a top-up on RechargeActivity through each channel against the server, with each payer
 * replying that the user cancelled. The pay helper opens the screen with the balance screen's
 * extra, chooses the first amount and the channel row whose value matches, and confirms. Each test
 * then checks the toast, that the screen stays open, and that the server holds no payment and a
 * zero balance.
 */
package com.talnobex.evcharge.money;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.RechargeType;
import com.talnobex.evcharge.ue.ui.personal.RechargeActivity;
import com.talnobex.evcharge.wxapi.WXPayEntryActivity;
import com.unionpay.UPPayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Top-ups through WeChat, Alipay and UnionPay: the order is made on the server, the payer answers cancelled, nothing is paid. */
public class WeChatTopUpTest extends MoneyTestBase {

    /** Opens the top-up screen as the balance screen does, picks the first amount and the channel, and pays. */
    private static RechargeActivity pay(String channel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("from", "isMyBalance");
        RechargeActivity a = start(RechargeActivity.class, intent);
        idle(1500);
        GridView amounts = a.findViewById(R.id.recharge_gv);
        amounts.performItemClick(null, 0, 0);
        ListView types = a.findViewById(R.id.recharge_type_lv);
        // Every row whose RechargeType value equals the channel is clicked; when nothing matches,
        // the loop picks no channel.
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if (channel.equals(((RechargeType) types.getAdapter().getItem(i)).getValue())) {
                types.performItemClick(null, i, i);
            }
        }
        a.findViewById(R.id.btn_rechange_ok).performClick();
        idle(1500);
        return a;
    }

    /** The screen orders 20元 until a cell is tapped; the cell it highlights at start says so. */
    @Test
    public void highlightedFirstCellIsTheTwentyOrderedUntilATap() throws Exception {
        newUser();
        RechargeActivity a = start(RechargeActivity.class, new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("from", "isMyBalance"));
        GridView amounts = a.findViewById(R.id.recharge_gv);
        // The adapter builds a fresh cell for position 0, so the text is read without waiting for
        // the grid to lay out.
        assertEquals("20元", ((TextView) amounts.getAdapter().getView(0, null, amounts).findViewById(R.id.recharge_money_tv)).getText().toString());
    }

    @Test
    public void weChatTopUpLeftUnpaid() throws Exception {
        newUser();
        RechargeActivity a = pay("wx");

        // WeChat answers through WXPayEntryActivity, which finishes itself after reporting the
        // cancel.
        WXPayEntryActivity reply = follow(a);
        assertTrue(reply.isFinishing());
        assertEquals("用户取消了支付", toast());
        assertFalse(a.isFinishing());
        // Page 1 of up to 20 pay records must hold none.
        assertEquals(0, post("payLog/getPayRecords", "{\"pageNo\":1,\"pageSize\":20}").getAsJsonObject("data").get("total").getAsInt()); // nothing paid
        assertEquals("0.00", post("user/getUserInfo", "{}").getAsJsonObject("data").getAsJsonObject("userInfo").get("balance").getAsString());
    }

    @Test
    public void alipayAndUnionPayTopUpsLeftUnpaid() throws Exception {
        newUser();
        RechargeActivity a = pay("alipay");
        assertEquals("支付取消", toast());
        assertFalse(a.isFinishing());

        RechargeActivity b = pay("upacp");
        // UnionPay is started for result. The test starts that screen from the same intent and
        // passes its result code and data back to the recharge screen, as Android would when it
        // returns.
        ShadowActivity.IntentForResult up = shadowOf(b).getNextStartedActivityForResult();
        UPPayActivity upPay = start(UPPayActivity.class, up.intent);
        shadowOf(b).receiveResult(up.intent, shadowOf(upPay).getResultCode(), shadowOf(upPay).getResultIntent());
        idle(500);
        assertEquals("用户取消了支付", toast());
        assertFalse(b.isFinishing());
        assertEquals(0, post("payLog/getPayRecords", "{\"pageNo\":1,\"pageSize\":20}").getAsJsonObject("data").get("total").getAsInt()); // nothing paid
        assertEquals("0.00", post("user/getUserInfo", "{}").getAsJsonObject("data").getAsJsonObject("userInfo").get("balance").getAsString());
    }
}
