package com.talnobex.evcharge.ue.ui.mpandroid.marker;

import android.content.Context;

import com.talnobex.evcharge.R;

import d.d.a.a.e.i_2;

/**
 * Marker that only inflates item_chart_post and has no per-entry content.
 */
public class PostMarkerView extends i_2 {
    public PostMarkerView(Context context) {
        super(context, R.layout.item_chart_post);
    }
}
