/*
 * Marker that only inflates the item_chart_post layout and keeps MarkerView's default content and
 * positioning.
 */
package com.talnobex.evcharge.ue.ui.mpandroid.marker;

import android.content.Context;

import com.talnobex.evcharge.R;
import com.github.mikephil.charting.components.MarkerView;

/**
 * 自定义markerView
 */
public class PositionMarker extends MarkerView {
    public PositionMarker(Context context) {
        super(context, R.layout.item_chart_post);
    }
}
