/*
 * Login, registration, logout and password reset are driven through their screens, with each SMS
 * code read back from the test server. A successful login or reset is judged by the screen
 * finishing and by the application's session state. A refused one is judged by the screen staying
 * open or by its toast. The static helpers open a fresh login screen and submit a phone and
 * password, and other test classes reuse them.
 */
package com.talnobex.evcharge.account;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.ue.ui.personal.SettingActivity;
import com.talnobex.evcharge.ue.ui.user.LoginActivity;
import com.talnobex.evcharge.ue.ui.user.PasswordActivity;
import com.talnobex.evcharge.ue.ui.user.RegisterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Register with the server's SMS code, log in and out, reset the password; the login checks. */
public class LoginTest extends AccountTestBase {

    static LoginActivity openLogin() {
        return start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /**
     * Types both fields, ticks the agreement box every time, clicks login and waits 1.5 s for the
     * answer; callers read the outcome from isFinishing and from TTApplication.
     */
    static LoginActivity login(String phone, String pwd) {
        LoginActivity login = openLogin();
        type(login, R.id.account_edit, phone);
        type(login, R.id.passwd_edit, pwd);
        ((CheckBox) login.findViewById(R.id.login_agreement_check)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        idle(1500);
        return login;
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        String phone = newPhone();
        LoginActivity login = openLogin();
        login.findViewById(R.id.register_account).performClick();
        RegisterActivity reg = follow(login);
        type(reg, R.id.phone_edit, phone);
        // Asks the server to send a code to the typed phone; the idle lets the request finish
        // before the code is read back.
        reg.findViewById(R.id.get_verification_code).performClick();
        idle(1000);
        type(reg, R.id.verification_edit, server.smsCode(phone));
        type(reg, R.id.pass_edit, "654321");
        reg.findViewById(R.id.register_submit).performClick();
        idle(1000);
        // On success the register screen closes and the phone appears in the login screen's
        // account field.
        assertTrue(reg.isFinishing());
        assertEquals(phone, ((EditText) login.findViewById(R.id.account_edit)).getText().toString());

        // A login screen opened fresh proves the new password works.
        login = login(phone, "654321");
        assertTrue(login.isFinishing());
        assertTrue(TTApplication.getInstance().isLogin());
        assertEquals(phone, TTApplication.getInstance().getAccount());
    }

    @Test
    public void wrongPasswordIsRefused() {
        // A wrong password must leave the screen open and set no session.
        LoginActivity login = login("13900000000", "000000");
        assertFalse(login.isFinishing());
        assertFalse(TTApplication.getInstance().isLogin());
    }

    @Test
    public void emptyPhoneIsRefused() {
        // The empty phone is caught with the toast from the screen's string resources.
        LoginActivity login = login("", PWD);
        assertFalse(login.isFinishing());
        assertEquals(login.getString(R.string.login_phone_null_text), toast());
    }

    @Test
    public void logoutClearsTheSession() throws Exception {
        loginAs(newUser());
        Intent it = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)
                .putExtra("appChargeMode", 1).putExtra("phoneNumber", "");
        SettingActivity setting = start(SettingActivity.class, it);
        // Logout ends the session in the application object and closes settings.
        setting.findViewById(R.id.logout_btn).performClick();
        idle(1000);
        assertFalse(TTApplication.getInstance().isLogin());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void passwordResetBySmsCode() throws Exception {
        String phone = newUser();
        LoginActivity login = openLogin();
        // No phone is typed on the reset screen, so the code goes to the one typed here before the
        // forget-password click.
        type(login, R.id.account_edit, phone);
        login.findViewById(R.id.forget_passwd).performClick();
        PasswordActivity pass = follow(login);
        pass.findViewById(R.id.auth_code_btn).performClick();
        idle(1000);
        type(pass, R.id.auth_code_edit, server.smsCode(phone));
        type(pass, R.id.passwd_edit, "112233");
        // The confirmation differs by one digit, so the reset is refused on the click, before any
        // idle.
        type(pass, R.id.conf_edit, "112234");
        pass.findViewById(R.id.reset_passwd_btn).performClick();
        assertEquals(pass.getString(R.string.reset_conf_passwd_err_text), toast());
        // Waits over a second before clicking reset again.
        idle(1100);
        type(pass, R.id.conf_edit, "112233");
        pass.findViewById(R.id.reset_passwd_btn).performClick();
        idle(1000);
        assertTrue(pass.isFinishing());

        // The reset takes effect: a login with the new password finishes the screen.
        assertTrue(login(phone, "112233").isFinishing());
        assertTrue(TTApplication.getInstance().isLogin());
    }
}
