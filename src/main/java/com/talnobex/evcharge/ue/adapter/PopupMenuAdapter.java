/*
 * A SimpleAdapter that also stores the index of the chosen row, starting at 0, and redraws the
 * list whenever it changes; here the index is only stored and returned, not used when drawing
 * rows.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * SimpleAdapter of a popup menu that remembers the chosen row.
 */
public class PopupMenuAdapter extends SimpleAdapter {

    private int selectedIndex;

    public PopupMenuAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }
}
