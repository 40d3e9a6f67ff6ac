/*
 * Shows a list of strings in an Android list view, one row per string. Each row is inflated from a
 * layout, and its text view is cached in a ViewHolder stored as the view's tag, so recycled rows
 * skip the lookup. The list itself and the context live in the parent ListViewAdapter and are read
 * here as mList and mContext.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.Util;

import java.util.ArrayList;

public class StringAdapter extends ListViewAdapter<String> {

    private final String TAG = StringAdapter.class.getSimpleName();

    private Context context;
    private ViewHolder holder;

    public StringAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void setList(ArrayList<String> list) {
        super.setList(list);
    }


    class ViewHolder {
        TextView nameTv;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        holder = new ViewHolder();
        // A null view means there is no recycled row, so a new row is inflated with attachToRoot
        // false because the list view attaches rows itself. Its holder is then tagged onto it.
        // Otherwise the holder saved earlier is read back from the tag.
        if (view == null) {

            view = LayoutInflater.from(mContext).inflate(R.layout.list_string_pop_item, parent, false);
            holder.nameTv = (TextView) view.findViewById(R.id.name_tv);
            view.setTag(holder);

        } else {

            holder = (ViewHolder) view.getTag();

        }
        String pop = mList.get(position);
        // The item is passed through Util.nullToString before it is set on the text view.
        holder.nameTv.setText(Util.nullToString(pop));
        return view;
    }
}
