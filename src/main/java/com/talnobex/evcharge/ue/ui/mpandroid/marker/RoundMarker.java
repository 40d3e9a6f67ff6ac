/*
 * Marker that inflates the item_chart_round layout and uses MarkerView's default offset.
 */
package com.talnobex.evcharge.ue.ui.mpandroid.marker;

import android.content.Context;

import com.talnobex.evcharge.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class RoundMarker extends MarkerView {

    public RoundMarker(Context context) {
        super(context, R.layout.item_chart_round);
    }


    /**
     * Only delegates, so the layout's static content is the same for every highlighted entry.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);
    }
}
