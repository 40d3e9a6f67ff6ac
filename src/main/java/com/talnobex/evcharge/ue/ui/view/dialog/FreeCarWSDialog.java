/*
 * Single-button notice dialog whose confirm target is a LinearLayout in the inflated layout.
 * Callers attach its click handler through btnOkRefundDialog. Outside taps do not close it, but
 * the back key still cancels it.
 */
package com.talnobex.evcharge.ue.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.Util;

public class FreeCarWSDialog extends Dialog {

    private View mView;

    /**
     * A LinearLayout, not a Button, serves as the confirm target.
     */
    private LinearLayout btnOk;

    public FreeCarWSDialog(Context context) {
        super(context);
        initView();
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.free_car_ws_dialog, null);
        btnOk = mView.findViewById(R.id.dialog_ll);
        super.setContentView(mView);
    }

    /**
     * 点击确定的点击事件
     *
     * @param listener
     */
    public void btnOkRefundDialog(View.OnClickListener listener) {
        Util.setOnClickListener(btnOk, listener);

    }


}
