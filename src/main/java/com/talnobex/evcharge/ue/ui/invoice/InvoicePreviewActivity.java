/*
 * Previews an invoice request before it is submitted. onCreate attaches to the presenter, finds
 * every view and reads a serialized InvoiceInfo, plus an InvoiceDetail, from the intent extras. It
 * then binds the InvoiceInfo into the labels. Tapping the confirm button gathers the InvoiceInfo
 * fields, joins its serial numbers into one comma-separated string and passes them with the
 * current user id to the presenter's submitInvoice. The presenter answers through the
 * TextInputView methods: showInputText opens at most one tip dialog at a time, and showInputError
 * shows a fixed toast, opens the record screen and closes this one.
 */
package com.talnobex.evcharge.ue.ui.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.di.AppComponent;
import com.talnobex.evcharge.di.DaggerActivityComponent;
import com.talnobex.evcharge.presenter.InvoicePreviewPresenter;
import com.talnobex.evcharge.mvp.view.TextInputView;
import com.talnobex.evcharge.network.response.entity.InvoiceDetail;
import com.talnobex.evcharge.network.response.entity.InvoiceInfo;
import com.talnobex.evcharge.ue.ui.ActivityNavigator;
import com.talnobex.evcharge.ue.ui.BaseIIActivity;
import com.talnobex.evcharge.ue.ui.view.TTToolbar;
import com.talnobex.evcharge.ue.ui.view.dialog.TipDialog;
import com.talnobex.evcharge.util.ToastUtils;
import com.talnobex.evcharge.util.ViewUtils;
import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

public class InvoicePreviewActivity extends BaseIIActivity<InvoicePreviewPresenter> implements TextInputView {


    private TTToolbar toolbar;
    /**
     * Set in onCreate before bindInvoiceInfo runs; both the binder and the confirm handler read it
     * without a null check.
     */
    private InvoiceInfo invoiceInfo;

    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    private InvoiceDetail invoiceDetail;
    private LinearLayout infoLayout;
    private LinearLayout emailLayout;
    private TextView registerAddressText;
    private TextView registerCallText;
    private TextView invoiceTypeText;
    private TextView titleTypeText;
    private TextView invoiceTitleText;
    private TextView contentsText;
    private TextView moneyText;
    private TextView taxNumberText;
    private TextView bankText;
    private TextView accountText;
    private TextView remarkText;
    private TextView emailText;
    private TextView personalText;
    private TextView phoneText;
    private TextView addressText;
    private TextView expressMoneyText;
    private LinearLayout registerAddressCallLayout;
    private LinearLayout taxNumberLayout;
    private Button confirmButton;
    /**
     * Non-null only while a tip dialog opened by showInputText is on screen.
     */
    private TipDialog messageDialog;

