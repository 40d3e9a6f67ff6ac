/*
 * Shows a pull-to-refresh list of trading records for one account, chosen by the customerType,
 * customerId, accountName and personalConsume arguments. onViewCreated attaches the presenter,
 * reads the arguments, builds the list and adapter, then starts a delayed refresh. The refresh
 * listener calls loadRecords, which asks the presenter using the adapter's current row count as
 * the offset. Responses arrive through showTradingRecordPage, which replaces the rows, or
 * showTradingRecord, which appends them, and both also update the consume panel. Each row is laid
 * out by bindItem according to the record's style and the customerType. A matching DateTimeInfo
 * sets the time range and reloads.
 */
package com.talnobex.evcharge.ue.ui.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.presenter.TradingRecordPresenter;
import com.talnobex.evcharge.mvp.view.TradingRecordView;
import com.talnobex.evcharge.network.response.TradingRecordResp;
import com.talnobex.evcharge.network.response.entity.DateTimeInfo;
import com.talnobex.evcharge.network.response.entity.TradingRecord;
import com.talnobex.evcharge.ue.adapter.BaseListAdapter;
import com.talnobex.evcharge.ue.adapter.CommonViewHolder;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseFragment;
import com.talnobex.evcharge.ue.ui.view.NoDataTipsView;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshBase;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.DecimalCalculator;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;

public class TradingRecordFragment extends BaseFragment<TradingRecordPresenter> implements TradingRecordView {


    private PullToRefreshListView pullListView;
    private TextView consumeTotalView;
    private TextView selectTotalView;
    private BaseListAdapter<TradingRecord> tradingAdapter;
    /**
     * Backing list handed to the adapter in initAdapter; the adapter's addData, setData and
     * clearData change what it shows.
     */
    private ArrayList<TradingRecord> records = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<String>();

    /**
     * Read from the arguments. Only 0 makes rows clickable and shows the accountStatus and fee
     * breakdown; any nonzero value shows serial numbers and formatted times; 2 also adds the
     * toolbar and account header.
     */
    private int customerType = 0; // 2 表示子账户
    private String customerId;
    private NoDataTipsView noDataTipsView;
    private TextView accountNameView;
    private TextView totalCountView;
    /**
     * Total taken from the last page response and shown only in the customerType 2 header; reset
     * to 0 when a page has no data.
     */
    private int tradingRecordCount = 0;
    private String accountName = "";
    /**
     * Both bounds stay 0 until showDateTimeInfo sets them, and they are sent unchanged with every
     * request.
     */
    private long endTime = 0;
    private long startTime = 0;
    private final String tag = TradingRecordFragment.class.getSimpleName();
    private RelativeLayout consumePanel;
    /**
     * Only the value 1 lets the consume panel appear, and then only when the response's charge
     * count is nonzero.
     */
    private int personalConsume = 0;


    /**
     * Appends the double's default string form, so 3.0 shows as the unit text followed by "3.0",
     * with no rounding.
     */
    private String formatMoney(double money) {
        return getString(R.string.money_unit_text) + money;
    }


    /**
     * The offset is tradingAdapter.getCount(), so a request made right after clearData starts from
     * 0 and one made with 20 rows loaded starts from 20.
     */
    private void loadRecords(boolean loadMore) {
        presenter.showChargeSession(loadMore, customerType, customerId, TTApplication.getInstance().getUserId_2(), startTime, endTime, tradingAdapter.getCount());
    }


    @Override
    public void onItemClicked(AdapterView view, View v, int pos, long id) {

    }

