/*
 * Declares a list adapter that reports no rows, no items and no views, together with a holder that
 * looks up a refund row's type, amount, time, status and image views.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnobex.evcharge.R;

public class RefundAdapter extends BaseAdapter {

    private Context context;
    private RefundViewHolder holder;

    @Override
    public int getCount() {
        // A list using this adapter has no rows, so getView below is not reached through it.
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

    // 优化模块类
    private final class RefundViewHolder {
        public TextView refundType, refundAmount, refundTime, checkStatus;
        public ImageView refundImage;
        public RefundViewHolder(View v) {
            // The view passed in must come from a layout holding all five ids; any missing id
            // leaves its field null.
            refundType = (TextView) v.findViewById(R.id.refund_type);
            refundAmount = (TextView) v.findViewById(R.id.refund_amount);
            refundTime = (TextView) v.findViewById(R.id.refund_time);
            checkStatus = (TextView) v.findViewById(R.id.check_status);

            refundImage = (ImageView) v.findViewById(R.id.refund_list_img);

        }

    }
}
