/*
 * Shows a fixed bubble layout in a plain dialog. showBubble clears the window background to
 * transparent so that only the inflated layout's own drawing is visible, centres the window, and
 * then shows it.
 */
package com.talnobex.evcharge.ue.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.ScreenUtils;

public class BubbleDialog extends Dialog {
    private View rootView;



    public BubbleDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.bublelayout_dialog, null);
        super.setContentView(rootView);
    }

    public void showBubble(){
        Window w = getWindow();
        // Without a window, showBubble returns before show(), so nothing appears.
        if (w == null) {
            return;
        }
        // Replaces the theme's window background so that the default frame is not drawn behind the
        // bubble.
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = w.getAttributes();
        ScreenUtils.getRealDisplayMetrics(getContext());
        //居中显示popup
        lp.gravity = Gravity.CENTER;
        w.setAttributes(lp);
        show();
    }
}
