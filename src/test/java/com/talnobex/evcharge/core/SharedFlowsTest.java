/*
 * Runs the app's screens under Robolectric against the test server. Helpers register and log in a
 * fresh user, open HomeActivity on its third tab and drain the screens it starts by itself. The
 * tests then click through logout, the avatar upload, a delivered push message, the update
 * download and install intent, the one-card stop question and the feedback form, checking both
 * views and server state. The last test reads drawable resources as bytes and pixels to tell state
 * pictures apart, match colour names to the top-left pixel and find each menu tile's icon by name.
 * The one-card test ends the reservation it makes in a finally block.
 */
package com.talnobex.evcharge.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.UserAccount;
import com.talnobex.evcharge.network.response.entity.UserInfoItem;
import com.talnobex.evcharge.ue.editHome.MenuHelper;
import com.talnobex.evcharge.ue.editHome.entity.MenuItem;
import com.talnobex.evcharge.ue.ui.feedback.FeedbackActivity;
import com.talnobex.evcharge.ue.ui.home.HomeActivity;
import com.talnobex.evcharge.ue.ui.notify.MyMessageActivity;
import com.talnobex.evcharge.ue.ui.onecard.OneCardActivity;
import com.talnobex.evcharge.ue.ui.personal.SettingActivity;
import com.talnobex.evcharge.ue.ui.personal.UserInfoActivity;
import com.talnobex.evcharge.util.GsonHelper;
import com.talnobex.evcharge.util.Md5Util;
import com.talnobex.evcharge.util.URLUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs the shared code does for every part: logout on the 我的 tab, uploaded pictures, push messages, the update, the
 * picture picker, the one-card stop question, and placeholder pictures: a control's states apart, the colours their names say, a picture for every menu tile. */
public class SharedFlowsTest extends CoreTestBase {

    /** A new user registered with the server's SMS code (password 123456), logged in; returns the phone. */
    private String newUser() throws Exception {
        String phone = newPhone("135");
        // The code request has to come first, because server.smsCode reads back the code issued
        // for this phone. Registration sends the password as its MD5 hash, which is also what the
        // saved account keeps below.
        post("register/getVerificationCode", "{phoneNumber:'" + phone + "',style:'1'}", null, null);
        post("register/userRegister", "{userName:'" + phone + "',password:'" + Md5Util.encryptMd5("123456")
                + "',verificationCode:'" + server.smsCode(phone) + "'}", null, null);
        // login stores the account and token in TTApplication, which is where getUserAccount on
        // the next line finds the account.
        login(phone);
        // The saved account keeps its password, as the login screen keeps it (the home screen logs in again with it).
        UserAccount account = TTApplication.getInstance().getUserAccount();
        account.setPassword(Md5Util.encryptMd5("123456"));
        account.save();
        return phone;
    }

    /** The home screen on its 我的 tab, with the screens it opened on its own set aside. */
    private static HomeActivity mineTab() {
        HomeActivity home = start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // The pauses give the home screen's requests and posted work time to finish, first before
        // the tab switch and then before its views are read.
        idle(1500);
        ((TabHost) home.findViewById(R.id.tabhost)).setCurrentTab(2);
        idle(1500);
        // getNextStartedActivity removes each recorded intent as it returns it, so this empty loop
        // empties the queue. Afterwards a test sees only the screens its own clicks start.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the home screen opened on its own
        }
        return home;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void logoutEmptiesTheMineTab() throws Exception {
        // The user must exist and be logged in before the home screen starts, so that the tab
        // shows this phone number.
        String phone = newUser();
        HomeActivity home = mineTab();
        assertEquals(phone, text(home, R.id.user_number));
        home.findViewById(R.id.setting_rl).performClick();
        SettingActivity setting = follow(home);
        setting.findViewById(R.id.logout_btn).performClick();
        idle(1000);
        // Logout finishes the settings screen. The home screen, still alive, then shows -- in
        // place of the number and the balance.
        assertTrue(setting.isFinishing());
        assertEquals("--", text(home, R.id.user_number));
        assertEquals("--", text(home, R.id.balance));
    }

