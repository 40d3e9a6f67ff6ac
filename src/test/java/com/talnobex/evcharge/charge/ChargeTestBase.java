package com.talnobex.evcharge.charge;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talnobex.evcharge.AppTestBase;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.ue.ui.user.LoginActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.util.DataSource;

import java.io.FileDescriptor;
import java.io.IOException;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Shared steps of the charging tests: log in through the login screen, answer an input dialog. */
/* The charging socket is wss://: the JDK's own TLS serves both ends (Conscrypt cannot set up the JDK's curve list). */
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = {ChargeTestBase.BeepShadow.class, ChargeTestBase.BeepFile.class})
abstract class ChargeTestBase extends AppTestBase {

    /*
     * The scan screens read their beep through a file descriptor, whose field this JVM keeps closed
     * to Robolectric (no --add-opens java.base/java.io): these two shadows let the beep load without it.
     */
    @Implements(MediaPlayer.class)
    public static class BeepShadow extends ShadowMediaPlayer {
        @Implementation
        protected void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
            setDataSource(DataSource.toDataSource("beep"));
        }
    }

    @Implements(AssetFileDescriptor.class)
    public static class BeepFile {
        @Implementation
        protected void close() {
        }
    }

    @Before
    public void device() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    static void login(String phone) {
        LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class));
        ((EditText) login.findViewById(R.id.account_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.passwd_edit)).setText("123456");
        ((CheckBox) login.findViewById(R.id.login_agreement_check)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        idle(1500);
    }

    /** Posts a JSON body to the stand-in server with the session the app keeps; returns the reply's text. */
    static String post(String path, String json) throws IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.apiUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("userId", TTApplication.getInstance().getUserId_2());
        c.setRequestProperty("token", TTApplication.getInstance().getToken());
        c.getOutputStream().write(json.getBytes("UTF-8"));
        return new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** The logged-in user's balance as the stand-in server keeps it. */
    static double balance() throws IOException {
        return Double.parseDouble(post("user/getUserInfo", "{}").replaceAll("(?s).*\"balance\":\"?([0-9.]+).*", "$1"));
    }

    static void typeInDialog(Dialog d, String text) {
        ((EditText) d.findViewById(R.id.black_account)).setText(text);
        d.findViewById(R.id.ok_input_btn).performClick();
    }
}
