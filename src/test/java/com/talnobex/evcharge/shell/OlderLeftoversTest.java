/*
 * Drives the older screens and drawer fragments not covered by OlderScreensTest. Tests that need a
 * user log in first through the Volley login screen, or post seed data to the server, and only
 * then open the screen under test. Each test then starts that screen or adds its fragment the way
 * the host would, and asserts on views, toasts, dialogs and started intents. Three helpers share
 * the setup: volleyLogin types a phone with the fixed password and taps login, fromDrawer starts
 * MainActivity and taps one drawer entry, and inMain commits a given fragment into MainActivity's
 * content frame.
 */
package com.talnobex.evcharge.shell;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talnobex.evcharge.AppTestBase;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.ChargingGroupItem;
import com.talnobex.evcharge.ue.fragment.ElectricPileJoinFragment;
import com.talnobex.evcharge.ue.fragment.MapListFragment;
import com.talnobex.evcharge.ue.fragment.PersonalInfoFeedbackFragment;
import com.talnobex.evcharge.ue.ui.ChargingStatusAppointmentActivity;
import com.talnobex.evcharge.ue.ui.ChargingStatusHomeActivity;
import com.talnobex.evcharge.ue.ui.ChargingStatusNoAppointmentActivity;
import com.talnobex.evcharge.ue.ui.LoginActivity;
import com.talnobex.evcharge.ue.ui.MainActivity;
import com.talnobex.evcharge.ue.ui.PreImageViewActivity;
import com.talnobex.evcharge.ue.ui.electricpile.ElectricpileJoinFinishActivity;
import com.talnobex.evcharge.ue.ui.map.MapSearchChooseActivity;
import com.talnobex.evcharge.ue.ui.map.MipcaActivityCapture;
import com.talnobex.evcharge.util.ELinkApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older screens and drawer fragments left after OlderScreensTest, each reached as its caller or host shows it. */
public class OlderLeftoversTest extends AppTestBase {
    /** Seed user with a real-name certificate (status 3) and a balance. */
    private static final String CERTIFIED = "13500000040";

