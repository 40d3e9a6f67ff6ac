/*
 * Modal dialog built from one of two layouts chosen by type, each offering an OK button, a title
 * and a message line. Touching outside the dialog does not close it.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.Util;

public class InvoiceRechargeDialog extends Dialog {

	private Context context;
	private View mView;
	private TextView okBtn;
	private TextView cancelBtn;
	private TextView titleTv;
	private TextView invoiceContext;
	private int type;

	public InvoiceRechargeDialog(Context context, int themeResId, int type) {
		super(context, themeResId);
		this.context = context;
		this.type = type;
		initView();
		setCanceledOnTouchOutside(false);
	}

	private void initView() {
		// Type 0 uses the output layout and leaves cancelBtn unset; any other value uses the
		// recharge layout, which has a cancel button.
		if (type == 0) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			mView = inflater.inflate(R.layout.invoice_output_dialog, null);
		} else {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			mView = inflater.inflate(R.layout.invoice_recharge_dialog, null);
			cancelBtn = (TextView) mView.findViewById(R.id.cancel_btn);
		}
		okBtn = (TextView) mView.findViewById(R.id.ok_btn);
		titleTv = (TextView) mView.findViewById(R.id.title_tv);
		invoiceContext = (TextView) mView.findViewById(R.id.invoice_context_text);

		super.setContentView(mView);
	}

	public void setInvoiceMsg(String msg) {
		// The message is inserted into the invoice_dialog_text2 format string before it is shown.
		invoiceContext.setText(String.format(context.getString(R.string.invoice_dialog_text2), msg));
	}

	public void setOkBtnListener(View.OnClickListener onClickListener) {
		Util.setOnClickListener(okBtn, onClickListener);
	}

	public void setCancelBtnListener(View.OnClickListener changeListener) {
		// Only the non-zero type layout assigns cancelBtn.
		Util.setOnClickListener(cancelBtn, changeListener);
	}
}
