/*
 * Modal choice dialog for adding a parking space. It offers two radio options and reports the
 * selection to an OnSelectRbListener as a numeric code, along with the root view. The caller
 * attaches the OK and cancel click handlers separately. Neither the back key nor outside taps
 * close it, so callers must dismiss it themselves.
 */
package com.talnobex.evcharge.ue.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.Util;

/**
 * Description: 添加车位,是否收费的弹窗
 */
public class AddFreeParkingDialog extends Dialog {

    private View mView;

    private TextView btnOk;

    private TextView btnCancel;

    private RadioGroup rg;

    private RadioButton rb1;

    private RadioButton rb2;

    private int canPrint;

    private int canUpload;

    private OnSelectRbListener onSelectRbListener;

    /**
     * canPrint and canUpload are stored before initView, which reads them to decide the initial
     * selection.
     */
    public AddFreeParkingDialog(Context context, int canPrint,int canUpload) {
        super(context);
        this.canPrint=canPrint;
        this.canUpload=canUpload;
        initView();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Registers the selection callback, replacing any earlier one.
     */
    public void OnSelectRbListener(OnSelectRbListener onSelectRbListener) {
        this.onSelectRbListener = onSelectRbListener;
    }

    private void initView() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_parking_info, null);
        btnCancel = mView.findViewById(R.id.btn_cancel);
        btnOk = mView.findViewById(R.id.btn_ok);
        rg = mView.findViewById(R.id.dialog_rg);
        rb1 = mView.findViewById(R.id.rb1);
        rb2 = mView.findViewById(R.id.rb2);
        // rb1 starts checked only when both flags equal 1. This happens before the change listener
        // is set, so the preselection is not reported.
        if (canUpload==1&&canPrint==1) {
            rb1.setChecked(true);
        }
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // rb1 reports code 2 and rb2 reports code 1. Selections made while no listener
                    // is registered are dropped.
                    case R.id.rb1:
                        if (onSelectRbListener!=null){
                            onSelectRbListener.onRbClick(mView,2);
                        }
                        break;
                    case R.id.rb2:
                        if (onSelectRbListener!=null){
                            onSelectRbListener.onRbClick(mView,1);
                        }
                        break;
                    default:
                        break;
                }

            }
        });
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

    /**
     * 点击取消的点击事件
     *
     * @param listener
     */
    public void btnCancelRefundDialog(View.OnClickListener listener) {
        Util.setOnClickListener(btnCancel, listener);

    }

    public interface OnSelectRbListener {
        void onRbClick(View view,int pos);
    }

}
