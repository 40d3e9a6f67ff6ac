/*
 * Hosts a tabbed pager that shows either the user's charging records or their invoices, chosen in
 * onCreate from the boolean extra isInvoice. onCreate reads that flag, then initView sets the
 * layout, builds the toolbar, builds the tab titles and then the pager, so the titles and the
 * fragments come from the same flag and line up by index. In invoice mode the toolbar's right text
 * opens the apply-invoice screen, unless showInvoiceSetting has reported that no invoice setting
 * exists, in which case a tip dialog is shown instead. The presenter is attached to this view and
 * context in initToolbar and detached in onDestroy.
 */
package com.talnobex.evcharge.ue.ui.record;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.presenter.InvoiceSettingPresenter;
import com.talnobex.evcharge.presenter.InvoiceSettingView;
import com.talnobex.evcharge.network.response.InvoiceSettingResp;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.invoice.ElectronicInvoiceListFragment;
import com.talnobex.evcharge.ue.ui.invoice.InvoiceListFragment;
import com.talnobex.evcharge.ue.ui.invoice.InvoiceRecordFragment;
import com.talnobex.evcharge.ue.ui.invoice.InvoiceStatusFragment;
import com.talnobex.evcharge.ue.ui.invoice.SpecialInvoiceListFragment;
import com.talnobex.evcharge.ue.ui.view.NoScrollViewPager;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.ue.ui.view.dialog.TipDialog;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的记录
 */
public class MyRecordActivity extends BaseIIActivity<InvoiceSettingPresenter> implements InvoiceSettingView {

    private final String tag = MyRecordActivity.class.getSimpleName();

    private TTToolbar toolbar;
    private NoScrollViewPager viewPager;
    private SmartTabLayout tabLayout;

    private TipDialog settingDialog;

    /**
     * Index of the tab opened first, taken from the position extra with default 0.
     */
    private int position;

    private boolean isInvoice = false;//是否是发票页面
    /**
     * Set by showInvoiceSetting when the response holds a null or empty invoice setting; nothing
     * here sets it back to false, and while true the right toolbar action shows the tip dialog
     * instead of the apply screen.
     */
    private boolean noInvoiceSetting = false;

    /**
     * Record tabs, added to the pager only when isInvoice is false.
     */
    private IntegralRecordFragment integralFragment;
    private TradingRecordFragment consumeFragment;
    private RechargeRecordFragment balanceFragment;
    private BookingRecordFragment bookingFragment;

    //发票记录页面
    private InvoiceRecordFragment allInvoiceFragment;
    /**
     * Invoice tabs by type, added in the same order as invoice_type_text1 to invoice_type_text4 in
     * buildTitles.
     */
    private ElectronicInvoiceListFragment invoiceType1Fragment;
    private InvoiceStatusFragment invoiceType2Fragment;
    private SpecialInvoiceListFragment invoiceType3Fragment;
    private InvoiceListFragment invoiceType4Fragment;

    @Override
    protected boolean supportEventBus() {
        return true;
    }


