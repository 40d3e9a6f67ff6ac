/*
 * Feeds a list or grid with recharge options, one inflated row per RechargeType showing its
 * getResName text. The row at selPosition is drawn with the selected background and blue text, and
 * every other row with the plain background and the C10 black text. setSelPosition moves that
 * highlight and asks attached views to rebind. A null list is treated as empty.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.RechargeType;

import java.util.List;

public class RechargeTypeAdapter extends BaseAdapter {
    private static final String TAG = "RechargeTypeAdapter";
    private Context context;
    private List<RechargeType> dataList;
    /**
     * Index of the highlighted row; with 0, the first row is highlighted before any call to
     * setSelPosition.
     */
    private int selPosition = 0;
    /**
     * Only the holder of the row bound most recently; getView reassigns it on every call.
     */
    private ViewHolder viewHolder;  //根据自己定义的布局


    public RechargeTypeAdapter(Context context, List<RechargeType> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        if (dataList != null) {
            return dataList.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int i) {
        if (dataList != null) {
            return dataList.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int itemPosition, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_personalinfo_recharge_item, null);  //定义自己的布局
            viewHolder.rechangeMoneyTv = (TextView) convertView.findViewById(R.id.recharge_money_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RechargeType rechargeType = (RechargeType) getItem(itemPosition);
        // Both branches set the background and the text colour, so a recycled row that was
        // highlighted loses that look when it is bound to another position.
        if (itemPosition == selPosition) {
            convertView.setBackgroundResource(R.drawable.white_sel_bg);
            viewHolder.rechangeMoneyTv.setTextColor(ContextCompat.getColor(context, R.color.textColorBlue));
        } else {
            convertView.setBackgroundResource(R.drawable.white_bg);
            viewHolder.rechangeMoneyTv.setTextColor(ContextCompat.getColor(context, R.color.textColorBlackC10));
        }
        viewHolder.rechangeMoneyTv.setText(rechargeType.getResName());
        return convertView;
    }

    public void setSelPosition(int itemPosition) {
        selPosition = itemPosition;
        notifyDataSetChanged();
    }


    public class ViewHolder {
        public TextView rechangeMoneyTv;
    }
}
