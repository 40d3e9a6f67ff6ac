/*
 * Lets the user pick an invoicing organization and a date range, lists that organization's
 * billable trading records for the range, and keeps a running selection for one invoice request.
 * onCreate asks the presenter for the invoice settings. showInvoiceSetting stores them, fills the
 * organization names and requests records for the first organization from one month ago until now.
 * showInvoiceBook rebuilds the record list and adapter. Item taps and the select-all box update
 * selectedCount, totalAmount and serialNumbers together and check the sum against the chosen
 * setting's minimum and maximum. Changing the organization or either date clears that selection
 * before a new record request is sent.
 */
package com.talnobex.evcharge.ue.ui.invoice;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.presenter.InvoiceBookPresenter;
import com.talnobex.evcharge.presenter.InvoiceView;
import com.talnobex.evcharge.network.response.InvoiceSettingResp;
import com.talnobex.evcharge.network.response.data.InvoiceBookDataResp;
import com.talnobex.evcharge.network.response.entity.InvoiceSetting;
import com.talnobex.evcharge.network.response.entity.TradingRecord;
import com.talnobex.evcharge.ue.adapter.InvoiceItemAdapter;
import com.talnobex.evcharge.ue.adapter.TradingRecordAdapter;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.ActionPopupWindow;
import com.talnobex.evcharge.ue.ui.view.InvoiceDialog;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.ue.ui.view.dialog.TipDialog;
import com.talnobex.evcharge.util.DecimalCalculator;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * desc :  申请发票列表（可选择日期）
 */
public class ApplyInvoiceActivity extends BaseIIActivity<InvoiceBookPresenter> implements InvoiceView {

    private static final String TAG = ApplyInvoiceActivity.class.getSimpleName();

    private LinearLayout startTimeLayout;
    private LinearLayout endTimeLayout;
    private TextView startTimeText;
    private TextView endTimeText;
    private ListView listView;
    private TextView typeText;

    private InvoiceItemAdapter settingAdapter;
    /**
     * Null until the first record response; each later response replaces it with a new list whose
     * checked flags carry the user's selection.
     */
    private List<TradingRecord> records = null;
    private TradingRecordAdapter recordAdapter;

    private DatePickerDialog startDatePicker;
    private DatePickerDialog endDatePicker;
    private CheckBox selectAllBox;
    /**
     * Number of checked records; always changed together with totalAmount and serialNumbers, and
     * reset to zero before every new record request.
     */
    private int selectedCount = 0;
    /**
     * Picker fields use Calendar's zero-based month, so the shown month is this value plus one;
     * initDefaultDates sets them and the date dialogs open on them.
     */
    private int endMonth;
    private Button nextButton;
    private TextView listTips;
    private LinearLayout applyLayout;
    private TTToolbar toolbar;
    private TextView itemText0;
    private ActionPopupWindow tipsDialog;
    private int startMonth;
    private int endDay;
    private InvoiceDialog limitDialog;
    private LinearLayout tipsLayout;
    /**
     * Value 1 makes updateSummary add the free-postage threshold to the summary; it is copied from
     * whichever setting is active.
     */
    private int isPostFree;
    private TextView itemText1;
    private TextView itemText2;
    private TextView itemText3;
    /**
     * Kept as "yyyy-MM-dd" text so toDateMillis and toEndOfDayMillis can parse it when a date
     * dialog sends a new query.
     */
    private String startDate;
    private String endDate;
    private String tipsHtml;
    private int startDay;
    /**
     * Parallel to invoiceSettings: orgNames[i] is the label for invoiceSettings.get(i), so a
     * picker index can be used for both.
     */
    private String[] orgNames;
    private RelativeLayout dateLayout;
    private RelativeLayout bodyLayout;
    private ImageView bodyImg;
    private TextView bodyTitle;
    private int endYear;
    private TipDialog bottomDialog;

