package com.talnobex.evcharge.ue.ui.mpandroid.marker;

import android.content.Context;

import com.talnobex.evcharge.R;
import com.github.mikephil.charting.data.Entry;

import d.d.a.a.e.i_2;
import d.d.a.a.h.d_2;

/**
 * Marker that inflates item_chart_round. It looks the same for every entry; its override only
 * delegates.
 */
public class RoundMarkerView extends i_2{
    public RoundMarkerView(Context context) {
        super(context, R.layout.item_chart_round);
    }

    @Override
    public void a(Entry e, d_2 highlight) {
        super.a(e, highlight);
    }
}
