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

public class StationMapGridAdapter extends BaseAdapter {
    private Context context;
    private List<StationMapGridViewInfo> stations;
    private GridViewHolder holder;
    /**
     * Only the row at this position gets the selected style in getView.
     */
    private int selectedPosition = 99;
    private OnItemListener onItemListener;

    public interface OnItemListener{
        void onItemSelected(int position);
    }


    public StationMapGridAdapter(Context context, List<StationMapGridViewInfo> list) {
        super();
        this.context = context;
        this.stations=list;
    }
    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;

    }
    public void setSelectedPosition(int position) {
        this.selectedPosition=position;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return stations!=null?stations.size():0;
    }

    @Override
    public Object getItem(int position) {
        return stations!=null?stations.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflate and cache the holder once per row view. Recycled views reuse the cached holder
        // from their tag.
        if (convertView==null){
            holder=new GridViewHolder();
            convertView=View.inflate(context, R.layout.activity_station_map_gv_item,null);
            holder.textView=(TextView)convertView.findViewById(R.id.refund_feedback_tv);
            holder.layout=(LinearLayout)convertView.findViewById(R.id.recharge_item);
            convertView.setTag(holder);
        }else {
            holder=(GridViewHolder)convertView.getTag();
        }

        // Every row starts from the layout's black text and no background, so a recycled view
        // loses an old selection. In the selected row, grey text and the unselected background are
        // set first. An unchecked entry then switches to blue text and the white selected
        // background, while a checked entry stays grey.
        holder.textView.setText(stations.get(position).getContext());
        holder.textView.setTextColor(ContextCompat.getColor(context,R.color.black));
        holder.layout.setBackgroundResource(0);
        if (position==selectedPosition){
            holder.textView.setTextColor(ContextCompat.getColor(context,R.color.textColorGreyC15));
            holder.layout.setBackgroundResource(R.drawable.station_unsel_bg);
            if (!stations.get(position).isChecked()){
                holder.textView.setTextColor(ContextCompat.getColor(context,R.color.textColorBlue));
                holder.layout.setBackgroundResource(R.drawable.station_white_sel_bg);
            }
        }

        return convertView;
    }

    public class GridViewHolder {
        public TextView textView;
        public LinearLayout layout;


    }
}
