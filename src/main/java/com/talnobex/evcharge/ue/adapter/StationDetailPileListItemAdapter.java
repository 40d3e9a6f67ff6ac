/*
 * getCount reports zero, so a list bound to this adapter shows no rows; a ListView binds only
 * positions below the count, so it does not reach getView or getItem. ViewCache, when built from a
 * row view, gathers that row's type, amount, time, status and image views by id.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnobex.evcharge.R;

/**
 * 充电详情中充电桩列表adapter
 */
public class StationDetailPileListItemAdapter extends BaseAdapter {
    private Context mContext;
    private ViewCache viewCache;

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }




    private final class ViewCache {
        public TextView refundType;
        public TextView refundAmount;
        public TextView refundTime;
        public TextView checkStatus;
        public ImageView refundListImg;

        /**
         * A field stays null if the given view has no child with that id, because findViewById
         * returns null in that case.
         */
        public ViewCache(View view) {
            this.refundType = (TextView) view.findViewById(R.id.refund_type);
            this.refundAmount = (TextView) view.findViewById(R.id.refund_amount);
            this.refundTime = (TextView) view.findViewById(R.id.refund_time);
            this.checkStatus = (TextView) view.findViewById(R.id.check_status);
            this.refundListImg = (ImageView) view.findViewById(R.id.refund_list_img);
        }
    }
}
