/*
 * A one-button message dialog whose text is fixed at construction. The int constructor takes a
 * string resource id and the String constructor takes literal text. The mode field records which
 * of the two was used, and initView reads it to choose the matching setText overload. Tapping
 * outside does not close the dialog, and the OK button acts only through the caller's listener.
 */
package com.talnobex.evcharge.ue.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.ViewUtils;

public class TipDialog extends Dialog {
    private TextView okButton;
    private TextView textView;
    private View rootView;
    private int mode = 0; // 0:通过id设置文字; 1:通过string设置文字
    private Context context;
    private int messageRes;
    private String message;

    public TipDialog(Context context, int messageRes) {
        super(context);
        this.context = context;
        this.messageRes = messageRes;
        initView();

        setCanceledOnTouchOutside(false);

    }

    public TipDialog(Context context,String msg) {
        super(context);
        // Set before initView, since initView reads mode; the int constructor keeps the default
        // value 0.
        this.mode = 1;
        this.context = context;
        this.message = msg;
        initView();

        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ok, null);
        textView = rootView.findViewById(R.id.context_text);
        // Mode 0 passes a resource id to setText, while mode 1 passes the raw string.
        if(mode == 0) {
            textView.setText(messageRes);
        }else{
            textView.setText(message);
        }
        okButton = rootView.findViewById(R.id.ok_btn);
        super.setContentView(rootView);
    }

    public void setOkListener(View.OnClickListener listener) {
        ViewUtils.setClickListener(okButton, listener);
    }
}
