/*
 * Shows a station's charging piles as one tab per charge type, and lets the user book an
 * appointment for the selected type or open a single pile. On create, the presenter gets this
 * activity as view and context and the intent extras are read. If FilterUtils.listAll returns an
 * empty ChargeTypeInfo list the presenter is started; if it returns null or a non-empty list,
 * hideStationPileList calls the presenter's removeAccount instead. Presenter callbacks then drive
 * the screen: showStationPileList stores the duration limits, groups the piles and builds the
 * pager, and setPileListLoading sets the open flag. The submit button and PileSelectHandler both
 * check login and that flag before navigating.
 */
package com.talnobex.evcharge.ue.ui.station;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.database.entity.ChargeType;
import com.talnobex.evcharge.database.entity.ChargeTypeInfo;
import com.talnobex.evcharge.di.ActivityComponentImpl;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.presenter.StationDetailPresenter;
import com.talnobex.evcharge.mvp.view.StationPileListView;
import com.talnobex.evcharge.network.response.entity.StationInfo;
import com.talnobex.evcharge.network.response.entity.StationPile;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.charging.ui.pile.PileListFragment;
import com.talnobex.evcharge.ue.ui.view.NoScrollViewPager;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.FilterUtils;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.pricing.PileGroupUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StationDetailActivity extends BaseIIActivity<StationDetailPresenter> implements StationPileListView {

    private static final String TAG = StationDetailActivity.class.getSimpleName();
    private String stationName;
    String stationId;
    private long distanceInfo;
    /**
     * Stays false until setPileListLoading sets it. While it is false, onSubmitClicked and
     * PileSelectHandler show a toast instead of navigating.
     */
    boolean stationOpen = false;
    private StationInfo stationInfo;
    private StationPagerAdapter pagerAdapter;
    /**
     * Both durations are zero until showStationPileList sets them. They are passed unchanged to
     * the pile info and appointment pages.
     */
    int minDuration;
    int defaultDuration;
    private TTToolbar toolbar;
    private SmartTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_station_detail);
        // The presenter is injected in setupActivityComponent. The null check only guards
        // attaching; the branch below calls mPresenter without a check.
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        readIntentExtras();
        initViews();
        List<ChargeTypeInfo> chargeTypeInfoList = FilterUtils.listAll(ChargeTypeInfo.class);
        // A null list fails the null check and so takes the else branch, the same as a non-empty
        // list.
        if (chargeTypeInfoList != null && FilterUtils.listAll(ChargeTypeInfo.class).size() <= 0) {
            mPresenter.onStart();
        } else {
            hideStationPileList();
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null clears the view and context given to the presenter in onCreate.
        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * Without extras, stationId and stationName stay null and distanceInfo stays 0.
     * Bundle.getString and getLong also return null and 0 when a single key is absent.
     */
    private void readIntentExtras() {
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            Bundle bundle = this.getIntent().getExtras();
            stationId = bundle.getString("stationId");
            stationName = bundle.getString("stationName");
            distanceInfo = bundle.getLong("distanceInfo");
        }
    }

    /**
     * Groups the piles by the listed charge types through PileGroupUtil. The pager must be built
     * before updateSubmitButton, which reads the pager's current item.
     */
    private void onPilesLoaded(ArrayList<StationPile> piles) {
        ArrayList<ChargeTypeInfo> chargeTypeInfos = new ArrayList<ChargeTypeInfo>();
        chargeTypeInfos.addAll(FilterUtils.listAll(ChargeTypeInfo.class));
        stationInfo = PileGroupUtil.buildStationInfo(chargeTypeInfos, piles);
        setupPager();
        updateSubmitButton();
    }

    private void initViews() {
        toolbar = (TTToolbar) viewHelper.findView(R.id.toolbar);
        toolbar.setTitle(stationName);
        toolbar.setRightTextRes(R.string.station_detail, StationDetailActivity.this);
        toolbar.setSupportBack(StationDetailActivity.this);
        tabLayout = (SmartTabLayout) viewHelper.findView(R.id.viewpagertab);
        tabLayout.setOnPageChangeListener(pageChangeListener);
        viewPager = (NoScrollViewPager) viewHelper.findView(R.id.viewpager);
        submitButton = (Button) viewHelper.findView(R.id.submit);
        submitButton.setOnClickListener(this);
        submitButton.setText(getString(R.string.appointment_btn_text));
        // Stays disabled until showStationPileList enables it after the piles load.
        submitButton.setEnabled(false);
    }

    private void setupPager() {
        ArrayList<PileListFragment> fms = new ArrayList<>();
        // One fragment is added per charge type, in getChargeTypes order. Pager index i therefore
        // maps to getChargeTypes().get(i), which onSubmitClicked, updateSubmitButton and
        // getPageTitle rely on.
        for (final ChargeType type : stationInfo.getChargeTypes()) {
            ArrayList<StationPile>ipiles = stationInfo.getPilesGroup().get(type);
            // This is a string comparison of plate numbers, so "10" sorts before "9". The sort
            // reorders the list held in the station info's group map in place.
            Collections.sort(ipiles, new Comparator<StationPile>() {
                @Override
                public int compare(StationPile lhs, StationPile rhs) {
                    return lhs.getPlatNumStr().compareTo(rhs.getPlatNumStr());
                }
            });
            fms.add(PileListFragment.newInstance(stationId, type, ipiles, new PileSelectHandler(this)));
        }
        pagerAdapter = new StationPagerAdapter(fms, stationInfo, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    private void onSubmitClicked() {
        if (!ActivityNavigator.checkLoginOrOpenLogin(StationDetailActivity.this)) {
            return;
        }
        if (stationOpen) {
            int pagerIndex = viewPager.getCurrentItem();
            // Returns quietly when no station info was built or it has no charge types.
            if (stationInfo == null || (stationInfo != null && stationInfo.getChargeTypes().size() == 0)) {
                return;
            }
            if (stationInfo != null && stationInfo.getChargeTypes().size() < pagerIndex) {
                return;
            }
            // The pager index picks the charge type whose powers are sent to the appointment page.
            ChargeType chargeType = stationInfo.getChargeTypes().get(pagerIndex);
            ArrayList<Integer> power = stationInfo.getPowersGroup().get(chargeType);
            // Sorts the group's power list in place, ascending: [60, 7, 30] becomes [7, 30, 60].
            Collections.sort(power, new Comparator<Integer>() {
                @Override
                public int compare(Integer lhs, Integer rhs) {
                    return lhs - rhs;
                }
            });
            ActivityNavigator.openAppointment(StationDetailActivity.this, stationId, chargeType
                    , power, null, minDuration, defaultDuration, -1);
        } else {
            ToastUtils.showToast(R.string.station_not_open);
        }
    }

    private void updateSubmitButton() {
        // With no charge types, the button keeps the plain text set in initViews.
        if (!stationInfo.getChargeTypes().isEmpty()) {
            int pagerIndex = viewPager.getCurrentItem();
            String typeName = stationInfo.getChargeTypes().get(pagerIndex).getChargeTypeName();
            // The label wraps the current tab's type name in the left and right text resources,
            // for example the appointment text, then the left text, then "DC", then the right
            // text.
            submitButton.setText(getString(R.string.appointment_btn_text) + getString(R.string.left_start_text) + typeName + getString(R.string.right_end_text));
            // A logged-in user at a closed station sees the gray background. A logged-out user
            // always sees the normal one, because the click still goes through the login check.
            if (TTApplication.getInstance().isLoggedIn()) {
                if (stationOpen) {
                   submitButton.setBackgroundResource(R.drawable.button_bg_selector);
                } else {
                   submitButton.setBackgroundResource(R.drawable.button_gray_selector);
                }
            } else {
                submitButton.setBackgroundResource(R.drawable.button_bg_selector);
            }
            submitButton.setOnClickListener(this);
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Runs on every scroll state change, so the label follows the selected tab after a swipe
        // or a tab tap.
        @Override
        public void onPageScrollStateChanged(int state) {
            updateSubmitButton();
        }
    };

    @Override
    public void hideStationPileList() {
        mPresenter.removeAccount(stationId);
    }

    @Override
    public void showStationPileList(ArrayList<StationPile> piles, int mindurtion, int duration) {
        // These must be stored before onPilesLoaded builds fragments whose PileSelectHandler reads
        // them.
        minDuration = mindurtion;
        defaultDuration = duration;
        viewHelper.hideLoading();
        onPilesLoaded(piles);
        // Passes the current user id and the station id to the presenter's updateAccount, after
        // the pager is built.
        showStationPileListEmpty();
        submitButton.setEnabled(true);
    }

    @Override
    public void showStationPileListEmpty() {
        mPresenter.updateAccount(TTApplication.getInstance().getUserId_2(), stationId);
    }

    /**
     * The flag set here is what the submit button and the pile handler check.
     */
    @Override
    public void setPileListLoading(boolean status) {
        stationOpen = status;
        if (stationOpen) {
            submitButton.setBackgroundResource(R.drawable.button_bg_selector);
        } else {
            submitButton.setBackgroundResource(R.drawable.button_gray_selector);
        }
    }

    @Override
    public void showPileListIndex(int index) {
        viewHelper.hideLoading();
        viewHelper.showErrorMessage(index);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        ActivityComponentImpl.builder().appComponent(appComponent).build().injectStationDetailActivity(this);
    }

    @Override
    public void onItemClickEffective(AdapterView listView, View v, int position, long id) {

    }

    @Override
    public void showPileListError() {
        viewHelper.showErrorView();
    }

    @Override
    public void showPileListDone() {
        viewHelper.showContentView();
    }

    /**
     * Closes the screen. onClickEffective uses it for the toolbar's back action.
     */
    @Override
    public void hidePileListLoading() {
        StationDetailActivity.this.finish();
    }

    @Override
    public void onClickEffective(View v) {
        int id = v.getId();
        if (id == R.id.leftActionView) {
            hidePileListLoading();
        } else if (id == R.id.submit) {
            onSubmitClicked();
        } else if (id == R.id.rightActionView) {
            // Opens the station info page with the id and distance read from the intent.
            ActivityNavigator.openStationInfo(StationDetailActivity.this, stationId, distanceInfo);
        }
    }


    /**
     * Serves the prebuilt fragments by index. Titles come from the same StationInfo, so the tab
     * count and the title lookups stay aligned.
     */
    class StationPagerAdapter extends FragmentPagerAdapter {
        private StationInfo stationInfo;
        private ArrayList<PileListFragment> pileFragments;

        public StationPagerAdapter(ArrayList<PileListFragment> fms, StationInfo stationInfo, FragmentManager fm) {
            super(fm);
            this.stationInfo = stationInfo;
            this.pileFragments = fms;
        }

        @Override
        public Fragment getItem(int i) {
            return pileFragments.get(i);
        }

        @Override
        public int getCount() {
            return pileFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title adds the pile count of the tab's charge type. A type with 4 piles gives
            // its name, the left text, 4 and the right text.
            int size = stationInfo.getPilesGroup().get(stationInfo.getChargeTypes().get(position)).size();
            return stationInfo.getChargeTypes().get(position).getChargeTypeName()
                    + StationDetailActivity.this.getString(R.string.left_start_text) + size
                    + StationDetailActivity.this.getString(R.string.right_end_text);
        }
    }

    /**
     * This is an inner class, so each subclass needs an enclosing activity instance, as
     * PileSelectHandler supplies with activity.super().
     */
    public abstract class PileClickListener {
        public abstract void onPileClick(StationPile item);
    }
}
