/*
 * Walks the first generation of screens one at a time: the Volley login, register and reset
 * screens, the charging status screens reached by scan or by a seeded reservation, the welcome and
 * guide flow, the fragment holder, GPS navigation, MainActivity's drawer fragments, and the about
 * and business web pages. Most tests log in through the login helper and start a screen with an
 * explicit intent. They then assert on the next started intent, the latest toast or dialog,
 * whether the screen is finishing, or values kept on ELinkApplication. The test server from
 * AppTestBase supplies SMS codes, seeded users and a time scale. One test raises that scale and
 * restores it in a finally block.
 */
package com.talnobex.evcharge.shell;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talnobex.evcharge.ue.ui.ChargingStatusPileInfoAvalibleActivity;
import com.talnobex.evcharge.ue.ui.ForgotPasswordActivity;
import com.talnobex.evcharge.ue.ui.FragmentHolderActivity;
import com.talnobex.evcharge.ue.ui.GPSNavActivity;
import com.talnobex.evcharge.ue.ui.GuideActivity;
import com.talnobex.evcharge.ue.ui.PageActivity;
import com.talnobex.evcharge.ue.ui.RegisterActivity;
import com.talnobex.evcharge.ue.ui.WelcomeActivity;
import com.talnobex.evcharge.ue.ui.about.AboutOtherActivity;
import com.talnobex.evcharge.ue.ui.about.ContactusActivity;
import com.talnobex.evcharge.ue.ui.home.HomeActivity;
import com.talnobex.evcharge.ue.ui.personalinfo.PersonalInfoTradeListActivity;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.ue.ui.record.TradingRecordFragment;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.SpUtil;
import org.robolectric.shadows.ShadowDialog;

import com.talnobex.evcharge.AppTestBase;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.fragment.AboutFragment;
import com.talnobex.evcharge.ue.fragment.BusinessFragment;
import com.talnobex.evcharge.ue.fragment.MapFragment;
import com.talnobex.evcharge.ue.fragment.MyElectricpileFragment;
import com.talnobex.evcharge.ue.ui.ChargingStatusActivity;
import com.talnobex.evcharge.ue.ui.ChargingStatusHomeActivity;
import com.talnobex.evcharge.ue.ui.ChargingStatusPileInfoActivity;
import com.talnobex.evcharge.ue.ui.LoginActivity;
import com.talnobex.evcharge.ue.ui.MainActivity;
import com.talnobex.evcharge.ue.ui.map.MipcaActivityCapture;
import com.talnobex.evcharge.util.ELinkApplication;

import org.junit.Test;

import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older generation of screens, each reached by its intent. */
public class OlderScreensTest extends AppTestBase {

