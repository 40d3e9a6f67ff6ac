/*
 * Shows a monthly consumption bill for one selected year and month: totals and discounts,
 * cumulative energy, count and duration, a per-month bar chart and a per-day line chart. onCreate
 * stores today's year, month and day in fields and shared preferences, builds the views and the
 * bar chart, shows the empty layout, then calls the presenter. The presenter reports back through
 * showMonthStatistics, showMonthRecords and showDayRecords. The year and month fields are shared
 * by every request and chart. The month picker rewrites them, saves them to preferences and calls
 * the presenter again for the new month.
 */
package com.talnobex.evcharge.ue.ui.record;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.presenter.MonthRecordPresenter;
import com.talnobex.evcharge.mvp.view.MonthRecordView;
import com.talnobex.evcharge.network.response.MonthRecoedDayListResp;
import com.talnobex.evcharge.network.response.MonthRecoedListResp;
import com.talnobex.evcharge.network.response.MonthRecordStatisticsResp;
import com.talnobex.evcharge.network.response.entity.DateInfo;
import com.talnobex.evcharge.network.response.entity.MonthChargeData;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.mpandroid.MonthBarChartHelper;
import com.talnobex.evcharge.ue.ui.mpandroid.MonthChartBuilder;
import com.talnobex.evcharge.ue.ui.mpandroid.MyLineChart;
import com.talnobex.evcharge.ue.ui.mpandroid.picker.DateOptionPicker;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.DateCallback;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.SpUtil;
import com.talnobex.evcharge.util.ViewUtils;
import com.github.mikephil.charting.charts.BarChart;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 月消费单
 */
public class PersonalConsumeActivity extends BaseIIActivity<MonthRecordPresenter> implements MonthRecordView {

    private TextView chargeTotalTv, chargeAmountTv, chargeDisCountTv, chargeDisAmountTv;

    private ImageView selectDateImg;
    private TextView selectYearMonthTv;
    private LinearLayout selectYearMonthLayout, titleLayout;
    private ScrollView scrollView;
    private LinearLayout chargeLayout;
    /**
     * Overwritten by saveCurrentDate in onCreate before any view or request reads it.
     */
    private String year = "2020";
    /**
     * saveCurrentDate stores it without padding, e.g. "3". initViews and the picker callback add a
     * leading zero only for the year-month display.
     */
    private String month = "";
    private String day = "";
    private int currentMonthFlag = 0; //value 0, showing this month,otherwise 1

    private TextView monthChargeTv,chargeTimeTv, chargeDegreeTv, chargeSecondTv, chargeTimeTextTv, chargeDegreeTextTv, chargeSecondTextTv;

    private TTToolbar toolbar;
    private DateOptionPicker monthPickerDialog = null;
    private MyLineChart lineChart;

    private BarChart barChart;

    private MonthBarChartHelper barChartHelper;

    private LinearLayout noChargeLayout;

    private int pendingIndex = 0;
    /**
     * Month part of each year-month id from ViewUtils.getMonthList, e.g. an id ending in -03 gives
     * "03". This list is handed to MonthBarChartHelper.
     */
    private List<String> monthNumbers = new ArrayList<>();


