/*
 * Shows each PoiItem search result by its title as one line of Android's built-in
 * simple_list_item_1 layout. It reuses a recycled row when one is passed in and reads its items
 * from the mList held by ListViewAdapter.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;

/**
 * Search results (places), one title a row.
 */
public class SearchResultListAdapter extends ListViewAdapter<PoiItem> {

    public SearchResultListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // A null entry shows an empty line instead of failing on getTitle.
        PoiItem item = mList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item == null ? "" : item.getTitle());
        return convertView;
    }
}
