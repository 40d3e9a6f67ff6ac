/*
 * Shows a two-page full-screen guide, choosing bundled artwork by screen shape and replacing it
 * with a downloaded image when one matches the page. onCreate measures the real display for the
 * shape check and the window's display metrics for image sizing, then attaches GuidePagerAdapter.
 * The button on each page advances one page, and on the last page finishGuide stores a "guide4"
 * flag, opens the home screen and closes. Back presses are handed to DoubleClickExitHelper.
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
import com.talnobex.evcharge.util.ScreenUtils;
import com.talnobex.evcharge.util.SpUtil;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.List;

public class GuideActivity extends BaseIIActivity {

    private ViewPager viewPager = null;
    private GuidePagerAdapter pagerAdapter;
    private DoubleClickExitHelper keyHandler;
    /**
     * Filled from ScreenUtils.getRealDisplayMetrics and used only for the height-to-width check
     * that picks the artwork.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * Filled from the default display's metrics and passed to ViewUtils as the target size for
     * every page image.
     */
    private int displayWidth;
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
        setContentView(R.layout.activity_page);
        final DisplayMetrics realDisplayMetrics = ScreenUtils.getRealDisplayMetrics(mContext);
        screenWidth = realDisplayMetrics.widthPixels;
        screenHeight = realDisplayMetrics.heightPixels;
        viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new GuidePagerAdapter();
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
                // With two pages, a click on page 0 scrolls to page 1 with animation, and a click
                // on page 1 ends the guide.
                if (viewPager.getCurrentItem() == pagerAdapter.getCount() - 1) {
                    finishGuide();
                } else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }
                break;
        }
    }

    private void finishGuide() {
        // Stores "1" under "guide4" in "welcomeSharePreferences", marking the guide as seen.
        SpUtil.putString(this, "welcomeSharePreferences", "guide4", "1");
        ActivityNavigator.openHome(mContext, false);
        finish();
        // Called right after finish so the fade replaces the default closing transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private class GuidePagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            // The pager always shows exactly two pages.
            return 2;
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
            // Inflated without a parent; it is attached to the pager container further down.
            View view = getLayoutInflater().inflate(R.layout.guide_sub_view, null);
            int guide_res = 0;
            if (position == 0) {
                // Integer division: a 1280 x 720 screen gives 1 and picks the _1280 drawable,
                // while 2340 x 1080 gives 2 and picks the _1560 one.
                guide_res = (screenHeight / screenWidth == 1) ? R.drawable.guide1_1280 : R.drawable.guide1_1560;
                ViewUtils.displayResourceImage(getResources(), guide_res, (ImageView) view.findViewById(R.id.image_view),
                        displayWidth, displayHeight);
                // Routes the button's clicks to onClickEffective, which decides between advancing
                // and finishing.
                ViewUtils.setClickListener(view.findViewById(R.id.experience_immediately), GuideActivity.this);
                view.findViewById(R.id.experience_immediately).setVisibility(View.VISIBLE);
            } else if (position == 1) {
                guide_res = (screenHeight / screenWidth == 1) ? R.drawable.guide2_1280 : R.drawable.guide2_1560;
                ViewUtils.displayResourceImage(getResources(), guide_res, (ImageView) view.findViewById(R.id.image_view),
                        displayWidth, displayHeight);
                ViewUtils.setClickListener(view.findViewById(R.id.experience_immediately), GuideActivity.this);
                view.findViewById(R.id.experience_immediately).setVisibility(View.VISIBLE);
            }
            // Runs after the bundled image is set, so a matching downloaded image replaces it.
            loadDownloadedImage(view, position);
            container.addView(view, 0);
            return view;
        }
    }

    /**
     * Scans the application's download list for a downloaded entry whose image path contains the
     * marker for this position and shows the first match; a null or empty list, or no match, keeps
     * the bundled image.
     */
    private void loadDownloadedImage(View view, int position) {
        List<AppUrlDetailInfo> downloadList = TTApplication.getInstance().getDownloadList();
        if (null != downloadList && downloadList.size() > 0) {
            for (AppUrlDetailInfo info : downloadList) {
                if (info.isDownload()) {
                    if (info.getImgSDUrl().contains("pagefirst") && position == 0) {
                        ViewUtils.displayDownloadedImage(mContext, info, (ImageView) view.findViewById(R.id.image_view), displayWidth, displayHeight);
                        // Stops at the first match so a later entry with the same marker cannot
                        // override it.
                        break;
                    } else if (info.getImgSDUrl().contains("pagesecond") && position == 1) {
                        ViewUtils.displayDownloadedImage(mContext, info, (ImageView) view.findViewById(R.id.image_view), displayWidth, displayHeight);
                        break;
                    } else if (info.getImgSDUrl().contains("pagethird") && position == 2) {
                        ViewUtils.displayDownloadedImage(mContext, info, (ImageView) view.findViewById(R.id.image_view), displayWidth, displayHeight);
                        break;
                    } else if (info.getImgSDUrl().contains("pagefour") && position == 3) {
                        ViewUtils.displayDownloadedImage(mContext, info, (ImageView) view.findViewById(R.id.image_view), displayWidth, displayHeight);
                        break;
                    }
                }
            }
        }
    }
}
