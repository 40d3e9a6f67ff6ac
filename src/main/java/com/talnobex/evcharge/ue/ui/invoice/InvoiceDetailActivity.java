/*
 * Shows one invoice's details. onCreate attaches this activity to the presenter, sets up a
 * tap-to-expand list of trading records and the toolbar, then asks the presenter for the audit
 * result of the invoiceId taken from the intent extras. Results arrive through showInvoiceDetail,
 * the InvoiceDetailView callback. It fills the record list and sizes it to its rows, then fills
 * the labels and shows or hides sections by invoice type, status, postage, post flag and title
 * type. onDestroy clears the presenter's view and context again.
 */
package com.talnobex.evcharge.ue.ui.invoice;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.presenter.InvoiceDetailPresenter;
import com.talnobex.evcharge.mvp.view.InvoiceDetailView;
import com.talnobex.evcharge.network.response.InvoiceDetailResp;
import com.talnobex.evcharge.network.response.entity.InvoiceDetail;
import com.talnobex.evcharge.network.response.entity.TradingRecord;
import com.talnobex.evcharge.ue.adapter.TradingRecordAdapter;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;

import java.util.ArrayList;
import java.util.List;

public class InvoiceDetailActivity extends BaseIIActivity<InvoiceDetailPresenter> implements InvoiceDetailView {

    private TTToolbar toolbar;
    private String invoiceId;
    private List<TradingRecord> tradingRecords;
    private ListView invoiceListView;
    private TradingRecordAdapter adapter;
    private TextView invoiceNumText;
    private LinearLayout detailLayout;
    private ImageView arrowImage;
    /**
     * True while the trading-record list is visible; it starts false to match the GONE state set
     * in initViews, and only the detail-row click handler flips it.
     */
    private boolean expanded = false;
    private LinearLayout registerAddressCallLayout;
    private TextView registerAddressText;
    private TextView registerCallText;
    private TextView typeText;
    private TextView statusText;
    private TextView emailText;
    private TextView personalText;
    private TextView phoneText;
    private TextView addressText;
    private TextView expressText;
    private TextView expressNumberText;
    private TextView expressMoneyText;
    private TextView titleTypeText;
    private TextView invoiceTitleText;
    private TextView contentsText;
    private TextView moneyText;
    private TextView taxNumberText;
    private TextView bankText;
    private TextView accountText;
    private TextView remarkText;
    private LinearLayout infoLayout;
    private LinearLayout emailLayout;
    private LinearLayout expressLayout;
    private LinearLayout expressNumberLayout;
    private LinearLayout taxNumberLayout;
    private TextView bodyText;

