/*
 * Lists vehicle brand names in a RecyclerView using the shared list_base_string_item layout. The
 * row at selectedIndex gets the viewbgWhiteC9 background, and every other row gets
 * greyTransparent. A tap on a brand's text view reports the view, position and brand name to an
 * optional listener. setSelectedIndex does not refresh the list, so the caller must notify the
 * adapter before the highlight moves.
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
import com.talnobex.evcharge.network.response.entity.Vehicles;

import java.util.ArrayList;

/**
 * 车辆 品牌 adapter
 */
public class VehicleBrandAdapter extends RecyclerView.Adapter {

    private Context context;

    private ArrayList<Vehicles> brandList;

    /**
     * Read when a tap happens, so it can be set before or after binding.
     */
    private OnBrandClickListener listener;
    private BrandViewHolder currentHolder;
    /**
     * An int field defaults to 0, so the first brand is highlighted at the start.
     */
    private int selectedIndex;

    public VehicleBrandAdapter(Context context, ArrayList<Vehicles> brandList) {
        this.context = context;
        this.brandList = brandList;
    }

    @Override
    public int getItemCount() {
        return brandList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        currentHolder = (BrandViewHolder) holder;
        currentHolder.itemLl.setBackgroundResource(R.color.greyTransparent);

        // Captured as final so the click handler reports this row's name even after the holder is
        // reused.
        final String brandName = brandList.get(position).getBrandName();
        currentHolder.brandModelTv.setText(brandName);


        // Both backgrounds are set explicitly because a recycled row keeps its previous
        // background.
        if (selectedIndex == position) {
            currentHolder.itemLl.setBackgroundResource(R.color.viewbgWhiteC9);
        } else {
            currentHolder.itemLl.setBackgroundResource(R.color.greyTransparent);
        }

        // Only the text view is clickable, not the whole row.
        currentHolder.brandModelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onBrandClick(v, position, brandName);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.list_base_string_item, parent, false);
        return new BrandViewHolder(v);
    }

    public void setSelectedIndex(int index) {
        // Only stores the index; onBindViewHolder reads it for rows bound after this call.
        this.selectedIndex = index;
    }

    public void setOnBrandClickListener(OnBrandClickListener listener) {
        this.listener = listener;
    }

    private class BrandViewHolder extends RecyclerView.ViewHolder {
        /**
         * Assigned but not read by any shown code.
         */
        private View rootView;

        private LinearLayout itemLl;
        private TextView brandModelTv;


        public BrandViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            itemLl = (LinearLayout) itemView.findViewById(R.id.list_item_ll);
            brandModelTv = (TextView) itemView.findViewById(R.id.brand_model_tv);
        }
    }

    public interface OnBrandClickListener {
        void onBrandClick(View view, int position, String value);
    }
}