    /**
     * Starts a fresh LoginActivity on each call and returns it, so one test can log in several
     * times and inspect each attempt on its own screen.
     */
    private static LoginActivity login(String phone, String password) {
        LoginActivity login = start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.account_edit)).setText(phone);
        // The password field must be visible before it is filled, so the test types only where a
        // person could.
        assertTrue(login.findViewById(R.id.pass_edit).isShown());
        ((EditText) login.findViewById(R.id.pass_edit)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        idle(1500);
        return login;
    }

    @Test
    public void volleyLoginAgainstTitanPath() {
        LoginActivity login = login("13800000000", "123456");
        // A good login finishes the screen with RESULT_OK and stores the user id on the
        // application object. Phone 13800000000 is seeded as user 10001.
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("10001", ELinkApplication.mELinkApplication.userId);
    }

    @Test
    public void volleyLoginRefusesBadInput() {
        // Three bad attempts in turn: an empty phone, a five-digit password, then a wrong
        // six-digit one. Each is judged by its toast, and the last screen must stay open.
        LoginActivity login = login("", "123456");
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        login = login("13800000000", "12345");
        assertEquals("请输入6位登录密码", ShadowToast.getTextOfLatestToast());
        login = login("13800000000", "654321");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void olderLoginOpensItsOwnRegisterAndResetAndEachGoesBack() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // The more button opens the list of saved accounts.
        login.findViewById(R.id.more_btn).performClick();
        assertTrue(login.findViewById(R.id.account_list).isShown());
        // The first two ids must each open a screen whose own back button finishes it. left_view
        // comes last because on the login screen it finishes the login itself.
        for (int id : new int[] {R.id.right_btn, R.id.login_forget, R.id.left_view}) {
            // idle(1100) runs before each tap so the one-second click guard has passed.
            idle(1100); // the screen takes one click a second
            assertTrue(login.findViewById(id).isShown());
            login.findViewById(id).performClick();
            // For left_view no new screen is followed, because that tap closes the login.
            Activity next = id == R.id.left_view ? null : follow(login);
            if (next != null) {
                assertTrue(next.findViewById(R.id.left_view).isShown());
                next.findViewById(R.id.left_view).performClick();
                assertTrue(next.isFinishing());
            }
        }
        assertTrue(login.isFinishing());
    }

    @Test
    public void drawerShowsMapAboutAndAsksLoginForPersonal() {
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        idle(1000);
        // Without a login the map fragment is shown first. The personal entry then starts
        // LoginActivity for a result instead of showing a fragment.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MapFragment.class.getName()).isVisible());
        main.findViewById(R.id.leftmenu_about).performClick();
        idle(1500);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(AboutFragment.class.getName()).isVisible());
        main.findViewById(R.id.leftmenu_self).performClick();
        idle(300);
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), next.intent.getComponent().getClassName());
    }

    @Test
    public void chargingStatusHomeRoutesIdleUserToScanThenPileInfo() {
        login("13800000000", "123456");
        // Scans two pile codes in turn. The first must reach the available-pile screen with type
        // 3, and the second the general pile info screen with type 0.
        Intent free = scanOnChargingHome("10010001");
        assertEquals(ChargingStatusPileInfoAvalibleActivity.class.getName(), free.getComponent().getClassName());
        assertEquals("3", free.getStringExtra("type"));
        assertEquals("10010001", free.getStringExtra("pileNumber"));
        Intent fault = scanOnChargingHome("10040003");
        assertEquals(ChargingStatusPileInfoActivity.class.getName(), fault.getComponent().getClassName());
        assertEquals("0", fault.getStringExtra("type"));
    }

    @Test
    public void chargingStatusHomeShowsTheChargeAndEndsItOnConfirm() throws Exception {
        // Seeds a reservation on gun 10010001_2 for user id 10032 before logging in as that phone.
        // The home then forwards to ChargingStatusActivity with type 2 instead of opening the
        // scanner.
        HomeActivityTest.post("chargingProcess/modifyReservation", "{\"userId\":\"10032\",\"gunNum\":\"10010001_2\",\"durationAppointment\":60}");
        login("13600000032", "123456");
        ChargingStatusHomeActivity home = start(ChargingStatusHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChargingStatusHomeActivity.class));
        idle(1500);
        ChargingStatusActivity charging = follow(home);
        assertEquals("2", charging.getIntent().getStringExtra("type"));
        idle(1500);
        assertEquals("10010001", ((TextView) charging.findViewById(R.id.piles_number)).getText().toString());
        // The power row's parent holds three texts in order, label, value and unit, so index 1 is
        // the number.
        List<String> power = texts((View) charging.findViewById(R.id.charged_power).getParent());
        assertEquals("已充电量：", power.get(0));
        assertEquals("度", power.get(2));
        assertTrue(power.get(1), power.get(1).matches("\\d+\\.\\d{1,2}")); // kWh to two decimals at most
        // Ending the charge asks for confirmation, which is given through the latest dialog's
        // positive button.
        charging.findViewById(R.id.charging_end).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1500);
        assertEquals("结束充电操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(charging.isFinishing());
    }

    /**
     * For a user with nothing under way, the home opens the scanner for a result as soon as it
     * starts. The code goes back in the data extra, the home must finish, and its next started
     * intent is the pile screen it chose.
     */
    private static Intent scanOnChargingHome(String code) {
        ChargingStatusHomeActivity home = start(ChargingStatusHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChargingStatusHomeActivity.class));
        idle(1500);
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MipcaActivityCapture.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("data", code));
        idle(1500);
        assertTrue(home.isFinishing());
        return shadowOf(home).getNextStartedActivity();
    }

    private static void fill(Activity a, int id, String text) {
        // Asserts the field is visible before typing, so a hidden field fails the test instead of
        // being filled out of sight.
        assertTrue(a.findViewById(id).isShown());
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Gets an SMS code on a Volley screen (phone_edit, get_verification_code) and types it. */
    private static void smsCode(Activity a, String phone) {
        fill(a, R.id.phone_edit, phone);
        a.findViewById(R.id.get_verification_code).performClick();
        idle(1100); // the screen takes one click a second
        // The code is read from the test server's record for this phone, so the button's request
        // must already have reached the server.
        fill(a, R.id.verification_edit, server.smsCode(phone));
    }

    @Test
    public void volleyRegisterThenResetPasswordThenLogin() {
        Context app = RuntimeEnvironment.getApplication();
        RegisterActivity reg = start(RegisterActivity.class, new Intent(app, RegisterActivity.class));
        fill(reg, R.id.phone_edit, "13800000000");
        // The seeded phone is refused at the code request with the already-registered toast.
        reg.findViewById(R.id.get_verification_code).performClick();
        idle(1100);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());

        // The rest of the test relies on newPhone giving a number that no earlier test has
        // registered.
        String phone = newPhone("135");
        smsCode(reg, phone);
        fill(reg, R.id.pass_edit, "111111");
        reg.findViewById(R.id.register_submit).performClick();
        idle(1500);
        assertTrue(reg.isFinishing());
        // The register screen returns the new phone in the account extra of its result.
        assertEquals(phone, shadowOf(reg).getResultIntent().getStringExtra("account"));

        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class, new Intent(app, ForgotPasswordActivity.class));
        smsCode(forgot, phone);
        fill(forgot, R.id.pass_edit, "222222");
        // The reset submit button must be visible before the tap.
        assertTrue(forgot.findViewById(R.id.look_submit).isShown());
        forgot.findViewById(R.id.look_submit).performClick();
        idle(1500);
        assertTrue(forgot.isFinishing());
        // After the reset, the old password 111111 leaves the login screen open and only 222222
        // finishes it.
        assertFalse(login(phone, "111111").isFinishing());
        assertTrue(login(phone, "222222").isFinishing());
    }

    @Test
    public void startOnFreePileIsRefusedWithoutBalance() throws Exception {
        // A user from newUser has no balance, so the start is refused after the confirm dialog
        // with the low-balance toast and no charging screen is started.
        String phone = HomeActivityTest.newUser();
        login(phone, "123456");
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ChargingStatusPileInfoAvalibleActivity.class)
                .putExtra("groupName", "站").putExtra("address", "路").putExtra("pileNumber", "10040003")
                .putExtra("maxDuration", "480").putExtra("pileId", "10040003").putExtra("groupId", "4");
        ChargingStatusPileInfoAvalibleActivity pile = start(ChargingStatusPileInfoAvalibleActivity.class, it);
        pile.findViewById(R.id.charging_start).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1500);
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pile).getNextStartedActivity());
    }

    @Test
    public void olderSplashLeadsToGuideFirstThenHome() {
        Context app = RuntimeEnvironment.getApplication();
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent(app, WelcomeActivity.class));
        idle(1500);
        // On first run no guide flag is set, so the welcome opens GuideActivity and finishes.
        assertEquals(GuideActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // With guide4 set to 1 in the welcomeSharePreferences store, the welcome opens
        // HomeActivity instead.
        SpUtil.putString(app, "welcomeSharePreferences", "guide4", "1");
        welcome = start(WelcomeActivity.class, new Intent(app, WelcomeActivity.class));
        idle(1500);
        assertEquals(HomeActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        PageActivity pages = start(PageActivity.class, new Intent(app, PageActivity.class));
        // onClickEffective is called directly instead of performClick. It must store firstrunning
        // as 1 and open the guide.
        pages.onClickEffective(pages.findViewById(R.id.experience_immediately));
        assertEquals("1", SpUtil.getString(app, "welcomeSharePreferences", "firstrunning"));
        assertEquals(GuideActivity.class.getName(), shadowOf(pages).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fragmentHolderShowsTheFragmentItIsGiven() {
        Bundle args = new Bundle();
        args.putString("customerId", "C1");
        // The fragment class and its argument bundle travel in the fragment_type and fragment_data
        // extras. The holder must show an instance in its container that carries those same
        // arguments.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), FragmentHolderActivity.class)
                .putExtra("fragment_type", TradingRecordFragment.class).putExtra("fragment_data", args);
        FragmentHolderActivity holder = start(FragmentHolderActivity.class, it);
        Fragment shown = holder.getSupportFragmentManager().findFragmentById(R.id.fragmentHolderActivity_container_fl);
        assertTrue(shown instanceof TradingRecordFragment);
        assertEquals("C1", shown.getArguments().getString("customerId"));
    }

    @Test
    public void gpsNavigationCalculatesRouteAndClosesOnCancel() {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), GPSNavActivity.class);
        // Start and end points go in as separate latitude and longitude extras, about 0.01 degrees
        // apart on each axis.
        it.putExtra("sLat", 22.54).putExtra("sLon", 114.05).putExtra("eLat", 22.55).putExtra("eLon", 114.06);
        GPSNavActivity nav = start(GPSNavActivity.class, it);
        idle(500);
        assertFalse(nav.isFinishing());
        // No loading dialog may still be showing after the route is calculated; a null dialog also
        // passes.
        assertFalse(LoadingDialogManager.getProgressDialog() != null && LoadingDialogManager.getProgressDialog().isShowing());
        // onNaviCancel is called directly, as the navigation view would call it on cancel, and
        // must finish the screen.
        nav.onNaviCancel();
        assertTrue(nav.isFinishing());
    }

    @Test
    public void drawerShowsPersonalAndPilesAndAsksCertificateForJoin() throws Exception {
        login(HomeActivityTest.newUser(), "123456");
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        idle(1000);
        main.findViewById(R.id.leftmenu_self).performClick();
        idle(1500);
        // Looked up by the fragment's class name written as a string, the same tag form used for
        // the other drawer fragments.
        Fragment self = main.getSupportFragmentManager().findFragmentByTag("com.talnobex.evcharge.ue.fragment.PersonalInfoFragment");
        assertTrue(self.isVisible());
        // A new user's balance of zero is shown with the currency sign and two decimals.
        assertTrue(texts(self.getView()).contains("￥ 0.00元"));
        View carRow = self.getView().findViewById(R.id.car_zone);
        // isShown alone passes for a view of zero height, so the height check proves the car row
        // takes up space.
        assertTrue(carRow.isShown() && carRow.getHeight() > 0);
        // The row must hold exactly one text, the car label.
        assertEquals("[我的车辆]", texts(carRow).toString());
        main.findViewById(R.id.leftmenu_electricpile).performClick();
        idle(1500);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MyElectricpileFragment.class.getName()).isVisible());
        main.findViewById(R.id.leftmenu_pilejoin).performClick();
        // Without a real-name certificate, the join entry only shows this toast.
        assertEquals("请实名注册后使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pileInfoWaitsForTheGunThenOffersStart() {
        login("13800000000", "123456");
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ChargingStatusPileInfoActivity.class)
                .putExtra("type", "2").putExtra("groupName", "广州天河充电站").putExtra("address", "广州市天河区天河路200号")
                .putExtra("pileNumber", "10040002").putExtra("maxDuration", "480").putExtra("pileId", "42").putExtra("groupId", "4");
        ChargingStatusPileInfoActivity info = start(ChargingStatusPileInfoActivity.class, it);
        idle(1500);
        // After 1500 ms the info screen must have moved on to the available-pile screen with the
        // same pile number, and finished.
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(ChargingStatusPileInfoAvalibleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10040002", next.getStringExtra("pileNumber"));
        assertTrue(info.isFinishing());
    }

    /** Seeded user of the older charging screens (balance 100). */
    private static final String OLDER_CHARGER = "13600000032";

    @Test
    public void olderChargeIsPaidFromTheBalanceSoTheUserStartsAgain() throws Exception {
        login(OLDER_CHARGER, "123456");
        server.setTimeScale(60); // a few seconds make minutes of charge: a bill of a few yuan
        try {
            // Two complete charges in a row on the same pile. The second start only works if the
            // first bill was settled from the balance of 100.
            for (int round = 0; round < 2; round++) {
                Intent it = new Intent(RuntimeEnvironment.getApplication(), ChargingStatusPileInfoAvalibleActivity.class)
                        .putExtra("groupName", "福田中心充电站").putExtra("address", "深南大道").putExtra("pileNumber", "10010001")
                        .putExtra("maxDuration", "480").putExtra("pileId", "10010001").putExtra("groupId", "1");
                ChargingStatusPileInfoAvalibleActivity pile = start(ChargingStatusPileInfoAvalibleActivity.class, it);
                pile.findViewById(R.id.charging_start).performClick();
                ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                ChargingStatusActivity charging = follow(pile);
                // toast() is the failure message, so a refused start shows its toast in the
                // report.
                assertNotNull(toast(), charging);
                // At a time scale of 60, these 3000 ms make about three minutes of charge on the
                // server.
                idle(3000);
                charging.findViewById(R.id.charging_end).performClick();
                ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle(1500);
                assertEquals("结束充电操作成功", toast());
            }
        } finally {
            // Restores the normal scale even when an assertion fails, so later tests run at real
            // speed.
            server.setTimeScale(1);
        }
        PersonalInfoTradeListActivity trades = start(PersonalInfoTradeListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalInfoTradeListActivity.class));
        idle(1500);
        // getRefreshableView gives the ListView inside PullToRefreshListView. Rows are built
        // through the adapter from getHeaderViewsCount onward, so the header rows are skipped and
        // the first two trade rows are checked.
        ListView list = ((PullToRefreshListView) trades.findViewById(R.id.listview_personalinfo_tradelist)).getRefreshableView();
        for (int i = 0; i < 2; i++) {
            assertTrue(texts(list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list)).contains("交易成功"));
        }
    }

    private static String fetch(String url) throws Exception {
        // The \A delimiter matches only at the start of input, so next() returns the whole body
        // decoded as UTF-8.
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void aboutPagesAndBusinessLoadFromTheAddressesTheyName() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        idle(1000);
        main.findViewById(R.id.leftmenu_about).performClick();
        idle(1500);
        View about = main.getSupportFragmentManager().findFragmentByTag(AboutFragment.class.getName()).getView();
        // entries and titles are parallel arrays: entry i must load a page whose h1 is titles[i].
        int[] entries = {R.id.about_agreement, R.id.about_version, R.id.about_company};
        String[] titles = {"用户服务协议", "版本介绍", "公司介绍"};
        for (int i = 0; i < entries.length; i++) {
            idle(1100); // the fragment takes one click a second
            about.findViewById(entries[i]).performClick();
            AboutOtherActivity page = follow(main);
            // The WebView shadow reports the last URL the page was told to load. That URL is then
            // fetched for real to check its heading.
            String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
            assertTrue(url, fetch(url).contains("<h1>" + titles[i] + "</h1>"));
        }
        idle(1100);
        assertTrue(about.findViewById(R.id.about_contact_us).isShown());
        about.findViewById(R.id.about_contact_us).performClick();
        // Contact us starts a plain activity, not one for a result.
        assertEquals(ContactusActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.leftmenu_business).performClick();
        idle(1500);
        View business = main.getSupportFragmentManager().findFragmentByTag(BusinessFragment.class.getName()).getView();
        // The business fragment's URL is checked the same way, by fetching it and matching its
        // heading.
        String url = shadowOf((WebView) business.findViewById(R.id.business_web)).getLastLoadedUrl();
        assertTrue(url, fetch(url).contains("<h1>商务合作</h1>"));
    }

    @Test
    public void updateDialogShowsTheReleaseNote() {
        start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        idle(1500);
        String note = null;
        // Goes through every dialog shown so far and keeps the message of the last AlertDialog
        // with the update title, so other dialogs do not matter.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof android.app.AlertDialog && "系统更新".contentEquals(shadowOf((android.app.AlertDialog) d).getTitle())) {
                note = shadowOf((android.app.AlertDialog) d).getMessage().toString();
            }
        }
        // The update message must contain the release-note label.
        assertTrue(note, note.contains("版本说明"));
    }
}
