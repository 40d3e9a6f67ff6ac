/*
 * Lists the current user's coupons in three tabs. onCreate attaches the presenter, reads an
 * optional balance extra, looks up the toolbar and list, and calls the presenter's showMessage
 * with the user id. showActivityUsers sorts the coupons into three lists by their total, used and
 * unused counts. It then builds a pager of three CouponListFragment pages, each receiving one list
 * through its arguments. refreshActivityUsers builds the same pager with empty lists and zero
 * counts. A separate path (initListView, bindCouponItem, adjustPlaceholderHeight) binds couponList
 * to the activity's own list view and sizes an empty-data placeholder once the toolbar has been
 * laid out.
 */
package com.talnobex.evcharge.ue.ui.coupon;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.mvp.view.ActivityUserView;
import com.talnobex.evcharge.presenter.UserActivityPresenter;
import com.talnobex.evcharge.network.response.entity.ActivityUser;
import com.talnobex.evcharge.ue.adapter.BaseListAdapter;
import com.talnobex.evcharge.ue.adapter.CommonViewHolder;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.NoDataTipsView;
import com.talnobex.evcharge.ue.ui.view.NoScrollViewPager;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.ViewUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户优惠券
 */

public class CouponListActivity extends BaseIIActivity<UserActivityPresenter> implements ActivityUserView {
    private TTToolbar toolbar;
    private PullToRefreshListView listView;
    private BaseListAdapter<ActivityUser> adapter;
    private ArrayList<ActivityUser> couponList = new ArrayList<>();
    private NoDataTipsView noDataTips;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private int index;
    private List<String> tabTitles;
    /**
     * Entries whose getTotal is non-zero. They fill the first tab, whose label sums getTotal.
     */
    private ArrayList<ActivityUser> totalList;
    /**
     * Entries whose getIsUse is non-zero. They fill the second tab, whose label sums getIsUse.
     */
    private ArrayList<ActivityUser> isUseList;
    /**
     * Entries whose getUnUse is non-zero. They fill the third tab, whose label sums getUnUse.
     */
    private ArrayList<ActivityUser> endList;
    private CouponListFragment totalFragment;
    private CouponListFragment isUseFragment;
    private CouponListFragment endFragment;
    /**
     * Taken from the intent extra "balance". getDouble gives 0.0 when the key is missing, and the
     * field stays 0.0 when there are no extras.
     */
    private double balance;
    /*********等待toolbar布局完成后再调整空数据提示的高度**************/
    Rect visibleRect = new Rect();
    /**
     * Runs on every layout pass until the toolbar's bottom edge is non-zero. It then unregisters
     * itself so it acts once, and 300 ms later sizes the placeholder from the toolbar's visible
     * bottom.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Fills visibleRect with the toolbar's on-screen bounds. Only the value from the pass
            // that passes the check below is used.
            toolbar.getGlobalVisibleRect(visibleRect);
            if (toolbar.getBottom() != 0) {
                // Removing the listener inside its own callback stops later layout passes from
                // adding the placeholder header again.
                toolbar.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
                toolbar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adjustPlaceholderHeight(visibleRect.bottom);
                    }
                }, 300);

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_coupon_listview);
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getDouble returns 0.0 when the key is missing.
            balance = getIntent().getExtras().getDouble("balance");
        }
        initViews();
        // Passes the current user id to the presenter. The tabs are built only when
        // showActivityUsers is called.
        mPresenter.showMessage(TTApplication.getInstance().getUserId_2());
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        toolbar = (TTToolbar) viewHelper.getView(R.id.toolbar);
        toolbar.setTitle(R.string.activity_list_text0);
        toolbar.setSupportBack(this);
        // The list view gets its adapter only in initListView.
        listView = (PullToRefreshListView) viewHelper.getView(R.id.listview);
    }

    /**
     * 绑定Coupon布局ViewHolder
     */
    private void bindCouponItem(CommonViewHolder helper, final ActivityUser data, final int position) {
        // A null entry leaves the inflated row untouched.
        if (data != null) {
            // Type 1 gets the unused background and any other type gets the used one. A total of 0
            // overrides both with the invalid background and black bar. For example, type 1 with
            // total 0 ends with bg_coupon_invalid and bar_topup_black.
            int couponBg = data.getType() == 1 ? R.drawable.bg_coupon_unuse : R.drawable.bg_coupon_used;
            int barTopup = R.drawable.bar_topup_blue;
            if (data.getTotal() == 0){
                couponBg = R.drawable.bg_coupon_invalid;
                barTopup = R.drawable.bar_topup_black;
            }
            helper.setBackgroundResource(R.id.topZone, couponBg);
            helper.setImageResource2(R.id.icon, barTopup);
            helper.setText2(R.id.name_tv, data.getTitle());
            helper.setText2(R.id.total_tv, String.format(getString(R.string.coupon_total_text), String.valueOf(ViewUtils.formatCount(data.getTotal()))));
            helper.setText2(R.id.timeinfo, ViewUtils.formatTime(data.getStartTime()) + " - " + ViewUtils.formatTime(data.getEndTime()));
            // The detail link looks the item up again by position at click time instead of using
            // the bound data. It opens ActivityNavigator.openCouponInfo only if that item is
            // non-null.
            helper.setOnClickListener(R.id.coupon_info_tv, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityUser activityUser = (ActivityUser) adapter.getItem(position);
                    if (activityUser != null){
                        ActivityNavigator.openCouponInfo(mContext, (ActivityUser) adapter.getItem(position));
                    }
                }
            });
        }
    }

    /**
     * list适配器
     */
    private void initListView() {
        // Each row inflates item_coupon and is filled by bindCouponItem.
        adapter = new BaseListAdapter<ActivityUser>(mContext, couponList, R.layout.item_coupon) {
            @Override
            public void convert(CommonViewHolder helper, final ActivityUser item, final int position) {
                bindCouponItem(helper, item, position);
            }
        };

        // adjustPlaceholderHeight runs at least 300 ms after this. It needs adapter and
        // noDataTips, and both are assigned in this method before then.
        registerLayoutListener();
        listView.setAdapter(adapter);
        /**null data tips**/
        noDataTips = new NoDataTipsView(mContext);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one from the list position before reading the adapter, so a click at
                // list position 1 reads adapter item 0.
                ActivityUser data = (ActivityUser) adapter.getItem(position - 1);
                if (data != null) {
                    ActivityNavigator.openCouponInfo(mContext, data);
                }
            }
        });
    }

    /**
     * 适配空数据提示高度
     */

    private void adjustPlaceholderHeight(int distance) {
        // Width -1 is MATCH_PARENT. Height is mHeight minus the toolbar's visible bottom; for
        // example, 1920 and 210 give 1710 pixels. The placeholder is added as a list header only
        // while the adapter is empty.
        noDataTips.setLayoutParams(new AbsListView.LayoutParams(-1, mHeight - distance));
        if (adapter.getCount() <= 0) {
            listView.getRefreshableView().addHeaderView(noDataTips);
        }
    }

    /**
     * toolbar onGlobalLayout
     */
    private void registerLayoutListener() {
        ViewTreeObserver observer = toolbar.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * 初始化tabs
     */
    private void setupTabs(List<String> tabTitles, List<ActivityUser> activityUsers) {
        long dayLong = System.currentTimeMillis();
        totalList = new ArrayList<>();
        isUseList = new ArrayList<>();
        endList = new ArrayList<>();
        /**
         * 过滤出全部、未使用、已使用
         */
        for (int i = 0; i < activityUsers.size(); i++) {
                // Each entry is tested against all three conditions separately, so it can land in
                // several lists or in none. For example, total 2, unUse 1 and isUse 1 puts it in
                // all three lists.
                if (activityUsers.get(i).getTotal() != 0 ){//总列表
                    totalList.add(activityUsers.get(i));
                }
                if (activityUsers.get(i).getUnUse() != 0){//未使用列表
                    endList.add(activityUsers.get(i));
                }
                if (activityUsers.get(i).getIsUse() != 0){//已使用列表
                    isUseList.add(activityUsers.get(i));
                }
        }
        // The cast needs activityUsers to be an ArrayList at runtime; any other List type throws
        // ClassCastException here.
        couponList = (ArrayList<ActivityUser>) activityUsers;
        totalFragment = new CouponListFragment();
        isUseFragment = new CouponListFragment();
        endFragment = new CouponListFragment();

        // Each fragment gets exactly one key. CouponListFragment chooses both its list and its row
        // style from whichever key is present.
        Bundle totalBundle = new Bundle();
        Bundle isUseBundle = new Bundle();
        Bundle endBundle = new Bundle();
        totalBundle.putSerializable("totalList", totalList);
        isUseBundle.putSerializable("isUseList", isUseList);
        endBundle.putSerializable("endList", endList);

        totalFragment.setArguments(totalBundle);
        isUseFragment.setArguments(isUseBundle);
        endFragment.setArguments(endBundle);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(totalFragment);
        fragments.add(isUseFragment);
        fragments.add(endFragment);

        // Page order is total, used, unused. It matches the tabTitles order and createTabView
        // positions 0 to 2.
        CouponPagerAdapter pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.viewpagertab);
        viewPager.setNoScroll(false);
        viewPager.setAdapter(pagerAdapter);

        // setupWithViewPager creates one tab per page and titles it from getPageTitle. The custom
        // views set next carry the count labels.
        tabLayout.setupWithViewPager(viewPager);

        // getTabAt returns null for a missing index, so these three calls rely on the adapter
        // having three pages.
        tabLayout.getTabAt(0).setCustomView(createTabView(0));
        tabLayout.getTabAt(1).setCustomView(createTabView(1));
        tabLayout.getTabAt(2).setCustomView(createTabView(2));


    }

    /**
     * Serves a fixed list of fragments. getCount follows that list, so getPageTitle needs
     * tabTitles to have at least as many entries as there are fragments.
     */
    class CouponPagerAdapter extends FragmentPagerAdapter {
        // tab数据列表
        private List<String> tabTitles;
        private List<Fragment> fragments;

        public CouponPagerAdapter(FragmentManager fm, List<String> tabTitles, ArrayList fragments) {
            super(fm);
            this.tabTitles = tabTitles;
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

        /**
         * Gives each fragment instance its own id so a rebuilt pager shows the new fragments
         * instead of ones already held by the fragment manager under the same tag.
         */
        @Override
        public long getItemId(int position) {
            return System.identityHashCode(fragments.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

    @NonNull
    private List<String> createTabTitles() {
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.notification_text));
        tabTitles.add(getString(R.string.msg_tab));
        tabTitles.add(getString(R.string.msg_tab));
        return tabTitles;
    }

    /**
     * Starts the label with the stored title. Positions 0 to 2 then replace it with a count: 0
     * sums getTotal over totalList, 1 sums getIsUse over isUseList, and 2 sums getUnUse over
     * endList. For example, totals 2 and 3 give 5 in activity_list_text1. setupTabs must have
     * filled the lists first.
     */
    public View createTabView(int position) {
        View tabView = LayoutInflater.from(this).inflate(R.layout.item_tab_layout_str, null);
        TextView tvTabTitle = (TextView) tabView.findViewById(R.id.tv_tab_title);
        tvTabTitle.setText(tabTitles.get(position));
        if (position == 0) {
            int totalActive = 0;
            for (int i = 0; i < totalList.size(); i++) {
                totalActive += totalList.get(i).getTotal();
            }
            tvTabTitle.setText(String.format(getString(R.string.activity_list_text1), String.valueOf(totalActive)));
        } else if (position == 1) {
            int isUseActive = 0;
            for (int i = 0; i < isUseList.size(); i++) {
                isUseActive += isUseList.get(i).getIsUse();
            }
            tvTabTitle.setText(String.format(getString(R.string.activity_list_text2), String.valueOf(isUseActive)));
        } else if (position == 2) {
            int endActive = 0;
            for (int i = 0; i < endList.size(); i++) {
                endActive += endList.get(i).getUnUse();
            }
            tvTabTitle.setText(String.format(getString(R.string.activity_list_text3), String.valueOf(endActive)));
        }
        return tabView;
    }

    /**
     * Uses the same three label formats as createTabView but fixes every count at 0, to match the
     * empty lists of refreshActivityUsers.
     */
    public View createEmptyTabView(int position) {
        View tabView = LayoutInflater.from(this).inflate(R.layout.item_tab_layout_str, null);
        TextView tvTabTitle = (TextView) tabView.findViewById(R.id.tv_tab_title);
        tvTabTitle.setText(tabTitles.get(position));
        if (position == 0) {
            tvTabTitle.setText(String.format(getString(R.string.activity_list_text1), String.valueOf(0)));
        } else if (position == 1) {
            tvTabTitle.setText(String.format(getString(R.string.activity_list_text2), String.valueOf(0)));
        } else if (position == 2) {
            tvTabTitle.setText(String.format(getString(R.string.activity_list_text3), String.valueOf(0)));
        }
        return tabView;
    }

    @Override
    public void onClickEffective(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.leftActionView:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showUserEmpty() {

    }

    @Override
    public void onItemClickEffective(AdapterView listView, View view, int position, long id) {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injects this activity through the activity component, which supplies mPresenter.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .injectCouponListActivity(this);
    }

    @Override
    public void onDestroy() {
        // Detaches view and context before the base class teardown, so the presenter no longer
        // holds this activity.
        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    public void showActivityUsers(List<ActivityUser> activityUsers) {
        // createTabTitles is evaluated first as the argument, so tabTitles is set before setupTabs
        // builds the tab views.
        setupTabs(createTabTitles(), activityUsers);
    }

    @Override
    public void refreshActivityUsers() {
        // Rebuilds the pager with three new, empty lists and new fragments. The argument keys stay
        // the same, so each page still chooses its row style. The new fragment instances get new
        // ids from getItemId, so the pager shows them instead of the old pages.
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.notification_text));
        tabTitles.add(getString(R.string.msg_tab));
        tabTitles.add(getString(R.string.msg_tab));
        totalList = new ArrayList<>();
        isUseList = new ArrayList<>();
        endList = new ArrayList<>();
        totalFragment = new CouponListFragment();
        isUseFragment = new CouponListFragment();
        endFragment = new CouponListFragment();

        Bundle totalBundle = new Bundle();
        Bundle isUseBundle = new Bundle();
        Bundle endBundle = new Bundle();
        totalBundle.putSerializable("totalList", totalList);
        isUseBundle.putSerializable("isUseList", isUseList);
        endBundle.putSerializable("endList", endList);

        totalFragment.setArguments(totalBundle);
        isUseFragment.setArguments(isUseBundle);
        endFragment.setArguments(endBundle);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(totalFragment);
        fragments.add(isUseFragment);
        fragments.add(endFragment);

        CouponPagerAdapter pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.viewpagertab);
        viewPager.setNoScroll(false);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

        // The empty tab views label every tab with a zero count.
        tabLayout.getTabAt(0).setCustomView(createEmptyTabView(0));
        tabLayout.getTabAt(1).setCustomView(createEmptyTabView(1));
        tabLayout.getTabAt(2).setCustomView(createEmptyTabView(2));
    }
}
