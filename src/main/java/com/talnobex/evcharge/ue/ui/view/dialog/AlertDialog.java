/*
 * A full-screen confirm dialog with a message and OK and cancel buttons. The window is sized to
 * match its parent on both axes and centred. Neither a touch outside nor the back key cancels it,
 * so it closes only through code in the caller's OK or cancel listener. The message view is
 * reachable both as a public field and through getContentView, so callers set the text themselves.
 */
package com.talnobex.evcharge.ue.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.ViewUtils;

public class AlertDialog extends Dialog {
    private Button okButton;//确定按钮
    private Button cancelButton;//取消按钮
    public TextView contentView; //显示内容
    private View rootView;

    public AlertDialog(@NonNull Context context) {
        super(context, R.style.layout_style_match_parent_clearColor);
        initView();
        setCanceledOnTouchOutside(false);
        // With setCancelable(false), the back key does not dismiss the dialog either.
        setCancelable(false);
        setWindowLayout();

    }

    //设置弹框属性
    private void setWindowLayout(){
       Window window = getWindow();
       // If there is no window or no attributes, the size stays at the theme's default.
       if (window == null) return;
       WindowManager.LayoutParams params=window.getAttributes();
       if (params == null) return;
       params.height = WindowManager.LayoutParams.MATCH_PARENT;
       params.width = WindowManager.LayoutParams.MATCH_PARENT;
       params.gravity = Gravity.CENTER;
       window.setAttributes(params);
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_alert_dialog, null);
        okButton = rootView.findViewById(R.id.alert_ok_btn);
        cancelButton = rootView.findViewById(R.id.alert_cancel_btn);
        contentView = rootView.findViewById(R.id.alert_content);
        super.setContentView(rootView);
    }

    public void setCancelListener(View.OnClickListener listener) {
        ViewUtils.setClickListener(cancelButton, listener);
    }

    public TextView getContentView(){
        return  contentView;
    }
    public void setOkListener(View.OnClickListener listener) {
        ViewUtils.setClickListener(okButton, listener);

    }


}
