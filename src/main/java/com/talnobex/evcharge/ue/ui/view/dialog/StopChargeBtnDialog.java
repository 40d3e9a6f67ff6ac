/*
 * Two-button confirmation dialog for stopping a charge. The caller attaches the OK and cancel
 * handlers after construction. Outside taps do not close it, though the back key still can.
 */
package com.talnobex.evcharge.ue.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.Util;

public class StopChargeBtnDialog extends Dialog {

    private View mView;

    private Button okBtn;

    private Button cancel;

    private Context context;

    public StopChargeBtnDialog(Context context) {
        super(context);
        // initView runs first so the buttons exist before any handler is attached.
        initView();
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_stop_charge, null);
        okBtn = mView.findViewById(R.id.stop_ok_btn);
        cancel = mView.findViewById(R.id.stop_cancel_btn);
        super.setContentView(mView);
    }

    /**
     * 点击确定的点击事件
     *
     * @param listener
     */
    public void okBtnDialog(View.OnClickListener listener) {
        Util.setOnClickListener(okBtn, listener);

    }

    /**
     * 点击取消的点击事件
     *
     * @param listener
     */
    public void cancelBtnDialog(View.OnClickListener listener) {
        // The cancel button has no listener of its own, so it does nothing unless one is attached
        // here.
        Util.setOnClickListener(cancel, listener);

    }


}
