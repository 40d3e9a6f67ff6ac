/*
 * Tests what HomeActivity does on its own against the server: logging a saved account in again,
 * checking for a newer version and opening the installer, offering to add a car, reopening from a
 * push, and marking unread messages on a tab. The helpers build the session state the app keeps.
 * savedAccount stores an account marked logged in; post calls the server without session headers;
 * newUser registers without logging in; logIn adds a real userId and token. Dialogs are found in
 * ShadowDialog's list of shown dialogs, and shownSince looks only past a given count, so dialogs
 * from earlier openings are skipped.
 */
package com.talnobex.evcharge.shell;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.talnobex.evcharge.AppTestBase;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.UserAccount;
import com.talnobex.evcharge.ue.ui.car.AddCarActivity;
import com.talnobex.evcharge.ue.ui.home.HomeActivity;
import com.talnobex.evcharge.ue.ui.view.dialog.AddCarDialog;
import com.talnobex.evcharge.ue.ui.view.dialog.VersionDialog;
import com.talnobex.evcharge.ue.ui.notify.MyMessageActivity;

import com.google.gson.JsonObject;
import com.orm.SugarRecord;

import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

    /**
     * Only the account, the password and login status "1" are set, with no userId or token, which
     * leaves the home screen to log in by itself.
     */
    static UserAccount savedAccount(String phone, String password) {
        UserAccount account = new UserAccount();
        account.setAccount(phone);
        account.setPassword(password);
        account.setLoginStatus("1");
        TTApplication.getInstance().setUserAccount(account);
        return account;
    }

    static JsonObject post(String path, String json) throws Exception {
        // Unlike the money tests' post, this sends no userId or token headers, so only calls that
        // need no session go through here.
        HttpURLConnection http = (HttpURLConnection) new URL(server.apiUrl() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.getOutputStream().write(json.getBytes("UTF-8"));
        // The whole reply is parsed as one JSON object; a reply that is not an object would throw
        // in getAsJsonObject.
        return JsonParser.parseReader(new InputStreamReader(http.getInputStream(), "UTF-8")).getAsJsonObject();
    }

    /** A fresh user registered on the server (password 123456, no cars). */
    static String newUser() throws Exception {
        String phone = newPhone("136");
        post("register/getVerificationCode", "{\"phoneNumber\":\"" + phone + "\",\"style\":\"1\"}");
        post("register/userRegister", "{\"userName\":\"" + phone + "\",\"password\":\"123456\",\"verificationCode\":\""
                + server.smsCode(phone) + "\"}");
        // The phone is returned without logging in; pass it to logIn to get a session.
        return phone;
    }

    /** The session the app keeps after a login, with the token of a real user/userLogin call. */
    static void logIn(String phone, String password) throws Exception {
        JsonObject data = post("user/userLogin", "{\"userName\":\"" + phone + "\",\"password\":\"" + password + "\"}")
                .getAsJsonObject("data");
        // savedAccount stores the account first; it is stored again once the userId from the reply
        // is set, and the token follows.
        UserAccount account = savedAccount(phone, password);
        account.setUserId(data.getAsJsonObject("userInfo").get("userId").getAsString());
        TTApplication.getInstance().setUserAccount(account);
        TTApplication.getInstance().setToken(data.get("token").getAsString());
    }

    /** The home screen as StartActivity opens it (Navigator.openHome). */
    static HomeActivity openHome(boolean reopenApp) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        // reopen_app false is an ordinary launch; true is what the push reopen test sends again
        // through newIntent.
        intent.putExtra("reopen_app", reopenApp);
        HomeActivity home = start(HomeActivity.class, intent);
        idle(1500);
        return home;
    }

    @Test
    public void savedAccountLogsInAgainAtHome() {
        // The userId is checked on this same object, so the home login must set it on the stored
        // account object itself.
        UserAccount account = savedAccount("13800000000", "123456");
        openHome(false);
        assertTrue(TTApplication.isLoggedIn());
        assertFalse(TTApplication.getInstance().getToken().isEmpty());
        assertNotNull(account.getUserId());
    }

    @Test
    public void savedAccountWithWrongPasswordIsLoggedOut() {
        // A wrong password makes the home login fail, and the stored account's status drops to
        // "0".
        UserAccount account = savedAccount("13800000000", "654321");
        openHome(false);
        assertEquals("0", account.getLoginStatus());
        assertFalse(TTApplication.isLoggedIn());
    }

    @Test
    public void newerVersionOnServerShowsUpdateDialog() throws Exception {
        logIn("13800000000", "123456");
        // Version code 0 for the installed package, so whatever version the server lists is newer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        idle(4000);
        Dialog dialog = shown(VersionDialog.class);
        // The dialog's texts include the server's version name, V1.0.0.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("V1.0.0"));
        // Choosing next closes the dialog, but the application still records that a new version
        // exists.
        dialog.findViewById(R.id.next_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(TTApplication.getInstance().hasNewVersion());
    }

    @Test
    public void updateAfterStoragePermissionAnswerClosesDialogAndOpensInstaller() throws Exception {
        logIn("13800000000", "123456");
        // FileProvider keeps its roots for the process; each test has its own files folder.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        idle(4000);
        Dialog dialog = shown(VersionDialog.class);
        // Accepting the update asks for storage permissions through an activity started for
        // result.
        dialog.findViewById(R.id.ok_btn).performClick();
        Intent ask;
        // Skips the intents the home started for result earlier, until the permission request
        // comes up.
        while (!(ask = shadowOf(home).getNextStartedActivityForResult().intent).getAction().endsWith("REQUEST_PERMISSIONS")) {
            // screens the home opened before
        }
        String names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
        // Both results are 0, which is PackageManager.PERMISSION_GRANTED, and the names are echoed
        // from the request.
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(names, ask.getStringArrayExtra(names))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {0, 0}));
        // The dialog closes on the permission answer, before any waiting.
        assertFalse(dialog.isShowing());
        idle(3000);
        Intent next;
        // Skips earlier screens up to the ACTION_VIEW intent that hands the package file to the
        // installer.
        while ((next = shadowOf(home).getNextStartedActivity()) != null && !Intent.ACTION_VIEW.equals(next.getAction())) {
            // screens the home opened before
        }
        // The package-archive MIME type marks the intent as an APK install.
        assertEquals("application/vnd.android.package-archive", next.getType());
    }

    private static Dialog shown(Class<? extends Dialog> type) {
        return shownSince(type, 0);
    }

    /** The newest dialog of the type shown since the given count of shown dialogs and still showing. */
    private static Dialog shownSince(Class<? extends Dialog> type, int from) {
        Dialog found = null;
        List<Dialog> all = ShadowDialog.getShownDialogs();
        // Later matches overwrite earlier ones, so the newest showing dialog past the start index
        // wins; the result is null when none matches.
        for (Dialog d : all.subList(from, all.size())) {
            if (type.isInstance(d) && d.isShowing()) {
                found = d;
            }
        }
        return found;
    }

    /** The newest showing dialog of the type, waiting up to 5 s for the server's replies that open it. */
    private static Dialog awaitShown(Class<? extends Dialog> type) {
        Dialog found = shown(type);
        // Polls every 200 ms by wall clock until the dialog shows or 5 s pass, and returns null if
        // it never showed.
        for (long end = System.currentTimeMillis() + 5000; found == null && System.currentTimeMillis() < end; found = shown(type)) {
            idle(200);
        }
        return found;
    }

    @Test
    public void userWithoutCarIsOfferedToAddOneUntilNeverAgain() throws Exception {
        logIn(newUser(), "123456");
        HomeActivity home = openHome(false);
        Dialog prompt = awaitShown(AddCarDialog.class);
        // The first button leads to AddCarActivity; the loop skips screens started before it and
        // leaves next null if none is found.
        prompt.findViewById(R.id.ok_btn1).performClick();
        Intent next;
        while ((next = shadowOf(home).getNextStartedActivity()) != null && !next.getComponent().getClassName().equals(AddCarActivity.class.getName())) {
            // screens the home opened before the prompt
        }
        assertNotNull(next);
        assertFalse(prompt.isShowing());

        openHome(false);
        // On the second opening the third button is chosen, and the last check shows that this
        // stops the prompt.
        awaitShown(AddCarDialog.class).findViewById(R.id.ok_btn3).performClick();
        // The dialogs shown so far are counted, so only those from the third opening are checked.
        int before = ShadowDialog.getShownDialogs().size();
        openHome(false);
        idle(5000); // as long as awaitShown waits for the prompt
        assertNull(shownSince(AddCarDialog.class, before));
    }

    @Test
    public void reopenFromPushOpensMyMessagesOnlyWhenLoggedIn() throws Exception {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        idle(1500);
        // Drains what the first launch started, so the later reads see only what the reopen
        // started.
        while (shadowOf(c.get()).getNextStartedActivity() != null) {
            // what the home screen opened on its own (the login screen when logged out)
        }
        Intent reopen = new Intent(c.get(), HomeActivity.class).putExtra("reopen_app", true);
        // While logged out, the reopen intent starts nothing.
        c.newIntent(reopen);
        assertNull(shadowOf(c.get()).getNextStartedActivity());

        logIn("13800000000", "123456");
        // After logIn, the same intent opens MyMessageActivity.
        c.newIntent(reopen);
        assertEquals(MyMessageActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The tab bar's tabs in order: each view holding a tab title (under Robolectric they sit in the tab host itself). */
    private static List<View> tabs(View v, List<View> out) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = ((ViewGroup) v).getChildAt(i);
                // A child counts as a tab when its tab_title view is a direct child of it.
                // indexOfChild gives -1 when the title is absent or nested deeper, and the search
                // then goes down into that child.
                if (c instanceof ViewGroup && ((ViewGroup) c).indexOfChild(c.findViewById(R.id.tab_title)) >= 0) {
                    out.add(c);
                } else {
                    tabs(c, out);
                }
            }
        }
        return out;
    }

    @Test
    public void tabBarShowsThreeTabsAndUnreadDotOnPersonal() throws Exception {
        logIn(newUser(), "123456");
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        idle(1500);
        List<View> tabs = tabs(c.get().tabHost, new ArrayList<>());
        assertEquals(3, tabs.size());
        // Each tab's texts hold only its title.
        assertEquals("[首页]", texts(tabs.get(0)).toString());
        assertEquals("[我的]", texts(tabs.get(2)).toString());
        View dot = tabs.get(2).findViewById(R.id.iv_flag_unread);
        // With no unread message, the dot on the third tab is hidden.
        assertEquals(View.GONE, dot.getVisibility());

        // An unread row (READ 0) for the logged-in user goes straight into the EV_MESSAGE table
        // through Sugar ORM.
        SugarRecord.executeQuery("INSERT INTO EV_MESSAGE (TITLE, CONTENT, RECEIVE_TIME, USER_ID, READ) VALUES (?, ?, ?, ?, 0)",
                "充电结束", "费用1.00元", "2026-12-17 08:00:00", TTApplication.getInstance().getUserId_2());
        // Pausing and resuming makes the home screen look at the messages again, which shows the
        // dot.
        c.pause().resume();
        idle(1500);
        assertEquals(View.VISIBLE, dot.getVisibility());
    }
}
