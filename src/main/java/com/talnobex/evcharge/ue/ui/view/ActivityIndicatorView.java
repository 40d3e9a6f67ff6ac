/*
 * ProgressBar forced into indeterminate mode in both constructors, so it spins without a progress
 * value; the one-argument constructor passes null attributes.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinning busy indicator.
 */
public class ActivityIndicatorView extends ProgressBar {

    public ActivityIndicatorView(Context context) {
        this(context, null);
    }

    public ActivityIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
