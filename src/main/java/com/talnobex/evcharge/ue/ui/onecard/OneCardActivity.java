/*
 * Charge-order screen with three tabs: all, charging and waiting to unplug. onCreate sets up the
 * toolbar, tab titles and views with the tab strip hidden, and then asks the presenter for the
 * user's orders. showChargeList splits the returned orders into three lists. It then calls
 * initViewPager, which puts each list into its own fragment as a serialized "data" argument, fills
 * the ViewPager and shows the tabs. Whenever the selected tab changes, its index is posted as a
 * OneCardFragmentEvent.
 */
package com.talnobex.evcharge.ue.ui.onecard;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.mvp.view.ChargeListView;
import com.talnobex.evcharge.presenter.OneCardPresenter;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.OneCardFragmentEvent;
import com.talnobex.evcharge.network.response.ChargeListResp;
import com.talnobex.evcharge.network.response.data.ChargeListDataResp;
import com.talnobex.evcharge.network.response.entity.ChargeListInfo;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class OneCardActivity extends BaseIIActivity<OneCardPresenter> implements ChargeListView {

    private TTToolbar toolbar;
    /**
     * Tab titles, in the same order as the fragments added in initViewPager.
     */
    private List<String> titles;
    private LinearLayout contentLayout;
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Filled by showChargeList; they stay null until it runs, and initViewPager reads them.
     */
    private ArrayList<ChargeListInfo> allList;
    private ArrayList<ChargeListInfo> chargingList;
    private ArrayList<ChargeListInfo> otherList;

    private void initToolbar() {
        toolbar = (TTToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("充电订单");
        toolbar.setSupportBack(this);
    }

    private void initViewPager() {


        ArrayList<Fragment> fragments = new ArrayList<>();

        OneCardAllFragment mAllFragment = new OneCardAllFragment();
        OneCardChargingFragment chargingFragment = new OneCardChargingFragment();
        OneCardWaitFragment mOtherFragment = new OneCardWaitFragment();

        Bundle bundle = new Bundle();
        // Each list is wrapped in a ChargeListDataResp so Bundle.putSerializable can carry it to
        // its fragment under the key "data".
        ChargeListDataResp chargeListData = new ChargeListDataResp();
        chargeListData.setChargeList(allList);
        bundle.putSerializable("data", chargeListData);
        mAllFragment.setArguments(bundle);

        Bundle bundle2 = new Bundle();
        ChargeListDataResp chargeListData2 = new ChargeListDataResp();
        chargeListData2.setChargeList(chargingList);
        bundle2.putSerializable("data", chargeListData2);
        chargingFragment.setArguments(bundle2);

        Bundle bundle3 = new Bundle();
        ChargeListDataResp chargeListData3 = new ChargeListDataResp();
        chargeListData3.setChargeList(otherList);
        bundle3.putSerializable("data", chargeListData3);
        // Only the third fragment gets fragmentType 1; the other two bundles carry no
        // fragmentType.
        bundle3.putInt("fragmentType", 1);
        mOtherFragment.setArguments(bundle3);

        // Order sets tab position: 0 all, 1 charging, 2 waiting, matching titles.
        fragments.add(mAllFragment);
        fragments.add(chargingFragment);
        fragments.add(mOtherFragment);

        OneCardPagerAdapter adapter = new OneCardPagerAdapter(getSupportFragmentManager(), titles, fragments);

        // With a limit of 3 and three pages, every tab fragment stays alive while the pager shows
        // any one of them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        // The adapter has to be set on the ViewPager before the tab strip is bound to it.
        tabLayout.setViewPager(viewPager);
        tabLayout.setVisibility(View.VISIBLE);


        // The listener is set on the tab strip. onPageSelected posts the tab index, 0 to 2.
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                EventBusManager.getInstance().post(new OneCardFragmentEvent(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTitles() {
        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("充电中");
        titles.add("待拔枪");
    }

    private void initView() {
        toolbar = (TTToolbar) findViewById(R.id.toolbar);

        contentLayout = (LinearLayout) findViewById(R.id.contentView);

        tabLayout = (SmartTabLayout) findViewById(R.id.viewpagertab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The tabs stay hidden until initViewPager has data to show.
        tabLayout.setVisibility(View.GONE);

    }


    /**
     * Looks up titles and fragments by the same index, so both lists need the same length; a
     * shorter titles list would make getPageTitle throw IndexOutOfBoundsException.
     */
    class OneCardPagerAdapter extends FragmentPagerAdapter {

        private List<String> titles;
        private List<Fragment> fragments;

        public OneCardPagerAdapter(FragmentManager fm, List<String> titles, ArrayList<Fragment> fragments) {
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


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .injectOneCardActivity(this);
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }


    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            // Tapping the left toolbar action closes the screen.
            case R.id.leftActionView:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_card);
        // Attaching happens before the request below, so the response has a view to reach.
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        initToolbar();
        initTitles();
        initView();


        // mPresenter is dereferenced here without a null check, so injection must have set it by
        // this point.
        mPresenter.submitFeedback(TTApplication.getUserManager().getUserId_2(), "3");

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public void showChargeList(ChargeListResp chargeListResp) {
        // Example: orders in states "2", "1" and "2" go into allList as 3 entries, chargingList as
        // 2 and otherList as 1. getPhysState() must not be null, because equals is called on it.
        ArrayList<ChargeListInfo> initList = chargeListResp.getData().getChargeList();
        allList = new ArrayList<>();
        chargingList = new ArrayList<>();
        otherList = new ArrayList<>();
        for (int i = 0; i < initList.size(); i++) {
            allList.add(initList.get(i));
            // 状态为 "2" 的订单归入“充电中”，其余归入“待拔枪”
            if (initList.get(i).getPhysState().equals("2")) {
                chargingList.add(initList.get(i));
            } else {
                otherList.add(initList.get(i));
            }
        }
        // Each call creates a new set of three fragments and a new pager adapter.
        initViewPager();
    }
}
