package com.talnobex.evcharge.money;

import android.content.Intent;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.join.PileJoinActivity;
import com.talnobex.evcharge.ue.ui.join.PileJoinFinishActivity;
import com.talnobex.evcharge.ue.ui.join.PileMapActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pile join: the form's checks in order, then the application stored on the server; the address picked on the map. */
public class PileJoinTest extends MoneyTestBase {

    private static void submit(PileJoinActivity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        a.findViewById(R.id.btn_join).performClick();
        idle(1100);
    }

    @Test
    public void formChecksThenApplicationStored() throws Exception {
        String phone = newUser();
        PileJoinActivity a = start(PileJoinActivity.class, new Intent(RuntimeEnvironment.getApplication(), PileJoinActivity.class));
        submit(a, R.id.edt_electricpile_join_name, "");
        assertEquals(a.getString(R.string.input_name_null_tips), toast());
        submit(a, R.id.edt_electricpile_join_name, "我的充电站");
        assertEquals(a.getString(R.string.input_address_null_tips), toast());
        submit(a, R.id.btn_electricpile_join_address, "深圳市福田区福华三路100号");
        assertEquals(a.getString(R.string.receiver_phone_no_err_text), toast());
        submit(a, R.id.edt_electricpile_join_tel, phone);
        assertEquals(a.getString(R.string.input_contactname_null_tips), toast());
        submit(a, R.id.edt_electricpile_join_contactName, "张三");
        assertEquals(a.getString(R.string.receiver_email_no_err_text), toast());
        assertNull(shadowOf(a).getNextStartedActivity());

        submit(a, R.id.edt_electricpile_join_email, "owner@example.com");
        PileJoinFinishActivity finish = follow(a);
        assertTrue(a.isFinishing());
        assertEquals("我的充电站", post("alliance/getAllianceInfo", "{}").getAsJsonObject("data")
                .getAsJsonObject("allianceInfo").get("name").getAsString());
        finish.onBackPressed();
        idle(300);
        assertTrue(finish.isFinishing());
    }

    @Test
    public void addressPickedOnTheMapFillsTheForm() throws Exception {
        newUser();
        PileJoinActivity a = start(PileJoinActivity.class, new Intent(RuntimeEnvironment.getApplication(), PileJoinActivity.class));
        ActivityNavigator.openPileMap(a, "莲花山公园", true);
        PileMapActivity map = follow(a);
        idle(500);
        map.findViewById(R.id.map_sel_ll).performClick();
        idle(300);
        assertTrue(map.isFinishing());
        assertEquals("广东省深圳市福田区红荔路6030号",
                ((TextView) a.findViewById(R.id.btn_electricpile_join_address)).getText().toString());
    }
}
