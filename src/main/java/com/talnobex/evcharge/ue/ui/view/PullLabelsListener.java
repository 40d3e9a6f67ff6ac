package com.talnobex.evcharge.ue.ui.view;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * 下拉刷新，自定义属性接口
 */
public interface PullLabelsListener {

    /**
     * 设置下拉状态提示文字
     */
    public void setPullLabel(CharSequence label);


    /**
     * 设置释放刷新状态提示文字
     */
    public void setReleaseLabel(CharSequence label);


    /**
     * 设置更新状态提示文字
     */
    public void setRefreshingLabel(CharSequence label);


    /**
     * 设置正常状态提示文字
     */
    public void setLastUpdatedLabel(CharSequence label);


    /**
     * 设置箭头/刷新图标
     */
    public void setLoadingDrawable(Drawable imageDrawable);


    /**
     * 设置提示文本字体样式
     */
    public void setTextTypeface(Typeface tf);

}
