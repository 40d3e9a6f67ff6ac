/*
 * Opens the pay screen with the extras a bill payment carries, then checks the amount's formatting
 * and that the channel list offers the balance. It then pays through Alipay, which in this setup
 * answers with a cancel. The test confirms that the cancel keeps the screen open and that the
 * server holds no pay record for the user.
 */
package com.talnobex.evcharge.account;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.RechargeType;
import com.talnobex.evcharge.ue.ui.personal.PayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Paying a bill: the amount shown, balance offered as a channel, Alipay answering cancelled leaves the bill unpaid. */
public class PayTest extends AccountTestBase {

    @Test
    public void billShowsAmountAndStaysUnpaidWhenAlipayCancels() throws Exception {
        String userId = loginAs(newUser()).getUserId();
        Intent it = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("serialNumber", "B" + userId).putExtra("amount", 12.5); // as UiHelper.gotoPayActivity builds it
        PayActivity pay = start(PayActivity.class, it);
        idle(1500);
        // The amount is shown with two decimals after the money unit, so 12.5 becomes "12.50".
        assertEquals(pay.getString(R.string.money_unit_text) + "12.50", ((TextView) pay.findViewById(R.id.amount_text)).getText().toString());
        ListView types = pay.findViewById(R.id.recharge_type_lv);
        // yue stays -1 unless a channel with value "yue" turns up; the loop keeps scanning after
        // the Alipay click, so one pass finds both.
        int yue = -1;
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            String v = ((RechargeType) types.getAdapter().getItem(i)).getValue();
            yue = "yue".equals(v) ? i : yue;
            if ("alipay".equals(v)) {
                // A null view is passed because only the position and id reach the list's listener
                // here, and the id simply repeats the position.
                types.performItemClick(null, i, i);
            }
        }
        assertTrue(yue >= 0);
        pay.findViewById(R.id.btn_rechange_ok).performClick();
        idle(1500);
        assertEquals("支付取消", toast());
        assertFalse(pay.isFinishing());
        // A total of 0 on page 1 of the pay records shows that the cancelled attempt left no
        // payment behind.
        assertEquals(0, post("payLog/getPayRecords", Map.of("userId", userId, "pageNo", "1")).getAsJsonObject("data").get("total").getAsInt()); // nothing paid
    }
}
