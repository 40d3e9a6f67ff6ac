/*
 * Lists transaction-account entries for a pile, each showing user, time, address, mode and amount
 * text next to a check box. The checked state lives in the boolean array selects, one slot per
 * position, and not in the recycled check boxes. getView wires each box to write its slot, then
 * restores the box from that slot. Callers read or replace the states through getSelects and the
 * setSelects overloads.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.entity.ElectricPileListAccountItem;

/**
 * 电桩交易账户-列表适配器
 */
public class ElectricPileListAccountAdapter extends ListViewAdapter<ElectricPileListAccountItem> {

    /** 是否选中 */
    private boolean[] selects;

    public ElectricPileListAccountAdapter(Context cxt) {
        super(cxt);
    }

    @Override
    public void setListView(ListView listView) {
        super.setListView(listView);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Log.i("getView", "=======================start");

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_electricpile_account_item, parent, false);
            holder = new ViewHolder();
            holder.mChkCheckBox = (CheckBox) convertView.findViewById(R.id.chk_ele_account_item_check_box);
            holder.mUserTextView = (TextView) convertView.findViewById(R.id.tv_ele_account_item_user);
            holder.mTimeTextView = (TextView) convertView.findViewById(R.id.tv_ele_account_item_time);
            holder.mAddressTextView = (TextView) convertView.findViewById(R.id.tv_ele_account_item_address);
            holder.mModeTextView = (TextView) convertView.findViewById(R.id.tv_ele_account_item_mode);
            holder.mMoneyTextView = (TextView) convertView.findViewById(R.id.tv_ele_account_item_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ElectricPileListAccountItem item = mList.get(position);

        // Created on the first getView with one false slot for each item in the list at that
        // moment.
        if (selects == null) {
            selects = new boolean[mList.size()];
        }
        if (item != null) {
            holder.mUserTextView.setText(item.getAccUser());
            holder.mTimeTextView.setText(item.getAccTime());
            holder.mAddressTextView.setText(item.getAccAddress());
            holder.mModeTextView.setText(item.getAccMode());
            // The amount follows a ￥ sign; a value of 12.5 shows as ￥12.5.
            holder.mMoneyTextView.setText("￥" + item.getAccMoney());
        }

        // The listener is replaced before setChecked because setChecked fires it. With a recycled
        // row's old listener still attached, restoring this row's state would be written into the
        // previous row's slot.
        holder.mChkCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selects[position] = isChecked;
            }
        });
        // Restores the box from selects, so the visible check follows the position rather than the
        // reused view.
        holder.mChkCheckBox.setChecked(selects[position]);
        holder.mChkFlg = selects[position];
        return convertView;
    }

    public boolean[] getSelects() {
        return selects;
    }

    public void setSelects(boolean[] selects) {
        this.selects = selects;
    }

    /**
     * The array must already exist and i must lie within it, whether getView created it or
     * setSelects supplied it; otherwise this throws.
     */
    public void setSelects(int i, boolean checked) {
        this.selects[i] = checked;
    }

    public class ViewHolder {
        public CheckBox mChkCheckBox;
        public TextView mUserTextView;
        public TextView mTimeTextView;
        public TextView mAddressTextView;
        public TextView mModeTextView;
        public TextView mMoneyTextView;
        public Boolean mChkFlg;
    }
}
