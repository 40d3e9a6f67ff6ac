/*
 * Shows a full-screen, three-page swipeable guide with a circle indicator kept in step with the
 * pager, and a start button that appears only on the last page. Pressing start stores "1" under
 * "firstrunning" in welcomeSharePreferences, opens the next screen through
 * ActivityNavigator.openGuide and finishes with a fade. The back key is handed to
 * DoubleClickExitHelper.
 */
package com.talnobex.evcharge.ue.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.ue.ui.view.ViewPagerAdapter;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.indicator.navigator.circle.CircleNavigator;
import com.talnobex.evcharge.util.DoubleClickExitHelper;
import com.talnobex.evcharge.util.SpUtil;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/* 引导页 */
public class PageViewActivity extends BaseIIActivity {
    private ViewPager viewPager;
    private TextView startButton;
    private MagicIndicator magicIndicator;
    /**
     * List order is page order. Its size sets both the offscreen limit and the circle count.
     */
    private List<View> pageViews = new ArrayList<>();
    private ViewPagerAdapter pagerAdapter;
    private View guidePage1;
    private View guidePage2;
    private View guidePage3;

    private DoubleClickExitHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        helper = new DoubleClickExitHelper(this);
        // Hides the status bar so the guide fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        initView();
    }

    /**
     * This activity needs no injection, so nothing is built here.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected boolean supportEventBus() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return helper.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        viewPager = findViewById(R.id.mViewPager);
        startButton = findViewById(R.id.start_btn);
        // Starts hidden because onPageSelected is not called for the first page, index 0.
        startButton.setVisibility(View.GONE);
        magicIndicator = findViewById(R.id.magic);
        // Taps on the start button reach onClickEffective.
        ViewUtils.setEffectiveClickListener(startButton, this);

        guidePage1 = View.inflate(this, R.layout.layout_pager_guide_1, null);
        guidePage2 = View.inflate(this, R.layout.layout_pager_guide_2, null);
        guidePage3 = View.inflate(this, R.layout.layout_pager_guide_3, null);

        pageViews.add(guidePage1);
        pageViews.add(guidePage2);
        pageViews.add(guidePage3);

        // A limit equal to the page count keeps all three pages alive, so no page is destroyed and
        // recreated while swiping.
        viewPager.setOffscreenPageLimit(pageViews.size());
        pagerAdapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            /*当开始选择新页时开始*/
            @Override
            public void onPageSelected(int arg0) {
                updateStartButton(arg0);
            }
        });

        initIndicator();
    }

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.start_btn:
                finishGuide();
                break;
        }
    }

    private void finishGuide() {
        // The first-run flag is written before navigating away.
        SpUtil.putString(mContext, "welcomeSharePreferences", "firstrunning", "1");

        ActivityNavigator.openGuide(this);
        this.finish();
        // Called after finish so the fade applies to leaving this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /*
     * 更新启动按钮
     */
    private void updateStartButton(int arg0) {
        // Only index 2, the last of the three pages, shows the start button. If pages are added,
        // this index must change with them.
        switch (arg0) {
            case 0:
                startButton.setVisibility(View.GONE);
                break;
            case 1:
                startButton.setVisibility(View.GONE);
                break;
            case 2:
                startButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initIndicator() {
        CircleNavigator commonNavigator = new CircleNavigator(this);
        commonNavigator.setCircleCount(pageViews.size());
        commonNavigator.setNormalCircleColor(Color.LTGRAY);
        commonNavigator.setSelectedCircleColor(Color.DKGRAY);
        commonNavigator.setMaxRadius(10);
        // Tapping a circle jumps to that page. ViewPagerHelper.bind moves the indicator along with
        // swipes.
        commonNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int i) {

                viewPager.setCurrentItem(i);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
