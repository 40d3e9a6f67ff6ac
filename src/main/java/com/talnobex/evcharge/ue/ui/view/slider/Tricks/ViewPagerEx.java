/*
 * A ViewPager subclass whose two constructors, one for code and one for layout inflation with
 * attributes, only pass through to ViewPager.
 */
package com.talnobex.evcharge.ue.ui.view.slider.Tricks;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The slider's pager (its PageTransformer is ViewPager's).
 */
public class ViewPagerEx extends ViewPager {

    public ViewPagerEx(Context context) {
        super(context);
    }

    /**
     * Used when the pager is inflated from XML.
     */
    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
