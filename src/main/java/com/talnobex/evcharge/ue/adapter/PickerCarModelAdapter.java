/*
 * Lists the models of a car brand from ModelList as text rows on a plain white background.
 * setModelData swaps in a new list along with an index but doesn't notify, so the rows change only
 * once the adapter is refreshed. Tapping a row's text passes the view, the position, the model
 * name and the model id to an optional listener.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.ModelList;

import java.util.ArrayList;

public class PickerCarModelAdapter extends RecyclerView.Adapter {

    public interface OnModelClickListener {
        void onModelClick(View v, int position, String brandName, String modelId);
    }

    /**
     * Stays null until set; taps are ignored while it is null.
     */
    private OnModelClickListener onModelClickListener;

    public void setOnModelClickListener(OnModelClickListener onModelClickListener) {
        this.onModelClickListener = onModelClickListener;
    }

    /**
     * setModelData replaces it wholesale, and getItemCount reads whichever list is current.
     */
    private ArrayList<ModelList> arrayList;
    private Context context;

    public PickerCarModelAdapter(Context context, ArrayList<ModelList> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_base_string_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Reassigned on each bind, so it refers to the last row bound.
     */
    private ViewHolder viewHolder;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        viewHolder = (ViewHolder) holder;

        // Every row gets the same background, so no row is marked as selected.
        viewHolder.itemLl.setBackgroundResource(R.color.viewbgWhiteC9);

        String name;

        if (modelsIndex != 0) {
            name = arrayList.get(position).getModelName();
            viewHolder.textTv.setText(name);
        } else {
            name = arrayList.get(position).getModelName();
            viewHolder.textTv.setText(name);
        }

        // Captured as final values so the click handler reports the model id and name of the row
        // as it was bound.
        final String modelId = arrayList.get(position).getModelId();
        final String finalName = name;

        viewHolder.textTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onModelClickListener != null) {
                    // The third argument carries the model name, even though the interface calls
                    // it brandName.
                    onModelClickListener.onModelClick(v, position, finalName, modelId);
                }
            }
        });
    }

    private int modelsIndex = 0;

    /**
     * Both fields are replaced together, and rows show the new list only after the adapter is
     * notified.
     */
    public void setModelData(int index, ArrayList<ModelList> arrayList) {
        this.arrayList = arrayList;
        this.modelsIndex = index;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout itemLl;
        private TextView textTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLl = itemView.findViewById(R.id.list_item_ll);
            textTv = itemView.findViewById(R.id.brand_model_tv);
        }
    }
}
