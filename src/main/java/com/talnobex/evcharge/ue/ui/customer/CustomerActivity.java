/*
 * Shows one customer's details as swipeable tabs. The customer arrives either from the launching
 * intent's "customerInfo" and "yhzdCount" extras or later through showCustomerInfo, and both paths
 * end in initView, which rebuilds every tab from those fields. When the intent carries no
 * customer, onCreate asks the presenter using the application's current user id instead. A page
 * listener shows the toolbar's right action only on the charge records tab, and tapping that
 * action opens the date screen.
 */
package com.talnobex.evcharge.ue.ui.customer;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.presenter.CustomerPresenter;
import com.talnobex.evcharge.mvp.view.CustomerView;
import com.talnobex.evcharge.network.response.entity.CustomerInfo;
import com.talnobex.evcharge.ue.adapter.TabFragmentAdapter;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.record.TradingRecordFragment;
import com.talnobex.evcharge.ue.ui.view.NoScrollViewPager;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户信息
 */


public class CustomerActivity extends BaseIIActivity<CustomerPresenter> implements CustomerView {

    /**
     * View references are filled in initView, which runs once from onCreate and again on each
     * showCustomerInfo call.
     */
    private TTToolbar toolbar;
    private SmartTabLayout tabLayout;
    private NoScrollViewPager viewPager;

    /**
     * Tab titles, kept in the same order as the fragments built in initView; the page listener
     * looks them up by page index.
     */
    private List<String> titles = new ArrayList<>();
    private final String tag = CustomerActivity.class.getSimpleName();

    private CustomerInfo customerInfo;
    /**
     * Only forwarded to CustomerInfoFragment through its arguments; stays 0 when the intent extras
     * lack it.
     */
    private int yhzdCount;

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * Rebuilds the whole pager on every call. Titles are cleared first so that a second call does
     * not append duplicates. With a null customer both lists stay empty and the pager has no
     * pages.
     */
    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.customer_info);
        toolbar.setSupportBack(this);

        tabLayout = findViewById(R.id.viewpagertab);
        tabLayout.setOnPageChangeListener(pageChangeListener);

        viewPager = findViewById(R.id.viewpager);
        viewPager.setNoScroll(false);

        titles.clear();
        List<Fragment> fragments = new ArrayList<>();

        // Example: a customer with user type 1 gets four tabs (info, pile discounts, sub accounts,
        // charge records); any other type gets only the first two.
        if (customerInfo != null) {

            titles.add(getString(R.string.customer_title_info));
            titles.add(getString(R.string.customer_title_pile));

            Fragment infoFragment = new CustomerInfoFragment();
            Bundle args = new Bundle();
            args.putSerializable("customerInfo", customerInfo);
            args.putInt("yhzdCount", yhzdCount);
            infoFragment.setArguments(args);
            fragments.add(infoFragment);

            Fragment pileDiscountFragment = new PileDiscountFragment();
            Bundle pddArgs = new Bundle();
            pddArgs.putSerializable("customerId", customerInfo.getId());
            pileDiscountFragment.setArguments(pddArgs);
            fragments.add(pileDiscountFragment);

            // Adds the sub account and charge record tabs, and their titles, only for user type 1.
            if (customerInfo.getUserType() == 1) {

                titles.add(getString(R.string.customer_title_sub_account));
                titles.add(getString(R.string.customer_title_charge_records));

                Fragment subAccountFragment = new SubAccountFragment();
                Bundle subArgs = new Bundle();
                subArgs.putString("customerId", customerInfo.getId());
                subAccountFragment.setArguments(subArgs);
                fragments.add(subAccountFragment);

                Fragment recordFragment = new TradingRecordFragment();
                Bundle recArgs = new Bundle();
                // The records tab is opened for customer type 1 with this customer's id and
                // username.
                recArgs.putInt("customerType", 1);
                recArgs.putString("customerId", customerInfo.getId());
                recArgs.putString("accountName", customerInfo.getUsername());
                recordFragment.setArguments(recArgs);
                fragments.add(recordFragment);

            }
        }

        // fragments was created as an ArrayList, so the raw cast holds; titles and fragments must
        // have the same length and order.
        TabFragmentAdapter adapter = new TabFragmentAdapter((ArrayList) fragments, titles, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The tab strip takes its pages from the pager, so the adapter has to be set before this
        // call.
        tabLayout.setViewPager(viewPager);

    }

    @Override
    public void onClickEffective(View col) {
        // Left action closes the screen; the right action exists only while the charge records tab
        // is selected.
        switch (col.getId()) {
            case R.id.leftActionView:
                finish();
                break;
            case R.id.rightActionView:
                // Opens the date selection screen, passing 1.
                ActivityNavigator.openDate(this, 1);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);

        // The view and context are attached before initView and the presenter request, so
        // presenter callbacks can reach this activity.
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }

        // Without extras, customerInfo stays null and yhzdCount stays 0.
        if (getIntent() != null && getIntent().getExtras() != null) {
            customerInfo = (CustomerInfo) getIntent().getExtras().getSerializable("customerInfo");
            yhzdCount = getIntent().getExtras().getInt("yhzdCount");
        }

        // Views are built first, so the pager exists even if the request below has not answered
        // yet.
        initView();
        if (customerInfo == null) {
            // Only runs when no customer came with the intent; the request is keyed by the user id
            // held in the application instance.
            mPresenter.setOptionEnabled(TTApplication.getInstance().getUserId_2(), true);
        }

    }

    /**
     * Detaches before super.onDestroy so the presenter stops holding the finished activity.
     */
    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds an activity component over the app component and injects this activity, which is
        // how mPresenter gets its value.
        DaggerActivityComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .injectCustomerActivity(this);

    }

    /**
     * Stores the values and rebuilds the tabs from them through initView.
     */
    @Override
    public void showCustomerInfo(CustomerInfo info, int yhzdCount) {
        this.customerInfo = info;
        this.yhzdCount = yhzdCount;
        initView();
    }


    /**
     * Toggles the toolbar's right action by the title of the selected page.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int index) {

            // Guards against a page index outside titles, for example when the title list is
            // empty.
            if (titles.size() > 0 && index < titles.size()) {
                String title = titles.get(index);
                // Matches on title text, not position, so the check works regardless of where the
                // records tab sits.
                if (title.equals(getString(R.string.customer_title_charge_records))) {
                    toolbar.setRightTextRes(R.string.map_filter_text, CustomerActivity.this);
                } else {
                    // Every other tab hides the right action, so the date screen cannot be opened
                    // from there.
                    toolbar.getRightActionView().setVisibility(View.GONE);
                }
            }
        }
    };

}
