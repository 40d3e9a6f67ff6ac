/*
 * Full-screen popup that inflates a caller-supplied layout and routes clicks on its action_btn
 * button to the caller's listener. Each toggle call shows it at the top centre of the given parent
 * if hidden, or dismisses it if showing.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.talnobex.evcharge.R;

/**
 * 操作浮动层.
 * 
 */
public class ActionPopupWindow extends PopupWindow {

    private Button actionButton;

    public View contentView;

    public ActionPopupWindow(Context context, int resId, View.OnClickListener listener) {

        super(context);

        contentView = LayoutInflater.from(context).inflate(resId, null);

        this.setContentView(contentView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setFocusable(true);

        this.setOutsideTouchable(true);

        this.setTouchable(true);

        this.setClippingEnabled(false);

        // PopupWindow needs a background drawable for outside touches and the back key to dismiss
        // it; a transparent ColorDrawable satisfies that without drawing anything.
        this.setBackgroundDrawable(new ColorDrawable(0));

        // Precondition: the layout passed as resId must contain a Button with id action_btn, or
        // construction fails here.
        actionButton = (Button) contentView.findViewById(R.id.action_btn);

        actionButton.setOnClickListener(listener);

        this.update();
    }

    public void toggle(View parent) {

        if (!this.isShowing()) {

            this.showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);

        } else {

            this.dismiss();

        }

    }

}
