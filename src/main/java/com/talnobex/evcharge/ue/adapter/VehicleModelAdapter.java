/*
 * Lists vehicle model names in a RecyclerView using the same list_base_string_item layout as the
 * brand list. Every row gets the viewbgWhiteC9 background, with no per-row highlight. A tap on a
 * model's text view reports the view, position, model name and model id to an optional listener.
 * setModels swaps the list and stores a position without refreshing, so the caller must notify the
 * adapter afterwards.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.ModelList;

import java.util.ArrayList;

/**
 * 车辆 车型 adapter
 */
public class VehicleModelAdapter extends RecyclerView.Adapter {

    private Context context;

    private ArrayList<ModelList> modelList;

    private OnModelClickListener listener;
    private ModelViewHolder currentHolder;
    /**
     * Both branches of the check on this value bind the name in the same way, so it does not
     * change what a row shows.
     */
    private int selectedPosition;

    public VehicleModelAdapter(Context context, ArrayList<ModelList> modelList) {
        this.context = context;
        this.modelList = modelList;
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        currentHolder = (ModelViewHolder) holder;
        // The same background is applied to every row, so no model is highlighted.
        currentHolder.itemLl.setBackgroundResource(R.color.viewbgWhiteC9);

        String modelName = null;
        if (selectedPosition == 0) {
            modelName = modelList.get(position).getModelName();
            currentHolder.modelNameTv.setText(modelName);
        } else {
            modelName = modelList.get(position).getModelName();
            currentHolder.modelNameTv.setText(modelName);
        }

        // The id and name are captured as finals so a tap reports the values from when the row was
        // bound, not from a later reuse of the holder.
        final String modelId = modelList.get(position).getModelId();
        final String finalModelName = modelName;
        currentHolder.modelNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onModelClick(v, position, finalModelName, modelId);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.list_base_string_item, parent, false);
        return new ModelViewHolder(v);
    }

    /**
     * Replaces the list reference; getItemCount and later binds read the new list, but views
     * already on screen change only after a notify call.
     */
    public void setModels(int position, ArrayList<ModelList> modelList) {
        this.modelList = modelList;
        this.selectedPosition = position;
    }

    public void setOnModelClickListener(OnModelClickListener listener) {
        this.listener = listener;
    }

    private class ModelViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLl;
        private TextView modelNameTv;

        public ModelViewHolder(View itemView) {
            super(itemView);
            itemLl = (LinearLayout) itemView.findViewById(R.id.list_item_ll);
            modelNameTv = (TextView) itemView.findViewById(R.id.brand_model_tv);
        }
    }

    /**
     * Carries the model name and id so the listener does not have to look them up again by
     * position.
     */
    public interface OnModelClickListener {
        void onModelClick(View view, int position, String modelName, String modelId);
    }
}
