/*
 * Each cell shows its item's getContext text and is recycled through the ViewHolder kept as its
 * view tag. A cell's style depends on selPosition and on its item's checked flag, and
 * setSelPosition moves the selection and rebinds. A null list is treated as empty.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.StationMapGridViewInfo;

import java.util.List;

/**
 * Grid of station filter options; the cell at selPosition is the one given the selected style
 * during binding.
 */
public class StationMapGvAdapter extends BaseAdapter {
    private OnItemListener mOnItemListener;
    private Context context;
    private List<StationMapGridViewInfo> dataList;
    /**
     * Starts at 99, so no cell is selected until setSelPosition is called, unless the list holds
     * at least 100 items.
     */
    private int selPosition = 99;
    /**
     * Only the holder of the cell bound most recently; getView resets it on every call.
     */
    private StationMapGvAdapter.ViewHolder viewHolder;  //根据自己定义的布局


    public StationMapGvAdapter(Context context, List<StationMapGridViewInfo> dataList) {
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
    public View getView(final int itemPosition, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new StationMapGvAdapter.ViewHolder();
            convertView = View.inflate(context, R.layout.activity_station_map_gv_item, null);  //定义自己的布局
            viewHolder.refundGv = convertView.findViewById(R.id.refund_feedback_tv);
            viewHolder.rechargeItem = convertView.findViewById(R.id.recharge_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StationMapGvAdapter.ViewHolder) convertView.getTag();
        }
        // Reads dataList directly, so this depends on getCount having found the list non-null.
        viewHolder.refundGv.setText(dataList.get(itemPosition).getContext());

        // Every cell starts from the layout's black text and no background, so a reused cell loses
        // an old selection. The selected cell gets grey text and the unselected background,
        // switched to blue and the selected background when its item is not checked.
        viewHolder.refundGv.setTextColor(ContextCompat.getColor(context, R.color.black));
        viewHolder.rechargeItem.setBackgroundResource(0);
        // Traced with selPosition 2: cell 2 ends with grey text on station_unsel_bg if its item is
        // checked, or with blue text on station_white_sel_bg if not; cells 0 and 1 keep black text
        // and no background.
        if (itemPosition == selPosition) {
            viewHolder.refundGv.setTextColor(ContextCompat.getColor(context, R.color.textColorGreyC15));
            viewHolder.rechargeItem.setBackgroundResource(R.drawable.station_unsel_bg);
            if (!dataList.get(itemPosition).isChecked()) {
                viewHolder.refundGv.setTextColor(ContextCompat.getColor(context, R.color.textColorBlue));
                viewHolder.rechargeItem.setBackgroundResource(R.drawable.station_white_sel_bg);
            }
        }
        return convertView;
    }

    /**
     * Any int is accepted; a value outside the list leaves no cell selected.
     */
    public void setSelPosition(int itemPosition) {
        selPosition = itemPosition;
        notifyDataSetChanged();
    }

    public void setOnItemListener(OnItemListener listener) {
        mOnItemListener = listener;
    }

    public interface OnItemListener {
        void onItemClick(int position);
    }

    public class ViewHolder {
        public TextView refundGv;
        public LinearLayout rechargeItem;
    }
}
