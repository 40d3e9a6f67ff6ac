/*
 * Tips dialog that shows a fixed layout with no interactive parts wired here. showDialog makes the
 * window background transparent, centers the window and shows it.
 */
package com.talnobex.evcharge.ue.ui.view.dialog;

import android.annotation.SuppressLint;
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

public class MapTipsDialog extends Dialog {

    private View mView;

    public MapTipsDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.bublelayout_dialog, null);

        super.setContentView(mView);
    }

    @SuppressLint("NewApi")
    public void showDialog() {
        Window dialogWindow = getWindow();
        // Returns without showing when the dialog has no window.
        if (dialogWindow == null) {
            return;
        }
        // A transparent background lets only the inflated layout's own drawing appear, without the
        // default dialog frame color.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        ScreenUtils.getRealDisplayMetrics(getContext());
        lp.gravity = Gravity.CENTER;
        // The attributes are applied before show(), so the dialog appears centered from its first
        // frame.
        dialogWindow.setAttributes(lp);
        show();
    }

}