    /**
     * Given to the toolbar in initToolbar; the back control simply closes this screen.
     */
    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_info);


        // The presenter gets both the view and the context before any request is made, so the
        // showAuditResult call below has somewhere to deliver its result.
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        // invoiceListView and its toggle are looked up here, ahead of the request, because
        // bindInvoiceBooks later sets the adapter on invoiceListView.
        initViews();
        initToolbar();
        // invoiceId stays null when the intent has no extras, and that null is still passed to
        // showAuditResult.
        if (getIntent() != null && getIntent().getExtras() != null) {
            invoiceId = getIntent().getExtras().getString("invoiceId");
        }

        mPresenter.showAuditResult(invoiceId);
    }

    public void initViews() {
        invoiceListView = findViewById(R.id.invoice_lv);
        detailLayout = findViewById(R.id.invoice_detail_ll);
        arrowImage = findViewById(R.id.invoice_info_img);
        // The list starts collapsed; tapping the detail row expands it.
        invoiceListView.setVisibility(View.GONE);

        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap swaps state: collapsed becomes visible with the blue up-arrow, visible
                // becomes hidden with the black up-arrow, and expanded follows.
                if (!expanded) {
                    arrowImage.setImageResource(R.drawable.bar_arrowup_blue);
                    invoiceListView.setVisibility(View.VISIBLE);
                    expanded = true;
                } else {
                    arrowImage.setImageResource(R.drawable.bar_arrowup_black);
                    invoiceListView.setVisibility(View.GONE);
                    expanded = false;
                }
            }
        });

    }

    @Override
    public void onClickEffective(View v) {

    }

    @Override
    public void showInvoiceDetail(InvoiceDetailResp result) {
        // Both binders read the same InvoiceDetail, so the record list is filled first and the
        // labels second.
        bindInvoiceBooks(result.getData().getInvoiceDetail());
        bindDetail(result.getData().getInvoiceDetail());

    }

    public void bindInvoiceBooks(InvoiceDetail result) {
        // A fresh list on each call means a repeated response replaces the rows instead of
        // appending to them; the elements are the same TradingRecord objects.
        tradingRecords = new ArrayList<TradingRecord>();
        for (int i = 0; i < result.getInvoiceBooks().size(); i++) {
            tradingRecords.add(result.getInvoiceBooks().get(i));
        }
        invoiceNumText = findViewById(R.id.invoice_info_num_text);
        // The count label shows how many invoice books the response holds, e.g. "3" for three
        // records.
        invoiceNumText.setText(String.valueOf(result.getInvoiceBooks().size()));
        adapter = new TradingRecordAdapter(this, tradingRecords, 1);
        invoiceListView.setAdapter(adapter);
        // The height pass must follow setAdapter, because the helper measures rows through the
        // list's current adapter.
        setListViewHeightByChildren(invoiceListView);
    }

    /**
     * Gives a ListView a fixed height equal to all its rows plus the dividers between them, so it
     * can show every row at once. It inflates each row through the adapter, measures it and sums
     * the heights. Example: three rows of 40 px with a 2 px divider give 120 + 2 × 2 = 124 px. It
     * returns early when no adapter is set, and the cast requires a TradingRecordAdapter.
     */
    public static void setListViewHeightByChildren(ListView listView) {
        TradingRecordAdapter adapter = (TradingRecordAdapter) listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            // Both measure specs are 0, which is MeasureSpec UNSPECIFIED, so each row reports its
            // natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count − 1. Math.max keeps an empty list at height
        // 0 rather than minus one divider.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    private void bindDetail(InvoiceDetail result) {
        registerAddressCallLayout = findViewById(R.id.invoice_register_address_call_ll);
        // Hidden first, so only invoice type 3 below makes the register address and phone row
        // visible again.
        registerAddressCallLayout.setVisibility(View.GONE);
        registerAddressText = findViewById(R.id.invoice_register_address_text);
        registerCallText = findViewById(R.id.invoice_register_call_text);
        typeText = findViewById(R.id.invoice_type_text);
        statusText = findViewById(R.id.invoice_status_text);
        emailText = findViewById(R.id.invoice_email_text);
        personalText = findViewById(R.id.invoice_personal_text);
        phoneText = findViewById(R.id.invoice_phone_text);
        addressText = findViewById(R.id.invoice_address_text);
        expressText = findViewById(R.id.invoice_express_text);
        expressNumberText = findViewById(R.id.invoice_express_number_text);
        expressMoneyText = findViewById(R.id.invoice_express_money_text);

        titleTypeText = findViewById(R.id.head_up_type_tv);
        invoiceTitleText = findViewById(R.id.invoice_title_tv);
        contentsText = findViewById(R.id.invoice_contents_tv);
        moneyText = findViewById(R.id.invoice_money_tv);
        taxNumberText = findViewById(R.id.invoice_tax_number_tv);
        bankText = findViewById(R.id.invoice_bank_tv);
        accountText = findViewById(R.id.invoice_account_tv);
        remarkText = findViewById(R.id.invoice_remark_tv);

        emailLayout = findViewById(R.id.invoice_email_ll);
        infoLayout = findViewById(R.id.invoice_info_ll);
        expressLayout = findViewById(R.id.invoice_express_ll);
        expressNumberLayout = findViewById(R.id.invoice_express_number_ll);
        taxNumberLayout = findViewById(R.id.invoice_tax_number_ll);
        bodyText = findViewById(R.id.invoice_body_text);


        bodyText.setText(result.getInvoiceMain());
        // Types 1–3 pick the type label. Any other value leaves the label as the layout has it.
        switch (result.getInvoice().getInvoiceType()) {
            case 1:
                typeText.setText(R.string.electronic_general_invoice);
                break;

            case 2:
                typeText.setText(R.string.paper_general_invoice);

                break;
            case 3:
                typeText.setText(R.string.paper_special_invoice);
                registerAddressCallLayout.setVisibility(View.VISIBLE);
                registerAddressText.setText(result.getUserInfo().getRegistAddr());
                registerCallText.setText(result.getUserInfo().getRegistPhone());
                break;
        }

        // 0 means no status case matched, so the text colour is then left unchanged. Statuses 1
        // and 4 both use the red colour.
        int statusColor = 0;
        switch (result.getInvoice().getInvoiceStatus()) {
            case 1:
                statusText.setText(R.string.invoice_type_text1);
                statusColor = R.color.viewbgRedC8;

                break;
            case 2:
                statusColor = R.color.viewbgBlueC6;
                statusText.setText(R.string.invoice_type_text3);
                break;
            case 3:
                statusColor = R.color.viewbgGreen;
                statusText.setText(R.string.invoice_type_text2);
                break;
            case 4:
                statusText.setText(R.string.invoice_type_text4);
                statusColor = R.color.viewbgRedC8;
                break;
        }
        if (statusColor != 0) {
            statusText.setTextColor(ContextCompat.getColor(mContext, statusColor));
        }

        // Type 1 shows only the email row. Types 2 and 3 hide it and show the recipient block with
        // postage and shipping details.
        if (result.getInvoice().getInvoiceType() == 1) {
            emailLayout.setVisibility(View.VISIBLE);
            emailText.setText(result.getUserInfo().getEmail());
            infoLayout.setVisibility(View.GONE);
        } else {
            emailLayout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);
            personalText.setText(result.getUserInfo().getName());
            phoneText.setText(result.getUserInfo().getPhone());
            addressText.setText(result.getUserInfo().getAddress());

            // Postage codes 1–3 each choose a label; other codes leave the postage text unset.
            switch (result.getInvoice().getPostage()) {
                case 1:
                    expressMoneyText.setText(R.string.invoice_pay_text1);
                    break;

                case 2:
                    expressMoneyText.setText(R.string.invoice_pay_text);

                    break;
                case 3:
                    expressMoneyText.setText(R.string.invoice_detail_text1);

                    break;

            }

            // Shipping rows appear only when isPost is 1. The courier name is chosen by the string
            // codes "1" to "9", and any other code leaves it blank while the number row still
            // shows.
            if (result.getInvoice().getIsPost() == 1) {
                expressLayout.setVisibility(View.VISIBLE);
                switch (result.getInvoice().getExpressName()) {
                    case "1":
                        expressText.setText(R.string.invoice_express_name_text1);
                        break;
                    case "2":
                        expressText.setText(R.string.invoice_express_name_text2);
                        break;

                    case "3":
                        expressText.setText(R.string.invoice_express_name_text3);
                        break;

                    case "4":
                        expressText.setText(R.string.invoice_express_name_text4);
                        break;

                    case "5":
                        expressText.setText(R.string.invoice_express_name_text5);
                        break;

                    case "6":
                        expressText.setText(R.string.invoice_express_name_text6);
                        break;

                    case "7":
                        expressText.setText(R.string.invoice_express_name_text7);
                        break;

                    case "8":
                        expressText.setText(R.string.invoice_express_name_text8);
                        break;

                    case "9":
                        expressText.setText(R.string.invoice_express_name_text9);
                        break;
                }

                expressNumberLayout.setVisibility(View.VISIBLE);
                expressNumberText.setText(result.getInvoice().getExpressNum());
            } else {
                expressLayout.setVisibility(View.GONE);
                expressNumberLayout.setVisibility(View.GONE);
            }
        }

        // Title type 1 shows the tax-number row and 2 hides it. Other values leave both the label
        // and the row as they were.
        switch (result.getInvoice().getTitleType()) {
            case 1:
                titleTypeText.setText(R.string.invoice_company_text);
                taxNumberLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                titleTypeText.setText(R.string.invoice_personal_text);
                taxNumberLayout.setVisibility(View.GONE);
                break;

        }

        invoiceTitleText.setText(result.getUserInfo().getInvoiceTitle());
        contentsText.setText(result.getInvoice().getInvoiceContent());
        // The amount is shown as a bare number with no unit prefix, unlike the preview screen.
        moneyText.setText(String.valueOf(result.getInvoiceAmount()));
        taxNumberText.setText(result.getUserInfo().getRatepayerNum());
        bankText.setText(result.getUserInfo().getBankName());
        accountText.setText(result.getUserInfo().getBankAccount());
        remarkText.setText(result.getInvoice().getRemark());
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.invoice_detail_text));
        toolbar.setSupportBack(backListener);
    }

    @Override
    protected void onDestroy() {
        // Clearing the view and context before super.onDestroy leaves the presenter with no
        // reference to this finished activity.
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

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds an activity component on top of the app component and has it inject this
        // activity.
        DaggerActivityComponent
                .builder().appComponent(appComponent)
                .build().injectInvoiceDetailActivity(this);
    }
}
