package com.talnobex.evcharge.ue.ui.invoice;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.presenter.AddInvoicePresenter;
import com.talnobex.evcharge.mvp.view.InvoiceBookingView;
import com.talnobex.evcharge.network.response.data.LastSuccessInvoiceInfoDataResp;
import com.talnobex.evcharge.network.response.data.SubmitInvoiceBookDateResp;
import com.talnobex.evcharge.network.response.entity.InvoiceInfo;
import com.talnobex.evcharge.network.response.entity.InvoiceSetting;
import com.talnobex.evcharge.ue.adapter.InvoiceTypeAdapter;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.InvoiceDialog;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.util.LoadingDialogManager;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import region.picker.data.Area;
import region.picker.data.City;
import region.picker.data.Province;
import region.picker.data.RegionDatabase;

/**
 * The class declares no mPresenter or mContext of its own, so both are inherited from
 * BaseIIActivity; setupActivityComponent performs the injection and onCreate attaches this view
 * and context to the presenter.
 */
public class AddInvoiceActivity extends BaseIIActivity<AddInvoicePresenter> implements InvoiceBookingView {

    /**
     * Parsed from the strActualAmount extra in onCreate, then shown in moneyView, sent as the
     * invoice account and compared with postFreeAmount to pick free postage. It stays 0 until
     * onCreate parses it, which is why initView is called only after the parse.
     */
    private double actualAmount = 0;

    private LinearLayout text1Layout, text2Layout;
    private TextView moneyView;
    private LinearLayout moneyLayout;
    private Button nextButton;
    /**
     * Taken from InvoiceSetting.getSerialnumList in onCreate; joined with commas for
     * submitInvoiceBook and passed as is into every InvoiceInfo that submitInvoice builds. A null
     * list throws at the join loop in onCreate.
     */
    private List<String> serialNumbers;
    private RadioGroup invoiceTypeGroup;
    private RadioButton personalRadio, companyRadio, payRadio1, payRadio;
    /**
     * The three tabs that pick invoiceKind; onCreate disables each tab whose flag is "0", and the
     * select*Tab methods swap their backgrounds to mark the chosen one.
     */
    private LinearLayout electronicLayout, paperGeneralLayout, paperSpecialLayout, taxNumberLayout;
    private TextView electronicLabel, paperGeneralLabel, paperSpecialLabel;
    private TextView emailView, titleView, taxNumberView, addressView, addressView2, callView, bankNameView, bankAccountView, remarkView,
            nameView, phoneView;
    private TextView bankTipsView, accountTipsView, amountTipView, amountTipView2, registerAddressView, registerCallView;
    private LinearLayout typeLayout, emailLayout, addressCallLayout;
    /**
     * Bound in onCreate, not in initView, before bindCityClick attaches the picker to it.
     */
    private LinearLayout cityLayout;
    private RadioGroup payGroup;
    private InvoiceTypeAdapter invoiceAdapter;
    /**
     * Each holds the setting string for one invoice kind. onCreate treats "0" as unavailable (tab
     * disabled, label recoloured) and checks the electronic flag for "1" when choosing a fallback.
     * A null flag throws at the equals calls in onCreate.
     */
    private String paperGeneralFlag, paperSpecialFlag, electronicInvoiceFlag;
    private TextView typeView, dataTextView;

    /**
     * Empty until showSubmitResult stores the id from the response; submitInvoice copies it into
     * InvoiceInfo only when it is non-empty, so a submit before that callback leaves the id unset.
     * submitInvoice calls equals on it, so it must not become null.
     */
    private String invoiceId = "";

    private LinearLayout registerAddressLayout;
    /**
     * Dividers that the show*Layout methods and onCreate hide or show together with the rows they
     * separate.
     */
    private View text2LayoutDivider, addressCallDivider, nameDivider, taxNumberDivider;

    /**
     * Copied from InvoiceSetting in onCreate: postBalanceType 0 hides payRadio1, postForwardType 0
     * hides payRadio, and postFreeType 1 with postFreeAmount sets the threshold at which postage
     * becomes free in onCreate and submitInvoice.
     */
    private int postBalanceType;
    private int postForwardType;
    private int postFreeType;
    private int postFreeAmount;

    /**
     * Set to 1 only by showInvoiceEmpty; while it is 1 every submitInvoice branch sends updateFlag
     * true, whatever the field comparisons give.
     */
    private int invoiceChangedFlag = 0;
    private InvoiceSetting invoiceSetting;
    /**
     * Null until showLastInvoiceInfo runs. While null, submitInvoice skips all comparisons, sends
     * no user info id and leaves updateFlag false unless invoiceChangedFlag is 1.
     */
    private LastSuccessInvoiceInfoDataResp lastInvoiceInfo = null;

    private TextView cityView;
    private com.talnobex.evcharge.ue.ui.view.picker.OptionsPickerView cityPicker;
    /**
     * Parallel lists filled by initCityPicker: index [p] is a province, [p][c] one of its cities
     * and [p][c][a] an area of that city, so the three picker indexes address model objects and
     * labels alike.
     */
    private ArrayList<Province> provinces = new ArrayList<Province>();
    private ArrayList<ArrayList<City>> cityList = new ArrayList<ArrayList<City>>();
    private ArrayList<ArrayList<ArrayList<Area>>> areaList = new ArrayList<ArrayList<ArrayList<Area>>>();

    /**
     * Label lists handed to cityPicker.setPicker; their nesting must match the model lists above,
     * or the select listener reads the wrong entry or throws on an index.
     */
    private ArrayList<String> provinceNames = new ArrayList<String>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<ArrayList<ArrayList<String>>>();
    private int lastPickIndex = 0;
    /**
     * 0, 1 or 2 as set by the electronic, paper-general and paper-special tabs. It picks the
     * watched fields, the button rule and the submitInvoice branch, which sends invoiceType 1, 2
     * or 3 for these values.
     */
    private int invoiceKind = 0;
    // 3 means postage is free for this amount and the pay choice no longer changes it
    private int payMode;
    private int submitCount = 0;
    private int retryCount = 0;
    private int pendingCount = 0;
    private TTToolbar toolbar;
    /**
     * Replaced by each addInputWatchers call. Views keep every watcher ever added to them, and all
     * of them only call updateSubmitButton, so extra watchers repeat the same check on each
     * keystroke.
     */
    private TextWatcher inputWatcher = null;
    /**
     * Recreated on every showLowBalanceDialog call; the field lets the dialog's own button
     * listeners dismiss it.
     */
    private InvoiceDialog lowBalanceDialog;

