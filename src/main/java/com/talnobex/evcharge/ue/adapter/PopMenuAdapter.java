/*
 * Extends SimpleAdapter for popup menu rows: the superclass maps each data Map into the views
 * listed in "to", and getView then restyles the result. For the popup power layout, it replaces
 * the "power" text with the "all" string when the value is 0 and hides the tips view. For any
 * layout other than menu_item, the row at selectedIndex gets a visible arrow and dark text, and
 * every other row gets grey text.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;

import java.util.List;
import java.util.Map;

public class PopMenuAdapter extends SimpleAdapter {
    /**
     * An int field defaults to 0, so the first row is styled as selected until setSelectedIndex is
     * called.
     */
    private int selectedIndex;
    /**
     * Kept from the "to" array so that every bound view can be recolored.
     */
    private int[] toViewIds;
    private int layoutResource;
    private Context context;

    public PopMenuAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        toViewIds = to;
        layoutResource = resource;
        this.context = context;
    }


    // Shows the arrow and dark text for the item at selectedIndex, grey text for the others.
    private void applySelectionStyle(View view, int position) {
        // Each id in "to" must be a TextView, and the layout must contain arrow_iv, or the casts
        // and calls fail.
        for (int id : toViewIds) {
            if (selectedIndex == position) {
                ((ImageView) view.findViewById(R.id.arrow_iv)).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(id)).setTextColor(
                        ContextCompat.getColor(context, R.color.textColorBlackC10));
            } else {
                ((ImageView) view.findViewById(R.id.arrow_iv)).setVisibility(View.INVISIBLE);
                ((TextView) view.findViewById(id)).setTextColor(
                        ContextCompat.getColor(context, R.color.textColorGreyC15));
            }
        }
    }


    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Triggers getView for every visible row so that the selection styling moves.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass does the data binding and view reuse; the code below only adjusts the
        // finished view.
        View view = super.getView(position, convertView, parent);
        if (layoutResource == R.layout.popmenu_pile_power) {
            // The "power" entry must be present and its text a whole number: "60" gives 60, while
            // "7.5" throws NumberFormatException.
            int btn = Integer.valueOf(((Map) getItem(position)).get("power").toString());
            // The int is widened to double for the comparison, so only a value of exactly 0 shows
            // the "all" label.
            if (btn == 0.) {
                ((TextView) view.findViewById(R.id.power))
                        .setText(R.string.all);
                ((TextView) view.findViewById(R.id.tips))
                        .setVisibility(View.GONE);
            } else {
                ((TextView) view.findViewById(R.id.power))
                        .setText(((Map) getItem(position)).get("power").toString());
                ((TextView) view.findViewById(R.id.tips))
                        .setVisibility(View.VISIBLE);
            }
        }
        // Rows using menu_item are left with only the superclass binding and get no selection
        // styling.
        if (R.layout.menu_item != layoutResource) {
            applySelectionStyle(view, position);
        }
        return view;
    }

}
