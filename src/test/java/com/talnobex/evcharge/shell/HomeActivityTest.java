package com.talnobex.evcharge.shell;

import android.app.Dialog;
import android.content.Intent;

import com.talnobex.evcharge.AppTestBase;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.UserAccount;
import com.talnobex.evcharge.ue.ui.home.HomeActivity;
import com.talnobex.evcharge.ue.ui.view.dialog.VersionDialog;
import com.talnobex.evcharge.ue.ui.notify.MyMessageActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's own jobs: auto re-login, update check, push reopen. */
public class HomeActivityTest extends AppTestBase {

    static UserAccount savedAccount(String phone, String password) {
        UserAccount account = new UserAccount();
        account.setAccount(phone);
        account.setPassword(password);
        account.setLoginStatus("1");
        TTApplication.getInstance().setUserAccount(account);
        return account;
    }

    /** The session the app keeps after a login, with the token of a real user/userLogin call. */
    static void logIn(String phone, String password) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.apiUrl() + "user/userLogin").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.getOutputStream().write(("{\"userName\":\"" + phone + "\",\"password\":\"" + password + "\"}").getBytes("UTF-8"));
        JsonObject data = JsonParser.parseReader(new InputStreamReader(http.getInputStream(), "UTF-8"))
                .getAsJsonObject().getAsJsonObject("data");
        UserAccount account = savedAccount(phone, password);
        account.setUserId(data.getAsJsonObject("userInfo").get("userId").getAsString());
        TTApplication.getInstance().setUserAccount(account);
        TTApplication.getInstance().setToken(data.get("token").getAsString());
    }

    /** The home screen as StartActivity opens it (Navigator.openHome). */
    static HomeActivity openHome(boolean reopenApp) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra("reopen_app", reopenApp);
        HomeActivity home = start(HomeActivity.class, intent);
        idle(1500);
        return home;
    }

    @Test
    public void savedAccountLogsInAgainAtHome() {
        UserAccount account = savedAccount("13800000000", "123456");
        openHome(false);
        assertTrue(TTApplication.isLoggedIn());
        assertFalse(TTApplication.getInstance().getToken().isEmpty());
        assertNotNull(account.getUserId());
    }

    @Test
    public void savedAccountWithWrongPasswordIsLoggedOut() {
        UserAccount account = savedAccount("13800000000", "654321");
        openHome(false);
        assertEquals("0", account.getLoginStatus());
        assertFalse(TTApplication.isLoggedIn());
    }

    @Test
    public void newerVersionOnServerShowsUpdateDialog() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        HomeActivity home = openHome(false);
        idle(2500);
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof VersionDialog);
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("V1.0.0"));
        dialog.findViewById(R.id.next_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(TTApplication.getInstance().hasNewVersion());
    }

    @Test
    public void reopenFromPushOpensMyMessagesOnlyWhenLoggedIn() throws Exception {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        idle(1500);
        while (shadowOf(c.get()).getNextStartedActivity() != null) {
            // what the home screen opened on its own (the login screen when logged out)
        }
        Intent reopen = new Intent(c.get(), HomeActivity.class).putExtra("reopen_app", true);
        c.newIntent(reopen);
        assertNull(shadowOf(c.get()).getNextStartedActivity());

        logIn("13800000000", "123456");
        c.newIntent(reopen);
        assertEquals(MyMessageActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
