/*
 * Exercises the charge card screens against the server. openBinding and fill drive
 * CardBindingActivity, apply drives CardApplyActivity one field at a time, and server.smsCode
 * gives the code the server sent to a phone so a test can enter the right code or a wrong one.
 * After a screen action the test queries card/getUserEntityCard to see whether the server stored
 * the card or the application, so each query follows the submit it checks.
 */
package com.talnobex.evcharge.money;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.google.gson.Gson;
import com.talnobex.evcharge.network.response.entity.CardInfo;
import com.talnobex.evcharge.ue.ui.card.CardApplyActivity;
import com.talnobex.evcharge.ue.ui.card.CardBindingActivity;
import com.talnobex.evcharge.ue.ui.card.CardStatusActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Charge card: applying by mail (checks), binding with the SMS code, the bound card shown and replaced. */
public class CardTest extends MoneyTestBase {

    private static CardBindingActivity openBinding() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardBindingActivity.class);
        // isBinding set to true opens the screen for binding a card.
        intent.putExtra("isBinding", true);
        return start(CardBindingActivity.class, intent);
    }

    /**
     * Sets both fields and submits in one step; the idle lets the reply arrive before toasts or
     * finishing are checked.
     */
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
        // These checks run before any code is requested: an empty card number and then an empty
        // code each give their own toast.
        fill(a, "", "123456");
        assertEquals(a.getString(R.string.card_no_hide_text), toast());
        fill(a, "12345678", "");
        assertEquals(a.getString(R.string.auth_code_null_text), toast());

        // Requests the SMS code so the server holds one for this phone.
        a.findViewById(R.id.auth_code_btn).performClick();
        idle(1000);
        String code = server.smsCode(phone);
        // The wrong code always differs from the real one: 000000, or 111111 when the real code is
        // 000000.
        fill(a, "12345678", code.equals("000000") ? "111111" : "000000");
        assertFalse(a.isFinishing());
        assertEquals("验证码错误", toast());
        // After a wrong code the server must not list the card.
        assertFalse(post("card/getUserEntityCard", "{}").toString().contains("12345678"));

        fill(a, "12345678", code);
        assertTrue(a.isFinishing());
        assertTrue(post("card/getUserEntityCard", "{}").toString().contains("\"cardNumber\":\"12345678\""));
    }

    @Test
    public void cardStatusShowsBoundCardAndReplaceUnbindsItWithSmsCode() throws Exception {
        String phone = newUser();
        // The card is bound through the API, code request then apply with that code, so the status
        // screen starts with a bound card.
        post("card/sendVaildCode", "{\"phoneNum\":\"" + phone + "\"}");
        post("card/applyCardToUser", "{\"cardNumber\":\"87654321\",\"obtainType\":2,\"vaildCode\":\"" + server.smsCode(phone) + "\"}");
        // The cardInfo part of the reply becomes the CardInfo extra the status screen is given.
        CardInfo card = new Gson().fromJson(post("card/getUserEntityCard", "{}").getAsJsonObject("data").get("cardInfo"), CardInfo.class);
        CardStatusActivity status = start(CardStatusActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CardStatusActivity.class).putExtra("cardInfo", card));
        assertTrue(texts(status.getWindow().getDecorView()).contains(status.getString(R.string.card_used_text)));

        ((TTToolbar) status.findViewById(R.id.toolbar)).getRightV().performClick();
        CardBindingActivity replace = follow(status);
        assertEquals("87654321", ((TextView) replace.findViewById(R.id.cardNum)).getText().toString());
        // The bound number comes filled in and cannot be edited.
        assertFalse(replace.findViewById(R.id.cardNum).isEnabled());
        replace.findViewById(R.id.auth_code_btn).performClick();
        idle(1000);
        fill(replace, "87654321", server.smsCode(phone));
        // After the code is submitted the status is 4, the value the mail test below reads while
        // no application is stored.
        assertEquals(4, post("card/getUserEntityCard", "{}").getAsJsonObject("data").getAsJsonObject("cardInfo").get("status").getAsInt());
    }

    /**
     * Enters one field and taps apply, so successive calls reach the form's checks one after
     * another.
     */
    private static void apply(CardApplyActivity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        a.findViewById(R.id.btn_app_card).performClick();
        idle(1100);
    }

    @Test
    public void cardApplyOfACertifiedUserFillsTheReceiverWithTheRealName() throws Exception {
        login("13500000040");
        CardApplyActivity a = start(CardApplyActivity.class, new Intent(RuntimeEnvironment.getApplication(), CardApplyActivity.class));
        idle(1000);
        // For this certified user the receiver field comes filled with the real name.
        assertEquals("张三", ((TextView) a.findViewById(R.id.receiver)).getText().toString());
    }

    @Test
    public void cardApplyByMailChecksIdReceiverMailAndAddressThenStoresTheApplication() throws Exception {
        newUser();
        CardApplyActivity a = start(CardApplyActivity.class, new Intent(RuntimeEnvironment.getApplication(), CardApplyActivity.class));
        idle(1000);
        ((RadioButton) a.findViewById(R.id.mail_rb)).setChecked(true);
        apply(a, R.id.ide_card_no, "123");
        assertEquals(a.getString(R.string.identity_card_no_err_text), toast());
        // A valid identity number passes, so the next toast is about the empty receiver.
        apply(a, R.id.ide_card_no, "110105199001011232");
        assertEquals(a.getString(R.string.receiver_hide_text), toast());
        ((TextView) a.findViewById(R.id.receiver)).setText("张三");
        apply(a, R.id.mail, "bad");
        assertEquals(a.getString(R.string.mail_err_text), toast());
        apply(a, R.id.mail, "zhang@example.com");
        assertEquals(a.getString(R.string.address_hide_text), toast());
        // Nothing is stored while a check fails: the status is still 4.
        assertEquals(4, post("card/getUserEntityCard", "{}").getAsJsonObject("data").getAsJsonObject("cardInfo").get("status").getAsInt());

        apply(a, R.id.address, "深圳市福田区福华三路100号");
        // Confirming sends the application; afterwards no spinner may remain and the status must
        // be 0.
        latestDialog().findViewById(R.id.ok_btn).performClick();
        idle(1000);
        assertFalse(spinning());
        assertEquals(0, post("card/getUserEntityCard", "{}").getAsJsonObject("data").getAsJsonObject("cardInfo").get("status").getAsInt());
    }
}
