/*
 * Invoice dialog whose layout depends on the type passed in. Type 0 inflates the output layout
 * with only an OK button, and any other type inflates the recharge layout, which also has Cancel.
 * Callers fill the text through setInvoiceContent and attach button listeners afterward. A touch
 * outside does not cancel it.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.ViewUtils;

/**
 * 开票对话框（充值、开票）.
 * 
 */
public class InvoiceDialog extends Dialog {

    private View contentView;
    private TextView titleView;
    private TextView invoiceContentView;
    private TextView cancelButton;
    private TextView okButton;
    private Context context;

    private int type;

    public InvoiceDialog(Context context, int theme, int type) {
        super(context, theme);
        this.context = context;
        this.type = type;
        initViews();
        setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        // Type 0 uses the output layout, which has no cancel button.
        if (type == 0) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.invoice_output_dialog, null);

        } else {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.invoice_recharge_dialog, null);
            cancelButton = (TextView) contentView.findViewById(R.id.cancel_btn);
        }

        // ok_btn, title_tv and invoice_context_text are looked up in either layout, so both
        // layouts must define them.
        okButton = (TextView) contentView.findViewById(R.id.ok_btn);
        titleView = (TextView) contentView.findViewById(R.id.title_tv);
        invoiceContentView = (TextView) contentView.findViewById(R.id.invoice_context_text);
        super.setContentView(contentView);
    }

    /**
     * 开票内容.
     * 
     * @param content
     */
    public void setInvoiceContent(String content) {
        // content is substituted into the invoice_dialog_text2 format string, which must contain
        // one matching placeholder.
        invoiceContentView.setText(String.format(context.getString(R.string.invoice_dialog_text2), content));
    }

    /**
     * 取消.
     * 
     * @param listener
     */
    public void setCancelListener(View.OnClickListener listener) {
        // For type 0, cancelButton was never looked up and is still null when it reaches
        // ViewUtils.setOnClickListener.
        ViewUtils.setOnClickListener(cancelButton, listener);
    }

    /**
     * 确定.
     * 
     * @param listener
     */
    public void setOkListener(View.OnClickListener listener) {
        ViewUtils.setOnClickListener(okButton, listener);
    }
}
