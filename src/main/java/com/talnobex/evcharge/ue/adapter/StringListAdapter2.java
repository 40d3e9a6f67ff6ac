/*
 * Shows each string in a list as one row of the string_item layout in a RecyclerView. The list is
 * kept by reference, so changes to it appear once the RecyclerView is notified.
 */
package com.talnobex.evcharge.ue.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnobex.evcharge.R;

import java.util.List;

public class StringListAdapter2 extends RecyclerView.Adapter<StringListAdapter2.StringViewHolder> {
    private List<String> items;

    public StringListAdapter2(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Throws if the list passed to the constructor was null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(final StringViewHolder holder, final int i) {
        String desString = items.get(i);
        // The row only sets its text, so reusing a holder needs no reset.
        holder.nameTv.setText(desString);
    }

    @Override
    public StringViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        final LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        final View view = layoutInflater.inflate(R.layout.string_item, viewGroup, false);
        return new StringViewHolder(view);
    }

    /**
     * Static, so the holder keeps no reference to the adapter; it looks up the name view once per
     * inflated row.
     */
    static class StringViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        public StringViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
