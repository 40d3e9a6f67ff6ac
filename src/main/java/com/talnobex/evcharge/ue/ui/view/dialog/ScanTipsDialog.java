/*
 * Two-button tips dialog for the scan flow. Its texts depend on type, and it can optionally signal
 * that the scan screen should close. When isCloseActivity is set, every close that goes through
 * the overridden dismiss posts a CloseScanActivityEvent on the event bus. diaLogDissmiss closes
 * the dialog without posting it. Button handlers are attached by the caller.
 */
package com.talnobex.evcharge.ue.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.EventBusManager;
import com.talnobex.evcharge.network.event.CloseScanActivityEvent;
import com.talnobex.evcharge.util.Util;

public class ScanTipsDialog extends Dialog {

    private View mView;
    private TextView context1;
    private TextView context2;
    private Button cancelBtn;
    private Button okBtn;
    private int type = 0;
    private boolean isCloseActivity = false;

    /**
     * type is stored before initView, which reads it to pick the texts.
     */
    public ScanTipsDialog(Context context, int type) {
        super(context);
        this.type = type;
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_scan_tips, null);
        context1 = mView.findViewById(R.id.title1_tv);
        context2 = mView.findViewById(R.id.title2_tv);
        okBtn = mView.findViewById(R.id.ok_btn);
        cancelBtn = mView.findViewById(R.id.cancel_btn);
        // Type 0 and any other value share the second line and the OK text. The other branch also
        // changes the cancel button background.
        if (type == 0) {
            context1.setText(R.string.dialog_scan_context3);
            context2.setText(R.string.dialog_scan_context2);
            cancelBtn.setText(R.string.cancel_btn_text);
            okBtn.setText(R.string.detail_recharge);
        } else {
            context1.setText(R.string.dialog_scan_context1);
            context2.setText(R.string.dialog_scan_context2);
            cancelBtn.setText(R.string.dialog_scan_btn1);
            cancelBtn.setBackgroundResource(R.drawable.button_bg_selector);
            okBtn.setText(R.string.detail_recharge);
        }
        super.setContentView(mView);
    }


    public void setCloseActivity(boolean isCloseActivity) {
        this.isCloseActivity = isCloseActivity;
    }

    /**
     * Closes the dialog without posting the close event, regardless of isCloseActivity.
     */
    public void diaLogDissmiss() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (isCloseActivity)
            EventBusManager.getInstance().post(new CloseScanActivityEvent());
    }


    /**
     * 点击确定按钮
     * @param listener
     */
    public void okBtnScanTipsDialog(View.OnClickListener listener) {
        Util.setOnClickListener(okBtn,listener);
    }

    /**
     * 点击取消按钮
     * @param listener
     */
    public void cancelBtnScanTipsDialog(View.OnClickListener listener){
        Util.setOnClickListener(cancelBtn,listener);
    }
}
