package com.talnobex.evcharge.account;

import android.content.Intent;
import android.webkit.WebView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.about.AboutActivity;
import com.talnobex.evcharge.ue.ui.about.WebActivity;
import com.talnobex.evcharge.ue.ui.activity.ActyListActivity;
import com.talnobex.evcharge.util.AppUrlManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About opens its pages in the web screen; the activities list. */
public class PagesTest extends AccountTestBase {

    @Test
    public void aboutOpensPagesInWebScreen() throws Exception {
        AboutActivity about = start(AboutActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        about.findViewById(R.id.about_privacy).performClick();
        WebActivity web = follow(about);
        assertTrue(texts(web.getWindow().getDecorView()).contains(web.getString(R.string.privacy_agreement_text)));
        WebView page = web.findViewById(R.id.web_view);
        assertEquals(AppUrlManager.staticUrl + "privacyPolicy.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void activitiesAreListed() throws Exception {
        loginAs(newUser());
        ActyListActivity list = start(ActyListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ActyListActivity.class));
        idle(1000);
        assertTrue(texts(list.getWindow().getDecorView()).contains("新用户充电优惠"));
    }
}