    /**
     * Logs in as the given phone with password 123456 on a fresh LoginActivity. It asserts
     * nothing, so a refused login only shows up in the caller's later assertions.
     */
    private static void volleyLogin(String phone) {
        LoginActivity login = start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.account_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.pass_edit)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        // Idles 1500 ms after the tap, the wait these tests use after each request, before the
        // caller opens the next screen.
        idle(1500);
    }

    /** MainActivity with the given drawer item tapped, as a person opens it. */
    private static MainActivity fromDrawer(int item) {
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        idle(1000);
        // Taps the entry by view id and returns the host activity. Callers look up the shown
        // fragment themselves by its class-name tag.
        main.findViewById(item).performClick();
        idle(1500);
        return main;
    }

    /** MainActivity with a drawer fragment added the way its showFragment adds one. */
    private static <T extends Fragment> T inMain(T fragment) {
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        idle(1000);
        // Tags the fragment with its class name, as findFragmentByTag does elsewhere in these
        // tests. commitNow runs the transaction before returning, so getView can be used once the
        // method returns.
        main.getSupportFragmentManager().beginTransaction()
                .add(R.id.content_frame, fragment, fragment.getClass().getName()).commitNow();
        idle(1500);
        return fragment;
    }

    @Test
    public void reservedUserGetsAppointmentScreenAndCancelsIt() throws Exception {
        // Seeds a 60-minute appointment for user id 10040 at station 2 before logging in as
        // CERTIFIED. The duration text asserted below is expected to come from this post.
        HomeActivityTest.post("appointment/submitAppointment", "{\"userId\":\"10040\",\"stationId\":\"2\",\"durationAppointment\":60}");
        volleyLogin(CERTIFIED);
        ChargingStatusHomeActivity home = start(ChargingStatusHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChargingStatusHomeActivity.class));
        idle(1500);
        // With that reservation in place, the screen the home starts is expected to be the
        // appointment screen.
        ChargingStatusAppointmentActivity appt = follow(home);
        assertEquals("南山科技园充电站", ((TextView) appt.findViewById(R.id.group_name)).getText().toString());
        assertEquals("60分钟", ((TextView) appt.findViewById(R.id.duration_time)).getText().toString());
        assertTrue(appt.findViewById(R.id.begin_btn).isEnabled());
        // Cancelling asks for confirmation, which is given with the positive button of the latest
        // dialog.
        appt.findViewById(R.id.cancel_btn).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1500);
        assertEquals("预约已取消", ShadowToast.getTextOfLatestToast());
        // After the cancel is accepted, the screen finishes itself.
        assertTrue(appt.isFinishing());
    }

    @Test
    public void noAppointmentScreenScansAndShowsTheCode() {
        ChargingStatusNoAppointmentActivity a = start(ChargingStatusNoAppointmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChargingStatusNoAppointmentActivity.class));
        a.findViewById(R.id.charging_barcode).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MipcaActivityCapture.class.getName(), scan.intent.getComponent().getClassName());
        // Hands the scanner's result back as RESULT_OK with the code in the data extra. The screen
        // then shows that code in a toast after a fixed prefix.
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("data", "10010001"));
        assertEquals("扫描内容：10010001", ShadowToast.getTextOfLatestToast());
    }

    /** A 40x30 PNG file, as a photo on the phone. */
    private static File photo() throws Exception {
        File photo = File.createTempFile("join", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a 40x30 ARGB bitmap as a PNG at quality 100 into a temp file. The preview
            // test checks the width 40, and the join test passes the file's URI as a gallery pick.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    @Test
    public void imagePreviewShowsALocalPhoto() throws Exception {
        File photo = photo();
        // Passes the file path in the bitmap extra with cache set to false. The preview must then
        // show a BitmapDrawable whose bitmap keeps the file's width of 40.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), PreImageViewActivity.class)
                .putExtra("bitmap", photo.getAbsolutePath()).putExtra("cache", false);
        PreImageViewActivity preview = start(PreImageViewActivity.class, it);
        idle(1500);
        ImageView image = preview.findViewById(R.id.preview_image);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void mapListShowsTheMapsGroupsNearestFirstAndOpensSearch() {
        MapListFragment list = inMain(new MapListFragment()); // the drawer's map fragment loaded the groups at the Shenzhen fix
        // The header is expected to name the number of groups held on the application object. So
        // the list and this count must come from the same load, and more than one group is
        // required so that two rows can be compared.
        int n = ELinkApplication.mELinkApplication.chargingGroupItems.size();
        assertTrue(n > 1 && texts(list.getView()).contains(n + "个充电桩群"));
        ListView rows = list.getView().findViewById(R.id.listview_map_serachlist);
        ChargingGroupItem first = (ChargingGroupItem) rows.getAdapter().getItem(0);
        assertEquals("福田中心充电站", first.getGroupName());
        // The nearest-first check: the first row's distance must be under 1 and no greater than
        // the second row's, and its row text must end in the metre unit.
        assertTrue(first.getDistance() < 1 && first.getDistance() <= ((ChargingGroupItem) rows.getAdapter().getItem(1)).getDistance());
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.tv_searchlist_item_distance)).getText().toString().endsWith("米"));
        list.getView().findViewById(R.id.btn_map_search).performClick();
        // The search button starts MapSearchChooseActivity for a result, so the check reads the
        // host activity's next started-for-result intent.
        Intent search = shadowOf(list.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(MapSearchChooseActivity.class.getName(), search.getComponent().getClassName());
    }

    @Test
    public void feedbackSentIsListedFromTheServer() throws Exception {
        // A user from newUser has sent no feedback, so opening the fragment shows the empty-list
        // toast.
        volleyLogin(HomeActivityTest.newUser());
        PersonalInfoFeedbackFragment feedback = inMain(new PersonalInfoFeedbackFragment());
        assertEquals("暂无反馈数据", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.getView().findViewById(R.id.et_sendmessage)).setText("扫码后没有反应");
        feedback.getView().findViewById(R.id.btn_send).performClick();
        idle(1500);
        // updateData is called directly to reload the list after the send. The sent text appearing
        // in the view shows that the server stored it.
        feedback.updateData();
        idle(1500);
        assertTrue(texts(feedback.getView()).contains("扫码后没有反应"));
    }

    @Test
    public void certifiedUserAppliesToJoinFromTheDrawer() throws Exception {
        volleyLogin(CERTIFIED);
        MainActivity main = fromDrawer(R.id.leftmenu_pilejoin);
        Fragment join = main.getSupportFragmentManager().findFragmentByTag(ElectricPileJoinFragment.class.getName());
        assertTrue(join.isVisible());
        ((EditText) join.getView().findViewById(R.id.edt_electricpile_join_name)).setText("我家充电桩");
        ((EditText) join.getView().findViewById(R.id.edt_electricpile_join_tel)).setText(CERTIFIED);
        // The second address button starts a picker for a result. Its intent is copied below as
        // the base of the result that carries the address, lon and lat extras back.
        join.getView().findViewById(R.id.btn_electricpile_join_address2).performClick();
        Intent map = shadowOf(main).getNextStartedActivityForResult().intent;
        // Results go straight to the fragment: request code 2001 carries the picked address, and
        // 1001 on the next line carries a gallery photo as the data URI.
        join.onActivityResult(2001, Activity.RESULT_OK, new Intent(map).putExtra("address", "深圳市福田区红荔路6030号")
                .putExtra("lon", "114.06").putExtra("lat", "22.55"));
        join.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo()))); // picked from the gallery
        idle(1100); // the fragment's double-click guard
        join.getView().findViewById(R.id.btn_join).performClick();
        idle(1500);
        // A successful submit opens the finish screen for a result.
        assertEquals(ElectricpileJoinFinishActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Opening the entry again must show the pending application, with the name and address
        // sent above in place of an empty form.
        main = fromDrawer(R.id.leftmenu_pilejoin);
        join = main.getSupportFragmentManager().findFragmentByTag(ElectricPileJoinFragment.class.getName());
        assertTrue(texts(join.getView()).containsAll(Arrays.asList("您的申请已受理，等待审核", "我家充电桩", "深圳市福田区红荔路6030号")));
        assertEquals(1, ((GridView) join.getView().findViewById(R.id.gridView_electricpile_join)).getAdapter().getCount()); // the photo
        View cancel = join.getView().findViewById(R.id.btn_cancelJoin);
        assertTrue(cancel.isShown());
        // Cancelling the pending application brings the join button back, so the form can be sent
        // again.
        cancel.performClick();
        idle(1500);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(join.getView().findViewById(R.id.btn_join).isShown());
    }

    @Test
    public void joinFormCameraWritesThroughAContentUri() throws Exception {
        volleyLogin(CERTIFIED);
        MainActivity main = fromDrawer(R.id.leftmenu_pilejoin);
        Fragment join = main.getSupportFragmentManager().findFragmentByTag(ElectricPileJoinFragment.class.getName());
        // Marks external storage as mounted before the add tile is tapped, so the state is in
        // place when the photo dialog's camera choice is handled.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GridView grid = join.getView().findViewById(R.id.gridView_electricpile_join);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0); // the add tile
        idle(1100);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 拍照
        idle(300);
        // The camera is started with a plain startActivity, so the next started activity holds its
        // intent.
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme()); // a file:// URI throws on Android 7+
        // Request code 1002 comes back with a null data intent, as from a camera that wrote to
        // EXTRA_OUTPUT. The grid must then grow from the add tile alone to two items.
        join.onActivityResult(1002, Activity.RESULT_OK, null);
        assertEquals(2, grid.getAdapter().getCount()); // the photo and the add tile
    }

    @Test
    public void avatarCameraWritesThroughAContentUri() throws Exception {
        volleyLogin(CERTIFIED);
        MainActivity main = fromDrawer(R.id.leftmenu_self);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Tapping the head image on the personal fragment must bring up the same take-photo
        // dialog, answered after idle(1100).
        main.findViewById(R.id.small_head).performClick();
        idle(1100);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 拍照
        idle(300);
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme()); // a file:// URI throws on Android 7+
    }
}