    /**
     * Creates all nine fragments in either mode but adds only the four record fragments or the
     * five invoice fragments. The adapter pairs fragments.get(i) with titles.get(i), so this order
     * must match buildTitles: in record mode, index 2 is the integral tab in both lists.
     */
    private void initViewPager(List<String> titles) {
        //充电消费
        Bundle bundle = new Bundle();
        // Only the consume fragment receives an argument bundle, holding personalConsume = 1.
        bundle.putInt("personalConsume", 1);
        consumeFragment=new TradingRecordFragment();
        consumeFragment.setArguments(bundle);
        //充值余额
        balanceFragment=new RechargeRecordFragment();
        //赠送积分
        integralFragment=new IntegralRecordFragment();
        //预定订单
        bookingFragment = new BookingRecordFragment();
        allInvoiceFragment = new InvoiceRecordFragment();
        invoiceType1Fragment = new ElectronicInvoiceListFragment();
        invoiceType2Fragment = new InvoiceStatusFragment();
        invoiceType3Fragment = new SpecialInvoiceListFragment();
        invoiceType4Fragment = new InvoiceListFragment();
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (isInvoice) {
            fragments.add(allInvoiceFragment);
            fragments.add(invoiceType1Fragment);
            fragments.add(invoiceType2Fragment);
            fragments.add(invoiceType3Fragment);
            fragments.add(invoiceType4Fragment);
        } else {
            fragments.add(consumeFragment);
            fragments.add(balanceFragment);
            fragments.add(integralFragment);
            fragments.add(bookingFragment);
        }

        RecordPagerAdapter adapter = new RecordPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.viewpagertab);
        viewPager.setNoScroll(false);
        viewPager.setAdapter(adapter);
        // SmartTabLayout builds its tabs from the pager's adapter, so it is bound only after
        // setAdapter.
        tabLayout.setViewPager(viewPager);
    }

    /**
     * The presenter is attached first because the invoice branch calls it. The right toolbar text
     * registers this activity as its click handler, and onClickEffective acts only on the id
     * rightActionView.
     */
    private void initToolbar() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        toolbar = findViewById(R.id.toolbar);
        if (isInvoice) {
            mPresenter.showToast(TTApplication.getInstance().getUserId_2());
            //我的发票
            toolbar.setTitle(getString(R.string.my_invoice_text));
            toolbar.setRightTextRes(R.string.apply_invoice_text, this);
        } else {
            //我的记录
            toolbar.setTitle(getString(R.string.my_record_text));
        }
        toolbar.setSupportBack(backListener);
    }

    /**
     * Returns five titles in invoice mode and four otherwise, in the same order as the fragments
     * added by initViewPager.
     */
    @NonNull
    private List<String> buildTitles() {
        List<String> titles = new ArrayList<>();
        if (isInvoice) {
            titles.add(getString(R.string.all));
            titles.add(getString(R.string.invoice_type_text1));
            titles.add(getString(R.string.invoice_type_text2));
            titles.add(getString(R.string.invoice_type_text3));
            titles.add(getString(R.string.invoice_type_text4));
        } else {
            //充电消费
            titles.add(getString(R.string.record_type_consume_text));
            titles.add(getString(R.string.record_type_balance_text));
            titles.add(getString(R.string.record_type_integral_text));
            titles.add(getString(R.string.record_type_booking_text));
        }

        return titles;
    }

    /**
     * setContentView must run first because initToolbar and initViewPager look up their views by
     * id in that layout.
     */
    private void initView() {
        setContentView(R.layout.activity_myrecord);
        initToolbar();
        List<String> titles = buildTitles();
        initViewPager(titles);
    }

    /**
     * Serves a fixed fragment list. getCount comes from fragments while getPageTitle indexes
     * titles, so both lists must be the same length or a title lookup throws
     * IndexOutOfBoundsException.
     */
    class RecordPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        public RecordPagerAdapter(FragmentManager fm, List<String> titles, ArrayList fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };



    /**
     * Presenter callback. It can only raise noInvoiceSetting, so a later response with a non-empty
     * setting does not clear the flag.
     */
    @Override
    public void showInvoiceSetting(InvoiceSettingResp data) {
        if (data.getData().getInvoiceSetting() == null || data.getData().getInvoiceSetting().isEmpty()) {
            noInvoiceSetting = true;
        }
    }

    /**
     * Builds and shows a dialog only while settingDialog is null. The OK listener dismisses it and
     * clears the field, so the next tap can show a fresh one.
     */
    public void showApplyInvoiceDialog() {
        if (settingDialog == null) {
            settingDialog = new TipDialog(mContext,R.string.invoice_dialog_text4);
            settingDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingDialog.dismiss();
                        settingDialog = null;
                }
            });
            settingDialog.show();
        }
    }

    /**
     * Reached from the toolbar's right text. Whether the dialog or the apply screen opens depends
     * on the noInvoiceSetting flag at tap time.
     */
    @Override
    public void onClickEffective(View v) {
        if (v.getId() == R.id.rightActionView) {
            if (noInvoiceSetting) {
                showApplyInvoiceDialog();
            } else {
                ActivityNavigator.openApplyInvoice(this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() is read without a null check, so the launching intent must carry extras; a
        // missing isInvoice key gives false, which is record mode.
        isInvoice = getIntent().getExtras().getBoolean("isInvoice");
        initView();
        // Read after initView because the pager exists only once initViewPager has run.
        position = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(position);
    }

    /**
     * Detaches view and context before the base teardown, so the presenter keeps no reference to
     * the finished activity.
     */
    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }


    /**
     * Builds the activity component on the app component and injects this activity's fields,
     * including mPresenter.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .injectMyRecordActivity(this);
    }

}
