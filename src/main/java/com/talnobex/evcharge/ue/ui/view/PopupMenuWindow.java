/*
 * Popup wrapping a ListView. Its four constructors differ only in the layout used, the context
 * type and whether the list is looked up, and all share the same size, focus, outside-touch and
 * transparent background setup. setAdapter, getAdapter and setOnItemClickListener pass through to
 * that list. The show methods toggle: a call while the window is showing dismisses it instead.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talnobex.evcharge.R;

public class PopupMenuWindow extends PopupWindow {

    private View contentView;
    private ListView list;

    /**
     * @param activity
     */
    @SuppressLint("NewApi")
    public PopupMenuWindow(Activity activity, int widthDp, int heightDp) {
        // This constructor always inflates the popmenu layout, which must contain listView.
        super(activity);
        // 填充布局
        LayoutInflater inflater = LayoutInflater.from(activity);
        contentView = inflater.inflate(R.layout.popmenu, null);
        setContentView(contentView);
        // 获得各个控件的对象
        list = (ListView) contentView.findViewById(R.id.listView);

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

    /**
     * Takes the layout from the caller; the layout must still have a listView id.
     */
    @SuppressLint("NewApi")
    public PopupMenuWindow(Activity activity, int layoutId, int widthDp, int heightDp) {
        super(activity);
        // 填充布局
        LayoutInflater inflater = LayoutInflater.from(activity);
        contentView = inflater.inflate(layoutId, null);
        setContentView(contentView);
        // 获得各个控件的对象
        list = (ListView) contentView.findViewById(R.id.listView);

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

    /**
     * Passing hasList as false leaves list null, so the adapter and item-click methods then throw
     * NullPointerException.
     */
    @SuppressLint("NewApi")
    public PopupMenuWindow(Activity activity, int layoutId, int widthDp, int heightDp, boolean hasList) {
        super(activity);
        // 填充布局
        LayoutInflater inflater = LayoutInflater.from(activity);
        contentView = inflater.inflate(layoutId, null);
        setContentView(contentView);
        // 获得各个控件的对象
        if (hasList) {
            list = (ListView) contentView.findViewById(R.id.listView);
        }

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


    /**
     * Accepts any Context, not only an Activity, and otherwise matches the layoutId constructor.
     */
    public PopupMenuWindow(Context context, int layoutId, int widthDp, int heightDp) {
        super(context);
        // 填充布局
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(layoutId, null);
        setContentView(contentView);
        // 获得各个控件的对象
        list = (ListView) contentView.findViewById(R.id.listView);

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

    public void setAdapter(ListAdapter adapter) {
        // Needs a non-null list, which means a constructor that looked up listView.
        list.setAdapter(adapter);
    }

    public ListAdapter getAdapter() {
        return list.getAdapter();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        list.setOnItemClickListener(onItemClickListener);
    }

    @SuppressLint("NewApi")
    public void dismissPop(Activity activity) {
        // The theme is set on the activity before closing; Activity.setTheme applies only to views
        // created after the call.
        activity.setTheme(R.style.AppTheme_TTCommon);
        this.dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void showDropDownMenu(View view) {
        if (!this.isShowing()) {
            // The x offset is half the anchor's layout width under integer division, for example
            // 300 gives 150.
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
