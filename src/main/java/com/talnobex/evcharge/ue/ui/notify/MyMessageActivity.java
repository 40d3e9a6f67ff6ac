package com.talnobex.evcharge.ue.ui.notify;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.EvMessage;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.mvp.view.UnreadView;
import com.talnobex.evcharge.presenter.MyMessagePresenter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.NoScrollViewPager;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.TabLayoutUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-tab message screen. Tab 0 holds NotificationListFragment; tab 1 holds MessageListFragment and
 * carries the unread red dot.
 */
public class MyMessageActivity extends BaseIIActivity<MyMessagePresenter> implements UnreadView {
    private TTToolbar toolbar;

    private NoScrollViewPager viewPager;

    private TabLayout tabLayout;

    private MessageListFragment messageFragment;

    private NotificationListFragment  notificationFragment;
    private List<String> titles;

    private int initialPosition;

    private int[] backgroundIds = {
            R.drawable.notify_bg
    };

    private ImageView redDot;

    private boolean hasUnread = false;

    Handler handler = new Handler();

    /**
     * Selects tab 1; posted with a delay when the screen opens with isReceiver set.
     */
    Runnable showMessageTab = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(1);
        }
    };

    private void setupViewPager(List<String> titles) {
        messageFragment = new MessageListFragment();
        notificationFragment = new NotificationListFragment();
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The order here must match titles, the plain or dot tab views below, and index 1 in
        // showMessageTab.
        fragments.add(notificationFragment);
        fragments.add(messageFragment);

        MessagePagerAdapter adapter = new MessagePagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewpager);

        tabLayout = (TabLayout) findViewById(R.id.viewpagertab);
        viewPager.setNoScroll(false);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Custom views can be set only after setupWithViewPager has created the tabs. This call
        // also creates redDot, which setUnReadFlag and the listener use.
        tabLayout.getTabAt(0).setCustomView(createPlainTabView(0));
        tabLayout.getTabAt(1).setCustomView(createDotTabView(1));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // Selecting tab 1 hides the dot, whatever the unread flag says.
                if (tab.getPosition() == 1) {
                    redDot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Posted to run on the main thread after the current setup returns.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtils.setTabIndicatorPadding(tabLayout, 60,60,0);
            }
        });

        // The extras must be present, or this throws. The delayed switch runs after onCreate's
        // setCurrentItem(initialPosition), so tab 1 takes the last word.
        if (getIntent().getExtras().getBoolean("isReceiver")) {
            handler.postDelayed(showMessageTab, 300);
        }
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.my_msg_text));
        toolbar.setSupportBack(backClickListener);

        // setUnReadFlag needs redDot, which exists only after setupViewPager runs later in
        // initViews.
        mPresenter.showMessage(TTApplication.getInstance().getUserId_2());
    }

    @NonNull
    private List<String> loadTitles() {
        // Also stored in the field, because the tab view factories read titles by position.
        titles = new ArrayList<>();
        titles.add(getString(R.string.notification_text));
        titles.add(getString(R.string.msg_tab));
        return titles;
    }

    /**
     * getCount follows fragments, so titles must hold at least as many entries.
     */
    class MessagePagerAdapter extends FragmentPagerAdapter{

        private List<String> titles;
        private List<Fragment> fragments;

        public MessagePagerAdapter(FragmentManager fm, List<String> titles, ArrayList<Fragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }

    private void initViews() {
        setContentView(R.layout.activity_message);
        setupToolbar();
        List<String> titles = loadTitles();
        setupViewPager(titles);
    }

    /**
     * Each call replaces redDot. Its starting visibility follows hasUnread.
     */
    public View createDotTabView(int position) {
        View tabView;//设置自定义布局的样式属性
        tabView = LayoutInflater.from(this).inflate(R.layout.item_tab_layout, null);
        ((TextView) tabView.findViewById(R.id.tv_tab_title)).setText(titles.get(position));
        redDot = (ImageView) tabView.findViewById(R.id.iv_tab_red);
        if (hasUnread) {
            redDot.setVisibility(View.VISIBLE);
        } else {
            redDot.setVisibility(View.GONE);
        }
        return tabView;
    }

    public View createPlainTabView(int position) {
        View tabView;//设置自定义布局的样式属性
        tabView = LayoutInflater.from(this).inflate(R.layout.item_tab_layout, null);
        ((TextView) tabView.findViewById(R.id.tv_tab_title)).setText(titles.get(position));
        ImageView view = tabView.findViewById(R.id.iv_tab_red);
        view.setVisibility(View.GONE);
        return tabView;
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(mPresenter != null){
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        // Read before initViews so the dot tab starts with the right visibility. The extras must
        // be present.
        hasUnread = getIntent().getExtras().getBoolean("isMsg");
        initViews();
        // Defaults to tab 0 when absent.
        initialPosition = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(initialPosition);
    }

    @Override
    public void setUnReadFlag(String flag) {
        hasUnread = "1".equals(flag);
        if(hasUnread == true){
            redDot.setVisibility(View.VISIBLE);
        }else{
            redDot.setVisibility(View.GONE);
        }
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .injectMyMessageActivity(this);
    }

    @Override
    public void onClickEffective(View v) {

    }
}