    @Test
    public void uploadedAvatarShowsOnTheMineTab() throws Exception {
        newUser();
        // Read and write storage permissions are granted before the picture flow, which writes and
        // reads files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The profile is read from the server and handed to the screen as its userInfoItem extra;
        // modifyAble true opens it for editing.
        JsonObject info = post("user/getUserInfo", "{userId:'" + TTApplication.getInstance().getUserId_2() + "'}",
                TTApplication.getInstance().getUserId_2(), TTApplication.getInstance().getToken())
                .getAsJsonObject("data").getAsJsonObject("userInfo");
        Intent it = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("modifyAble", true)
                .putExtra("userInfoItem", GsonHelper.getGson().fromJson(info, UserInfoItem.class));
        UserInfoActivity user = start(UserInfoActivity.class, it);
        idle(500);

        user.findViewById(R.id.avatorZone).performClick();
        // Clicking the avatar zone opens a PopupWindow. Its entry labelled sel_picture_text starts
        // the gallery for a result, which is then taken from the shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        withText(menu.getContentView(), user.getString(R.string.sel_picture_text)).performClick();
        idle(300);
        ShadowActivity.IntentForResult gallery = shadowOf(user).getNextStartedActivityForResult();
        // The gallery's answer is a 30 by 20 PNG written to the cache folder. Its bytes are
        // compared with the upload later, and its width identifies it on the mine tab.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(user).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle(1500);
        // The toolbar's right action saves the profile, and the server-side checks below show this
        // is where the picture gets uploaded.
        user.findViewById(R.id.toolbar).findViewById(R.id.rightActionView).performClick();
        idle(1000);

        // Reading the profile again shows what the server stored. The URL must lie in the avator
        // folder under URLUtil.UPLOAD_TARGET, and its bytes must equal the PNG written, so the
        // file was sent unchanged.
        String url = post("user/getUserInfo", "{userId:'" + TTApplication.getInstance().getUserId_2() + "'}", null, null)
                .getAsJsonObject("data").getAsJsonObject("userInfo").get("headPicUrl").getAsString();
        assertTrue(url, url.startsWith(URLUtil.UPLOAD_TARGET + "avator/"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
        // A new home screen loads the avatar; a BitmapDrawable 30 pixels wide matches the uploaded
        // picture.
        HomeActivity home = mineTab();
        idle(1500);
        ImageView head = home.findViewById(R.id.small_head);
        assertTrue(head.getDrawable() instanceof BitmapDrawable);
        assertEquals(30, ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void pushShowsInMyMessagesWithTheDot() throws Exception {
        newUser();
        String userId = TTApplication.getInstance().getUserId_2();
        HomeActivity home = mineTab();
        // The red dot starts hidden, so its showing later follows from the message delivered here.
        assertEquals(View.GONE, home.findViewById(R.id.msg_red).getVisibility());
        Context app = RuntimeEnvironment.getApplication();
        // The push library is initialised and resumed before the message is delivered. The JSON
        // carries type 8, this user's id and an objID, and its content is the text later looked
        // for in the message list.
        JPushInterface.init(app);
        JPushInterface.resumePush(app);
        JPushInterface.deliverMessage(app, "{\"type\":8,\"data\":{\"content\":\"账单已生成，请及时支付\",\"userID\":\""
                + userId + "\",\"objID\":\"S9\"}}");
        idle(500);
        assertEquals(View.VISIBLE, home.findViewById(R.id.msg_red).getVisibility());
        home.findViewById(R.id.msg_rl).performClick();
        MyMessageActivity messages = follow(home);
        idle(500);
        // The opened message list must show the pushed content somewhere in its window.
        assertTrue(texts(messages.getWindow().getDecorView()).contains("账单已生成，请及时支付"));
    }

    @Test
    public void updateDownloadsToAFileAndBuildsTheInstall() throws Exception {
        newUser();
        // FileProvider keeps its roots for the process; each test here has its own files folder.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // An older installed version, so that the stand-in's version is the newer one.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        // The settings screen is started directly with appChargeMode 1 and an empty phoneNumber.
        // Its version_update row leads to the dialog with the release note checked next.
        SettingActivity setting = start(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)
                .putExtra("appChargeMode", 1).putExtra("phoneNumber", ""));
        setting.findViewById(R.id.version_update).performClick();
        idle(1500);
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("优化充电流程，修复已知问题。")); // the release note
        // OK starts the download. Afterwards the screen starts an ACTION_VIEW intent for the APK
        // type, with a content URI under the app's FileProvider authority.
        latestDialog().findViewById(R.id.ok_btn).performClick();
        idle(2000);

        Intent install = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.talnobex.evcharge.fileprovider", install.getData().getAuthority());
        // The download is saved in the external files folder, with the package name and version
        // 1.0.0 in its file name.
        File file = new File(setting.getExternalFilesDir(null), "com.talnobex.evcharge_1.0.0.apk");
        assertTrue(file.isFile());
        String apk = server.apiUrl().substring(0, server.apiUrl().indexOf("/", 8)) + "/files/app.apk";
        try (InputStream in = new URL(apk).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        // The installer finds the package through the provider.
        try (Cursor shared = setting.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            assertEquals(file.length(), shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void oneCardStopAsksToStopTheChosenOrders() throws Exception {
        // A fixed account is logged in, and a reservation on gun 10040001_1 gives an order number,
        // so the one-card list has an order to stop.
        String userId = login("13900000000");
        String token = TTApplication.getInstance().getToken();
        String no = post("chargingProcess/modifyReservation", "{gunNum:'10040001_1',durationAppointment:60}", userId, token)
                .getAsJsonObject("data").get("orderNo").getAsString();
        try {
            OneCardActivity a = start(OneCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), OneCardActivity.class));
            idle(1500);
            ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
            idle(500);
            View tab = a.getSupportFragmentManager().getFragments().get(1).getView();
            // Ticking the checkbox chooses the order. The stop button then asks for confirmation
            // in a dialog, whose text is checked but never confirmed.
            tab.findViewById(R.id.cb).performClick();
            tab.findViewById(R.id.stop_btn).performClick();
            assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("确定要停止所选订单的充电吗？"));
        } finally {
            // Whatever the outcome, the order is stopped and then settled through cash/balance, so
            // the reservation does not outlive the test.
            post("chargeStick/stopCharge", "{orderNo:'" + no + "'}", userId, token);
            post("cash/balance", "{serialNumber:'" + no + "'}", userId, token);
        }
    }

    @Test
    public void feedbackFormShowsTheAddPictureTile() throws Exception {
        newUser();
        FeedbackActivity form = start(FeedbackActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        idle(1000);
        // The add tile is the image inside imagePickView, and it must have been decoded into a
        // bitmap.
        ImageView add = form.findViewById(R.id.imagePickView).findViewById(R.id.image);
        assertTrue(add.getDrawable() instanceof BitmapDrawable);
    }

    /** A placeholder picture's colour (its top-left pixel). */
    private static int colour(Resources res, int id) throws Exception {
        // openRawResource gives the picture file's bytes, which ImageIO decodes directly.
        try (InputStream in = res.openRawResource(id)) {
            BufferedImage picture = ImageIO.read(in); // aapt stores a grey one as a grey PNG, whose samples getRGB would take as linear
            // A grey PNG without a palette has fewer than three bands, so its first sample is
            // copied into all three channels by multiplying by 0x010101; sample 0x80 gives
            // 0x808080. Any other picture goes through getRGB with the alpha byte masked off.
            return picture.getRaster().getNumBands() < 3 && !(picture.getColorModel() instanceof IndexColorModel)
                    ? picture.getRaster().getSample(0, 0, 0) * 0x010101 : picture.getRGB(0, 0) & 0xFFFFFF;
        }
    }

    @Test
    public void picturesTellStatesApartShowTheColoursTheirNamesSayAndEveryMenuTileHasOne() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Each pair is a chosen and an unchosen picture, and the two files must not be
        // byte-for-byte equal.
        int[][] twins = {{R.drawable.bule_station_map_ables_sel_bg, R.drawable.white_station_map_ables_unsel_bg},
                {R.drawable.station_detail_ll_sel, R.drawable.station_detail_un_sel_ll},
                {R.drawable.station_white_sel_bg, R.drawable.station_unsel_bg}, {R.drawable.button_bg_selector, R.drawable.button_gray_selector}};
        for (int[] twin : twins) {
            try (InputStream chosen = res.openRawResource(twin[0]); InputStream other = res.openRawResource(twin[1])) {
                assertFalse(res.getResourceEntryName(twin[0]), Arrays.equals(chosen.readAllBytes(), other.readAllBytes()));
            }
        }
        // A picture named for a colour shows it: the top-up grid's unchosen white_bg, the live screen's red stop and grey end.
        Pattern named = Pattern.compile("(?:^|_)(white|black|gr[ae]y|red|green|blue|orange|yellow)\\d*(?:_|\\.png$)");
        // The folder is read relative to the working directory, and each file name is cut at its
        // first dot to give the resource name looked up.
        for (String file : new File("src/main/res/drawable").list()) {
            Matcher m = named.matcher(file);
            if (!m.find()) {
                continue;
            }
            int rgb = colour(res, res.getIdentifier(file.substring(0, file.indexOf('.')), "drawable", pkg));
            int r = rgb >> 16 & 255, g = rgb >> 8 & 255, b = rgb & 255;
            int max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
            // White needs every channel at least 0xE0, and black every channel at most 0x40. Red
            // needs red 64 above the larger of the other two, while green and blue need the
            // largest channel. Orange needs red 64 above green and green above blue, and yellow
            // needs red and green at least 0xC0 with blue under 0x80. Grey or gray falls to the
            // last test, all channels within 16. For example, #FF4040 passes red because 255 − 64
            // = 191.
            boolean shows = m.group(1).equals("white") ? min >= 0xE0 : m.group(1).equals("black") ? max <= 0x40
                    : m.group(1).equals("red") ? r - Math.max(g, b) >= 64 : m.group(1).equals("green") ? g > r && g > b
                    : m.group(1).equals("blue") ? b > r && b > g : m.group(1).equals("orange") ? r - g >= 64 && g > b
                    : m.group(1).equals("yellow") ? Math.min(r, g) >= 0xC0 && b < 0x80 : max - min <= 16;
            assertTrue(file + " #" + Integer.toHexString(rgb), shows);
        }
        // The edit-home grids' add and remove marks, and a pile's states on the pile lists (free is ic_pile_free on the older
        // lists, ic_pile_blue on the newer), are far apart in colour.
        int[][] apart = {{R.drawable.ic_add_icon, R.drawable.ic_delect_icon},
                {R.drawable.ic_pile_free, R.drawable.ic_pile_busy, R.drawable.ic_pile_charging, R.drawable.ic_pile_offline},
                {R.drawable.ic_pile_blue, R.drawable.ic_pile_busy, R.drawable.ic_pile_charging, R.drawable.ic_pile_offline}};
        // Every pair within a row is compared, and their squared RGB distance must reach 128².
        // #FF0000 against #808080 gives 127²+128²+128² = 48897 and passes, while #808080 against
        // #C0C0C0 gives 3·64² = 12288 and fails.
        for (int[] states : apart) {
            for (int i = 0; i < states.length; i++) {
                for (int j = i + 1; j < states.length; j++) {
                    int a = colour(res, states[i]), b = colour(res, states[j]);
                    int dr = (a >> 16 & 255) - (b >> 16 & 255), dg = (a >> 8 & 255) - (b >> 8 & 255), db = (a & 255) - (b & 255);
                    assertTrue(res.getResourceEntryName(states[i]) + " " + res.getResourceEntryName(states[j]), dr * dr + dg * dg + db * db >= 128 * 128);
                }
            }
        }
        // Each tile of the home grid (with its 更多功能 tile) and the edit-home groups finds its picture by name, as the menu adapters look it up.
        assertTrue(res.getIdentifier("ic_more_home", "drawable", pkg) != 0);
        for (List<MenuItem> group : List.of(MenuHelper.getPreferFindPileServiceList(), MenuHelper.getPreferMyChargeList(),
                MenuHelper.getPreferPayBagServiceList(), MenuHelper.getPreferInfoList())) {
            for (MenuItem tile : group) {
                assertTrue(tile.getIcon(), res.getIdentifier(tile.getIcon(), "drawable", pkg) != 0);
            }
        }
    }
}
