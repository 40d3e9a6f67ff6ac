/*
 * Drives PileJoinActivity and the screens around it against the server, each time under a freshly
 * registered user. The submit helper fills one field per call and presses join, so each failing
 * check shows as a toast until the form is complete. Stored applications are then read back with
 * alliance/getAllianceInfo. The map tests reach PileMapActivity through
 * ActivityNavigator.openPileMap. joinFromTheHomeTile certifies a user, optionally files an
 * application, pins the 申请建桩 tile on HomeActivity, taps it and hands back the intent it started.
 */
package com.talnobex.evcharge.money;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.editHome.MenuHelper;
import com.talnobex.evcharge.ue.editHome.entity.MenuItem;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.about.WebActivity;
import com.talnobex.evcharge.ue.ui.home.HomeActivity;
import com.talnobex.evcharge.ue.ui.join.PileJoinActivity;
import com.talnobex.evcharge.ue.ui.join.PileJoinFinishActivity;
import com.talnobex.evcharge.ue.ui.join.PileMapActivity;
import com.talnobex.evcharge.ue.ui.view.ImagesPickView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pile join: the form's checks in order, then the application stored on the server with its photo; the address picked on
 * the map; a certified user who never applied gets the form from the home tile, one who applied sees it waiting and cancels it.
 */
public class PileJoinTest extends MoneyTestBase {

    /**
     * Fields set by earlier calls keep their text, so successive calls build up the form one check
     * at a time.
     */
    private static void submit(PileJoinActivity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        a.findViewById(R.id.btn_join).performClick();
        idle(1100);
    }

