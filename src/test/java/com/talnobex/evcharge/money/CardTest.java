package com.talnobex.evcharge.money;

import android.content.Intent;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.card.CardBindingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Charge card: binding a card with the SMS code. */
public class CardTest extends MoneyTestBase {

    private static CardBindingActivity openBinding() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardBindingActivity.class);
        intent.putExtra("isBinding", true);
        return start(CardBindingActivity.class, intent);
    }

    private static void fill(CardBindingActivity a, String card, String code) {
        ((TextView) a.findViewById(R.id.cardNum)).setText(card);
        ((TextView) a.findViewById(R.id.vaildCode)).setText(code);
        a.findViewById(R.id.btnSubmit).performClick();
        idle(1000);
    }

    @Test
    public void bindsCardWithSmsCodeAndRefusesEmptyOrWrongCode() throws Exception {
        String phone = newUser();
        CardBindingActivity a = openBinding();
        fill(a, "", "123456");
        assertEquals(a.getString(R.string.card_no_hide_text), toast());
        fill(a, "12345678", "");
        assertEquals(a.getString(R.string.auth_code_null_text), toast());

        a.findViewById(R.id.auth_code_btn).performClick();
        idle(1000);
        String code = server.smsCode(phone);
        fill(a, "12345678", code.equals("000000") ? "111111" : "000000");
        assertFalse(a.isFinishing());
        assertEquals("验证码错误", toast());
        assertFalse(post("card/getUserEntityCard", "{}").toString().contains("12345678"));

        fill(a, "12345678", code);
        assertTrue(a.isFinishing());
        assertTrue(post("card/getUserEntityCard", "{}").toString().contains("\"cardNumber\":\"12345678\""));
    }
}
