/*
 * Sets even widths and margins on each tab of a TabLayout by reading its private "mTabStrip" field
 * through reflection. If the field lookup or read fails, the method prints the stack trace and
 * returns without changing anything. The left, right and bottom values are taken as dp and
 * converted to pixels with the system display metrics, not the view's own resources.
 */
package com.talnobex.evcharge.util;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

/**
 * TabLayout工具
 */
public class TabLayoutUtils {

    /**
     * 设置TabLayout各标签的边距
     *
     * @param tabs   TabLayout
     * @param left   左边
     * @param right  右边
     * @param bottom 下边
     */
    public static void setTabIndicatorPadding(final TabLayout tabs, int left, int right, int bottom) {
        Class tabLayout = tabs.getClass();
        Field tabStrip;
        try {
            // getDeclaredField looks only at the exact runtime class, so a subclass of TabLayout
            // does not find the field and the method returns early.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return;
        }

        int leftDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, Resources.getSystem().getDisplayMetrics());
        int rightDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, Resources.getSystem().getDisplayMetrics());
        int bottomDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottom, Resources.getSystem().getDisplayMetrics());

        View child;
        LinearLayout.LayoutParams layoutParams;
        for (int i = 0; i < llTab.getChildCount(); i++) {
            child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes every tab take an equal share of the strip's width. Each
            // child's padding is cleared, so only the given margins separate the tabs.
            layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            layoutParams.leftMargin = leftDip;
            layoutParams.rightMargin = rightDip;
            layoutParams.bottomMargin = bottomDip;
            child.setLayoutParams(layoutParams);
            child.invalidate();
        }
    }
}
