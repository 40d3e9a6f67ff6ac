/*
 * Backs a list or grid of recharge amounts from RechargeData and highlights one selected cell with
 * blue text and a selected background. The last cell always shows the customPlay text instead of
 * its item name. That text starts as the custom_text string and can be replaced through
 * setCustomPlayTextView. Both setSelPosition and setCustomPlayTextView call notifyDataSetChanged,
 * so visible cells redraw at once.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.RechargeData;

import java.util.List;

public class PersonalInfoRechargeDataAdapter extends BaseAdapter {
    private static final String TAG = PersonalInfoRechargeDataAdapter.class.getSimpleName();
    private Context context;
    private List<RechargeData> dataList;
    /**
     * Starts at 0, so the first amount is highlighted until setSelPosition is called.
     */
    private int selPosition = 0;
    private String customPlay;

    public PersonalInfoRechargeDataAdapter(Context context, List<RechargeData> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.customPlay = context.getString(R.string.custom_text);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for rows.
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (dataList != null) {
            return dataList.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids don't tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated once and tagged with its holder; a recycled view reads the holder
        // back from its tag instead of looking up the TextView again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_personalinfo_recharge_item, null);
            viewHolder.rechangeMoneyTv = (TextView) convertView.findViewById(R.id.recharge_money_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RechargeData itemv = (RechargeData) getItem(position);

        // Both branches set the background and the text colour, because a recycled view may have
        // been the selected one.
        if (position == selPosition) {
            convertView.setBackgroundResource(R.drawable.white_sel_bg);
            viewHolder.rechangeMoneyTv.setTextColor(ContextCompat
                    .getColor(context, R.color.textColorBlue));
        } else {
            convertView.setBackgroundResource(R.drawable.white_bg);
            viewHolder.rechangeMoneyTv.setTextColor(ContextCompat
                    .getColor(context, R.color.textColorBlackC10));
        }

        viewHolder.rechangeMoneyTv.setText(itemv.getResName());

        // With four items, getCount is 4, so position 3 shows customPlay whatever its getResName
        // holds.
        if (position == getCount() - 1) {
            viewHolder.rechangeMoneyTv.setText(customPlay);
        } else {
            viewHolder.rechangeMoneyTv.setText(itemv.getResName());
        }

        return convertView;
    }

    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
        notifyDataSetChanged();
    }

    /**
     * 修改最后一个textview的文字
     */
    public void setCustomPlayTextView(String text) {
        // Replaces only the last cell's label and redraws; the other cells are unchanged.
        this.customPlay = text;
        notifyDataSetChanged();
    }


    public class ViewHolder {
        public TextView rechangeMoneyTv;
    }

    ViewHolder viewHolder;
}
