/*
 * Drives the about, contact, activity, coupon and date-range screens under Robolectric. Each test
 * starts a screen with an explicit intent, clicks real views, and lets queued work run through
 * idle before it asserts. A screen reached by a click is taken with follow on the screen that
 * launched it, so each follow must come after the click that starts the next activity. Tests that
 * need server data log in a fresh user first. Several end by checking spinning, so a load that
 * never hides its progress indicator still fails.
 */
package com.talnobex.evcharge.account;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.ActivityUser;
import com.talnobex.evcharge.ue.ui.about.AboutActivity;
import com.talnobex.evcharge.ue.ui.about.ContactusActivity;
import com.talnobex.evcharge.ue.ui.about.WebActivity;
import com.talnobex.evcharge.ue.ui.activity.ActyDetailActivity;
import com.talnobex.evcharge.ue.ui.activity.ActyListActivity;
import com.talnobex.evcharge.ue.ui.coupon.CouponInfoActivity;
import com.talnobex.evcharge.ue.ui.customer.DateActivity;
import com.talnobex.evcharge.util.AppUrlManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About opens its pages in the web screen; contact links; activities and their detail (picture, text and offers); the date range picker's rules. */
public class PagesTest extends AccountTestBase {

    @Test
    public void aboutOpensPagesInWebScreen() throws Exception {
        // The about screen needs no login, and its privacy row alone is enough to reach the web
        // screen.
        AboutActivity about = start(AboutActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        about.findViewById(R.id.about_privacy).performClick();
        WebActivity web = follow(about);
        // The title is searched among all texts under the decor view, so it passes whether it sits
        // in the toolbar or in the body.
        assertTrue(texts(web.getWindow().getDecorView()).contains(web.getString(R.string.privacy_agreement_text)));
        WebView page = web.findViewById(R.id.web_view);
        // The shadow records the last URL handed to the WebView, so this checks which page was
        // requested, not that it rendered.
        assertEquals(AppUrlManager.staticUrl + "privacyPolicy.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void activitiesAreListed() throws Exception {
        loginAs(newUser());
        ActyListActivity list = start(ActyListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ActyListActivity.class));
        // The idle gives the list request time to answer before the texts are read; reading
        // earlier would see an empty list.
        idle(1000);
        assertTrue(texts(list.getWindow().getDecorView()).contains("新用户充电优惠"));
        // Spinning is checked only after the data appears, so a load that shows rows but leaves
        // its indicator up still fails.
        assertFalse(spinning());
        ListView items = list.findViewById(R.id.accounts_list);
        // Clicks the first row through the list's item listener, as a tap would, and the detail
        // screen it starts is taken with follow.
        items.performItemClick(items.getChildAt(0), 0, 0);
        ActyDetailActivity detail = follow(list);
        idle(1000);
        // The detail must show the source label, title, body and recharge button text together;
        // containsAll ignores their order.
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("本平台", "新用户充电优惠", "新用户首单服务费八折。",
                detail.getString(R.string.detail_recharge))));
        // The picture is read back as a bitmap, so the test checks that an image really reached
        // the view, not just that a drawable was set.
        Bitmap shown = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.acty_image)).getDrawable()).getBitmap();
        // Sampling the centre pixel keeps any border left by scaling out of the match.
        assertEquals(0xFFF7A231, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)); // activity1.png as the stand-in serves it
    }

    @Test
    public void activityDetailLeavesNoSpinnerOnceLoaded() throws Exception {
        loginAs(newUser());
        ActyListActivity list = start(ActyListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ActyListActivity.class));
        idle(1000);
        ListView items = list.findViewById(R.id.accounts_list);
        items.performItemClick(items.getChildAt(0), 0, 0);
        ActyDetailActivity detail = follow(list);
        idle(1000);
        // Waiting for the body text first proves the detail request answered, so a spinner still
        // up after the load is caught by the next line.
        assertTrue(texts(detail.getWindow().getDecorView()).contains("新用户首单服务费八折。"));
        assertFalse(spinning());
    }

    @Test
    public void couponInfoLeavesNoSpinnerOnReplyOrFailure() throws Exception {
        loginAs(newUser());
        // The two ids cover the reply case and the failure case that the test name refers to, and
        // each pass starts a fresh screen.
        for (String id : new String[] {"1", "404"}) {
            // Only activityId is set from the JSON, so every other field stays at its Gson default
            // of null or zero.
            ActivityUser user = new Gson().fromJson("{\"activityId\":\"" + id + "\"}", ActivityUser.class);
            start(CouponInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), CouponInfoActivity.class).putExtra("activityUser", user));
            idle(1000);
            // The id is the assertion message, so a failure names the id that left the spinner up.
            assertFalse(id, spinning());
        }
    }

    @Test
    public void contactUsDials() {
        ContactusActivity c = start(ContactusActivity.class, new Intent(RuntimeEnvironment.getApplication(), ContactusActivity.class));
        c.findViewById(R.id.contactus_phone).performClick();
        // getNextStartedActivity returns the intent the click fired; only its data URI is
        // compared, not its action.
        assertEquals("tel:4001234567", shadowOf(c).getNextStartedActivity().getDataString());
    }

    /**
     * Opens the dialog for a row, sets a date in a fixed year and confirms it; month is zero-based
     * as DatePickerDialog.updateDate expects, so 0 is January and 5 is June.
     */
    static void pickDate(DateActivity d, int row, int month, int day) {
        d.findViewById(row).performClick();
        // The short idle lets the dialog the click opens appear before latestDialog reads it.
        idle(200);
        DatePickerDialog dialog = (DatePickerDialog) latestDialog();
        dialog.updateDate(2026, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The longer idle after confirming lets any delayed handling of the chosen date finish
        // before the next pick or click.
        idle(1100);
    }

    @Test
    public void dateRangeMustRunForwardWithinThreeMonths() {
        DateActivity d = start(DateActivity.class, new Intent(RuntimeEnvironment.getApplication(), DateActivity.class).putExtra("customerType", 1));
        pickDate(d, R.id.start_time_rl, 0, 10);
        pickDate(d, R.id.end_time_rl, 0, 5);
        // With a start of 10 January and an end of 5 January the range runs backwards, so the
        // toolbar action must refuse it with the first error.
        d.findViewById(R.id.toolbar).findViewById(R.id.rightActionView).performClick();
        assertEquals(d.getString(R.string.customer_sel_date_err1), toast());
        // An end of 10 June is five months after the start, past the three-month limit, so the
        // second error shows.
        pickDate(d, R.id.end_time_rl, 5, 10);
        d.findViewById(R.id.toolbar).findViewById(R.id.rightActionView).performClick();
        assertEquals(d.getString(R.string.customer_sel_date_err2), toast());
        // An end of 10 April is exactly three months after 10 January; the screen accepts it and
        // finishes, so the limit includes its endpoint.
        pickDate(d, R.id.end_time_rl, 3, 10);
        d.findViewById(R.id.toolbar).findViewById(R.id.rightActionView).performClick();
        assertTrue(d.isFinishing());
    }
}
