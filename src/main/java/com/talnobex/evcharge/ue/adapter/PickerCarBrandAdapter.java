/*
 * Lists car brands from Vehicles as text rows. The row at index gets a white background and the
 * rest a transparent grey. Tapping a row's text passes the view, the position and the brand name
 * to an optional listener. setBg changes which row is highlighted without notifying, so the new
 * highlight appears only on rows bound afterwards.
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
import com.talnobex.evcharge.network.response.entity.Vehicles;

import java.util.ArrayList;

public class PickerCarBrandAdapter extends RecyclerView.Adapter {

    public interface OnBrandClickListener {
        void onBrandClick(View view, int position, String brandName);
    }


    /**
     * Stays null until set; the click handler checks for null before calling it.
     */
    private OnBrandClickListener onBrandClickListener;

    public void setOnBrandClickListener(OnBrandClickListener onBrandClickListener) {
        this.onBrandClickListener = onBrandClickListener;
    }

    private Context context;
    private ArrayList<Vehicles> dataList;

    public PickerCarBrandAdapter(Context context, ArrayList<Vehicles> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_base_string_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Reassigned on each bind, so it holds the last row bound.
     */
    private ViewHolder viewHolder;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        viewHolder = (ViewHolder) holder;

        viewHolder.itemLl.setBackgroundResource(R.color.greyTransparent);

        // Declared final so the click handler can pass the name this row had when it was bound.
        final String brandName = dataList.get(position).getBrandName();

        viewHolder.textTv.setText(brandName);

        // Only the row equal to index gets viewbgWhiteC9; the else branch resets recycled rows to
        // grey.
        if (index == position) {
            viewHolder.itemLl.setBackgroundResource(R.color.viewbgWhiteC9);
        } else {
            viewHolder.itemLl.setBackgroundResource(R.color.greyTransparent);
        }

        // Only the text view is clickable, not the whole row container.
        viewHolder.textTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBrandClickListener != null) {
                    onBrandClickListener.onBrandClick(v, position, brandName);
                }
            }
        });
    }

    /**
     * Defaults to 0, so the first brand starts highlighted.
     */
    private int index = 0;

    /**
     * Doesn't call notifyDataSetChanged, so rows already bound keep their old background until
     * they are bound again.
     */
    public void setBg(int index) {
        this.index = index;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private View PickerCarBrandModelView;
        private LinearLayout itemLl;
        private TextView textTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            PickerCarBrandModelView = itemView;
            itemLl = itemView.findViewById(R.id.list_item_ll);
            textTv = itemView.findViewById(R.id.brand_model_tv);
        }
    }
}
