/*
 * Popup inflated from a caller-supplied layout that must contain content_v, ok_btn and cancel_btn.
 * The caller fills the LinearLayout from getContentLayout and wires the two buttons. Unlike the
 * other popups in this package, outside touches are switched off.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talnobex.evcharge.R;

public class PopupFilterWindow extends PopupWindow {

    private LinearLayout contentLayout;
    private Button okBtn;
    private Button cancelBtn;

    /**
     * @param context
     * @param layoutId
     */
    @SuppressLint("NewApi")
    public PopupFilterWindow(Context context, int layoutId, int widthDp, int heightDp) {
        super(context);
        // 填充布局
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(layoutId, null);
        setContentView(contentView);
        // 获得各个控件的对象
        contentLayout = (LinearLayout) contentView.findViewById(R.id.content_v);
        okBtn = (Button) contentView.findViewById(R.id.ok_btn);
        cancelBtn = (Button) contentView.findViewById(R.id.cancel_btn);


        // 设置弹出窗体的宽高
        this.setWidth(widthDp);
        this.setHeight(heightDp);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体不可外部点击
        setOutsideTouchable(false);
        // 刷新状态
        this.update();
        // 背景条
        ColorDrawable cd = new ColorDrawable(0x000000);
        setBackgroundDrawable(cd);
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public void setContentLayout(LinearLayout contentLayout) {
        // Only replaces the stored reference; the inflated view the window shows is unchanged.
        this.contentLayout = contentLayout;
    }

    public void showDropDownMenu(View view) {
        if (!this.isShowing()) {
            // Toggles the window: if it is showing, a second call dismisses it. When shown, the x
            // offset is half the anchor's layout width, using integer division.
            this.showAsDropDown(view, view.getLayoutParams().width / 2, 0);
        } else {
            this.dismiss();
        }
    }

    public void showBottomMenu(View view) {
        if (!this.isShowing()) {
            this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public void setOkBtnOnClickListener(View.OnClickListener onClickListener) {
        // Unlike the other popups, this sets the listener directly on the button.
        okBtn.setOnClickListener(onClickListener);
    }


    public void setCancelBtnOnClickListener(View.OnClickListener onClickListener) {
        cancelBtn.setOnClickListener(onClickListener);
    }
}
