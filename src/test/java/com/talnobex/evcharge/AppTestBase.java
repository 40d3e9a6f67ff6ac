package com.talnobex.evcharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.util.LoadingDialogManager;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app as the manifest joins it, against the stand-in server on this machine. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server's wss:// uses the JDK's own TLS
public abstract class AppTestBase {
    protected static StubServer server;
    /** Phone numbers of new users: a counter from a random start, not the clock (which a new machine keeps short). */
    private static final AtomicInteger phones = new AtomicInteger(new Random().nextInt(50_000_000));

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StubServer.start(4380, 4381);
        }
    }

    /** Screens of earlier tests stay registered on the static EventBus: each test gets a fresh one. */
    @Before
    public void freshEventBus() throws Exception {
        for (Field f : new Field[] {EventBus.class.getDeclaredField("defaultInstance"),
                EventBusManager.class.getDeclaredField("instance")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** FileProvider keeps the folders of the first test that used it; Robolectric gives each test new ones. */
    @Before
    public void freshFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * The device's part: a device has an ANDROID_ID (Robolectric gives none), which the app reads as its id when
     * it starts; without it no session header goes out. Given before the launcher or any screen starts.
     */
    @Before
    public void deviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        TTApplication.getInstance().setIMEI();
    }

    /** A phone number that no other test of this run has used: the prefix and eight digits. */
    protected static String newPhone(String prefix) {
        return prefix + String.format("%08d", phones.getAndIncrement());
    }

    /** Lets the main looper run tasks due within the given time, waiting for network replies on the way. */
    protected static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        controller.setup();
        return controller.get();
    }

    /** The next activity the given one started (waiting up to 5 s for the server's reply), created and shown. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; ) {
            idle(200);
            next = shadowOf(from).getNextStartedActivity();
        }
        if (next == null) {
            return null;
        }
        Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
        return start(cls, next);
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The first text view under v that shows the text, or null. */
    protected static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types the text into the activity's text field. */
    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** True while one of the app's loading spinners shows. */
    protected static boolean spinning() {
        return LoadingDialogManager.progressDialog != null && LoadingDialogManager.progressDialog.isShowing()
                || LoadingDialogManager.loadingDialog != null && LoadingDialogManager.loadingDialog.isShowing();
    }

    /**
     * Saves the screen as a person sees it to a PNG file: the activity's window, and over it, centred, the
     * given view (a dialog's decor view) when that is another one. Needs {@code @GraphicsMode(NATIVE)}.
     */
    protected static void snapshot(Activity activity, View shown, String file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (shown != null && shown != decor) {
            canvas.translate((decor.getWidth() - shown.getWidth()) / 2f, (decor.getHeight() - shown.getHeight()) / 2f);
            shown.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Every non-empty text shown under a view. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Posts a JSON body to the stand-in server as the app does (headers userId/token). */
    protected static JsonObject post(String path, String json, String userId, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        if (token != null) {
            c.setRequestProperty("userId", userId);
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}
