/*
 * Popup holding take-photo, picture and cancel buttons plus a backdrop view with the id
 * window_view. All four share the single click listener passed in, so the caller tells them apart
 * by view id. The two show methods toggle the window: a call while it is showing dismisses it.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.Util;

public class PhotoOptWindow extends PopupWindow {

    private View contentView;
    private Button takePhotoBtn;
    private Button pictureBtn;
    private Button cancelBtn;

    /**
     * @param activity
     * @param clickListener 点击后监听方法
     */
    @SuppressLint("InflateParams")
    public PhotoOptWindow(Activity activity, View.OnClickListener clickListener, int widthDp, int heightDp) {
        super(activity);
        // 填充布局
        LayoutInflater inflater = LayoutInflater.from(activity);
        contentView = inflater.inflate(R.layout.view_photo_opt, null);
        setContentView(contentView);
        // 获得各个控件的对象
        takePhotoBtn = (Button) contentView.findViewById(R.id.take_photo_btn);
        pictureBtn = (Button) contentView.findViewById(R.id.picture_btn);
        cancelBtn = (Button) contentView.findViewById(R.id.cancel_btn);

        // 设置按钮监听
        Util.setOnClickListener(takePhotoBtn, clickListener);
        Util.setOnClickListener(pictureBtn, clickListener);
        Util.setOnClickListener(cancelBtn, clickListener);
        // The backdrop reports taps to the same listener, so the caller can also react to a tap
        // outside the buttons.
        Util.setOnClickListener(contentView.findViewById(R.id.window_view), clickListener);
        // 设置弹出窗体的宽高
        this.setWidth(widthDp);
        this.setHeight(heightDp);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体可外部点击
        setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 背景条
        ColorDrawable cd = new ColorDrawable(0x000000);
        setBackgroundDrawable(cd);
    }

    public void showDropDownMenu(View view) {
        if (!this.isShowing()) {
            // The x offset uses integer division of the anchor's layout width: a width of 200
            // gives 100, and MATCH_PARENT (-1) gives 0.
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
}
