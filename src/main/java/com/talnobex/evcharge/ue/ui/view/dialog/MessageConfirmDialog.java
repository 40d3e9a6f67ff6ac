/*
 * Shows a message-only CommonDialog by hiding the title and showing the content text, and maps the
 * left and right click setters onto cancel and ok.
 */
package com.talnobex.evcharge.ue.ui.view.dialog;

import android.content.Context;
import android.view.View;

import com.talnobex.evcharge.ue.ui.view.CommonDialog;

/**
 * CommonDialog with one message, cancel on the left and OK on the right.
 */
public class MessageConfirmDialog extends CommonDialog {

    public MessageConfirmDialog(Context context, int messageResId) {
        // The resource form looks up the string, then runs the same setup as the String form.
        this(context, context.getString(messageResId));
    }

    public MessageConfirmDialog(Context context, String message) {
        super(context);
        getTitleView().setVisibility(View.GONE);
        getContentView().setVisibility(View.VISIBLE);
        getContentView().setText(message);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        setCancelListener(listener);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        setOkListener(listener);
    }
}
