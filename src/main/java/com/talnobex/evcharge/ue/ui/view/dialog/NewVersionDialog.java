/*
 * Version-update prompt whose layout and buttons depend on aosUpdate. A value of 1 gives a single
 * OK button; any other value shows OK, next and cancel. The constructor inflates the layout, then
 * initDialog fills in the version and release notes and wires the listeners. The set...Listener
 * methods can replace individual handlers later.
 */
package com.talnobex.evcharge.ue.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.Util;

public class NewVersionDialog extends Dialog {
    /**
     * Chooses the layout and the button set. Only 0 selects dialog_new_version_three, and only 1
     * gives the single-button form in initDialog.
     */
    private int aosUpdate;
    public NewVersionDialog(Context context,int aosUpdate) {
        super(context);
        this.context=context;
        this.aosUpdate=aosUpdate;
        initView();
        setCanceledOnTouchOutside(false);
    }
    private Context context;
    private TextView contentTv;
    private TextView newVersionText;
    private Button okBtn;
    private Button cancelBtn;
    private Button nextBtn;

    private void initView() {
        int layout;
        // aosUpdate must be assigned before this runs, which the constructor does.
        if (aosUpdate==0){
             layout=R.layout.dialog_new_version_three;
        }else {
             layout=R.layout.dialog_new_version;
        }
        View viewlayout = LayoutInflater.from(getContext()).inflate(layout, null);
        contentTv = viewlayout.findViewById(R.id.context);
        newVersionText = viewlayout.findViewById(R.id.version);
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance()); //内容可滚动
        okBtn = viewlayout.findViewById(R.id.ok_btn);
        nextBtn= viewlayout.findViewById(R.id.next_btn);
        cancelBtn = viewlayout.findViewById(R.id.cancel_btn);
        super.setContentView(viewlayout);
    }

    /**
     * Must be called after construction. The version gets a V prefix, so 2.1.0 is shown as V2.1.0.
     */
    public void initDialog(String content, String version, View.OnClickListener okListener,
                           View.OnClickListener cancelListener){
            String newVersion = "V" + version;
            newVersionText.setText(newVersion);
        contentTv.setText(content);
        // Single-button case: only OK is made visible and wired, and cancelListener is ignored.
        if (aosUpdate==1){
            okBtn.setVisibility(View.VISIBLE);
            Util.setOnClickListener(okBtn, okListener);
        }else {
            okBtn.setVisibility(View.VISIBLE);
            nextBtn.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.VISIBLE);
            Util.setOnClickListener(okBtn, okListener);
            // Next shares okListener with OK, so both buttons lead to the same handler.
            Util.setOnClickListener(nextBtn, okListener);
            Util.setOnClickListener(cancelBtn, cancelListener);
        }
    }

    /**
     * 设置版本更新btn
     *
     * @param btnClickListener
     */
    public void setOkBtnListener(View.OnClickListener btnClickListener) {
        Util.setOnClickListener(okBtn, btnClickListener);
    }

    /**
     * 取消版本更新
     * @param cancelListener
     */
    public void setCancelBtnListener(View.OnClickListener cancelListener){
        Util.setOnClickListener(cancelBtn, cancelListener);
    }

    public void setnextBtnListener(View.OnClickListener btnClickListener) {
        Util.setOnClickListener(nextBtn, btnClickListener);
    }
}
