/*
 * Drives InputDialog and RechargeDialog the way a user would, by typing into their EditText and
 * pressing the keyboard's Done inside a bare Robolectric activity. It then checks what the OK
 * listener read, the latest toast and whether the dialog is still showing. IdCardUtils is checked
 * directly on 15- and 18-digit numbers and on the 15-to-18 conversion.
 */
package com.talnobex.evcharge.core;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.view.InputDialog;
import com.talnobex.evcharge.ue.ui.view.RechargeDialog;
import com.talnobex.evcharge.util.IdCardUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The dialogs' input checks: empty input, trailing point, amount limits; the ID card number check. */
public class InputChecksTest extends CoreTestBase {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own set-up host
     * activity to attach its dialogs to.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /** Types the text into an input dialog, confirms with the keyboard's Done and returns what OK read. */
    private String confirmInput(String typed) {
        // The OK listener is a lambda, so it can only write into a one-slot array; the dialog slot
        // likewise lets that lambda reach the dialog being constructed. read[0] stays null if OK
        // never fires.
        String[] read = new String[1];
        InputDialog[] dialog = new InputDialog[1];
        dialog[0] = new InputDialog(host, R.layout.input_dialog, v -> read[0] = dialog[0].getSelectedGunNumber(), null, null);
        EditText input = dialog[0].findViewById(R.id.black_account);
        input.setText(typed);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Done is handled by the dialog's own editor-action code; idling lets any posted work run
        // before read[0] is returned.
        idle(300);
        return read[0];
    }

    @Test
    public void inputDialogTurnsEmptyInputIntoZeroAndCutsATrailingPoint() {
        assertEquals("0", confirmInput(""));
        assertEquals("0", confirmInput("."));
        // Typing the dialog's own input_recharge_text string also comes back as 0, the same as
        // empty input.
        assertEquals("0", confirmInput(host.getString(R.string.input_recharge_text)));
        assertEquals("12", confirmInput("12."));
        assertEquals("12.5", confirmInput("12.5"));
    }

    @Test
    public void rechargeDialogRefusesAmountsOutsideItsLimits() {
        RechargeDialog[] dialog = new RechargeDialog[1];
        dialog[0] = new RechargeDialog(host, v -> {
            if (v.getId() == R.id.ok_btn) {
                // Only the OK button submits; a null argument is passed, and other clicks on the
                // dialog do nothing here.
                dialog[0].submitRecharge(null);
            }
        }, 50);
        dialog[0].show();
        EditText amount = dialog[0].findViewById(R.id.pay_money_et);

        // Each row pairs the typed amount with the toast expected: empty input, an amount under
        // the 50 given to the constructor, and one over 5000. After each, the dialog must still be
        // showing.
        String[][] refused = {
                {"", host.getString(R.string.err_recharge_msg_text)},
                {"20", "单笔金额不能低于50.0元"},
                {"6000", "单笔金额不能超过5000.0元"},
        };
        for (String[] c : refused) {
            amount.setText(c[0]);
            amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertTrue(dialog[0].isShowing());
        }
        // 5000 itself is accepted, so the upper limit is inclusive and the dialog closes.
        amount.setText("5000");
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(dialog[0].isShowing());
    }

    @Test
    public void idCardNumbersOf15And18DigitsAreChecked() {
        assertTrue(IdCardUtils.isValid("11010519491231002X"));
        assertTrue(IdCardUtils.isValid("11010519491231002x"));
        // The same first 17 digits with a different last character fail, and so does a letter
        // inside the 17-digit body.
        assertFalse(IdCardUtils.isValid("110105194912310021"));
        assertFalse(IdCardUtils.isValid("1101051949123100AX"));
        assertTrue(IdCardUtils.isValid("130503670401001"));
        // An impossible month, 13, and a different leading pair of digits each make an otherwise
        // valid 15-digit number fail.
        assertFalse(IdCardUtils.isValid("130503671301001"));
        assertFalse(IdCardUtils.isValid("990503670401001"));
        // The conversion puts 19 after the first six digits (491231 becomes 19491231) and appends
        // the check character, giving the valid 18-digit number checked first.
        assertEquals("11010519491231002X", IdCardUtils.convertTo18("110105491231002"));
    }
}