    /**
     * Filled from the settings response; limits, postage flags and request ids are all read from
     * it by index.
     */
    private List<InvoiceSetting> invoiceSettings = new ArrayList<>();
    private boolean firstLoad = true;
    /**
     * Sum of actualAmount over the checked records, updated through DecimalCalculator instead of
     * plain double arithmetic.
     */
    private Double totalAmount = 0.00;
    /**
     * Serial numbers of the checked records, in selection order; handed to the chosen setting when
     * the next button is pressed.
     */
    private List<String> serialNumbers = new ArrayList<>();
    private InvoiceDialog overLimitDialog;
    /**
     * Index into invoiceSettings for the min/max checks; the organization picker sets it through
     * resetDates.
     */
    private int selectedIndex = 0;
    /**
     * Index into invoiceSettings for summary text, postage flag and the over-limit dialog; the
     * organization picker sets it to the same index as selectedIndex.
     */
    private int settingIndex = 0;
    private int startYear;

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injects this activity's dependencies through the generated Dagger component built from
        // the application component.
        DaggerActivityComponent.builder().appComponent(appComponent).build().injectApplyInvoiceActivity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_invoice);

        // Links the presenter to this view and context so its responses come back through the
        // InvoiceView callbacks below.
        if (null != mPresenter) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }

        // Sends the settings request before the views below are looked up; showInvoiceSetting then
        // reads typeText, bodyImg and the date text views.
        loadInvoiceSettings();

        itemText0 = (TextView) findViewById(R.id.invoice_item_text0);
        startTimeLayout = (LinearLayout) findViewById(R.id.invoice_start_time_ll);
        startTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStartDatePicker();
            }
        });
        endTimeLayout = (LinearLayout) findViewById(R.id.invoice_end_time_ll);
        endTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEndDatePicker();
            }
        });
        startTimeText = (TextView) findViewById(R.id.invoice_start_time_tv);
        endTimeText = (TextView) findViewById(R.id.invoice_end_time_tv);
        listTips = (TextView) findViewById(R.id.invoice_list_tips);
        tipsLayout = (LinearLayout) findViewById(R.id.invoice_item_tips_ll);
        itemText1 = (TextView) findViewById(R.id.invoice_item_text1);
        itemText2 = (TextView) findViewById(R.id.invoice_item_text2);
        itemText3 = (TextView) findViewById(R.id.invoice_item_text3);

        dateLayout = (RelativeLayout) findViewById(R.id.select_apply_invoice_date);
        bodyLayout = (RelativeLayout) findViewById(R.id.select_apply_invoice_body);

        typeText = (TextView) findViewById(R.id.apply_invoice_type_tv);

        listView = (ListView) findViewById(R.id.invoice_lv);
        selectAllBox = (CheckBox) findViewById(R.id.all_select);
        nextButton = (Button) findViewById(R.id.btn_next);
        // Stays disabled until a selection meets the active setting's minimum amount.
        nextButton.setEnabled(false);
        applyLayout = (LinearLayout) findViewById(R.id.apply_invoice_ll);
        bodyImg = (ImageView) findViewById(R.id.select_apply_invoice_body_img);
        bodyTitle = (TextView) findViewById(R.id.select_apply_invoice_body_tv);

        // Sends clicks on the next button to onClickEffective.
        ViewUtils.setOnClickEffective(nextButton, this);

        initViews();

        // Seeds the date dialog fields with today and the same day one month earlier.
        initDefaultDates();
    }

    @Override
    protected void onDestroy() {
        // Clears the view and context links set in onCreate before the base teardown runs.
        if (null != mPresenter) {
            mPresenter.attachView(null);
            mPresenter.attachContext(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /*查询开票设置*/
    private void loadInvoiceSettings() {
        // The response arrives in showInvoiceSetting, or in showInvoiceMessage for a message.
        mPresenter.requestInvoiceSetting(TTApplication.getInstance().getUserId_2());
    }

    /*查询开票设置返回结果*/
    @Override
    public void showInvoiceSetting(InvoiceSettingResp data) {

        // The first setting is the default, so its postage flag and limits drive the initial
        // summary and the first record query.
        isPostFree = data.getData().getInvoiceSetting().get(0).getIsPostFree();

        /*初始化0条账单，共0元*/
        updateSummary("0",
                "0.00",
                data.getData().getInvoiceSetting().get(0).getMinCount().toString(),
                String.valueOf(data.getData().getInvoiceSetting().get(0).getPostFreeAmount()),
                data.getData().getInvoiceSetting().get(0).getMinCount());

        // Copies every setting and its organization name in the same order, keeping orgNames and
        // invoiceSettings index-aligned.
        orgNames = new String[data.getData().getInvoiceSetting().size()];

        for (int i = 0; i < data.getData().getInvoiceSetting().size(); i++) {
            orgNames[i] = data.getData().getInvoiceSetting().get(i).getOrgName();
            invoiceSettings.add(data.getData().getInvoiceSetting().get(i));
        }

        // With a single organization there is nothing to choose, so the arrow is hidden and no
        // picker listener is attached; with more, tapping the row opens showOrgPicker.
        if (orgNames.length == 1) {
            typeText.setText(orgNames[0]);
            bodyImg.setVisibility(View.GONE);
            bodyTitle.setText("开票主体:");
        } else {
            typeText.setText(orgNames[0]);
            bodyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showOrgPicker();
                }
            });
            bodyImg.setVisibility(View.VISIBLE);
            bodyTitle.setText("选择开票主体:");
        }

        // Shows the default one-month range and keeps the same strings in startDate and endDate
        // for later date-dialog queries.
        startTimeText.setText(getDefaultStartDate());
        startDate = getDefaultStartDate();
        endTimeText.setText(today());
        endDate = today();

        toDateMillis(data.getData().getInvoiceSetting().get(0).getBillTimeLimit());
        // First record query: start is midnight of the default start date, end is the current
        // moment to the second, both as millisecond strings.
        mPresenter.requestInvoiceBook(
                data.getData().getInvoiceSetting().get(0).getId(),
                toDateMillis(getDefaultStartDate()),
                toDateTimeMillis(nowDateTime()),
                TTApplication.getInstance().getUserId_2());
    }

    /*查询开票详单*/
    @Override
    public void showInvoiceBook(InvoiceBookDataResp result) {

        // A fresh list per response, so checked flags from an earlier query do not carry over;
        // callers reset the counters before requesting.
        records = new ArrayList<>();

        // An empty or missing result shows the empty-list hint and clears the existing adapter
        // instead of creating a new one.
        if (null == result.getInvoiceBooks() || result.getInvoiceBooks().isEmpty()) {
            listTips.setVisibility(View.VISIBLE);
            if (null != recordAdapter) {
                recordAdapter.clearRecords();
            }
        } else {
            listTips.setVisibility(View.GONE);
            for (int i = 0; i < result.getInvoiceBooks().size(); i++) {
                records.add(result.getInvoiceBooks().get(i));
            }

            // The new adapter wraps the same records list the listeners change, so
            // notifyDataSetChanged shows their checked flags.
            recordAdapter = new TradingRecordAdapter(this, records, 0);

            listView.setAdapter(recordAdapter);
            listView.setOnItemClickListener(itemClickListener);
        }

        // Registered again on each response; the new listener replaces the old one, and it reads
        // the records field when clicked, not when registered.
        selectAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (records == null || records.isEmpty()) {
                    selectAllBox.setChecked(false);
                } else {
                    int count = 0;
                    for (int i = 0; i < records.size(); i++) {
                        if (records.get(i).isChecked()) {
                            count++;
                        }
                    }

                    // Counts the checked rows first: if all are checked, the click clears the
                    // whole selection; otherwise it checks every row.
                    if (count == records.size()) {
                        //如果选中了多少，等于总计数 子项取消勾选，并取消全选
                        for (int i = 0; i < records.size(); i++) {
                            records.get(i).setChecked(false);
                        }
                        selectAllBox.setChecked(false);

                        selectedCount = 0;
                        totalAmount = 0.00;
                        serialNumbers.clear();

                        nextButton.setEnabled(false);
                        nextButton.setBackgroundResource(R.drawable.btn_unable);

                    } else if (count != records.size()) {
                        //如果选中了多少，不等于总计数，全选，子项都勾选，则全选条数等于总条数
                        totalAmount = 0.00;
                        serialNumbers.clear();
                        // Rebuilds the sum and serial list from zero over every record, since some
                        // rows may already have been checked one by one.
                        for (int i = 0; i < records.size(); i++) {
                            records.get(i).setChecked(true);
                            //金额求和
                            totalAmount = DecimalCalculator.add2(totalAmount, records.get(i).getActualAmount());
                            serialNumbers.add(records.get(i).getSerialnum());
                        }

                        selectedCount = records.size();
                        selectAllBox.setChecked(true);

                        // The button is enabled only while the sum is at least the minimum; the
                        // maximum check below can still turn it off.
                        if (totalAmount >= invoiceSettings.get(selectedIndex).getMinCount()) {
                            nextButton.setEnabled(true);
                            nextButton.setBackgroundResource(R.drawable.button_bg_selector);
                        } else {
                            nextButton.setEnabled(false);
                            nextButton.setBackgroundResource(R.drawable.btn_unable);
                        }

                        // Above the maximum the whole selection is undone and the dialog shown.
                        // With a maximum of 500 and rows of 100, 200 and 300, the sum 600 clears
                        // all three and resets the count and total to zero.
                        if (totalAmount > invoiceSettings.get(selectedIndex).getMaxCount()) {
                            nextButton.setEnabled(false);
                            nextButton.setBackgroundResource(R.drawable.btn_unable);
                            showLimitDialog();

                            for (int i = 0; i < records.size(); i++) {
                                records.get(i).setChecked(false);
                            }
                            selectAllBox.setChecked(false);
                            totalAmount = 0.00;
                            selectedCount = 0;
                            serialNumbers.clear();
                        }

                    }
                    // Summary text uses settingIndex while the checks above use selectedIndex; the
                    // organization picker keeps the two equal.
                    updateSummary(String.valueOf(selectedCount),
                            String.valueOf(totalAmount),
                            String.valueOf(invoiceSettings.get(settingIndex).getMinCount()),
                            String.valueOf(invoiceSettings.get(settingIndex).getPostFreeAmount()),
                            invoiceSettings.get(settingIndex).getMinCount());
                    recordAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void onClickEffective(View v) {

        switch (v.getId()) {
            case R.id.btn_next:

                // Checks both limits again at press time because the button state is set in
                // several places; out of range shows the over-limit dialog instead of going on.
                if (totalAmount <= invoiceSettings.get(selectedIndex).getMaxCount()
                        && totalAmount >= invoiceSettings.get(selectedIndex).getMinCount()) {
                    String amountText = String.valueOf(totalAmount);
                    // Attaches the selected serial numbers to the chosen setting object, which is
                    // then passed to the add-invoice screen with the amount text.
                    invoiceSettings.get(selectedIndex).setSerialnumList(serialNumbers);

                    ActivityNavigator.openAddInvoice(this,
                            invoiceSettings.get(selectedIndex),
                            amountText);
                } else {
                    showLimitDialog();
                }

                break;
        }
    }

    /*重置开始和结束时间*/
    public void resetDates(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        startTimeText.setText(getDefaultStartDate());
        startDate = getDefaultStartDate();
        endTimeText.setText(today());
        endDate = today();
    }


    /*更新小结*/
    public void updateSummary(String count, String amount, String minCount, String postAmount, Double funcFlag) {

        // Clears the old text first so the view never shows a mix of two summaries.
        itemText0.setText("");
        tipsHtml = "";

        // funcFlag is the setting's minimum amount: zero drops the "amount must be at least"
        // clause. isPostFree 1 adds the free-postage threshold.
        if (isPostFree == 1) {
            //邮费
            if (funcFlag == 0) {
                // The count is wrapped in a green bold font tag, which Html.fromHtml turns into
                // styled text. With count "3", amount "45.5", minimum 10.0 and postage off, the
                // line reads 3条账单,共45.5元(申请开票金额需≥10.0元).
                tipsHtml = "<font color=\"#47B347\"><b>" + count + "</b></font>条账单,共" + amount + "元(满" + postAmount + "元包邮)";
            } else {
                tipsHtml = "<font color=\"#47B347\"><b>" + count + "</b></font>条账单,共" + amount + "元(申请开票金额需≥" + minCount + "元,满" + postAmount + "元包邮)";
            }
        } else {
            if (funcFlag == 0) {
                tipsHtml = "<font color=\"#47B347\"><b>" + count + "</b></font>条账单,共" + amount + "元";
            } else {
                tipsHtml = "<font color=\"#47B347\"><b>" + count + "</b></font>条账单,共" + amount + "元(申请开票金额需≥" + minCount + "元)";
            }
        }

        itemText0.setText(Html.fromHtml(tipsHtml));
    }

    /*获取当前时间*/
    public String nowDateTime() {
        // Uses the same pattern toDateTimeMillis parses, so the two together give the current time
        // in epoch milliseconds, rounded down to the second.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String crrentTime = formatter.format(curDate);
        return crrentTime;
    }

    /**
     * Toggles one record and keeps the count, sum, serial list and select-all box in step with it,
     * then applies the amount limits.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            recordAdapter.setSelectedPosition(position);
            TradingRecord currentRecord = (TradingRecord) recordAdapter.getItem(position);

            // Checking a record: the count goes up, and the select-all box turns on once every
            // record is checked.
            if (!records.get(position).isChecked()) {
                selectedCount++;

                if (selectedCount == records.size()) {
                    selectAllBox.setChecked(true);
                }

                records.get(position).setChecked(true);
                Double actualAmount = records.get(position).getActualAmount();
                totalAmount = DecimalCalculator.add2(totalAmount, actualAmount);
                serialNumbers.add(records.get(position).getSerialnum());
            } else {

                // Unchecking a record always clears the select-all box and subtracts this record's
                // amount from the sum.
                selectedCount--;
                Double actualAmount = records.get(position).getActualAmount();
                records.get(position).setChecked(false);
                selectAllBox.setChecked(false);
                totalAmount = DecimalCalculator.subtract2(totalAmount, actualAmount);

                // Removes matching serial numbers by value, since the list holds them in tap order
                // and not in list position.
                if (null != serialNumbers && !serialNumbers.isEmpty()) {
                    for (int i = 0; i < serialNumbers.size(); i++) {
                        if (serialNumbers.get(i).equals(records.get(position).getSerialnum())) {
                            serialNumbers.remove(i);
                        }
                    }
                }
            }

            // If the sum is now above the maximum, the tap that caused it is undone. With a
            // maximum of 1000, a sum of 950 and a row of 80, the sum reaches 1030, is taken back
            // to 950, and the count drops back by one.
            if (totalAmount > invoiceSettings.get(selectedIndex).getMaxCount() && selectedCount != 0) {
                records.get(position).setChecked(false);
                totalAmount = DecimalCalculator.subtract2(totalAmount, records.get(position).getActualAmount());
                serialNumbers.remove(records.get(position).getSerialnum());
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                showLimitDialog();
                selectedCount--;
            }

            // The button is enabled only when something is selected and the sum is at least the
            // minimum; a zero count keeps it off even when the minimum is 0.
            if (totalAmount >= invoiceSettings.get(selectedIndex).getMinCount() && selectedCount != 0) {
                nextButton.setEnabled(true);
                nextButton.setBackgroundResource(R.drawable.button_bg_selector);
            } else {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
            }

            // Refreshes the summary and the list after every tap, including taps the maximum check
            // undid.
            updateSummary(String.valueOf(selectedCount), String.valueOf(totalAmount),
                    String.valueOf(invoiceSettings.get(settingIndex).getMinCount()),
                    String.valueOf(invoiceSettings.get(settingIndex).getPostFreeAmount()),
                    invoiceSettings.get(settingIndex).getMinCount());

            recordAdapter.notifyDataSetChanged();
        }
    };


    /**
     * Returns years as strings from the given year down to 1900, newest first.
     */
    private ArrayList<String> buildYearList(int currentYear) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = currentYear; i >= 1900; i--) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * Returns the month numbers "1" to "12"; they are one-based, unlike Calendar's months.
     */
    private ArrayList<String> buildMonthList() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /*查询当前条件下开票信息*/
    @Override
    public void showInvoiceMessage(String msg) {
        startTimeText.setText(getDefaultStartDate());
        endTimeText.setText(today());
        ToastUtils.showToast(msg);
    }

    /**
     * Returns day strings from 1 to maxDay, for example from daysInMonth.
     */
    private ArrayList<String> buildDayList(int maxDay) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i <= maxDay; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * Expects a one-based month: 2 is February, and the 31-day months are listed explicitly. For
     * example, 4 gives 30.
     */
    private int daysInMonth(int year, int month) {
        if (month == 2) {
            return isLeapYear(year) ? 29 : 28;
        }
        return (month == 1 || month == 3 || month == 5 || month == 7
                || month == 8 || month == 10 || month == 12) ? 31 : 30;
    }

    /**
     * Gregorian rule: century years must divide by 400. 1900 is not a leap year and 2000 is.
     */
    private boolean isLeapYear(int year) {
        return (year % 100 == 0) ? (year % 400 == 0) : (year % 4 == 0);
    }

    private void initToolbar() {
        toolbar = (TTToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.apply_invoice_text));

        toolbar.setSupportBack(backClickListener);
        // The right-side toolbar text opens the invoice tips popup.
        toolbar.setRightTextRes(R.string.invoice_tips_tv, tipsClickListener);
    }

    private View.OnClickListener tipsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showTipsDialog();
        }
    };

    private void initViews() {
        initToolbar();
    }

    /**
     * Single-choice list of orgNames; choosing an entry switches the active setting and starts a
     * new record query.
     */
    private void showOrgPicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(orgNames, 100, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                typeText.setText(orgNames[which]);
                dialog.dismiss();
                // Resets the shown range to the default month before requesting, so the visible
                // dates match the range requestOrgData sends.
                resetDates(which);

                requestOrgData(which);

                // The previous selection belonged to the other organization's records, so count,
                // sum, serials, select-all and the next button are all reset.
                selectedCount = 0;
                totalAmount = 0.00;

                // The postage flag must come from the new setting before updateSummary runs, since
                // updateSummary reads the field.
                isPostFree = invoiceSettings.get(which).getIsPostFree();

                updateSummary("0",
                        "0.00",
                        String.valueOf(invoiceSettings.get(which).getMinCount()),
                        String.valueOf(invoiceSettings.get(which).getPostFreeAmount()),
                        invoiceSettings.get(which).getMinCount());


                selectAllBox.setChecked(false);
                // Set here, while selectedIndex was set by resetDates above; both now point at the
                // chosen setting.
                settingIndex = which;
                serialNumbers.clear();
                ApplyInvoiceActivity.this.nextButton.setEnabled(false);
                ApplyInvoiceActivity.this.nextButton.setBackgroundResource(R.drawable.btn_unable);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Requests records for the setting at the given index from the default start date to the
     * current moment.
     */
    public void requestOrgData(int which) {
        mPresenter.requestInvoiceBook(
                invoiceSettings.get(which).getId(),
                toDateMillis(getDefaultStartDate()),
                toDateTimeMillis(nowDateTime()),
                TTApplication.getInstance().getUserId_2()
        );
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };


    /*发票提示框*/
    public void showTipsDialog() {
        // Built once and reused; toggle shows or hides the popup, anchored on the apply layout.
        if (tipsDialog == null) {
            tipsDialog = new ActionPopupWindow(this, R.layout.invoice_tips_dialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipsDialog.dismiss();
                }
            });
        }
        tipsDialog.toggle(applyLayout);
    }

    /*超开最大值提示框*/
    public void showLimitDialog() {
        // A new dialog on each call, showing the active setting's maximum amount as its content.
        overLimitDialog = new InvoiceDialog(this, R.style.DialogTheme, 0);
        overLimitDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overLimitDialog.dismiss();
            }
        });
        overLimitDialog.setInvoiceContent(String.valueOf(invoiceSettings.get(settingIndex).getMaxCount()));
        overLimitDialog.show();
    }


    /*选择开始时间*/
    public void showStartDatePicker() {
        // Opens at startYear, startMonth and startDay; DatePickerDialog also takes a zero-based
        // month.
        startDatePicker = new DatePickerDialog(this,
                startDateListener, startYear, startMonth, startDay);
        startDatePicker.show();
    }

    /*选择结束时间*/
    public void showEndDatePicker() {
        // Opens at the end date fields, which default to today.
        endDatePicker = new DatePickerDialog(this,
                endDateListener, endYear, endMonth, endDay);
        endDatePicker.show();
    }

    /**
     * Fills the dialog fields with today for the end and the date one month earlier for the start,
     * using zero-based months.
     */
    public void initDefaultDates() {
        Calendar c = Calendar.getInstance();
        endYear = c.get(Calendar.YEAR);
        endMonth = c.get(Calendar.MONTH);
        endDay = c.get(Calendar.DAY_OF_MONTH);

        // 获取一个月之前的日期（开始日期）
        Calendar cLast = Calendar.getInstance();
        // Calendar clamps the day when the earlier month is shorter, so day 31 becomes that
        // month's last day, for example 30.
        cLast.add(Calendar.MONTH, -1);  // 减去一个月
        startYear = cLast.get(Calendar.YEAR);
        startMonth = cLast.get(Calendar.MONTH);
        startDay = cLast.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 现在的时间
     *
     * @return
     */
    public String today() {
        // Today's date without a time part; used as the default end date text and value.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    /**
     * 获取一个月前的时间
     *
     * @return
     */
    public static String getDefaultStartDate() {
        // Same one-month-back rule as initDefaultDates, formatted as "yyyy-MM-dd" for display and
        // for toDateMillis.
        Date currentDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // 使用Calendar减去一个月
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.add(Calendar.MONTH, -1);  // 减去一个月

        // 格式化日期
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Takes the new start date, clears the current selection and queries records between the start
     * and end dates.
     */
    private DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {

            // Years below this threshold are refused with a toast and nothing else changes.
            if (i < 2019) {
                ToastUtils.showToast("不能选择2019年之前的年份");
                return;
            }

            // The month arrives zero-based, so one is added; the parts are not zero-padded, so
            // month index 2 and day 5 give "-3-5".
            startDate = i + "-" + (i1 + 1) + "-" + i2;
            startTimeText.setText(i + "-" + (i1 + 1) + "-" + i2);

            selectedCount = 0;
            totalAmount = 0.00;

            // Resets the postage flag, summary, select-all box, next button and serial list,
            // because the record list is about to be replaced.
            isPostFree = invoiceSettings.get(settingIndex).getIsPostFree();
            updateSummary("0",
                    "0.00",
                    String.valueOf(invoiceSettings.get(settingIndex).getMinCount()),
                    String.valueOf(invoiceSettings.get(settingIndex).getPostFreeAmount()),
                    invoiceSettings.get(settingIndex).getMinCount());

            selectAllBox.setChecked(false);

            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.btn_unable);

            serialNumbers.clear();

            // Compares each setting's org name with the displayed type text; the last match wins
            // and index 0 is used when none matches.
            if (null != invoiceSettings && !invoiceSettings.isEmpty()) {
                int position = 0;
                for (int j = 0; j < invoiceSettings.size(); j++) {
                    if (invoiceSettings.get(j).getOrgName().equals(typeText.getText())) {
                        position = j;
                    }
                }

                // The range covers the whole end day: midnight of startDate up to the last second
                // of endDate.
                mPresenter.requestInvoiceBook(
                        invoiceSettings.get(position).getId(),
                        toDateMillis(startDate),
                        toEndOfDayMillis(endDate),
                        TTApplication.getInstance().getUserId_2());
            }
        }
    };

    /**
     * Same flow as the start listener, except it replaces the end date and keeps the current
     * start.
     */
    private DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {

            if (i < 2019) {
                ToastUtils.showToast("不能选择2019年之前的年份");
                return;
            }
            // One is added to the zero-based month, with no zero-padding.
            endDate = i + "-" + (i1 + 1) + "-" + i2;
            endTimeText.setText(i + "-" + (i1 + 1) + "-" + i2);

            selectedCount = 0;
            totalAmount = 0.00;
            serialNumbers.clear();
            isPostFree = invoiceSettings.get(settingIndex).getIsPostFree();
            updateSummary("0",
                    "0.00",
                    String.valueOf(invoiceSettings.get(settingIndex).getMinCount()),
                    String.valueOf(invoiceSettings.get(settingIndex).getPostFreeAmount()),
                    invoiceSettings.get(settingIndex).getMinCount());

            selectAllBox.setChecked(false);

            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.btn_unable);

            // Uses the same name lookup as the start listener to pick the setting id for the
            // query.
            if (null != invoiceSettings && !invoiceSettings.isEmpty()) {
                int position = 0;
                for (int j = 0; j < invoiceSettings.size(); j++) {
                    if (invoiceSettings.get(j).getOrgName().equals(typeText.getText())) {
                        position = j;
                    }
                }

                // The end of the range is the last second of the chosen day, not its midnight.
                mPresenter.requestInvoiceBook(
                        invoiceSettings.get(position).getId(),
                        toDateMillis(startDate),
                        toEndOfDayMillis(endDate),
                        TTApplication.getInstance().getUserId_2());
            }
        }
    };

    /*结束日期转为当天最后一秒的时间戳*/
    public String toEndOfDayMillis(String endDate) {
        // Parses the date as local midnight, then adds one day minus one second.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Relies on the parse succeeding; the catch above only prints the stack trace.
        long endTimeStamp = date.getTime(); // 将日期转换为时间戳（毫秒）

        // 86,400,000 ms in a day; minus 1000 gives 86,399,000, so the result is 23:59:59 of the
        // same day.
        long millisInOneDay = 24 * 60 * 60 * 1000L; // 一天的毫秒数
        long millisUntilEndOfDay = millisInOneDay - 1000; // 第二天的00:00:00减去1000毫秒（即1秒）

        // For a midnight value T the result is T plus 86,399,000, returned as a decimal string.
        long endTimeStampExtended = endTimeStamp + millisUntilEndOfDay; // 延长后的结束时间戳
        return String.valueOf(endTimeStampExtended);
    }

    /*日期转为时间戳*/
    public String toDateMillis(String startDate) {
        // Local midnight of a "yyyy-MM-dd" string, as epoch milliseconds in a decimal string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long timeStamp = date.getTime(); // 将日期转换为时间戳（毫秒）
        return String.valueOf(timeStamp);
    }

    /**
     * Parses a full "yyyy-MM-dd HH:mm:ss" value such as the output of nowDateTime and returns its
     * epoch milliseconds as a string.
     */
    public String toDateTimeMillis(String createTime) {
        // 假设日期字符串格式为 yyyy-MM-dd HH:mm:ss
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(createTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf(date.getTime()); // 直接返回日期时间对应的时间戳（毫秒）
    }

    /*yyyy/MM/dd 格式的日期转为时间戳*/
    public static String toMillisSlash(String dateStr) throws ParseException {
        // Slash-separated dates are parsed to local midnight; unlike the other helpers, parse
        // errors are thrown to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date date = sdf.parse(dateStr);
        return String.valueOf(date.getTime());
    }
}
