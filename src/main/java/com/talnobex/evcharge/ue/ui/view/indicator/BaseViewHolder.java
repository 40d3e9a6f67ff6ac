/*
 * Exposes RecyclerView's itemView under the name getConvertView for row code.
 */
package com.talnobex.evcharge.ue.ui.view.indicator;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the indicator BaseAdapter.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getConvertView() {
        return itemView;
    }
}