    /**
     * Loads nothing directly: after 200 ms it only puts the list into its refreshing state. When
     * the user is not logged in, no refresh is started.
     */
    private void refreshDelayed(View view) {
        if (TTApplication.isLoggedIn()){
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullListView.setRefreshing();
                }
            }, 200);
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    /**
     * Called only for customerType 2; the right text and the back action both send their clicks to
     * onViewClicked through this fragment.
     */
    private void initToolbar(View view) {
        TTToolbar toolbar2 = (TTToolbar) view.findViewById(R.id.toolbar2);
        toolbar2.setVisibility(View.VISIBLE);
        toolbar2.setTitle(R.string.customer_account_records);
        toolbar2.setRightTextRes(R.string.map_filter_text, this);
        toolbar2.setSupportBack(this);
    }


    /**
     * Must run before setAdapter in initListView; convert hands each row to bindItem.
     */
    private void initAdapter() {

        tradingAdapter = new BaseListAdapter<TradingRecord>(this.getContext(), records, R.layout.list_trade_item) {

            @Override
            public void convert(CommonViewHolder helper, TradingRecord t, int position) {
                bindItem(helper, t, position);
            }
        };

    }

    /**
     * Style 2 uses the card layout with card-payment text, style 1 the charge layout with station,
     * gun, duration and fees, and style 3 the card layout with invoice-post text. Any other style
     * changes only the relief, click and customerType-driven views.
     */
    private void bindItem(CommonViewHolder helper, final TradingRecord record, final int pos) {

        // Records with isRelief 1 get a panel that opens the add-free-car screen for this record.
        if (record.getIsRelief() == 1) {
            helper.getView(R.id.free_car_rl).setVisibility(View.VISIBLE);
            helper.getView(R.id.free_car_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openAddFreeCar(context, record);
                }
            });
        } else {
            helper.getView(R.id.free_car_rl).setVisibility(View.GONE);
        }

        helper.getView(R.id.trading_record_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only customerType 0 rows react, and only style 1 records open payment info by
                // their serial number.
                if (customerType != 0) return;

                if (record.getStyle() == 1) {
                    String serialnum = record.getSerialnum();
                    ActivityNavigator.openPayInfo(getContext(), serialnum);
                }

            }
        });

        // Nonzero types show the serial number and hide the occupancy and service-fee lines, whose
        // text is set only in the customerType 0 branch further down.
        if (customerType != 0) {
            if (customerType == 1) {
                helper.getView(R.id.account_name_ll).setVisibility(View.VISIBLE);
                helper.setText2(R.id.account_name_tv, record.getUsername());
                helper.getView(R.id.start_time2_ll).setVisibility(View.GONE);
            } else {

                helper.getView(R.id.start_time_ll).setVisibility(View.GONE);
                helper.getView(R.id.account_name_ll).setVisibility(View.VISIBLE);
                helper.getView(R.id.account_name_ll).setVisibility(View.GONE);
            }
            helper.getView(R.id.serial_num_ll).setVisibility(View.VISIBLE);
            helper.setText2(R.id.serial_num_tv, record.getSerialnum());
            helper.getView(R.id.occupy_time_ll).setVisibility(View.GONE);
            helper.getView(R.id.service_charge_ll).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.start_time2_ll).setVisibility(View.GONE);
            helper.getView(R.id.account_name_ll).setVisibility(View.GONE);
            helper.getView(R.id.serial_num_ll).setVisibility(View.GONE);
        }

        if (record.getStyle() == 2) { // 卡消费的扣款流水

            helper.setTextRes(R.id.invoice_card_pay_time_tv, R.string.pay_time_text);
            helper.getView(R.id.charge_layout).setVisibility(View.GONE);
            helper.getView(R.id.card_layout).setVisibility(View.VISIBLE);
            helper.setTextRes(R.id.name_tv, R.string.card_pay_text);
            helper.setTextRes(R.id.status_tv, R.string.card_pay_success_text);

            // Nonzero types pass createTime through ViewUtils.formatTime and use viewbgGreen; type
            // 0 shows createTime as received, in viewbgGreenC17.
            if (customerType != 0) {
                helper.setTextColor2(R.id.status_tv, ContextCompat.getColor(context, R.color.viewbgGreen));
                helper.setText2(R.id.pay_time_tv, ViewUtils.formatTime(record.getCreateTime()));
            } else {
                helper.setText2(R.id.pay_time_tv, record.getCreateTime());
                helper.setTextColor2(R.id.status_tv, ContextCompat.getColor(context, R.color.viewbgGreenC17));
            }
            // The card amount comes from stayAmount, formatted with formatMoney.
            helper.setText2(R.id.trading_tv, String.format(context.getString(R.string.card_post_pay_text), formatMoney(record.getStayAmount())));
        } else if (record.getStyle() == 1) {  // 充电消费的扣款流水
            helper.getView(R.id.charge_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.card_layout).setVisibility(View.GONE);
            helper.setText2(R.id.name_tv, ViewUtils.safeString(record.getStationName())
                    + getString(R.string.space_text) + record.getSerialInStation()
                    + "-" + record.getGunName());
            helper.setText2(R.id.style_tv, record.getChargeTypeName());
            int useTime = record.getDuration();
            TextView statusText = (TextView) helper.getView(R.id.status_tv);
            // For nonzero types the status always reads charge success, whatever accountStatus
            // holds.
            if (customerType != 0) {
                if (customerType == 1) {
                    helper.setText2(R.id.start_time_tv, ViewUtils.formatTime(record.getStartTime()));
                } else {
                    helper.setText2(R.id.start_time2_tv, ViewUtils.formatTime(record.getStartTime()));
                }

                statusText.setText(R.string.charge_success);
                statusText.setTextColor(ContextCompat.getColor(context, R.color.viewbgGreen));
                helper.setText2(R.id.use_time_tv, ViewUtils.formatDuration(context, useTime));
            } else {
                helper.setText2(R.id.start_time_tv, record.getStartTime());
                if (record.getAccountStatus() == 2) {  // 已经交易成功
                    statusText.setText(R.string.trad_success);
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.viewbgGreenC17));
                } else if (record.getAccountStatus() == 0) {  // 未支付
                    statusText.setText(R.string.not_pay);
                    statusText.setTextColor(ContextCompat.getColor(context, R.color.viewbgRedC8));
                } else {
                    // Any accountStatus other than 0 or 2 leaves the status text empty.
                    statusText.setText("");
                }
                // Each fee line pairs an amount with its matching discount through
                // DecimalCalculator.subtract2: charge with chargeDiscount, stay with stayDiscount
                // and service with serviceDiscount.
                double chargeAmount = DecimalCalculator.subtract2(record.getChargeAmount(), record.getChargeDiscount());
                helper.setText2(R.id.use_time_tv, ViewUtils.formatDurationFee(context, useTime, chargeAmount, 1));
                String occupyTime = record.getStayDuration();
                double occupyFee = DecimalCalculator.subtract2(record.getStayAmount() , record.getStayDiscount());
                String occupyContent = ViewUtils.formatStayDurationFee(context, occupyTime, occupyFee , 1);
                helper.setText2(R.id.occupy_time_tv, occupyContent);
                double serviceCharge = DecimalCalculator.subtract2(record.getServiceCharge() , record.getServiceDiscount());
                // The service fee uses a literal yuan sign here rather than the money_unit_text
                // resource.
                helper.setText2(R.id.service_charge_tv, "¥" + ViewUtils.formatAmount(serviceCharge));

            }
            // Example: a discountAmount of 5 with a stayDiscount of -1 shows a discount of 0,
            // while the actual amount is still shown as given.
            double activeAmount = record.getDiscountAmount();
            // 任一优惠金额为负时不显示优惠
            if (record.getDiscountAmount() < 0 || record.getServiceDiscount() < 0 || record.getChargeDiscount() < 0 || record.getStayDiscount() < 0) {
                activeAmount = 0;
            }
            String discountAmount = getString(R.string.favorable_fee_text) + getString(R.string.divider_text)
                    + getString(R.string.money_unit_text) + ViewUtils.formatAmount(activeAmount);

            // The resulting text is the discount label, divider, unit and discount, then a space,
            // then the actual-fee label, divider, unit and actualAmount.
            helper.setText2(R.id.trading_tv, discountAmount
                    + getString(R.string.space_text) + getString(R.string.actual_fee_text)
                    + getString(R.string.divider_text) + getString(R.string.money_unit_text)
                    + ViewUtils.formatAmount(record.getActualAmount()));


            // A balanceChangeType of 0 hides both pay rows. A value of 2 labels them as payment,
            // and any other nonzero value labels them as refund, with the amount formatted by
            // formatMoney and the cause shown as given.
            if (record.getBalanceChangeType() == 0) {
                helper.getView(R.id.pay_ll).setVisibility(View.GONE);
                helper.getView(R.id.pay_content_ll).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.pay_ll).setVisibility(View.VISIBLE);
                helper.getView(R.id.pay_content_ll).setVisibility(View.VISIBLE);
                if (record.getBalanceChangeType() == 2) {
                    helper.setTextRes(R.id.pay_title, R.string.pay_text);
                    helper.setTextRes(R.id.pay_content_title, R.string.pay_content_text);
                } else {
                    helper.setTextRes(R.id.pay_title, R.string.refunds_text);
                    helper.setTextRes(R.id.pay_content_title, R.string.refunds_content_text);
                }

                helper.setText2(R.id.pay_tv, formatMoney(record.getBalanceChangeAmount()));
                helper.setText2(R.id.pay_content_tv, record.getChangeCause());
            }

        } else if (record.getStyle() == 3) {

            helper.getView(R.id.charge_layout).setVisibility(View.GONE);
            helper.getView(R.id.card_layout).setVisibility(View.VISIBLE);

            helper.setTextRes(R.id.status_tv, R.string.trad_success);

            helper.setTextColor2(R.id.status_tv, ContextCompat.getColor(context, R.color.viewbgGreenC17));
            helper.setText2(R.id.pay_time_tv, record.getCreateTime());

            helper.setText2(R.id.trading_tv, String.format(context.getString(R.string.invoice_post_pay_text), formatMoney(record.getStayAmount())));

            // A balanceChangeType of 1 selects the refund title and time label; any other value
            // selects the recharge ones.
            if (record.getBalanceChangeType() == 1) {
                helper.setTextRes(R.id.name_tv, R.string.invoice_post_refund_text);
                helper.setTextRes(R.id.invoice_card_pay_time_tv, R.string.invoice_post_refund_time_text);
            } else {
                helper.setTextRes(R.id.name_tv, R.string.invoice_post_recharge_text);
                helper.setTextRes(R.id.invoice_card_pay_time_tv, R.string.invoice_post_recharge_time_text);
            }
        }

    }


    /**
     * Both pull directions call loadRecords. The no-data view is attached to the inner ListView,
     * and hideLoading attaches it again if it is still null.
     */
    private void initListView(View view) {
        consumeTotalView = (TextView) view.findViewById(R.id.consume_total);
        selectTotalView = (TextView) view.findViewById(R.id.select_total);
        ViewUtils.setClickListener(selectTotalView, this);
        initAdapter();
        pullListView = (PullToRefreshListView) view.findViewById(R.id.plistview);
        pullListView.setAdapter(tradingAdapter);


        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadRecords(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadRecords(false);
            }
        });

        noDataTipsView = ActivityNavigator.attachNoDataView(pullListView.getRefreshableView());
    }

    /**
     * Ignores a null DateTimeInfo or one whose customer type differs from this fragment's.
     * Otherwise it stores the range and requests records right away.
     */
    @Override
    public void showDateTimeInfo(DateTimeInfo time) {
        if (time != null && time.getCustomerType() == customerType) {
            this.startTime = time.getStartTime();
            this.endTime = time.getEndTime();
            this.startTime = time.getStartTime();
            this.endTime = time.getEndTime();
            loadRecords(true);
        }
    }



    /**
     * Left and right ids come from the toolbar; the filter opens the date screen with 2, and
     * select_total opens personal consumption.
     */
    @Override
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.leftActionView:
                getActivity().finish();
                break;
            case R.id.rightActionView:  //筛选按钮
                ActivityNavigator.openDate(context, 2);
                break;
            case R.id.select_total:
                ActivityNavigator.openPersonalConsume(context);
                break;
        }
    }

    /**
     * Builds the activity component on the app component and injects this fragment, which supplies
     * presenter.
     */
    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).build().injectRecordView(this);
    }


    /**
     * Appends the rows. consumePanel must already be found in onViewCreated because it is touched
     * before anything else. Example: with personalConsume 1 and a chargeCount of 3, the panel
     * shows "共消费3笔". A failed response shows the no-data tip and skips the append, but push mode
     * is set on both paths.
     */
    @Override
    public void showTradingRecord(TradingRecordResp resp) {
        if (personalConsume == 1 && resp.getData() != null) {
            if (resp.getData().getChargeCount() == 0) {
                consumePanel.setVisibility(View.GONE);
            } else {
                consumePanel.setVisibility(View.VISIBLE);
                consumeTotalView.setText("共消费" + resp.getData().getChargeCount() + "笔");
            }
        } else {
            consumePanel.setVisibility(View.GONE);
        }
        if (ViewUtils.isResponseFailed(context, resp)) {
            if (noDataTipsView != null) {
                noDataTipsView.setText(true);
            }
            ActivityNavigator.setupPushMode(pullListView, 20);
            return;
        }
        // When data exists but the record list is empty, nothing is appended and no tip is shown.
        if (resp.hasAdaptaData()) {
            if (resp.getData().getRecords().size() > 0)
                tradingAdapter.addData(resp.getData().getRecords(), true);
        } else {
            if (noDataTipsView != null) {
                noDataTipsView.setText(true);
            }
        }
        ActivityNavigator.setupPushMode(pullListView, 20);
    }

    /**
     * Ends the refresh animation. It needs pullListView, so it assumes the view has been created.
     */
    @Override
    public void hideLoading() {
        if (noDataTipsView == null) {
            noDataTipsView = ActivityNavigator.attachNoDataView(pullListView.getRefreshableView());
        }
        pullListView.onRefreshComplete();
    }

    /**
     * The null check covers a call that arrives before initListView; completion is delayed by 200
     * ms.
     */
    @Override
    public void showEmpty() {
        if (pullListView != null) {
            pullListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullListView.onRefreshComplete();
                }
            }, 200);
        }
    }

    /**
     * Replaces the rows with the page. When data exists but the list is empty, the old rows and
     * any earlier count stay. When there is no data, the rows are cleared and the count is set to
     * 0. For type 2 the header shows accountName and the count through sub_total_count.
     */
    @Override
    public void showTradingRecordPage(TradingRecordResp resp) {

        if (personalConsume == 1 && resp.getData() != null) {
            if (resp.getData().getChargeCount() == 0) {
                consumePanel.setVisibility(View.GONE);
            } else {
                consumePanel.setVisibility(View.VISIBLE);
                consumeTotalView.setText("共消费" + resp.getData().getChargeCount() + "笔");
            }
        } else {
            consumePanel.setVisibility(View.GONE);
        }

        if (ViewUtils.isResponseFailed(context, resp)) {
            if (noDataTipsView != null) {
                noDataTipsView.setText(true);
            }
            ActivityNavigator.setupPushMode(pullListView, 20);
            return;
        }
        if (resp.hasAdaptaData()) {
            this.tradingRecordCount = resp.getData().getTradingRecordCount();
            if (resp.getData().getRecords().size() > 0) {
                tradingAdapter.setData(resp.getData().getRecords(), true);
            }
        } else {
            if (noDataTipsView != null) {
                noDataTipsView.setText(true);
            }
            tradingRecordCount = 0;
            tradingAdapter.clearData(true);
        }
        if (customerType == 2) {
            accountNameView.setText(accountName);
            totalCountView.setText(String.format(getString(R.string.sub_total_count) , tradingRecordCount));
        }

        ActivityNavigator.setupPushMode(pullListView, 20);

    }

    /**
     * Clearing here makes the next loadRecords offset 0, because the offset is the adapter's row
     * count.
     */
    @Override
    public void onRefresh() {
        if (tradingAdapter != null)
            tradingAdapter.clearData(true);
    }


    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so the container's layout params are not applied to the
        // root view.
        return inflater.inflate(R.layout.fragment_tradingrecord, null);
    }


    /**
     * Clears the view and context handed to the presenter in onViewCreated before the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.attachView(null);
            presenter.attachContext(null);
        }
        super.onDestroy();
    }

    /**
     * The order matters: arguments set customerType before the toolbar and header choice,
     * consumePanel is found before any response callback, and refreshDelayed runs last because it
     * needs pullListView and the adapter.
     */
    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachContext(getContext());
        }

        // Without arguments the defaults stay: customerType 0, customerId null, accountName "" and
        // personalConsume 0.
        if (getArguments() != null) {
            this.customerType = getArguments().getInt("customerType");
            this.customerId = getArguments().getString("customerId");
            this.accountName = getArguments().getString("accountName");
            this.personalConsume = getArguments().getInt("personalConsume");
        }
        consumePanel = contentView.findViewById(R.id.consume_p);
        consumePanel.setVisibility(View.GONE);
        // accountNameView and totalCountView are looked up only here, and showTradingRecordPage
        // uses them only when customerType is 2.
        if (customerType == 2) {
            initToolbar(contentView);
            contentView.findViewById(R.id.account_info_rl).setVisibility(View.VISIBLE);
            accountNameView = (TextView) contentView.findViewById(R.id.account_name);
            totalCountView = (TextView) contentView.findViewById(R.id.total_count);
        } else {
            contentView.findViewById(R.id.account_info_rl).setVisibility(View.GONE);
        }
        initListView(contentView);
        refreshDelayed(contentView);
    }
}
