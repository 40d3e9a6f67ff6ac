/*
 * Gives CommonDialog's ok-button setter a confirm name; the layout and the cancel button come from
 * CommonDialog.
 */
package com.talnobex.evcharge.ue.ui.view.dialog;

import android.content.Context;
import android.view.View;

import com.talnobex.evcharge.ue.ui.view.CommonDialog;

/**
 * CommonDialog with confirm and cancel buttons.
 */
public class ConfirmDialog extends CommonDialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        setOkListener(listener);
    }
}
