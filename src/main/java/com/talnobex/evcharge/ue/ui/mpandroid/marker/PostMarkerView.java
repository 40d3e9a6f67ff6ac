/*
 * Marker view that only inflates the item_chart_post layout, with no content logic of its own.
 */
package com.talnobex.evcharge.ue.ui.mpandroid.marker;

import android.content.Context;

import com.talnobex.evcharge.R;

import com.github.mikephil.charting.components.MarkerView;

public class PostMarkerView extends MarkerView {
    public PostMarkerView(Context context) {
        super(context, R.layout.item_chart_post);
    }
}