    @Test
    public void formChecksThenApplicationStored() throws Exception {
        String phone = newUser();
        PileJoinActivity a = start(PileJoinActivity.class, new Intent(RuntimeEnvironment.getApplication(), PileJoinActivity.class));
        // An empty name fails the first check; every later call fills one more field, and the
        // toast names the next one missing.
        submit(a, R.id.edt_electricpile_join_name, "");
        assertEquals(a.getString(R.string.input_name_null_tips), toast());
        submit(a, R.id.edt_electricpile_join_name, "我的充电站");
        assertEquals(a.getString(R.string.input_address_null_tips), toast());
        submit(a, R.id.btn_electricpile_join_address, "深圳市福田区福华三路100号");
        assertEquals(a.getString(R.string.receiver_phone_no_err_text), toast());
        submit(a, R.id.edt_electricpile_join_tel, phone);
        assertEquals(a.getString(R.string.input_contactname_null_tips), toast());
        submit(a, R.id.edt_electricpile_join_contactName, "张三");
        assertEquals(a.getString(R.string.receiver_email_no_err_text), toast());
        // None of the failed checks opened another screen.
        assertNull(shadowOf(a).getNextStartedActivity());

        // A three-byte temporary file is attached as the station photo before the last field is
        // filled, so the final submit sends it.
        File photo = File.createTempFile("station", ".jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        ((ImagesPickView) a.findViewById(R.id.imagePickView)).setImagePaths(new String[] {photo.getPath()});
        submit(a, R.id.edt_electricpile_join_email, "owner@example.com");
        // With every field filled, the join screen opens PileJoinFinishActivity and finishes
        // itself.
        PileJoinFinishActivity finish = follow(a);
        assertTrue(a.isFinishing());
        // This is read under the applicant's own session; the stored imgs value ends with the
        // temporary file's name.
        JsonObject stored = post("alliance/getAllianceInfo", "{}").getAsJsonObject("data").getAsJsonObject("allianceInfo");
        assertEquals("我的充电站", stored.get("name").getAsString());
        assertTrue(stored.toString(), stored.get("imgs").getAsString().endsWith(photo.getName()));
        finish.onBackPressed();
        idle(300);
        assertTrue(finish.isFinishing());
    }

    @Test
    public void photoPickedFromTheGalleryShowsAndIsSent() throws Exception {
        String phone = newUser();
        // Storage permissions are granted up front, for the gallery choice below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PileJoinActivity a = start(PileJoinActivity.class, new Intent(RuntimeEnvironment.getApplication(), PileJoinActivity.class));
        GridView grid = a.findViewById(R.id.gridview);
        // Clicking the first grid cell, which is the add tile while no photo is chosen, opens a
        // popup menu whose gallery entry is tapped next.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        withText(menu, a.getString(R.string.sel_picture_text)).performClick();
        File photo = File.createTempFile("picked", ".jpg");
        // The picker's reply is handed back for the intent the screen started, carrying a file URI
        // for an empty temporary file.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        assertEquals(2, grid.getAdapter().getCount()); // the photo, then the add tile
        submit(a, R.id.edt_electricpile_join_name, "我的充电站");
        submit(a, R.id.btn_electricpile_join_address, "深圳市福田区福华三路100号");
        submit(a, R.id.edt_electricpile_join_tel, phone);
        submit(a, R.id.edt_electricpile_join_contactName, "张三");
        // The last field completes the form, so this submit sends the application with the picked
        // photo.
        submit(a, R.id.edt_electricpile_join_email, "owner@example.com");
        JsonObject stored = post("alliance/getAllianceInfo", "{}").getAsJsonObject("data").getAsJsonObject("allianceInfo");
        assertTrue(stored.toString(), stored.get("imgs").getAsString().endsWith(photo.getName()));
    }

    @Test
    public void addressPickedOnTheMapFillsTheForm() throws Exception {
        newUser();
        PileJoinActivity a = start(PileJoinActivity.class, new Intent(RuntimeEnvironment.getApplication(), PileJoinActivity.class));
        // Opens the pile map for the keyword with the flag true; follow returns the map screen
        // this started.
        ActivityNavigator.openPileMap(a, "莲花山公园", true);
        PileMapActivity map = follow(a);
        idle(500);
        // Confirming on the map finishes it and writes the found address into the join form's
        // address button.
        map.findViewById(R.id.map_sel_ll).performClick();
        idle(300);
        assertTrue(map.isFinishing());
        assertEquals("广东省深圳市福田区红荔路6030号",
                ((TextView) a.findViewById(R.id.btn_electricpile_join_address)).getText().toString());
    }

    @Test
    public void mapWithoutAddressStopsLoadingWhenLocationIsRefused() throws Exception {
        newUser();
        PileJoinActivity a = start(PileJoinActivity.class, new Intent(RuntimeEnvironment.getApplication(), PileJoinActivity.class));
        // With an empty keyword, the map screen asks for location permissions through an activity
        // started for result.
        ActivityNavigator.openPileMap(a, "", true);
        PileMapActivity map = follow(a);
        Intent ask = shadowOf(map).getNextStartedActivityForResult().intent;
        String names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
        // The reply echoes the requested names and marks each of two results -1, which is
        // PackageManager.PERMISSION_DENIED.
        shadowOf(map).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(names, ask.getStringArrayExtra(names))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {-1, -1}));
        idle(500);
        assertEquals(map.getString(R.string.open_location_text), toast());
        // After the refusal, a toast asks to turn location on and no loading spinner remains.
        assertFalse(spinning());
    }

    /** A certified new user taps the home tile 申请建桩 (after applying, when asked): the screen it opens. */
    private static Intent joinFromTheHomeTile(boolean apply) throws Exception {
        newUser();
        // Certification is saved before the tile is pinned; with apply true, an application is
        // also filed.
        post("authentication/saveUserAuthentication", "{\"realName\":\"张三\",\"idCardNum\":\"110105199001011232\"}");
        if (apply) {
            post("alliance/applyAlliance", "{\"name\":\"我的充电站\",\"contactPhone\":\"13800000000\"}");
        }
        // Only the item named 申请建桩 from the find-pile service list is added to the home
        // preferences.
        for (MenuItem item : MenuHelper.getPreferFindPileServiceList()) {
            if (item.getName().equals("申请建桩")) {
                MenuHelper.addPreferHomeItem(item);
            }
        }
        HomeActivity home = start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        idle(1500);
        // Drains the intents the home screen started by itself, so the read after the tap returns
        // only what the tile opened.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the home screen opened by itself
        }
        View tile = withText(home.getWindow().getDecorView(), "申请建桩");
        // Climbs from the text view to the direct child of the RecyclerView, which is the list
        // item that gets clicked.
        while (!(tile.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        idle(1000);
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * A tall screen, so the home list lays out as far as the pinned tile.
     */
    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    public void certifiedUserWhoNeverAppliedGetsTheJoinAgreementFromTheHomeTile() throws Exception {
        Intent opened = joinFromTheHomeTile(false);
        // Without an application, the tile opens WebActivity on the join agreement page.
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("url").endsWith("joinAgreement.html"));
    }

    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    public void applicationWaitsForReviewAndCanBeCancelled() throws Exception {
        // With an application filed, the intent the tile started opens the join screen, which
        // shows the waiting status.
        PileJoinActivity a = start(PileJoinActivity.class, joinFromTheHomeTile(true));
        assertEquals(a.getString(R.string.joined_apply_msg_text), ((TextView) a.findViewById(R.id.join_status)).getText().toString());
        a.findViewById(R.id.btn_cancelJoin).performClick();
        idle(1000);
        // After cancelling, the server answers that no application exists.
        assertEquals("尚未申请加盟", post("alliance/getAllianceInfo", "{}").get("message").getAsString());
    }
}
