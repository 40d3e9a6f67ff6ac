/*
 * A dialog whose whole content area is one tap target: the caller's listener is attached to the
 * root linear layout rather than to a button. Tapping outside does not close it.
 */
package com.talnobex.evcharge.ue.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.ViewUtils;

public class FreeCarDialog extends Dialog {
    private View rootView;
    private LinearLayout dialogLayout;


    public FreeCarDialog(@NonNull Context context) {
        super(context);
        initView();
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.free_car_ws_dialog, null);
        dialogLayout = rootView.findViewById(R.id.dialog_ll);
        super.setContentView(rootView);
    }



    /**
     * 设置整个布局的点击事件
     */
    public void setLayoutClickListener(View.OnClickListener listener) {
        // Whether a tap also dismisses the dialog depends only on the caller's listener.
        ViewUtils.setClickListener(dialogLayout,listener);
    }



}
