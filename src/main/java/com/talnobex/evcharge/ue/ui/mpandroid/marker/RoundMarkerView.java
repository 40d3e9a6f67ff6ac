/*
 * Marker view that inflates the item_chart_round layout and draws it unchanged at whatever point
 * is highlighted.
 */
package com.talnobex.evcharge.ue.ui.mpandroid.marker;

import android.content.Context;

import com.talnobex.evcharge.R;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.highlight.Highlight;

public class RoundMarkerView extends MarkerView {
    public RoundMarkerView(Context context) {
        super(context, R.layout.item_chart_round);
    }

    /**
     * Only calls the MarkerView refresh, so every entry shows the same content.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);
    }
}
