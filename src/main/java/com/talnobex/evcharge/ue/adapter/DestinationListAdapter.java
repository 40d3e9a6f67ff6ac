/*
 * Shows each ChargingGroupItem by its group name as one line of Android's built-in
 * simple_list_item_1 layout. It reuses a recycled row when one is passed in and reads its items
 * from the mList held by ListViewAdapter.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnobex.evcharge.entity.ChargingGroupItem;

/**
 * Destinations (station groups), one name a row.
 */
public class DestinationListAdapter extends ListViewAdapter<ChargingGroupItem> {

    public DestinationListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // A null entry shows an empty line instead of failing on getGroupName.
        ChargingGroupItem item = mList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item == null ? "" : item.getGroupName());
        return convertView;
    }
}
