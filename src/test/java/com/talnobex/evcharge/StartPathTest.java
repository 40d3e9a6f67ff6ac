/*
 * Drives the app's start screens and checks which screen follows which, with the preference file
 * welcomeSharePreferences recording what the user has already seen. A first run shows the privacy
 * dialog, then the intro pages, the guide and home. Setting firstrunning and guide4 to "1"
 * beforehand makes a later run, which goes straight to home after the splash delay.
 */
package com.talnobex.evcharge;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TabHost;

import androidx.viewpager.widget.ViewPager;

import com.talnobex.evcharge.ue.ui.GuideActivity;
import com.talnobex.evcharge.ue.ui.StartActivity;
import com.talnobex.evcharge.ue.ui.home.HomeActivity;
import com.talnobex.evcharge.ue.ui.home.HomeFragment;
import com.talnobex.evcharge.ue.ui.home.PageViewActivity;
import com.talnobex.evcharge.util.SpUtil;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program's start: the launcher, privacy, intro pages, guide and the home tabs. */
public class StartPathTest extends AppTestBase {

    /**
     * Resolves the launch intent from the package manager rather than naming StartActivity, so the
     * test fails if the manifest's launcher changes; the assertion then pins it to StartActivity.
     */
    private static StartActivity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.talnobex.evcharge");
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
        return start(StartActivity.class, launcher);
    }

    @Test
    public void firstRunGoesThroughPrivacyPagesAndGuideToHomeTabs() throws Exception {
        StartActivity start = launch();
        Dialog privacy = latestDialog();
        assertTrue(privacy.isShowing());
        // Nothing may start while the privacy dialog is open; navigation waits for the user's
        // agreement.
        assertNull(shadowOf(start).getNextStartedActivity());

        privacy.findViewById(R.id.alert_ok_btn).performClick();
        PageViewActivity pages = follow(start);
        assertNotNull(pages);
        assertTrue(start.isFinishing()); // as each later step, so Back from home leaves the app
        ViewPager intro = pages.findViewById(R.id.mViewPager);
        // Jumps to the last intro page, where the start button is laid out; the idle lets the
        // pager settle before the button's height is checked.
        intro.setCurrentItem(intro.getAdapter().getCount() - 1);
        idle(300);
        View begin = pages.findViewById(R.id.start_btn);
        assertTrue(begin.isShown() && begin.getHeight() > 0);
        begin.performClick();
        idle(500);
        // Tapping start stores firstrunning = "1", which later launches read to skip the intro.
        assertEquals("1", SpUtil.getString(pages, "welcomeSharePreferences", "firstrunning"));

        GuideActivity guide = follow(pages);
        ViewPager pager = guide.findViewById(R.id.pager);
        int count = pager.getAdapter().getCount();
        // One tap per adapter page: the last tap leaves the guide and stores guide4 = "1".
        for (int i = 0; i < count; i++) {
            View next = guide.findViewById(R.id.experience_immediately);
            assertTrue(next.isShown() && next.getHeight() > 0);
            next.performClick();
            idle(1100); // taps closer than a second apart count once
        }
        assertEquals("1", SpUtil.getString(guide, "welcomeSharePreferences", "guide4"));

        HomeActivity home = follow(guide);
        idle(500);
        TabHost tabs = home.findViewById(R.id.tabhost);
        // The home tab's tag is the string resource id written as text, hence the comparison with
        // String.valueOf(R.string.tab_home).
        assertEquals(String.valueOf(R.string.tab_home), tabs.getCurrentTabTag());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag()) instanceof HomeFragment);
    }

    @Test
    public void laterRunGoesStraightHome() throws Exception {
        SpUtil.putString(RuntimeEnvironment.getApplication(), "welcomeSharePreferences", "firstrunning", "1");
        SpUtil.putString(RuntimeEnvironment.getApplication(), "welcomeSharePreferences", "guide4", "1");
        StartActivity start = launch();
        assertNull(latestDialog());
        // The splash moves on only after a delay; 2500 ms of looper time is allowed for it.
        idle(2500);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void splashLeftAndReturnedToStillGoesHome() throws Exception {
        SpUtil.putString(RuntimeEnvironment.getApplication(), "welcomeSharePreferences", "firstrunning", "1");
        SpUtil.putString(RuntimeEnvironment.getApplication(), "welcomeSharePreferences", "guide4", "1");
        StartActivity start = launch();
        // Pausing and resuming the splash must not cancel its delayed move to home.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(start); // another app comes to the front
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(start);
        idle(2500);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void privacyAgreedOnceIsNotAskedAgain() throws Exception {
        SpUtil.putString(RuntimeEnvironment.getApplication(), "welcomeSharePreferences", "guide4", "1"); // guide seen on the older splash
        StartActivity start = launch();
        latestDialog().findViewById(R.id.alert_ok_btn).performClick();
        idle(2500);
        assertEquals(HomeActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        launch(); // the app's next start
        // The second launch shows no new dialog, so latestDialog still returns the first one,
        // already dismissed by the tap.
        assertFalse(latestDialog().isShowing()); // only the dismissed dialog of the first start
    }
}
