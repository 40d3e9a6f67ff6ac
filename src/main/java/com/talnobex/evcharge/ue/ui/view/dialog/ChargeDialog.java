/*
 * Builds the balance dialog from one layout, chooses the message and cancel-button text by type,
 * and exposes the two buttons through click setters. The alternative setter names lead to the same
 * calls.
 */
package com.talnobex.evcharge.ue.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.ViewUtils;

/**
 * 扫码充电前的余额提示. type 0: 余额不足，只能去充值或取消; type 1: 余额低于20元，可去充值或继续充电.
 */
public class ChargeDialog extends Dialog {
    private TextView okButton;
    private TextView cancelButton;

    public ChargeDialog(Context context, int type) {
        super(context);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_charge_balance, null);
        TextView textView = rootView.findViewById(R.id.context_text);
        // Any type other than 0 gets the type 1 texts.
        textView.setText(type == 0 ? R.string.balance_empty_text : R.string.balance_low_text);
        okButton = rootView.findViewById(R.id.ok_btn);
        cancelButton = rootView.findViewById(R.id.cancel_btn);
        cancelButton.setText(type == 0 ? R.string.cancel_text : R.string.continue_charge_text);
        super.setContentView(rootView);
        // Touching outside doesn't close the dialog; whether back closes it is set by
        // setDialogCancelable or setShowing.
        setCanceledOnTouchOutside(false);
    }

    /** 去充值 */
    public void setOkListener(View.OnClickListener listener) {
        ViewUtils.setClickListener(okButton, listener);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        setOkListener(listener);
    }

    /** 取消（type 0）或继续充电（type 1） */
    public void setCancelListener(View.OnClickListener listener) {
        ViewUtils.setClickListener(cancelButton, listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        setCancelListener(listener);
    }

    /** 显示期间可用返回键关闭 */
    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    /**
     * This only sets cancelability, the same as setDialogCancelable; it neither shows nor hides
     * the dialog.
     */
    public void setShowing(boolean showing) {
        setCancelable(showing);
    }
}