    /**
     * Copies the InvoiceInfo into the labels, then sets section visibility from invoice type and
     * title type. It must run after all view fields are assigned in onCreate.
     */
    private void bindInvoiceInfo() {
        registerAddressText.setText(invoiceInfo.getRegisterAddress());
        registerCallText.setText(invoiceInfo.getRegisterCall());
        invoiceTitleText.setText(invoiceInfo.getInvoiceTitle());
        contentsText.setText(invoiceInfo.getInvoiceContent());
        // The money label is the unit string followed by the raw account value, e.g. the unit plus
        // "100".
        moneyText.setText(getString(R.string.money_unit_text) + invoiceInfo.getInvoiceAccount());
        taxNumberText.setText(invoiceInfo.getRatepayerNum());
        bankText.setText(invoiceInfo.getBankName());
        accountText.setText(invoiceInfo.getBankAccount());
        remarkText.setText(invoiceInfo.getRemark());

        emailText.setText(invoiceInfo.getEmail());
        personalText.setText(invoiceInfo.getName());
        phoneText.setText(invoiceInfo.getPhone());
        addressText.setText(invoiceInfo.getAddress());

        // Postage codes 1–3 map to fixed literal texts, set whatever the invoice type; any other
        // code leaves the label empty.
        if (invoiceInfo.getPostage() == 1) {
            expressMoneyText.setText("余额支付（￥20）");
        } else if (invoiceInfo.getPostage() == 2) {
            expressMoneyText.setText("到付");
        } else if (invoiceInfo.getPostage() == 3) {
            expressMoneyText.setText("包邮");
        }

        // infoLayout holds the view with id invoice_register_address_call_ll, so here only type 3
        // shows it. Types 1 and 2 hide it, and other types leave it as it is.
        switch (invoiceInfo.getInvoiceType()) {
            case 1:
                invoiceTypeText.setText(R.string.electronic_general_invoice);
                infoLayout.setVisibility(View.GONE);
                break;
            case 2:
                invoiceTypeText.setText(R.string.paper_general_invoice);
                infoLayout.setVisibility(View.GONE);
                break;
            case 3:
                invoiceTypeText.setText(R.string.paper_special_invoice);
                infoLayout.setVisibility(View.VISIBLE);
                break;

        }
        switch (invoiceInfo.getTitleType()) {
            case 1:
                titleTypeText.setText(R.string.invoice_company_text);
                taxNumberLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                titleTypeText.setText(R.string.invoice_personal_text);
                taxNumberLayout.setVisibility(View.GONE);
                break;

        }

        // registerAddressCallLayout holds the view with id invoice_info_ll. Type 1 hides it and
        // shows the email row, and every other type shows it and hides the email row.
        if (invoiceInfo.getInvoiceType() == 1) {
            registerAddressCallLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.VISIBLE);
        } else {
            registerAddressCallLayout.setVisibility(View.VISIBLE);
            emailLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_preview);
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.attachContext(this);
        }
        infoLayout = findViewById(R.id.invoice_register_address_call_ll);
        registerAddressText = findViewById(R.id.invoice_register_address_text);
        registerCallText = findViewById(R.id.invoice_register_call_text);
        invoiceTypeText = findViewById(R.id.invoice_type_text);
        titleTypeText = findViewById(R.id.head_up_type_tv);
        invoiceTitleText = findViewById(R.id.invoice_title_tv);
        contentsText = findViewById(R.id.invoice_contents_tv);
        moneyText = findViewById(R.id.invoice_money_tv);
        taxNumberText = findViewById(R.id.invoice_tax_number_tv);
        bankText = findViewById(R.id.invoice_bank_tv);
        accountText = findViewById(R.id.invoice_account_tv);
        remarkText = findViewById(R.id.invoice_remark_tv);
        emailText = findViewById(R.id.invoice_email_tv);
        personalText = findViewById(R.id.invoice_personal_text);
        phoneText = findViewById(R.id.invoice_phone_text);
        addressText = findViewById(R.id.invoice_address_text);
        expressMoneyText = findViewById(R.id.invoice_express_money_text);
        registerAddressCallLayout = findViewById(R.id.invoice_info_ll);
        emailLayout = findViewById(R.id.invoice_info_email_ll);
        taxNumberLayout = findViewById(R.id.invoice_tax_number_ll);
        confirmButton = findViewById(R.id.btn_rechange_ok);
        // This activity is registered for the confirm button's clicks, which onClickEffective
        // handles by view id.
        ViewUtils.setClickListener(confirmButton, this);
        // The InvoiceInfo must be read before bindInvoiceInfo, which dereferences it; the call
        // requires the intent to carry extras.
        invoiceInfo = (InvoiceInfo) getIntent().getExtras().getSerializable("invoiceInfo");
        readIntentData();
        initToolbar();
        bindInvoiceInfo();
    }

    @Override
    public void onClickEffective(View v) {
        switch (v.getId()) {
            case R.id.btn_rechange_ok:
                // Everything submitted comes from the InvoiceInfo passed in, not from the
                // on-screen labels.
                int invoiceType = invoiceInfo.getInvoiceType();
                int titleType = invoiceInfo.getTitleType();
                String invoiceId = invoiceInfo.getInvoiceId();
                String invoiceTitle = invoiceInfo.getInvoiceTitle();
                String ratepayerNum = invoiceInfo.getRatepayerNum();
                String invoiceContent = invoiceInfo.getInvoiceContent();
                String bankName = invoiceInfo.getBankName();
                String bankAccount = invoiceInfo.getBankAccount();
                String remark = invoiceInfo.getRemark();
                String address = invoiceInfo.getAddress();
                String name = invoiceInfo.getName();
                String email = invoiceInfo.getEmail();
                String phone = invoiceInfo.getPhone();
                String userInfoId = invoiceInfo.getUserInfoId();
                String registerAddress = invoiceInfo.getRegisterAddress();
                String registerCall = invoiceInfo.getRegisterCall();
                List<String> serialnums = invoiceInfo.getSerialnums();
                // Join the serial numbers with commas
                String serialNumStr = "";
                // The last element is appended without a comma and the loop then breaks. So
                // ["A","B","C"] gives "A,B,C", a single element gives "A", and an empty list
                // leaves "".
                for (int i = 0; i < serialnums.size(); i++) {
                    if (i == serialnums.size() - 1) {
                        serialNumStr += serialnums.get(i);
                        break;
                    }
                    serialNumStr += serialnums.get(i) + ",";
                }
                int postage = invoiceInfo.getPostage();
                boolean updateFlag = invoiceInfo.isUpdateFlag();
                // submitInvoice takes many adjacent String parameters by position, so swapping two
                // of them here would still compile. invoiceId, registerAddress and registerCall
                // come last, after postage.
                mPresenter.submitInvoice(TTApplication.getInstance().getUserId_2(), invoiceType, titleType, invoiceTitle, ratepayerNum,
                        invoiceContent, bankName, bankAccount, remark, address, name, email, phone, updateFlag,
                        userInfoId, serialNumStr, postage, invoiceId, registerAddress, registerCall);
                break;
        }
    }

    /**
     * Shows a fixed toast message, opens the record screen and then finishes this preview so it is
     * not left on the back stack.
     */
    @Override
    public void showInputError() {
        ToastUtils.showToast("提交成功");
        ActivityNavigator.openMyRecord(ContextUtil.getContext(), 0, true);
        finish();
    }

    @Override
    protected void onDestroy() {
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
        DaggerActivityComponent
                .builder().appComponent(appComponent)
                .build().injectInvoicePreviewActivity(this);
    }

    @Override
    public void showInputText(String msg) {
        // A message arriving while a dialog is already open is dropped rather than queued.
        if (messageDialog == null) {
            messageDialog = new TipDialog(mContext, msg);
            messageDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nulling the field after dismiss lets the next showInputText call create a
                    // new dialog.
                    messageDialog.dismiss();
                    messageDialog = null;
                }
            });
            messageDialog.show();
        }
    }

    @Override
    public void clearInput() {

    }

    /**
     * Reads the serialized InvoiceDetail extra; it guards only against a null intent, not against
     * missing extras.
     */
    private void readIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            invoiceDetail = (InvoiceDetail) intent.getExtras().getSerializable("invoiceDetail");
        }
    }


    /**
     * The toolbar gets the preview title and the back listener that finishes the activity.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.invoice_preview_title));
        toolbar.setSupportBack(backListener);
    }

}
