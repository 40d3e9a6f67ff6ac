/*
 * Inflates list_notify_item into itself and fills its icon, name and value views from a
 * NotifyItem. Only the constructor that takes a NotifyItem sets item before initView, so the other
 * constructors leave the inflated views untouched.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.NotifyItem;

/**
 *  通知的item布局
 */
public class NotifyItemLayout extends RelativeLayout {

    private ImageView iconImage;
    private TextView nameText;
    private TextView valueText;
    private NotifyItem item;

    public NotifyItemLayout(Context context) {
        super(context);
        initView(context);
    }

    public NotifyItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NotifyItemLayout(Context context, NotifyItem item) {
        super(context);
        // item is set before initView because updateView reads it at the end of inflation.
        this.item = item;
        initView(context);
    }

    public NotifyItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_notify_item,
                this, true);
        // 图标
        iconImage = (ImageView) view.findViewById(R.id.name_img);
        // 名称
        nameText = (TextView) view.findViewById(R.id.name_tv);
        // 信息
        valueText = (TextView) view.findViewById(R.id.value_tv);
        // 设置图标、名称和信息
        updateView();
    }

    /**
     * An icon id above zero is used as an image resource; otherwise the icon is hidden. A null or
     * empty value hides the value text. Views hidden here are not made visible again by a later
     * call, and nothing happens while item is null.
     */
    public void updateView() {
        if (item != null) {
            // 设置图片
            if (item.getImgUrl() > 0) {
                iconImage.setImageResource(item.getImgUrl());
            } else {
                iconImage.setVisibility(GONE);
            }
            // 设置名称
            nameText.setText(item.getName());
            // 设置信息值
            if (item.getValue() != null && !item.getValue().equals("")) {
                valueText.setText(item.getValue());
            } else {
                valueText.setVisibility(GONE);
            }
        }
    }


}
