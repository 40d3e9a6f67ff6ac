/*
 * Message dialog with one OK button. The text comes either from a string resource id or from a
 * literal string, depending on which constructor runs.
 */
package com.talnobex.evcharge.ue.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.Util;

public class OkDialog extends Dialog {

    private View mView;
    private TextView msgTv;
    private TextView okLl;
    private int msg;
    /**
     * 0 means msg holds a string resource id; 1 means msgStr holds literal text.
     */
    private int type = 0;//根据文字样式区分参数
    private Context context;
    private String msgStr;

    public OkDialog(Context context, int msg) {
        super(context);
        this.context = context;
        this.msg = msg;
        initView();
        // Outside taps are ignored, but the back key still cancels the dialog.
        setCanceledOnTouchOutside(false);
    }

    public OkDialog(Context context, String msgStr) {
        super(context);
        // type is set before initView because initView reads it to choose which text to show.
        this.type = 1;
        this.context = context;
        this.msgStr = msgStr;
        initView();
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ok, null);
        msgTv = mView.findViewById(R.id.context_text);
        if (type == 0)
            msgTv.setText(msg);
        else
            msgTv.setText(msgStr);
        okLl = mView.findViewById(R.id.ok_btn);
        super.setContentView(mView);
    }

    /**
     * 点击确定的点击事件
     *
     * @param listener
     */
    public void okBtnRefundDialog(View.OnClickListener listener) {
        Util.setOnClickListener(okLl, listener);

    }

}
