package com.talnobex.evcharge.money;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.RechargeType;
import com.talnobex.evcharge.ue.ui.personal.RechargeActivity;
import com.talnobex.evcharge.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A top-up through WeChat: the order is made on the server, WeChat answers cancelled, nothing is paid. */
public class WeChatTopUpTest extends MoneyTestBase {

    @Test
    public void weChatTopUpLeftUnpaid() throws Exception {
        newUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("from", "isMyBalance");
        RechargeActivity a = start(RechargeActivity.class, intent);
        idle(1500);
        GridView amounts = a.findViewById(R.id.recharge_gv);
        amounts.performItemClick(null, 0, 0);
        ListView types = a.findViewById(R.id.recharge_type_lv);
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if ("wx".equals(((RechargeType) types.getAdapter().getItem(i)).getValue())) {
                types.performItemClick(null, i, i);
            }
        }
        a.findViewById(R.id.btn_rechange_ok).performClick();
        idle(1500);

        WXPayEntryActivity reply = follow(a);
        assertTrue(reply.isFinishing());
        assertEquals("用户取消了支付", toast());
        assertFalse(a.isFinishing());
        String logs = post("payLog/getPayRecords", "{\"pageNo\":1,\"pageSize\":20}").toString();
        assertTrue(logs, logs.contains("\"channel\":\"wx\"") && logs.contains("未支付"));
        assertEquals("0.00", post("user/getUserInfo", "{}").getAsJsonObject("data").getAsJsonObject("userInfo").get("balance").getAsString());
    }
}
