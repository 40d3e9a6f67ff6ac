/*
 * Shows a three-page full-screen welcome pager whose last page alone offers a button to continue.
 * Each page uses a bundled image sized to the window's display metrics, replaced by a downloaded
 * image when one matches the page. The button calls finishWelcome, which stores a "firstrunning"
 * flag, opens the guide screen and closes this one. Back presses are handed to
 * DoubleClickExitHelper.
 */
package com.talnobex.evcharge.ue.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.database.entity.AppUrlDetailInfo;
import com.talnobex.evcharge.util.DoubleClickExitHelper;
import com.talnobex.evcharge.util.SpUtil;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.List;

public class PageActivity extends BaseIIActivity {

    private ViewPager viewPager = null;
    private WelcomePagerAdapter pagerAdapter;
    private DoubleClickExitHelper keyHandler;
    private int displayWidth;
    /**
     * Read in onCreate from the default display and used as the target size for every page image.
     */
    private int displayHeight;

    @Override
    protected boolean supportEventBus() {
        return false;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_home);
        viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new WelcomePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        keyHandler = new DoubleClickExitHelper(this);

        // Full-screen is requested before the display metrics below are read.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        displayWidth = displayMetrics.widthPixels;
        displayHeight = displayMetrics.heightPixels;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back goes to DoubleClickExitHelper, and other keys keep their default handling.
                return keyHandler.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.experience_immediately:
                // Only the third page's button has this listener, so this runs only from the last
                // page.
                finishWelcome();
                break;
        }
    }

    private void finishWelcome() {
        // Stores "1" under "firstrunning" in "welcomeSharePreferences", marking the welcome pages
        // as seen.
        SpUtil.putString(this, "welcomeSharePreferences", "firstrunning", "1");

        ActivityNavigator.openGuide(this);
        finish();
        // Called right after finish so the fade replaces the default closing transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private class WelcomePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The pager always shows exactly three pages, matching the three cases in
            // instantiateItem.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page object returned by instantiateItem is the view itself, so identity
            // comparison is enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent; it is attached to the pager container after the image is
            // chosen.
            View view = getLayoutInflater().inflate(R.layout.welcome_sub_view, null);

            switch (position) {
                case 0:
                    ViewUtils.displayResourceImage(getResources(), R.drawable.welcome_one,
                            (ImageView) view.findViewById(R.id.image_view), displayWidth, displayHeight);
                    // The button is hidden on the first two pages so the user must swipe to the
                    // last page to continue.
                    view.findViewById(R.id.experience_immediately).setVisibility(View.GONE);
                    break;
                case 1:
                    ViewUtils.displayResourceImage(getResources(), R.drawable.welcome_two,
                            (ImageView) view.findViewById(R.id.image_view), displayWidth, displayHeight);
                    view.findViewById(R.id.experience_immediately).setVisibility(View.GONE);
                    break;
                case 2:
                    ViewUtils.displayResourceImage(getResources(), R.drawable.welcome_three,
                            (ImageView) view.findViewById(R.id.image_view), displayWidth, displayHeight);
                    // Only this page wires the button to onClickEffective.
                    ViewUtils.setClickListener(view.findViewById(R.id.experience_immediately), PageActivity.this);
                    view.findViewById(R.id.experience_immediately).setVisibility(View.VISIBLE);
                    break;
            }

            // Runs after the bundled image is set, so a matching downloaded image replaces it.
            loadDownloadedImage(view, position);

            container.addView(view, 0);
            return view;
        }

    }

    /**
     * Shows the first downloaded entry whose image path contains the marker for this position; a
     * null or empty list, or no match, keeps the bundled image.
     */
    private void loadDownloadedImage(View view, int position) {
        List<AppUrlDetailInfo> downloadList = TTApplication.getInstance().getDownloadList();
        if (null != downloadList && downloadList.size() > 0) {
            for (AppUrlDetailInfo info : downloadList) {
                if (info.isDownload()) {
                    if (info.getImgSDUrl().contains("pagefirst") && position == 0) {
                        ViewUtils.displayDownloadedImage(mContext, info, (ImageView) view.findViewById(R.id.image_view), displayWidth, displayHeight);
                        break;
                    } else if (info.getImgSDUrl().contains("pagesecond") && position == 1) {
                        ViewUtils.displayDownloadedImage(mContext, info, (ImageView) view.findViewById(R.id.image_view), displayWidth, displayHeight);
                        break;
                    } else if (info.getImgSDUrl().contains("pagethird") && position == 2) {
                        ViewUtils.displayDownloadedImage(mContext, info, (ImageView) view.findViewById(R.id.image_view), displayWidth, displayHeight);
                        break;
                    }
                }
            }
        }
    }

    private void onExitPage() {
    }

}