    /**
     * Binds every view and installs the title, pay, tab and next-button listeners. It uses
     * actualAmount for moneyView and the pay listener reads payRadio and payRadio1, so onCreate
     * binds those and parses the amount before calling it.
     */
    private void initView() {
        registerAddressLayout = (LinearLayout) findViewById(R.id.invoice_register_address_call_ll);
        registerAddressView = (TextView) findViewById(R.id.invoice_register_address_text);
        registerCallView = (TextView) findViewById(R.id.invoice_register_call_text);
        amountTipView = (TextView) findViewById(R.id.invoice_amount_text);
        amountTipView2 = (TextView) findViewById(R.id.invoice_amount_text2);
        bankTipsView = (TextView) findViewById(R.id.invoice_bank_tips);
        accountTipsView = (TextView) findViewById(R.id.invoice_account_tips);
        paperSpecialLabel = (TextView) findViewById(R.id.paper_special_text);
        paperGeneralLabel = (TextView) findViewById(R.id.paper_general_text);
        electronicLabel = (TextView) findViewById(R.id.electronic_text);
        titleView = (TextView) findViewById(R.id.invoice_title_tv);
        taxNumberView = (TextView) findViewById(R.id.invoice_tax_number_tv);
        addressView2 = (TextView) findViewById(R.id.invoice_address_tv2);
        callView = (TextView) findViewById(R.id.invoice_call_tv);
        bankNameView = (TextView) findViewById(R.id.invoice_bank_tv);
        bankAccountView = (TextView) findViewById(R.id.invoice_account_tv);
        remarkView = (TextView) findViewById(R.id.invoice_remark_tv);
        nameView = (TextView) findViewById(R.id.invoice_name_tv);
        phoneView = (TextView) findViewById(R.id.invoice_call_tv1);
        addressView = (TextView) findViewById(R.id.invoice_address_tv);
        emailView = (TextView) findViewById(R.id.invoice_email_tv);
        nextButton = (Button) findViewById(R.id.invoice_btn_next);

        dataTextView = (TextView) findViewById(R.id.invoice_data_text);
        // Html.fromHtml renders the fixed message so that the part wrapped in the font and b tags
        // shows in red and bold.
        dataTextView.setText(Html.fromHtml("\u7535\u5b50\u53d1\u7968\u4e0e\u7eb8\u8d28\u53d1\u7968\u5177\u6709\u540c\u7b49\u6cd5\u5f8b\u6548\u529b,\u53ef\u652f\u6301\u62a5\u9500\u5165\u8d26,<font color=\"#E82424\"><b>\u63a8\u8350\u4f7f\u7528\u7535\u5b50\u53d1\u7968</b></font>"));

        taxNumberDivider = findViewById(R.id.invoice_tax_number_ll_view);
        personalRadio = (RadioButton) findViewById(R.id.invoice_personal_rb);
        companyRadio = (RadioButton) findViewById(R.id.invoice_company_rb);
        electronicLayout = (LinearLayout) findViewById(R.id.electronic_general_invoice_ll);
        paperGeneralLayout = (LinearLayout) findViewById(R.id.paper_general_invoice_ll);
        paperSpecialLayout = (LinearLayout) findViewById(R.id.paper_special_invoice_ll);
        taxNumberLayout = (LinearLayout) findViewById(R.id.invoice_tax_number_ll);
        moneyView = (TextView) findViewById(R.id.invoice_money_tv);
        text1Layout = (LinearLayout) findViewById(R.id.invoice_text1_ll);
        text2Layout = (LinearLayout) findViewById(R.id.invoice_text2_ll);
        moneyLayout = (LinearLayout) findViewById(R.id.invoice_money_ll);
        text2LayoutDivider = findViewById(R.id.invoice_text2_ll_view);
        addressCallDivider = findViewById(R.id.invoice_address_call_ll_view);
        nameDivider = findViewById(R.id.invoice_name_view);
        emailLayout = (LinearLayout) findViewById(R.id.invoice_email_ll);

        invoiceTypeGroup = (RadioGroup) findViewById(R.id.invoice_type_rg);
        typeView = (TextView) findViewById(R.id.invoice_type_tv);

        addressCallLayout = (LinearLayout) findViewById(R.id.invoice_address_call_ll);
        typeLayout = (LinearLayout) findViewById(R.id.invoice_type_ll);
        cityView = (TextView) findViewById(R.id.invoice_city_tv);
        payGroup = (RadioGroup) findViewById(R.id.invoice_pay_rg);

        // companyRadio is checked before the group listener is installed, so this check triggers
        // no listener call; the tax row is made visible by hand to match the company default.
        taxNumberLayout.setVisibility(View.VISIBLE);
        taxNumberDivider.setVisibility(View.VISIBLE);
        companyRadio.setChecked(true);
        // Switching between company and personal changes which fields are required: company shows
        // the tax row and bank tips and adds tax number and bank fields to the watched set.
        // Watchers are re-added and the button rechecked at once, so its state reflects the new
        // rule before any typing.
        invoiceTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) findViewById(invoiceTypeGroup.getCheckedRadioButtonId());
                if (companyRadio.getId() == checkedId) {
                    addInputWatchers();
                    updateSubmitButton();
                    bankTipsView.setVisibility(View.VISIBLE);
                    accountTipsView.setVisibility(View.VISIBLE);
                    taxNumberLayout.setVisibility(View.VISIBLE);
                    taxNumberDivider.setVisibility(View.VISIBLE);
                } else if (personalRadio.getId() == checkedId) {
                    addInputWatchers();
                    updateSubmitButton();
                    bankTipsView.setVisibility(View.GONE);
                    accountTipsView.setVisibility(View.GONE);
                    taxNumberLayout.setVisibility(View.GONE);
                    taxNumberDivider.setVisibility(View.GONE);
                }
            }
        });

        // Records the postage choice in payMode unless onCreate has already fixed it at 3, which
        // no radio change can undo. Example: postForwardType 0 makes onCreate check payRadio1,
        // this runs and sets 1, and a later free-postage match raises it to 3.
        payGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) findViewById(invoiceTypeGroup.getCheckedRadioButtonId());
                if (payRadio.getId() == checkedId) {
                    if (payMode != 3) {
                        payMode = 2;
                    }
                } else if (payRadio1.getId() == checkedId) {
                    if (payMode != 3) {
                        payMode = 1;
                    }
                }
            }
        });

        // Each tab highlights itself, then its show method sets visibility, invoiceKind and the
        // watchers; the assignment after it sets the same kind again. Tabs disabled in onCreate do
        // not fire these click listeners.
        electronicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectElectronicTab();
                showElectronicLayout();
                invoiceKind = 0;
            }
        });

        paperGeneralLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPaperGeneralTab();
                showPaperGeneralLayout();
                invoiceKind = 1;
            }
        });

        paperSpecialLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPaperSpecialTab();
                showPaperSpecialLayout();
                invoiceKind = 2;
            }
        });

        // The amount is appended with String.valueOf, so 12.5 shows as the unit text plus "12.5"
        // and a whole 30 shows as "30.0".
        moneyView.setText(getString(R.string.money_unit_text) + String.valueOf(actualAmount));

        // Registers this activity as the next button's click handler; onClickEffective filters
        // clicks by the button id.
        ViewUtils.setOnEffectiveClickListener(nextButton, this);
    }

    /**
     * Reads the whole region tree from RegionDatabase into the in-memory lists and configures
     * cityPicker with them. Cities are queried once per province and areas once per city, all on
     * the calling thread; every cursor and the database are closed before the picker is set, so
     * later picks rely only on the lists.
     */
    private void initCityPicker() {
        cityPicker = new com.talnobex.evcharge.ue.ui.view.picker.OptionsPickerView(this);
        SQLiteDatabase database = RegionDatabase.openDatabase(this.getApplication());
        Cursor cursor = database.query("province", null, null, null, null, null, null);
        while (cursor.moveToNext()) {

            // Province columns are read by position into the Province constructor; the wheel label
            // added below is column 2, the same value stored as alias, while the select listener
            // later shows getName.
            int pid = cursor.getInt(0);
            String pName = cursor.getString(1);
            String alias = cursor.getString(2);
            String short_name = cursor.getString(3);
            Province p = new Province(pid, pName, alias, short_name);
            provinces.add(p);
            provinceNames.add(cursor.getString(2));
            // Cities of this province are sorted by name; the City objects and their labels come
            // from the same cursor row, so index c means the same city in both lists.
            Cursor cityCursor = database.query("city", null, "province_id=?", new String[]{pid + ""}, null,
                    null, "name");
            ArrayList<City> cities = new ArrayList<City>();
            ArrayList<String> cityNamelist = new ArrayList<String>();
            ArrayList<ArrayList<Area>> areas = new ArrayList<ArrayList<Area>>();

            ArrayList<ArrayList<String>> areaNamelist = new ArrayList<ArrayList<String>>();

            while (cityCursor.moveToNext()) {
                // City columns are read by position; id (column 0) is the key used to fetch this
                // city's areas below, and the label is column 3.
                int id = cityCursor.getInt(0);
                int cid = cityCursor.getInt(1);
                String al = cityCursor.getString(2);
                String name = cityCursor.getString(3);
                String sn = cityCursor.getString(4);
                City c = new City(id, cid, al, name, sn);
                cities.add(c);
                cityNamelist.add(cityCursor.getString(3));

                // Areas come in the table's default order; column 2 is not read, and the label is
                // column 3, the value passed as the Area's third argument.
                Cursor areaCursor = database.query("area", null, "city_id=?", new String[]{id + ""}, null,
                        null, null);
                ArrayList<Area> ars = new ArrayList<Area>();
                ArrayList<String> arsNamelist = new ArrayList<String>();
                while (areaCursor.moveToNext()) {
                    int aid = areaCursor.getInt(0);
                    int zipcode = areaCursor.getInt(1);
                    String alias1 = areaCursor.getString(3);
                    String area1 = areaCursor.getString(4);
                    Area a = new Area(aid, zipcode, alias1, area1);
                    ars.add(a);
                    arsNamelist.add(areaCursor.getString(3));
                }
                areaCursor.close();
                // A list is added even when a city has no areas, so index [p][c] stays valid in
                // both area lists.
                areaNamelist.add(arsNamelist);
                areas.add(ars);
            }
            cityCursor.close();

            // Added once per province, even when empty, so the outer index of every list lines up
            // with provinces.
            cityList.add(cities);
            cityNames.add(cityNamelist);
            areaList.add(areas);
            areaNames.add(areaNamelist);

        }
        // The database is closed here and never reopened; a second initCityPicker call would
        // append to the same lists and duplicate every province.
        cursor.close();
        database.close();

        cityPicker.setPicker(provinceNames, cityNames, areaNames, true);
        cityPicker.setTitle("\u9009\u62e9\u57ce\u5e02");
        cityPicker.setCyclic(false, false, false);
        // The picker opens on the first province, city and area.
        cityPicker.setSelectOptions(0, 0, 0);
        // Builds the text from getName of the picked province, city and area, joined with no
        // separator, and shows it in cityView; submitInvoice later prepends this text to the
        // street address. Example: picks (2, 0, 1) read provinces[2], cityList[2][0] and
        // areaList[2][0][1].
        cityPicker.setOnOptionsSelectListener(new com.talnobex.evcharge.ue.ui.view.picker.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String string = provinces.get(options1).getName();
                string += cityList.get(options1).get(option2).getName();
                string += areaList.get(options1).get(option2).get(options3).getName();
                cityView.setText(string);
            }
        });
    }

    /**
     * The click shows cityPicker, so this must run after initCityPicker has created it; onCreate
     * calls the two in that order.
     */
    private void bindCityClick() {
        cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cityPicker.show();
            }
        });
    }

    /**
     * finishListener is a field initializer and already set when onCreate calls this, so the
     * toolbar's back action finishes the activity.
     */
    private void initToolbar() {
        toolbar = (TTToolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.apply_invoice_text));
        toolbar.setSupportBack(finishListener);
    }

    /**
     * Gate for the paper kinds when payMode is 1: an amount below 20 opens the recharge dialog and
     * stops there, while 20 or more goes on to submitInvoice. Example: 19.99 shows the dialog,
     * 20.0 submits. A null argument throws when unboxed for the comparison.
     */
    @Override
    public void showInvoiceAmount(Double strAmount) {
        if (strAmount < 20) {
            showLowBalanceDialog();
        } else {
            submitInvoice();
        }

    }

    /**
     * Marks only the electronic tab by giving it the selected background and the other two the
     * plain one; it changes no form state or invoiceKind.
     */
    public void selectElectronicTab() {
        electronicLayout.setBackgroundResource(R.drawable.white_sel_bg);
        paperGeneralLayout.setBackgroundResource(R.drawable.white_bg);
        paperSpecialLayout.setBackgroundResource(R.drawable.white_bg);
    }

    /**
     * Same background swap with paper general as the selected tab.
     */
    public void selectPaperGeneralTab() {
        electronicLayout.setBackgroundResource(R.drawable.white_bg);
        paperGeneralLayout.setBackgroundResource(R.drawable.white_sel_bg);
        paperSpecialLayout.setBackgroundResource(R.drawable.white_bg);
    }

    /**
     * Same background swap with paper special as the selected tab.
     */
    public void selectPaperSpecialTab() {
        electronicLayout.setBackgroundResource(R.drawable.white_bg);
        paperGeneralLayout.setBackgroundResource(R.drawable.white_bg);
        paperSpecialLayout.setBackgroundResource(R.drawable.white_sel_bg);
    }

    /**
     * The flag is never reset here, so once this callback runs every later submit sends updateFlag
     * true.
     */
    @Override
    public void showInvoiceEmpty() {
        invoiceChangedFlag = 1;
    }

    /**
     * Stores the id that submitInvoice attaches to the next InvoiceInfo; a later call replaces it.
     */
    @Override
    public void showSubmitResult(SubmitInvoiceBookDateResp data) {
        invoiceId = data.getInvoiceId();
    }

    /**
     * Enables the button, then attaches one new watcher to the fields required for the current
     * invoiceKind and companyRadio state. Callers run updateSubmitButton straight after, so this
     * enabled state is provisional until that check runs.
     */
    public void addInputWatchers() {
        nextButton.setEnabled(true);
        nextButton.setBackgroundResource(R.drawable.button_bg_selector);
        inputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // The watched field sets mirror the checks in updateSubmitButton: kinds 0 and 1 split on
        // companyRadio, kind 2 ignores it. A field added to one method must be added to the other,
        // or typing in it will not refresh the button.
        if (invoiceKind == 0 && !companyRadio.isChecked()) {
            emailView.addTextChangedListener(inputWatcher);
            titleView.addTextChangedListener(inputWatcher);
        } else if (invoiceKind == 0 && companyRadio.isChecked()) {
            taxNumberView.addTextChangedListener(inputWatcher);
            bankNameView.addTextChangedListener(inputWatcher);
            bankAccountView.addTextChangedListener(inputWatcher);
            emailView.addTextChangedListener(inputWatcher);
            titleView.addTextChangedListener(inputWatcher);
        } else if (invoiceKind == 1 && !companyRadio.isChecked()) {
            titleView.addTextChangedListener(inputWatcher);
            nameView.addTextChangedListener(inputWatcher);
            phoneView.addTextChangedListener(inputWatcher);
            addressView.addTextChangedListener(inputWatcher);
        } else if (invoiceKind == 1 && companyRadio.isChecked()) {
            taxNumberView.addTextChangedListener(inputWatcher);
            bankNameView.addTextChangedListener(inputWatcher);
            bankAccountView.addTextChangedListener(inputWatcher);
            titleView.addTextChangedListener(inputWatcher);
            nameView.addTextChangedListener(inputWatcher);
            phoneView.addTextChangedListener(inputWatcher);
            addressView.addTextChangedListener(inputWatcher);
        } else if (invoiceKind == 2) {
            taxNumberView.addTextChangedListener(inputWatcher);
            bankNameView.addTextChangedListener(inputWatcher);
            bankAccountView.addTextChangedListener(inputWatcher);
            titleView.addTextChangedListener(inputWatcher);
            nameView.addTextChangedListener(inputWatcher);
            phoneView.addTextChangedListener(inputWatcher);
            addressView.addTextChangedListener(inputWatcher);
            registerAddressView.addTextChangedListener(inputWatcher);
            registerCallView.addTextChangedListener(inputWatcher);
        }
    }

    /**
     * Starts from enabled and disables the button at the first required field that is empty,
     * returning there. Example: kind 1 with company checked, title and name filled but phone empty
     * disables at the phone check and never reaches the tax fields. An invoiceKind outside 0 to 2
     * leaves the button enabled.
     */
    public void updateSubmitButton() {
        nextButton.setEnabled(true);
        nextButton.setBackgroundResource(R.drawable.button_bg_selector);

        // Electronic without company needs only email and title.
        if (invoiceKind == 0 && !companyRadio.isChecked()) {
            if (TextUtils.isEmpty(emailView.getText())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                return;
            }
            if (TextUtils.isEmpty(titleView.getText())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                return;
            }
        } else if (invoiceKind == 0 && companyRadio.isChecked()) {
            if (TextUtils.isEmpty(emailView.getText())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                return;
            }
            if (TextUtils.isEmpty(titleView.getText())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                return;
            }
            if (TextUtils.isEmpty(taxNumberView.getText())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                return;
            }
            if (TextUtils.isEmpty(bankNameView.getText())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                return;
            }
            if (TextUtils.isEmpty(bankAccountView.getText())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                return;
            }
        } else if (invoiceKind == 1 && !companyRadio.isChecked()) {
            if (TextUtils.isEmpty(titleView.getText())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                return;
            }
            if (TextUtils.isEmpty(nameView.getText())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                return;
            }
            if (TextUtils.isEmpty(phoneView.getText())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                return;
            }
            if (TextUtils.isEmpty(addressView.getText())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                return;
            }
        } else if (invoiceKind == 1 && companyRadio.isChecked()) {
            if (TextUtils.isEmpty(titleView.getText())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                return;
            }
            if (TextUtils.isEmpty(nameView.getText())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                return;
            }
            if (TextUtils.isEmpty(phoneView.getText())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                return;
            }
            if (TextUtils.isEmpty(addressView.getText())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                return;
            }
            if (TextUtils.isEmpty(taxNumberView.getText())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                return;
            }
            if (TextUtils.isEmpty(bankNameView.getText())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                return;
            }
            if (TextUtils.isEmpty(bankAccountView.getText())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                return;
            }
        } else if (invoiceKind == 2) {

            if (TextUtils.isEmpty(titleView.getText())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                return;
            }
            if (TextUtils.isEmpty(nameView.getText())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                return;
            }
            if (TextUtils.isEmpty(phoneView.getText())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                return;
            }
            if (TextUtils.isEmpty(addressView.getText())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                return;
            }

            if (TextUtils.isEmpty(taxNumberView.getText())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                return;
            }
            if (TextUtils.isEmpty(bankNameView.getText())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                return;
            }
            if (TextUtils.isEmpty(bankAccountView.getText())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                return;
            }
            if (TextUtils.isEmpty(registerAddressView.getText())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
                return;
            }
            // Last check in the chain, so the method ends here whether or not the button is
            // disabled.
            if (TextUtils.isEmpty(registerCallView.getText())) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_unable);
            }
        }
    }

    /**
     * invoiceKind is set before addInputWatchers so the new watcher covers the electronic field
     * set. The personal case hides the tax row and bank tips; the company case shows the tips and
     * leaves taxNumberLayout as the title listener or an earlier layout left it. Email and the
     * address/call block appear, and the register rows and type views hide.
     */
    public void showElectronicLayout() {
        inputWatcher = null;
        invoiceKind = 0;
        if (personalRadio.isChecked()) {
            bankTipsView.setVisibility(View.GONE);
            accountTipsView.setVisibility(View.GONE);
            taxNumberLayout.setVisibility(View.GONE);
            taxNumberDivider.setVisibility(View.GONE);
        } else {
            bankTipsView.setVisibility(View.VISIBLE);
            accountTipsView.setVisibility(View.VISIBLE);
        }
        nameDivider.setVisibility(View.VISIBLE);
        addressCallDivider.setVisibility(View.VISIBLE);
        invoiceTypeGroup.setVisibility(View.VISIBLE);
        emailLayout.setVisibility(View.VISIBLE);
        typeView.setVisibility(View.GONE);
        registerAddressLayout.setVisibility(View.GONE);
        typeLayout.setVisibility(View.GONE);
        emailLayout.setVisibility(View.VISIBLE);

        addressCallLayout.setVisibility(View.VISIBLE);
        addInputWatchers();
        updateSubmitButton();
    }

    /**
     * Hides invoiceTypeGroup, so the title choice cannot change on this kind, and always shows the
     * tax row and bank tips because this kind requires them. Register rows appear while email and
     * the address/call block hide. Setting invoiceKind first makes the watcher cover the nine
     * kind-2 fields.
     */
    public void showPaperSpecialLayout() {
        inputWatcher = null;
        invoiceKind = 2;
        bankTipsView.setVisibility(View.VISIBLE);
        accountTipsView.setVisibility(View.VISIBLE);
        nameDivider.setVisibility(View.GONE);
        addressCallDivider.setVisibility(View.GONE);
        typeLayout.setVisibility(View.VISIBLE);
        emailLayout.setVisibility(View.GONE);
        addressCallLayout.setVisibility(View.GONE);
        invoiceTypeGroup.setVisibility(View.GONE);
        addressCallLayout.setVisibility(View.GONE);
        typeView.setVisibility(View.VISIBLE);
        registerAddressLayout.setVisibility(View.VISIBLE);
        taxNumberLayout.setVisibility(View.VISIBLE);
        taxNumberDivider.setVisibility(View.VISIBLE);

        addInputWatchers();
        updateSubmitButton();
    }

    /**
     * Like the electronic layout for the tax row and tips, but hides email and the address/call
     * block and shows typeLayout with the title choice still visible. invoiceKind is set to 1
     * before the watcher is built so it covers the paper-general field set.
     */
    public void showPaperGeneralLayout() {
        inputWatcher = null;
        invoiceKind = 1;
        if (personalRadio.isChecked()) {
            bankTipsView.setVisibility(View.GONE);
            accountTipsView.setVisibility(View.GONE);
            taxNumberLayout.setVisibility(View.GONE);
            taxNumberDivider.setVisibility(View.GONE);
        } else {
            bankTipsView.setVisibility(View.VISIBLE);
            accountTipsView.setVisibility(View.VISIBLE);
        }
        nameDivider.setVisibility(View.GONE);
        addressCallDivider.setVisibility(View.GONE);
        typeLayout.setVisibility(View.VISIBLE);
        invoiceTypeGroup.setVisibility(View.VISIBLE);
        emailLayout.setVisibility(View.GONE);
        typeView.setVisibility(View.GONE);
        registerAddressLayout.setVisibility(View.GONE);
        addressCallLayout.setVisibility(View.GONE);

        addInputWatchers();
        updateSubmitButton();
    }

    /**
     * Keeps the response for the change detection in submitInvoice and copies its fields into the
     * form. The stored phone fills both callView and phoneView and the stored address fills both
     * addressView2 and addressView. Each setText fires any attached watcher, so the button
     * refreshes as the form fills; getUserInfo() and getInvoice() must be non-null here.
     */
    @Override
    public void showLastInvoiceInfo(LastSuccessInvoiceInfoDataResp lastSuccessInvoiceInfoDataResp) {
        lastInvoiceInfo = lastSuccessInvoiceInfoDataResp;
        titleView.setText(lastSuccessInvoiceInfoDataResp.getUserInfo().getInvoiceTitle());
        taxNumberView.setText(lastSuccessInvoiceInfoDataResp.getUserInfo().getRatepayerNum());
        addressView2.setText(lastSuccessInvoiceInfoDataResp.getUserInfo().getAddress());
        callView.setText(lastSuccessInvoiceInfoDataResp.getUserInfo().getPhone());
        bankNameView.setText(lastSuccessInvoiceInfoDataResp.getUserInfo().getBankName());
        bankAccountView.setText(lastSuccessInvoiceInfoDataResp.getUserInfo().getBankAccount());
        remarkView.setText(lastSuccessInvoiceInfoDataResp.getInvoice().getRemark());
        nameView.setText(lastSuccessInvoiceInfoDataResp.getUserInfo().getName());
        phoneView.setText(lastSuccessInvoiceInfoDataResp.getUserInfo().getPhone());
        addressView.setText(lastSuccessInvoiceInfoDataResp.getUserInfo().getAddress());
        emailView.setText(lastSuccessInvoiceInfoDataResp.getUserInfo().getEmail());
        registerAddressView.setText(lastSuccessInvoiceInfoDataResp.getUserInfo().getRegistAddr());
        registerCallView.setText(lastSuccessInvoiceInfoDataResp.getUserInfo().getRegistPhone());
    }

    /**
     * Builds the Dagger ActivityComponent from the app component and injects this activity;
     * onCreate guards its attach calls on mPresenter being non-null.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .injectAddInvoiceActivity(this);
    }

    /**
     * Electronic invoices go straight to submitInvoice. Paper kinds call requestUserInfo for the
     * current user only when payMode is 1; payMode 0, 2 or 3 submits directly. Example: free
     * postage fixes payMode at 3, so the user-info request is skipped even when payRadio1 is
     * checked.
     */
    @Override
    public void onClickEffective(View view) {
        if (view.getId() == R.id.invoice_btn_next) {
            if (invoiceKind == 0) {
                submitInvoice();
            } else {
                if (payMode == 1) {
                    mPresenter.requestUserInfo(TTApplication.getInstance().getUserId_2());
                } else {
                    submitInvoice();
                }
            }
        }
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * Order matters here: extras and InvoiceSetting are read and both pay radios bound before
     * initView; the pay flags are applied after initView so the pay listener records payMode; the
     * kind flags run once all views exist; initCityPicker precedes bindCityClick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_invoice);

        // The presenter receives this view and context before the requests further down; those
        // later calls use mPresenter directly.
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        // The progress dialog is closed by a fixed 3000 ms timer on a new Handler, not by any
        // request finishing.
        LoadingDialogManager.showProgressDialogNoOutsideCancel(mContext,R.string.loading);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialogManager.dismissProgressDialog();
            }
        }, 3000);
        cityLayout = (LinearLayout) findViewById(R.id.invoice_city_ll);
        // The amount arrives as a string extra; a missing extras bundle or a non-numeric value
        // throws here. Example: "35.5" becomes 35.5.
        actualAmount = Double.parseDouble(getIntent().getExtras().getString("strActualAmount"));
        invoiceSetting = (InvoiceSetting) getIntent().getExtras().getSerializable("resp");
        postBalanceType = invoiceSetting.getIsPostBalance();
        postForwardType = invoiceSetting.getIsPostForward();
        postFreeType = invoiceSetting.getIsPostFree();
        postFreeAmount = invoiceSetting.getPostFreeAmount();

        payRadio1 = (RadioButton) findViewById(R.id.invoice_pay_rb1);
        payRadio = (RadioButton) findViewById(R.id.invoice_pay_rb);
        // Checked before initView installs the pay listener, so this initial check leaves payMode
        // at 0.
        payRadio.setChecked(true);
        serialNumbers = invoiceSetting.getSerialnumList();
        electronicInvoiceFlag = invoiceSetting.getEleInvoice();
        paperGeneralFlag = invoiceSetting.getPaperGeneralInvoice();
        paperSpecialFlag = invoiceSetting.getPaperSpecialInvoice();
        initToolbar();
        initView();

        // Joins the serial numbers with commas and no trailing comma: [A, B, C] gives "A,B,C" and
        // a single item gives just that item; an empty list leaves sn empty.
        String sn = "";
        for (int i = 0; i < serialNumbers.size(); i++) {
            if (i == serialNumbers.size() - 1) {
                sn = sn + serialNumbers.get(i);
                break;
            }
            sn = sn + serialNumbers.get(i) + ",";
        }

        // These run after initView, so any real check change fires the pay listener.
        // postBalanceType 0 re-checks payRadio, which is already checked, so payMode stays 0;
        // postForwardType 0 checks payRadio1 and sets payMode to 1. If both are 0 the second block
        // wins and leaves only payRadio1 visible and checked.
        if (postBalanceType == 0) {
            payRadio1.setVisibility(View.GONE);
            payRadio.setVisibility(View.VISIBLE);
            payRadio.setChecked(true);
            payRadio1.setChecked(false);
        }
        if (postForwardType == 0) {
            payRadio.setVisibility(View.GONE);
            payRadio1.setVisibility(View.VISIBLE);
            payRadio1.setChecked(true);
            payRadio.setChecked(false);
        }
        // With postFreeType 1, an amount below postFreeAmount shows the money row and text2Layout,
        // and an amount at or above it shows text1Layout and fixes payMode at 3. Example:
        // threshold 30 with amount 29.5 takes the first branch, 30.0 or 45 the second. Any other
        // postFreeType shows only the money row.
        if (postFreeType == 1) {
            if (actualAmount < postFreeAmount && actualAmount != postFreeAmount) {
                moneyLayout.setVisibility(View.VISIBLE);
                text1Layout.setVisibility(View.GONE);
                text2Layout.setVisibility(View.VISIBLE);
            } else if (actualAmount > postFreeAmount || actualAmount == postFreeAmount) {
                moneyLayout.setVisibility(View.GONE);
                text1Layout.setVisibility(View.VISIBLE);
                payMode = 3;
                text2Layout.setVisibility(View.GONE);
                text2LayoutDivider.setVisibility(View.GONE);
            }
        } else {
            moneyLayout.setVisibility(View.VISIBLE);
            text1Layout.setVisibility(View.GONE);
            text2Layout.setVisibility(View.GONE);
        }

        // Both tip texts embed postFreeAmount and are set regardless of which rows above are
        // visible.
        amountTipView.setText("\u5f00\u7968\u91d1\u989d\u6ee1" + postFreeAmount + "\u5143\u5305\u90ae");
        amountTipView2.setText("\u5f00\u7968\u91d1\u989d\u4e0d\u8db3" + postFreeAmount + "\u5143,\u9700\u652f\u4ed8\u90ae\u8d39");

        // Both requests go out for the current user without waiting; submitInvoice reads whatever
        // invoiceId, lastInvoiceInfo and invoiceChangedFlag hold at the moment it runs.
        mPresenter.submitInvoiceBook(TTApplication.getInstance().getUserId_2(), sn);
        mPresenter.requestInvoiceInfo(TTApplication.getInstance().getUserId_2());

        // Starts disabled; the show*Layout calls below recompute the state through
        // updateSubmitButton.
        nextButton.setEnabled(false);
        nextButton.setBackgroundResource(R.drawable.btn_unable);

        if (electronicInvoiceFlag.equals("0") && paperGeneralFlag.equals("0") && paperSpecialFlag.equals("0")) {
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.btn_unable);
        }

        // The three flag blocks run in order and each may call a show method again, so the last
        // call made decides the visible layout. Example: electronic "1", general "0", special "1"
        // shows electronic twice and disables the general tab. With all three "0", the blocks end
        // on the paper-general layout although every tab is disabled, and that call's
        // updateSubmitButton sets the button state.
        if (electronicInvoiceFlag.equals("0")) {
            electronicLayout.setEnabled(false);
            if (paperGeneralFlag.equals("1")) {
                paperGeneralLayout.setBackgroundResource(R.drawable.white_sel_bg);
                showPaperGeneralLayout();
            } else {
                paperSpecialLayout.setBackgroundResource(R.drawable.white_sel_bg);
                showPaperSpecialLayout();
            }

            electronicLabel.setTextColor(ContextCompat.getColor(mContext,R.color.transparent_black));

        } else {
            electronicLayout.setBackgroundResource(R.drawable.white_sel_bg);
            showElectronicLayout();
        }

        // Runs even when the electronic block above already chose a layout, so the fallback here
        // can replace it.
        if (paperGeneralFlag.equals("0")) {
            if (electronicInvoiceFlag.equals("1")) {
                electronicLayout.setBackgroundResource(R.drawable.white_sel_bg);
                showElectronicLayout();
            } else {
                paperSpecialLayout.setBackgroundResource(R.drawable.white_sel_bg);
                showPaperSpecialLayout();
            }
            // A disabled layout no longer fires its click listener, and its label takes the
            // transparent_black color.
            paperGeneralLayout.setEnabled(false);
            paperGeneralLabel.setTextColor(ContextCompat.getColor(mContext,R.color.transparent_black));
        }

        // Last fallback; when the electronic flag is not "1" it always ends on the paper-general
        // layout.
        if (paperSpecialFlag.equals("0")) {
            if (electronicInvoiceFlag.equals("1")) {
                electronicLayout.setBackgroundResource(R.drawable.white_sel_bg);
                showElectronicLayout();
            } else {
                paperGeneralLayout.setBackgroundResource(R.drawable.white_sel_bg);
                showPaperGeneralLayout();
            }
            paperSpecialLayout.setEnabled(false);
            paperSpecialLabel.setTextColor(ContextCompat.getColor(mContext,R.color.transparent_black));
        }
        // Region data is loaded after the form is set up; bindCityClick depends on the cityPicker
        // created here.
        initCityPicker();
        bindCityClick();
    }

    /**
     * Clears the presenter's view and context before the base teardown, the reverse of the attach
     * in onCreate.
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
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds a new InvoiceDialog on each call with DialogTheme and the int argument 1. Confirm
     * opens the recharge screen with the fixed arguments shown and then dismisses; cancel only
     * dismisses. Neither button submits the invoice.
     */
    public void showLowBalanceDialog() {
        lowBalanceDialog = new InvoiceDialog(mContext, R.style.DialogTheme, 1);
        lowBalanceDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openRecharge(mContext, null, false, "null", "isInvoice");
                lowBalanceDialog.dismiss();
            }
        });

        lowBalanceDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lowBalanceDialog.dismiss();
            }
        });

        lowBalanceDialog.show();
    }

    /**
     * Validates the form for the current invoiceKind and companyRadio state, stopping with a toast
     * at the first failure, then fills a new InvoiceInfo and opens the preview with it. There are
     * five branches: kinds 0 and 1 each split on companyRadio and kind 2 has one. In each,
     * updateFlag becomes true when an entered value differs from a stored one in lastInvoiceInfo,
     * when a stored value the branch requires is missing, or when invoiceChangedFlag is 1.
     */
    public void submitInvoice() {
        InvoiceInfo invoiceInfo = new InvoiceInfo();
        // An invoiceKind outside 0 to 2 matches no branch below, so the method returns without
        // opening the preview.
        invoiceInfo.setInvoiceAccount(actualAmount);

        if (invoiceKind == 0) {
            // Electronic with company: the call number is optional but must pass
            // ViewUtils.isPhoneNumber when given; title, a tax number accepted by
            // ViewUtils.isTaxNumber, bank name, bank account and email are required. Checks run in
            // this order, so the first failing one picks the toast.
            if (companyRadio.isChecked()) {
                String callStr = callView.getText().toString();
                if (!TextUtils.isEmpty(callStr) && !ViewUtils.isPhoneNumber(callStr)) {
                    ToastUtils.showToast(R.string.account_err_text);
                    return;
                }

                String titleStr = titleView.getText().toString();
                if (TextUtils.isEmpty(titleStr)) {
                    ToastUtils.showToast(R.string.invoice_title_check_text);
                    return;
                }
                String taxCodeStr = taxNumberView.getText().toString();
                if (!ViewUtils.isTaxNumber(taxCodeStr)) {
                    ToastUtils.showToast(R.string.invoice_tax_check_text1);
                    return;
                }
                String addressStr2 = addressView2.getText().toString();
                String bankNameStr = bankNameView.getText().toString();
                if (TextUtils.isEmpty(bankNameStr)) {
                    ToastUtils.showToast(R.string.invoice_bank_check_text);
                    return;
                }
                String bankAccountStr = bankAccountView.getText().toString();
                if (TextUtils.isEmpty(bankAccountStr)) {
                    ToastUtils.showToast(R.string.invoice_account_check_text);
                    return;
                }
                String remarkStr = remarkView.getText().toString();

                String emailStr = emailView.getText().toString();
                if (TextUtils.isEmpty(emailStr)) {
                    ToastUtils.showToast(R.string.invoice_email_check_text);
                    return;
                }
                // Phone and address count only when an entered value exists and a stored value
                // passes the guard; email, tax number, bank name, bank account and title compare
                // whenever the stored value passes it. A stored value missing for any of those
                // five forces true. Example: a stored email with one letter changed in the form
                // sets the flag.
                boolean flag = false;
                if (lastInvoiceInfo != null) {
                    if (!TextUtils.isEmpty(callStr)) {
                        if (lastInvoiceInfo.getUserInfo().getPhone() != null && lastInvoiceInfo.getUserInfo().getPhone()
                                != "") {
                            if (!callStr.equals(lastInvoiceInfo.getUserInfo().getPhone())) {
                                flag = true;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(addressStr2)) {
                        if (lastInvoiceInfo.getUserInfo().getAddress() != null && lastInvoiceInfo.getUserInfo().getAddress() !=
                                "") {
                            if (!addressStr2.equals(lastInvoiceInfo.getUserInfo().getAddress())) {
                                flag = true;
                            }
                        }
                    }

                    if (lastInvoiceInfo.getUserInfo().getEmail() != null && lastInvoiceInfo.getUserInfo().getEmail() !=
                            "") {
                        if (!emailStr.equals(lastInvoiceInfo.getUserInfo().getEmail())) {
                            flag = true;
                        }
                    }

                    if (lastInvoiceInfo.getUserInfo().getRatepayerNum() != null && lastInvoiceInfo.getUserInfo().getRatepayerNum() !=
                            "") {
                        if (!taxCodeStr.equals(lastInvoiceInfo.getUserInfo().getRatepayerNum())) {
                            flag = true;
                        }
                    }

                    if (lastInvoiceInfo.getUserInfo().getBankName() != null && lastInvoiceInfo.getUserInfo().getBankName() !=
                            "") {
                        if (!bankNameStr.equals(lastInvoiceInfo.getUserInfo().getBankName())) {
                            flag = true;
                        }
                    }

                    if (lastInvoiceInfo.getUserInfo().getBankAccount() != null && lastInvoiceInfo.getUserInfo().getBankAccount() !=
                            "") {
                        if (!bankAccountStr.equals(lastInvoiceInfo.getUserInfo().getBankAccount())) {
                            flag = true;
                        }
                    }

                    if (lastInvoiceInfo.getUserInfo().getInvoiceTitle() != null && lastInvoiceInfo.getUserInfo().getInvoiceTitle
                            () != "") {
                        if (!titleStr.equals(lastInvoiceInfo.getUserInfo().getInvoiceTitle())) {
                            flag = true;
                        }
                    }

                    if (lastInvoiceInfo.getUserInfo().getEmail() == null || lastInvoiceInfo.getUserInfo().getEmail() == "") {
                        flag = true;
                    }

                    if (lastInvoiceInfo.getUserInfo().getInvoiceTitle() == null || lastInvoiceInfo.getUserInfo().getInvoiceTitle
                            () == "") {
                        flag = true;
                    }

                    if (lastInvoiceInfo.getUserInfo().getRatepayerNum() == null || lastInvoiceInfo.getUserInfo().getRatepayerNum
                            () == "") {
                        flag = true;
                    }

                    if (lastInvoiceInfo.getUserInfo().getBankName() == null || lastInvoiceInfo.getUserInfo().getBankName() ==
                            "") {
                        flag = true;
                    }

                    if (lastInvoiceInfo.getUserInfo().getBankAccount() == null || lastInvoiceInfo.getUserInfo().getBankAccount()
                            == "") {
                        flag = true;
                    }
                    // The stored user info id is sent only when a previous record exists.
                    invoiceInfo.setUserInfoId(lastInvoiceInfo.getUserInfo().getId());
                }

                if (invoiceChangedFlag == 1) {
                    flag = true;
                }

                // Attaches the id stored by showSubmitResult, if that callback has run.
                if (!invoiceId.equals("")) {
                    invoiceInfo.setInvoiceId(invoiceId);
                }

                // Electronic company sends invoiceType 1, titleType 1 and no postage; the call
                // text goes out as phone and addressView2 as address.
                invoiceInfo.setUpdateFlag(flag);
                invoiceInfo.setInvoiceType(1);
                invoiceInfo.setTitleType(1);
                invoiceInfo.setInvoiceTitle(titleStr);
                invoiceInfo.setRatepayerNum(taxCodeStr);
                // The invoice content is the same fixed string in every branch.
                invoiceInfo.setInvoiceContent("\u5145\u7535\u8d39\u7528");
                invoiceInfo.setBankName(bankNameStr);
                invoiceInfo.setBankAccount(bankAccountStr);
                invoiceInfo.setRemark(remarkStr);
                invoiceInfo.setPhone(callStr);
                invoiceInfo.setAddress(addressStr2);
                invoiceInfo.setEmail(emailStr);
                invoiceInfo.setSerialnums(serialNumbers);
                ActivityNavigator.openInvoicePreview(this, invoiceInfo);
            } else {
                // Electronic without company: title and email are required, the call number is
                // checked only when given, and bank fields are read but optional. No tax number is
                // read or sent.
                String titleStr = titleView.getText().toString();
                if (TextUtils.isEmpty(titleStr)) {
                    ToastUtils.showToast(R.string.invoice_title_check_text);
                    return;
                }
                String callStr1 = callView.getText().toString();
                if (!TextUtils.isEmpty(callStr1) && !ViewUtils.isPhoneNumber(callStr1)) {
                    ToastUtils.showToast(R.string.account_err_text);
                    return;
                }
                String addressStr2 = addressView2.getText().toString();
                String bankNameStr = bankNameView.getText().toString();
                String bankAccountStr = bankAccountView.getText().toString();
                String remarkStr = remarkView.getText().toString();

                String emailStr1 = emailView.getText().toString();
                if (TextUtils.isEmpty(emailStr1)) {
                    ToastUtils.showToast(R.string.invoice_email_check_text);
                    return;
                }
                // Compared here: phone and address when entered, then email, bank name, bank
                // account and title when stored; only a missing stored email or title forces true.
                // Example: a stored bank name with the bank field emptied differs, so the flag
                // becomes true.
                boolean flag = false;
                if (lastInvoiceInfo != null) {
                    if (!TextUtils.isEmpty(callStr1)) {
                        if (lastInvoiceInfo.getUserInfo().getPhone() != null && lastInvoiceInfo.getUserInfo().getPhone()
                                != "") {
                            if (!callStr1.equals(lastInvoiceInfo.getUserInfo().getPhone())) {
                                flag = true;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(addressStr2)) {
                        if (lastInvoiceInfo.getUserInfo().getAddress() != null && lastInvoiceInfo.getUserInfo().getAddress() !=
                                "") {
                            if (!addressStr2.equals(lastInvoiceInfo.getUserInfo().getAddress())) {
                                flag = true;
                            }
                        }
                    }


                    if (lastInvoiceInfo.getUserInfo().getEmail() != null && lastInvoiceInfo.getUserInfo().getEmail() !=
                            "") {
                        if (!emailStr1.equals(lastInvoiceInfo.getUserInfo().getEmail())) {
                            flag = true;
                        }
                    }

                    if (lastInvoiceInfo.getUserInfo().getBankName() != null && lastInvoiceInfo.getUserInfo().getBankName() !=
                            "") {
                        if (!bankNameStr.equals(lastInvoiceInfo.getUserInfo().getBankName())) {
                            flag = true;
                        }
                    }

                    if (lastInvoiceInfo.getUserInfo().getBankAccount() != null && lastInvoiceInfo.getUserInfo().getBankAccount() !=
                            "") {
                        if (!bankAccountStr.equals(lastInvoiceInfo.getUserInfo().getBankAccount())) {
                            flag = true;
                        }
                    }

                    if (lastInvoiceInfo.getUserInfo().getInvoiceTitle() != null && lastInvoiceInfo.getUserInfo().getInvoiceTitle
                            () != "") {
                        if (!titleStr.equals(lastInvoiceInfo.getUserInfo().getInvoiceTitle())) {
                            flag = true;
                        }
                    }

                    if (lastInvoiceInfo.getUserInfo().getEmail() == null || lastInvoiceInfo.getUserInfo().getEmail() == "") {
                        flag = true;
                    }

                    if (lastInvoiceInfo.getUserInfo().getInvoiceTitle() == null || lastInvoiceInfo.getUserInfo().getInvoiceTitle
                            () == "") {
                        flag = true;
                    }
                    invoiceInfo.setUserInfoId(lastInvoiceInfo.getUserInfo().getId());
                }

                if (invoiceChangedFlag == 1) {
                    flag = true;
                }

                if (!invoiceId.equals("")) {
                    invoiceInfo.setInvoiceId(invoiceId);
                }

                invoiceInfo.setUpdateFlag(flag);
                invoiceInfo.setInvoiceType(1);
                // titleType 2 marks the path without companyRadio; the invoice is still
                // invoiceType 1 with no postage.
                invoiceInfo.setTitleType(2);
                invoiceInfo.setInvoiceTitle(titleStr);
                invoiceInfo.setInvoiceContent("\u5145\u7535\u8d39\u7528");
                invoiceInfo.setBankName(bankNameStr);
                invoiceInfo.setBankAccount(bankAccountStr);
                invoiceInfo.setRemark(remarkStr);
                invoiceInfo.setAddress(addressStr2);
                invoiceInfo.setPhone(callStr1);
                invoiceInfo.setEmail(emailStr1);
                invoiceInfo.setSerialnums(serialNumbers);
                ActivityNavigator.openInvoicePreview(this, invoiceInfo);
            }
        } else if (invoiceKind == 1) {

            if (companyRadio.isChecked()) {
                // Paper general with company: besides title, tax number and bank fields it needs a
                // contact name, a phone that passes ViewUtils.isPhoneNumber and a non-empty street
                // address; email is not used on this path.
                String titleStr = titleView.getText().toString();
                if (TextUtils.isEmpty(titleStr)) {
                    ToastUtils.showToast(R.string.invoice_title_check_text);
                    return;
                }

                String taxCodeStr = taxNumberView.getText().toString();
                if (!ViewUtils.isTaxNumber(taxCodeStr)) {
                    ToastUtils.showToast(R.string.invoice_tax_check_text1);
                    return;
                }
                String bankNameStr = bankNameView.getText().toString();
                if (TextUtils.isEmpty(bankNameStr)) {
                    ToastUtils.showToast(R.string.invoice_bank_check_text);
                    return;
                }
                String bankAccountStr = bankAccountView.getText().toString();
                if (TextUtils.isEmpty(bankAccountStr)) {
                    ToastUtils.showToast(R.string.invoice_account_check_text);
                    return;
                }
                String remarkStr = remarkView.getText().toString();

                String nameStr = nameView.getText().toString();
                if (TextUtils.isEmpty(nameStr)) {
                    ToastUtils.showToast(R.string.invoice_name_check_text);
                    return;
                }
                String phoneStr = phoneView.getText().toString();
                if (TextUtils.isEmpty(phoneStr)) {
                    ToastUtils.showToast(R.string.invoice_phone_check_text);
                    return;
                }
                if (!ViewUtils.isPhoneNumber(phoneStr)) {
                    ToastUtils.showToast(R.string.account_err_text);
                    return;
                }
                String addressStr = addressView.getText().toString();
                if (TextUtils.isEmpty(addressStr)) {
                    ToastUtils.showToast(R.string.invoice_addres1_check_text);
                    return;
                }

                // An empty address has already returned above, so the city text is prepended
                // unless it equals the fixed string compared here. Example: city text "XY" and
                // address "Road 5" send "XYRoad 5"; a city text equal to that fixed string sends
                // the address alone.
                String cityStr = cityView.getText().toString();
                if (addressStr.equals("") && cityStr.equals("\u8bf7\u9009\u62e9")) {
                    ToastUtils.showToast(R.string.invoice_addres0_check_text);
                    return;
                }

                if (!cityStr.equals("\u8bf7\u9009\u62e9") || addressStr.equals("")) {
                    addressStr = cityStr + addressStr;
                }

                // Postage code: 2 when payRadio is checked, 1 otherwise, replaced by 3 below.
                // Example: threshold 30 and amount 30.0 give 3 whatever radio is checked; amount
                // 12 with payRadio1 checked gives 1.
                int billPostageTye = 2;
                if (payRadio.isChecked()) {
                    billPostageTye = 2;
                } else {
                    billPostageTye = 1;
                }

                // free postage once the amount reaches the threshold
                if (actualAmount >= postFreeAmount && postFreeType == 1) {
                    billPostageTye = 3;
                }

                // Name compares whenever stored, phone when entered, and the city-prefixed address
                // only when the city text is non-empty; tax number, bank fields and title compare
                // when stored. A missing stored name, phone, address, title, tax number, bank name
                // or bank account forces true.
                boolean flag = false;
                if (lastInvoiceInfo != null) {
                    if (lastInvoiceInfo.getUserInfo().getName() != null && lastInvoiceInfo.getUserInfo().getName() != "") {
                        if (!nameStr.equals(lastInvoiceInfo.getUserInfo().getName())) {
                            flag = true;
                        }
                    }
                    if (!TextUtils.isEmpty(phoneStr)) {
                        if (lastInvoiceInfo.getUserInfo().getPhone() != null && lastInvoiceInfo.getUserInfo().getPhone()
                                != "") {
                            if (!phoneStr.equals(lastInvoiceInfo.getUserInfo().getPhone())) {
                                flag = true;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(cityStr)) {
                        if (lastInvoiceInfo.getUserInfo().getAddress() != null && lastInvoiceInfo.getUserInfo().getAddress() !=
                                "") {
                            if (!addressStr.equals(lastInvoiceInfo.getUserInfo().getAddress())) {
                                flag = true;
                            }
                        }
                    }

                    if (lastInvoiceInfo.getUserInfo().getRatepayerNum() != null && lastInvoiceInfo.getUserInfo().getRatepayerNum
                            () != "") {
                        if (!taxCodeStr.equals(lastInvoiceInfo.getUserInfo().getRatepayerNum())) {
                            flag = true;
                        }
                    }

                    if (lastInvoiceInfo.getUserInfo().getBankName() != null && lastInvoiceInfo.getUserInfo().getBankName() !=
                            "") {
                        if (!bankNameStr.equals(lastInvoiceInfo.getUserInfo().getBankName())) {
                            flag = true;
                        }
                    }

                    if (lastInvoiceInfo.getUserInfo().getBankAccount() != null && lastInvoiceInfo.getUserInfo().getBankAccount
                            () != "") {
                        if (!bankAccountStr.equals(lastInvoiceInfo.getUserInfo().getBankAccount())) {
                            flag = true;
                        }
                    }

                    if (lastInvoiceInfo.getUserInfo().getInvoiceTitle() != null && lastInvoiceInfo.getUserInfo().getInvoiceTitle
                            () != "") {
                        if (!titleStr.equals(lastInvoiceInfo.getUserInfo().getInvoiceTitle())) {
                            flag = true;
                        }
                    }

                    if (lastInvoiceInfo.getUserInfo().getName() == null || lastInvoiceInfo.getUserInfo().getName() == "") {
                        flag = true;
                    }

                    if (lastInvoiceInfo.getUserInfo().getPhone() == null || lastInvoiceInfo.getUserInfo().getPhone() == "") {
                        flag = true;
                    }

                    if (lastInvoiceInfo.getUserInfo().getAddress() == null || lastInvoiceInfo.getUserInfo().getAddress() == "") {
                        flag = true;
                    }

                    if (lastInvoiceInfo.getUserInfo().getInvoiceTitle() == null || lastInvoiceInfo.getUserInfo().getInvoiceTitle
                            () == "") {
                        flag = true;
                    }


                    if (lastInvoiceInfo.getUserInfo().getRatepayerNum() == null || lastInvoiceInfo.getUserInfo().getRatepayerNum
                            () == "") {
                        flag = true;
                    }

                    if (lastInvoiceInfo.getUserInfo().getBankName() == null || lastInvoiceInfo.getUserInfo().getBankName() ==
                            "") {
                        flag = true;
                    }

                    if (lastInvoiceInfo.getUserInfo().getBankAccount() == null || lastInvoiceInfo.getUserInfo().getBankAccount
                            () == "") {
                        flag = true;
                    }

                    invoiceInfo.setUserInfoId(lastInvoiceInfo.getUserInfo().getId());
                }

                if (invoiceChangedFlag == 1) {
                    flag = true;
                }

                if (!invoiceId.equals("")) {
                    invoiceInfo.setInvoiceId(invoiceId);
                }

                invoiceInfo.setUpdateFlag(flag);
                // Paper general sends invoiceType 2 with the postage code; titleType 1 marks the
                // company path.
                invoiceInfo.setInvoiceType(2);
                invoiceInfo.setTitleType(1);
                invoiceInfo.setInvoiceTitle(titleStr);
                invoiceInfo.setRatepayerNum(taxCodeStr);
                invoiceInfo.setInvoiceContent("\u5145\u7535\u8d39\u7528");
                invoiceInfo.setBankName(bankNameStr);
                invoiceInfo.setBankAccount(bankAccountStr);
                invoiceInfo.setRemark(remarkStr);
                invoiceInfo.setAddress(addressStr);
                invoiceInfo.setName(nameStr);
                invoiceInfo.setPhone(phoneStr);
                invoiceInfo.setPostage(billPostageTye);
                invoiceInfo.setSerialnums(serialNumbers);
                ActivityNavigator.openInvoicePreview(this, invoiceInfo);
            } else {
                // Paper general without company: title, name, a phone that passes
                // ViewUtils.isPhoneNumber and an address are required; bank fields are optional
                // and no tax number is read or sent.
                String titleStr = titleView.getText().toString();
                if (TextUtils.isEmpty(titleStr)) {
                    ToastUtils.showToast(R.string.invoice_title_check_text);
                    return;
                }

                String bankNameStr = bankNameView.getText().toString();
                String bankAccountStr = bankAccountView.getText().toString();
                String remarkStr = remarkView.getText().toString();

                String nameStr = nameView.getText().toString();
                if (TextUtils.isEmpty(nameStr)) {
                    ToastUtils.showToast(R.string.invoice_name_check_text);
                    return;
                }
                String phoneStr = phoneView.getText().toString();
                if (TextUtils.isEmpty(phoneStr)) {
                    ToastUtils.showToast(R.string.invoice_phone_check_text);
                    return;
                }
                if (!ViewUtils.isPhoneNumber(phoneStr)) {
                    ToastUtils.showToast(R.string.account_err_text);
                    return;
                }
                String addressStr = addressView.getText().toString();
                if (TextUtils.isEmpty(addressStr)) {
                    ToastUtils.showToast(R.string.invoice_addres1_check_text);
                    return;
                }

                String cityStr = cityView.getText().toString();
                if (addressStr.equals("") && cityStr.equals("\u8bf7\u9009\u62e9")) {
                    ToastUtils.showToast(R.string.invoice_addres0_check_text);
                    return;
                }

                if (!cityStr.equals("\u8bf7\u9009\u62e9") || addressStr.equals("")) {
                    addressStr = cityStr + addressStr;
                }

                // Same postage rule as the company path: radio choice first, then 3 once the
                // free-postage threshold is reached.
                int billPostageTye = 2;
                if (payRadio.isChecked()) {
                    billPostageTye = 2;
                } else {
                    billPostageTye = 1;
                }

                if (actualAmount >= postFreeAmount && postFreeType == 1) {
                    billPostageTye = 3;
                }

                // Same comparisons as the company path without the tax number; a missing stored
                // name, phone, address or title forces true, while bank fields count only when
                // stored and different.
                boolean flag = false;
                if (lastInvoiceInfo != null) {
                    if (lastInvoiceInfo.getUserInfo().getName() != null && lastInvoiceInfo.getUserInfo().getName() != "") {
                        if (!nameStr.equals(lastInvoiceInfo.getUserInfo().getName())) {
                            flag = true;
                        }
                    }
                    if (!TextUtils.isEmpty(phoneStr)) {
                        if (lastInvoiceInfo.getUserInfo().getPhone() != null && lastInvoiceInfo.getUserInfo().getPhone()
                                != "") {
                            if (!phoneStr.equals(lastInvoiceInfo.getUserInfo().getPhone())) {
                                flag = true;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(cityStr)) {
                        if (lastInvoiceInfo.getUserInfo().getAddress() != null && lastInvoiceInfo.getUserInfo().getAddress() !=
                                "") {
                            if (!addressStr.equals(lastInvoiceInfo.getUserInfo().getAddress())) {
                                flag = true;
                            }
                        }
                    }

                    if (lastInvoiceInfo.getUserInfo().getBankName() != null && lastInvoiceInfo.getUserInfo().getBankName() !=
                            "") {
                        if (!bankNameStr.equals(lastInvoiceInfo.getUserInfo().getBankName())) {
                            flag = true;
                        }
                    }

                    if (lastInvoiceInfo.getUserInfo().getBankAccount() != null && lastInvoiceInfo.getUserInfo().getBankAccount
                            () != "") {
                        if (!bankAccountStr.equals(lastInvoiceInfo.getUserInfo().getBankAccount())) {
                            flag = true;
                        }
                    }

                    if (lastInvoiceInfo.getUserInfo().getInvoiceTitle() != null && lastInvoiceInfo.getUserInfo().getInvoiceTitle
                            () != "") {
                        if (!titleStr.equals(lastInvoiceInfo.getUserInfo().getInvoiceTitle())) {
                            flag = true;
                        }
                    }

                    if (lastInvoiceInfo.getUserInfo().getName() == null || lastInvoiceInfo.getUserInfo().getName() == "") {
                        flag = true;
                    }

                    if (lastInvoiceInfo.getUserInfo().getPhone() == null || lastInvoiceInfo.getUserInfo().getPhone() == "") {
                        flag = true;
                    }

                    if (lastInvoiceInfo.getUserInfo().getAddress() == null || lastInvoiceInfo.getUserInfo().getAddress() == "") {
                        flag = true;
                    }

                    if (lastInvoiceInfo.getUserInfo().getInvoiceTitle() == null || lastInvoiceInfo.getUserInfo().getInvoiceTitle
                            () == "") {
                        flag = true;
                    }
                    invoiceInfo.setUserInfoId(lastInvoiceInfo.getUserInfo().getId());
                }

                if (invoiceChangedFlag == 1) {
                    flag = true;
                }

                if (!invoiceId.equals("")) {
                    invoiceInfo.setInvoiceId(invoiceId);
                }

                invoiceInfo.setUpdateFlag(flag);
                invoiceInfo.setInvoiceType(2);
                // titleType 2 for the path without companyRadio, with invoiceType 2 and the
                // postage code.
                invoiceInfo.setTitleType(2);
                invoiceInfo.setInvoiceTitle(titleStr);
                invoiceInfo.setInvoiceContent("\u5145\u7535\u8d39\u7528");
                invoiceInfo.setBankName(bankNameStr);
                invoiceInfo.setBankAccount(bankAccountStr);
                invoiceInfo.setRemark(remarkStr);
                invoiceInfo.setAddress(addressStr);
                invoiceInfo.setName(nameStr);
                invoiceInfo.setPhone(phoneStr);
                invoiceInfo.setSerialnums(serialNumbers);
                invoiceInfo.setPostage(billPostageTye);
                ActivityNavigator.openInvoicePreview(this, invoiceInfo);
            }
        } else if (invoiceKind == 2) {
            // Paper special ignores companyRadio and checks title, tax number, bank name, bank
            // account, name, register call, phone, register address and address, in that order.
            String titleStr = titleView.getText().toString();
            if (TextUtils.isEmpty(titleStr)) {
                ToastUtils.showToast(R.string.invoice_title_check_text);
                return;
            }
            String taxCodeStr = taxNumberView.getText().toString();
            if (!ViewUtils.isTaxNumber(taxCodeStr)) {
                ToastUtils.showToast(R.string.invoice_tax_check_text1);
                return;
            }

            String bankNameStr = bankNameView.getText().toString();
            String bankAccountStr = bankAccountView.getText().toString();
            String remarkStr = remarkView.getText().toString();

            String nameStr = nameView.getText().toString();
            if (TextUtils.isEmpty(bankNameStr)) {
                ToastUtils.showToast(R.string.invoice_bank_check_text);
                return;
            }
            if (TextUtils.isEmpty(bankAccountStr)) {
                ToastUtils.showToast(R.string.invoice_account_check_text);
                return;
            }
            if (TextUtils.isEmpty(nameStr)) {
                ToastUtils.showToast(R.string.invoice_name_check_text);
                return;
            }

            String registerCallStr = registerCallView.getText().toString();
            if (TextUtils.isEmpty(registerCallStr)) {
                ToastUtils.showToast(R.string.invoice_register_call_check_text1);
                return;
            }
            // Only the length is limited: 33 characters pass and 34 are rejected with a fixed
            // toast text.
            if (registerCallStr.length() > 33) {
                ToastUtils.showToast("\u6ce8\u518c\u7535\u8bdd\u8bf7\u8f93\u5165\u5c11\u4e8e32\u4e2a\u5b57\u7b26");
                return;
            }
            String phoneStr = phoneView.getText().toString();
            if (TextUtils.isEmpty(phoneStr)) {
                ToastUtils.showToast(R.string.invoice_phone_check_text);
                return;
            }
            if (!ViewUtils.isPhoneNumber(phoneStr)) {
                ToastUtils.showToast(R.string.account_err_text);
                return;
            }


            // The register address is read only on this kind and has the same 33-character limit
            // as the register call.
            String registerAddressStr = registerAddressView.getText().toString();
            if (TextUtils.isEmpty(registerAddressStr)) {
                ToastUtils.showToast(R.string.invoice_register_address_check_text1);
                return;
            }
            if (registerAddressStr.length() > 33) {
                ToastUtils.showToast("\u6ce8\u518c\u5730\u5740\u8bf7\u8f93\u5165\u5c11\u4e8e32\u4e2a\u5b57\u7b26");
                return;
            }

            String addressStr = addressView.getText().toString();
            if (TextUtils.isEmpty(addressStr)) {
                ToastUtils.showToast(R.string.invoice_addres1_check_text);
                return;
            }

            String cityStr = cityView.getText().toString();
            if (addressStr.equals("") && cityStr.equals("\u8bf7\u9009\u62e9")) {
                ToastUtils.showToast(R.string.invoice_addres0_check_text);
                return;
            }

            if (!cityStr.equals("\u8bf7\u9009\u62e9") || addressStr.equals("")) {
                addressStr = cityStr + addressStr;
            }

            int billPostageTye = 2;
            if (payRadio.isChecked()) {
                billPostageTye = 2;
            } else {
                billPostageTye = 1;
            }

            if (actualAmount >= postFreeAmount && postFreeType == 1) {
                billPostageTye = 3;
            }

            // Same comparisons and forced cases as the company paper-general path; the user info
            // id is set before the forced checks here, which does not change the flag.
            boolean flag = false;
            if (lastInvoiceInfo != null) {
                if (lastInvoiceInfo.getUserInfo().getName() != null && lastInvoiceInfo.getUserInfo().getName() != "") {
                    if (!nameStr.equals(lastInvoiceInfo.getUserInfo().getName())) {
                        flag = true;
                    }
                }
                if (!TextUtils.isEmpty(phoneStr)) {
                    if (lastInvoiceInfo.getUserInfo().getPhone() != null && lastInvoiceInfo.getUserInfo().getPhone() !=
                            "") {
                        if (!phoneStr.equals(lastInvoiceInfo.getUserInfo().getPhone())) {
                            flag = true;
                        }
                    }
                }
                if (!TextUtils.isEmpty(cityStr)) {
                    if (lastInvoiceInfo.getUserInfo().getAddress() != null && lastInvoiceInfo.getUserInfo().getAddress() !=
                            "") {
                        if (!addressStr.equals(lastInvoiceInfo.getUserInfo().getAddress())) {
                            flag = true;
                        }
                    }
                }

                if (lastInvoiceInfo.getUserInfo().getRatepayerNum() != null && lastInvoiceInfo.getUserInfo().getRatepayerNum
                        () != "") {
                    if (!taxCodeStr.equals(lastInvoiceInfo.getUserInfo().getRatepayerNum())) {
                        flag = true;
                    }
                }

                if (lastInvoiceInfo.getUserInfo().getBankName() != null && lastInvoiceInfo.getUserInfo().getBankName() !=
                        "") {
                    if (!bankNameStr.equals(lastInvoiceInfo.getUserInfo().getBankName())) {
                        flag = true;
                    }
                }

                if (lastInvoiceInfo.getUserInfo().getBankAccount() != null && lastInvoiceInfo.getUserInfo().getBankAccount
                        () != "") {
                    if (!bankAccountStr.equals(lastInvoiceInfo.getUserInfo().getBankAccount())) {
                        flag = true;
                    }
                }

                if (lastInvoiceInfo.getUserInfo().getInvoiceTitle() != null && lastInvoiceInfo.getUserInfo().getInvoiceTitle
                        () != "") {
                    if (!titleStr.equals(lastInvoiceInfo.getUserInfo().getInvoiceTitle())) {
                        flag = true;
                    }
                }

                invoiceInfo.setUserInfoId(lastInvoiceInfo.getUserInfo().getId());

                if (lastInvoiceInfo.getUserInfo().getName() == null || lastInvoiceInfo.getUserInfo().getName() == "") {
                    flag = true;
                }

                if (lastInvoiceInfo.getUserInfo().getPhone() == null || lastInvoiceInfo.getUserInfo().getPhone() == "") {
                    flag = true;
                }

                if (lastInvoiceInfo.getUserInfo().getAddress() == null || lastInvoiceInfo.getUserInfo().getAddress() == "") {
                    flag = true;
                }

                if (lastInvoiceInfo.getUserInfo().getInvoiceTitle() == null || lastInvoiceInfo.getUserInfo().getInvoiceTitle
                        () == "") {
                    flag = true;
                }


                if (lastInvoiceInfo.getUserInfo().getRatepayerNum() == null || lastInvoiceInfo.getUserInfo().getRatepayerNum
                        () == "") {
                    flag = true;
                }

                if (lastInvoiceInfo.getUserInfo().getBankName() == null || lastInvoiceInfo.getUserInfo().getBankName() ==
                        "") {
                    flag = true;
                }

                if (lastInvoiceInfo.getUserInfo().getBankAccount() == null || lastInvoiceInfo.getUserInfo().getBankAccount
                        () == "") {
                    flag = true;
                }

            }

            if (invoiceChangedFlag == 1) {
                flag = true;
            }

            if (!invoiceId.equals("")) {
                invoiceInfo.setInvoiceId(invoiceId);
            }

            invoiceInfo.setUpdateFlag(flag);
            // invoiceType 3 always goes with titleType 1, plus the register address and call that
            // only this kind sends.
            invoiceInfo.setInvoiceType(3);
            invoiceInfo.setTitleType(1);
            invoiceInfo.setInvoiceTitle(titleStr);
            invoiceInfo.setRatepayerNum(taxCodeStr);
            invoiceInfo.setInvoiceContent("\u5145\u7535\u8d39\u7528");
            invoiceInfo.setBankName(bankNameStr);
            invoiceInfo.setBankAccount(bankAccountStr);
            invoiceInfo.setRemark(remarkStr);
            invoiceInfo.setAddress(addressStr);
            invoiceInfo.setRegisterAddress(registerAddressStr);
            invoiceInfo.setRegisterCall(registerCallStr);
            invoiceInfo.setName(nameStr);
            invoiceInfo.setPhone(phoneStr);
            invoiceInfo.setSerialnums(serialNumbers);
            invoiceInfo.setPostage(billPostageTye);
            ActivityNavigator.openInvoicePreview(this, invoiceInfo);
        }
    }

    /**
     * Initialized with the instance, before onCreate runs, so initToolbar can hand it to the
     * toolbar; it only finishes the activity.
     */
    private View.OnClickListener finishListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
}