    /**
     * Builds two lists from the year-month ids. monthLabels starts with an empty entry and gets
     * each month as a plain number, except December and January, which get the m月,yyyy年 form that
     * includes the year. monthNumbers gets the raw month part and is the only list passed to the
     * bar chart helper.
     */
    private void initBarChart() {
        ArrayList<String> idList = null;
        try {
            idList = ViewUtils.getMonthList();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        List<String> monthLabels = new ArrayList<>();
        monthLabels.add("");

        for (int i = 0; i < idList.size(); i++) {
            // contains is a substring test on the whole id, so a month part of 12 or 01 selects
            // the labelled-with-year branch.
            if (!idList.get(i).contains("-12") && !idList.get(i).contains("-01")) {
                // Integer.valueOf drops the leading zero: "07" becomes 7, then "7".
                monthLabels.add(Integer.valueOf(idList.get(i).split("-")[1]) + "");
            } else {
                String[] tmpDayId = idList.get(i).split("-");
                String newid = tmpDayId[1] + "月," + tmpDayId[0] + "年";//"m月,yyyy年"
                monthLabels.add(newid);
            }

        }

        for (int i = 0; i < idList.size(); i++) {
            String[] tmpMonthId = idList.get(i).split("-");
            String newMonthId = tmpMonthId[1];
            monthNumbers.add(newMonthId);
        }

        barChartHelper = new MonthBarChartHelper(mContext, barChart, monthNumbers);
        // First build has no list and mode 0. showMonthRecords rebuilds the entries later with the
        // server list and mode 1.
        barChartHelper.buildEntries(null, 0);
    }

    /**
     * The back action is wired to this activity, and onClickEffective finishes when the tapped id
     * is leftActionView.
     */
    private void initToolbar() {
        toolbar = (TTToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("月账单");
        toolbar.setSupportBack(this);
        try {
            ViewUtils.getMonthList();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after saveCurrentDate, because it formats year and month into the header. Month "3"
     * becomes "-03" in the year-month text and "3月消费" in the title.
     */
    private void initViews() {
        monthChargeTv = (TextView) findViewById(R.id.month_charge_tv);
         noChargeLayout = (LinearLayout) findViewById(R.id.no_charge_ll);
        scrollView = (ScrollView) findViewById(R.id.charge_sv);
        selectDateImg = (ImageView) findViewById(R.id.select_date_img);
        chargeTotalTv = (TextView) findViewById(R.id.charge_total);
        chargeAmountTv = (TextView) findViewById(R.id.charge_amount);
        chargeDisCountTv = (TextView) findViewById(R.id.charge_dis_count);
        chargeDisAmountTv = (TextView) findViewById(R.id.charge_dis_amount);
        selectYearMonthTv = (TextView) findViewById(R.id.select_year_month_tv);
        selectYearMonthLayout = (LinearLayout) findViewById(R.id.select_year_month_ll);
        lineChart = (MyLineChart) findViewById(R.id.chart);
        barChart = (BarChart) findViewById(R.id.barChart);

        chargeLayout = (LinearLayout) findViewById(R.id.charge_ll_ll);
        // Raises chargeLayout above its overlapping siblings in the parent's drawing order.
        chargeLayout.bringToFront();
        titleLayout = (LinearLayout) findViewById(R.id.title1);

        //this month
        chargeDegreeTv = (TextView) findViewById(R.id.charge_degree);
        chargeSecondTv = (TextView) findViewById(R.id.charge_second);
        chargeTimeTv = (TextView) findViewById(R.id.charge_time);
        chargeDegreeTextTv = (TextView) findViewById(R.id.charge_degree_text);
        chargeSecondTextTv = (TextView) findViewById(R.id.charge_second_text);
        chargeTimeTextTv = (TextView) findViewById(R.id.charge_time_text);


        String monthX = month;
        if (month.length() == 1) {
            monthX = "0" + month;
        }
        selectYearMonthTv.setText(year + "-" + monthX);
        monthChargeTv.setText(month + "月消费");



        // Taps on the year-month row reach onClickEffective, which opens the month picker.
        ViewUtils.setClickListener(selectYearMonthLayout, this);
    }

    /**
     * Fills the summary sentences and the cumulative block from one MonthChargeData. The charge
     * count appears twice, in the summary text and in chargeSecondTv.
     */
    private void showMonthCharge(MonthChargeData monthChargeEntity) {
        chargeTotalTv.setText("共消费" + monthChargeEntity.getChargeCount() + "笔，合计");
        chargeAmountTv.setText("¥ " + monthChargeEntity.getActualAmount());
        chargeDisCountTv.setText("享受优惠" + monthChargeEntity.getDiscountCount() + "次，节省");
        chargeDisAmountTv.setText("¥ " + monthChargeEntity.getDiscountAmount());

        //显示累计
        chargeDegreeTv.setText(ViewUtils.formatDegree(monthChargeEntity.getChargeElctricity()));
        chargeSecondTv.setText(monthChargeEntity.getChargeCount());
        chargeTimeTv.setText(monthChargeEntity.getDuration());
    }

    /**
     * Reads year, month and day from the device clock. Calendar.MONTH is zero-based, hence the +1,
     * so March is stored as "3". The month goes into both pcActivityMonth and
     * pcActivitySelectMonth; the picker later updates year and both month keys but never the day
     * key.
     */
    private void saveCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        year = String.valueOf(calendar.get(Calendar.YEAR));
        month = String.valueOf((calendar.get(Calendar.MONTH) + 1));
        day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        SpUtil.putString(mContext, "welcomeSharePreferences", "pcActivityYear", year);
        SpUtil.putString(mContext, "welcomeSharePreferences", "pcActivityMonth", month);
        SpUtil.putString(mContext, "welcomeSharePreferences", "pcActivityDay", day);
        SpUtil.putString(mContext, "welcomeSharePreferences", "pcActivitySelectMonth", month);
    }


    @Override
    protected boolean supportEventBus() {
        return true;
    }


    /**
     * Order matters: the presenter is attached before it is called, saveCurrentDate sets year and
     * month before initViews and the calls use them, and initViews finds barChart before
     * initBarChart hands it to the helper.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_consume);
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }

        saveCurrentDate();
        initToolbar();
        initViews();
        initBarChart();

        // Starts in the empty state; showMonthStatistics with a non-zero amount, or
        // showDayRecords, switches to the scroll view.
        scrollView.setVisibility(View.GONE);
        noChargeLayout.setVisibility(View.VISIBLE);

        // With display mode 1, saveCompany is not called and fixed zeros are shown. Any other mode
        // calls saveCompany with the user id and an unpadded key, e.g. year + "-3" for March.
        if (ViewUtils.getDisplayMode()!=1){
            mPresenter.saveCompany(TTApplication.getInstance().getUserId_2(), year + "-" + month);
        }else {
            //展示零消费
            showZeroCharge();
        }

        // deleteHome is called in both branches with the same year-month key.
        mPresenter.deleteHome(TTApplication.getInstance().getUserId_2(), year + "-" + month);


    }

    /**
     * Writes the same fields as showMonthCharge, using zero values. It leaves visibility
     * untouched, so the empty layout set in onCreate stays shown.
     */
    private void showZeroCharge() {
        chargeTotalTv.setText("共消费0" + "笔，合计");
        chargeAmountTv.setText("¥ 0.0");
        chargeDisCountTv.setText("享受优惠0" + "次，节省");
        chargeDisAmountTv.setText("¥ 0.0");

        chargeDegreeTv.setText("0.000");
        chargeSecondTv.setText("0");
        chargeTimeTv.setText("0");

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .injectPersonalConsumeActivity(this);

    }


    //月账单统计结果
    @Override
    public void showMonthStatistics(MonthRecordStatisticsResp data) {
        // An actual amount of exactly zero dismisses the loading dialog and shows the empty
        // layout. Any other amount shows the scroll view and calls saveHome for the same
        // year-month. In both cases showMonthCharge then fills the texts.
        Double actualAmount=Double.valueOf(data.getData().getMonthCharge().getActualAmount());
        if (actualAmount==0){
            LoadingDialogManager.dismissProgressDialog();
            scrollView.setVisibility(View.GONE);
            noChargeLayout.setVisibility(View.VISIBLE);

        }else {
            scrollView.setVisibility(View.VISIBLE);
            noChargeLayout.setVisibility(View.GONE);

            mPresenter.saveHome(TTApplication.getInstance().getUserId_2(), year + "-" + month);
        }

        showMonthCharge(data.getData().getMonthCharge());
    }


    //月账单结果（barChart记录数据）
    @Override
    public void showMonthRecords(final MonthRecoedListResp data) {
        // Rebuilds the bar entries from the server list in mode 1, replacing the empty mode 0
        // build from initBarChart.
        barChartHelper.buildEntries(data.getData().getList(), 1);
    }

    /**
     * Any day-list result switches to the scroll view. The line chart's data is cleared, then a
     * MonthChartBuilder gets the selected year and month and ViewUtils.getDaysInMonth for them. It
     * loads the list and draws with currentMonthFlag: 0 for the current month, 1 otherwise.
     */
    @Override
    public void showDayRecords(MonthRecoedDayListResp data) {
        scrollView.setVisibility(View.VISIBLE);
        noChargeLayout.setVisibility(View.GONE);

        lineChart.setData(null);
        MonthChartBuilder monthChartBuilder = new MonthChartBuilder(mContext, lineChart, Integer.valueOf(year), Integer.valueOf(month), ViewUtils.getDaysInMonth(Integer.valueOf(year), Integer.valueOf(month)));
        monthChartBuilder.loadRecords(data.getData().getList());
        monthChartBuilder.drawChart(currentMonthFlag);
    }


    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.leftActionView://标题栏左侧按钮
                finish();
                break;
            case R.id.select_year_month_ll://选择月份：年月
                // A new picker is built on each tap, starting from the current year and month
                // fields, with selectDateImg passed alongside the callback.
                monthPickerDialog = new DateOptionPicker(mContext, Integer.valueOf(year), Integer.valueOf(month), "请选择", new DateCallback() {
                    @Override
                    public void onDateSelected(DateInfo result) {
                        // The picked value is split on "-" into year and month, and both are
                        // stored as given.
                        String[] tmp = result.getValue().split("-");
                        year = tmp[0];
                        month = tmp[1];

                        //value 0, showing this month,otherwise 1
                        String compareTime = year + "-" + month;
                        // The picked year-month is compared with the current one as text, so
                        // currentMonthFlag becomes 0 only on an exact string match. showDayRecords
                        // later passes the flag to the line chart.
                        String nowTime = ViewUtils.getCurrentYear() + "-" + ViewUtils.getCurrentMonth(ViewUtils.getCurrentYear());
                        if (compareTime.equals(nowTime)) {
                            currentMonthFlag = 0;//thisMonth
                        } else {
                            currentMonthFlag = 1;
                        }

                        // Pads a one-digit month for display only, e.g. "3" shows as year-03.
                        if (month.length()==1){
                            selectYearMonthTv.setText(year + "-0" + month);
                        }else {
                            selectYearMonthTv.setText(year + "-" + month);
                        }

                        //save date
                        SpUtil.putString(mContext, "welcomeSharePreferences", "pcActivityYear", year);
                        SpUtil.putString(mContext, "welcomeSharePreferences", "pcActivityMonth", month);
                        SpUtil.putString(mContext, "welcomeSharePreferences", "pcActivitySelectMonth", month);

                        // Calls saveCompany for the new month whatever the display mode, unlike
                        // onCreate, which skips it in mode 1.
                        mPresenter.saveCompany(TTApplication.getInstance().getUserId_2(), year + "-" + month);

                        //barChart
                        barChartHelper.refresh();

                        monthChargeTv.setText(month + "月消费");

                    }
                }, selectDateImg);
                monthPickerDialog.showPicker();
                break;
        }
    }
}
