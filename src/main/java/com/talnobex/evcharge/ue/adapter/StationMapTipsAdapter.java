/*
 * Shows station-map filter labels as a RecyclerView of tags, one per StationMapGridViewInfo. Each
 * tag is coloured by its item's checked flag and, when tapped, is passed to the registered
 * OnRvClickListener. onClickAbels and unOnClickAbels clear or set an item's checked flag and then
 * rebind. For two particular labels they remove or save a search tip through SearchTipsHelper; any
 * other label is taken out of stringList or added to it once. On every bind, the "停车优惠" label gets
 * its checked flag recomputed from the parking options held by FilterUtil. setState swaps the
 * whole list.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.database.entity.ParkingInfo;
import com.talnobex.evcharge.database.entity.StationMapSearchTips;
import com.talnobex.evcharge.network.response.entity.StationMapGridViewInfo;
import com.talnobex.evcharge.util.FilterUtil;
import com.talnobex.evcharge.util.SearchTipsHelper;

import java.util.ArrayList;
import java.util.List;

public class StationMapTipsAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Set to the holder passed to the latest onBindViewHolder call. The click methods style its
     * text, so at least one bind must have happened first. The rebind they then trigger restyles
     * every row from the checked flags.
     */
    private ViewHolder viewHolder;  //根据自己定义的布局
    private OnRvClickListener mOnRvClickListener;
    private List<StationMapGridViewInfo> dataList;
    private List<StationMapSearchTips> keys;
    /**
     * unOnClickAbels appends labels here once and onClickAbels removes them; getStringList returns
     * this same list.
     */
    private List<String> stringList = new ArrayList<>();
    private int searchType =92;


    public StationMapTipsAdapter(Context context, List<StationMapGridViewInfo> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    // 添加点击监听事件
    public void setOnRvClickListener(OnRvClickListener listener) {
        mOnRvClickListener = listener;
    }

    public List<String> getStringList(){
        return stringList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View stationMapTipsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lable, parent, false);
        ViewHolder mViewHolder = new ViewHolder(stationMapTipsView);
        return mViewHolder;
    }

    public void onClickAbels(int position) {
        // These two labels are kept as stored search tips through SearchTipsHelper, not in
        // stringList; every other label is tracked only in stringList.
        if (dataList.get(position).getContext().equals("只看空闲") || dataList.get(position).getContext().equals("活动优惠")) {
            SearchTipsHelper searchKeyUtil = new SearchTipsHelper();
            searchKeyUtil.getTips();
            searchKeyUtil.removeSearchTip(dataList.get(position).getContext());
        } else {
            stringList.remove(dataList.get(position).getContext());
            viewHolder.textTv.setTextColor(ContextCompat.getColor(context, R.color.textColorGreyC15));
            viewHolder.textTv.setBackgroundResource(R.drawable.bule_station_map_ables_sel_bg);
        }
        // Both paths end by clearing the flag and rebinding, and onBindViewHolder then styles the
        // row from that flag.
        dataList.get(position).setChecked(false);
        notifyDataSetChanged();
    }

    public void unOnClickAbels(int position) {
        if (dataList.get(position).getContext().equals("只看空闲") || dataList.get(position).getContext().equals("活动优惠")) {
            StationMapSearchTips stationMapSearchTips = new StationMapSearchTips();
            SearchTipsHelper searchKeyUtil = new SearchTipsHelper();
            stationMapSearchTips.setKey(dataList.get(position).getContext());
            // getValue must parse as an integer, since Integer.valueOf throws
            // NumberFormatException otherwise; the number becomes the tip's type.
            stationMapSearchTips.setType(Integer.valueOf(dataList.get(position).getValue()));
            searchKeyUtil.saveSearchTip(stationMapSearchTips);
        } else {
            // The contains check keeps each label in the list at most once, so a repeated call
            // cannot add a duplicate that a single remove would leave behind.
            if (!stringList.contains(dataList.get(position).getContext())) {
                stringList.add(dataList.get(position).getContext());
            }
            viewHolder.textTv.setTextColor(ContextCompat.getColor(context, R.color.viewbgBlueC10));
            viewHolder.textTv.setBackgroundResource(R.drawable.white_station_map_ables_unsel_bg);
        }
        dataList.get(position).setChecked(true);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        viewHolder = (ViewHolder) holder;
        // The tag is reset to the unselected style before the checked test, so a recycled holder
        // never keeps a previous row's styling.
        viewHolder.textTv.setTextColor(ContextCompat.getColor(context, R.color.textColorGreyC15));
        viewHolder.textTv.setBackgroundResource(R.drawable.white_station_map_ables_unsel_bg);
        if (dataList.get(position).isChecked()) {
            viewHolder.textTv.setTextColor(ContextCompat.getColor(context, R.color.textColorBlue));
            viewHolder.textTv.setBackgroundResource(R.drawable.bule_station_map_ables_sel_bg);
        } else {
            viewHolder.textTv.setTextColor(ContextCompat.getColor(context, R.color.textColorGreyC15));
            viewHolder.textTv.setBackgroundResource(R.drawable.white_station_map_ables_unsel_bg);
        }
        final String context = dataList.get(position).getContext();
        viewHolder.textTv.setText(context);

        // The listener field is read at click time, so a listener set after binding still gets
        // clicks; position is the one captured at this bind.
        viewHolder.textTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRvClickListener != null) {
                    mOnRvClickListener.onRvClick(v, dataList.get(position), position);
                }
            }
        });

        // For this label the checked flag is derived, not taken from the item: each of five
        // parking option names found with state true sets its own variable to 1.
        if (dataList.get(position).getContext().equals("停车优惠")) {
            ArrayList<ParkingInfo> parkingInfoList = FilterUtil.getFilterInfo().getParkingInfos();
            int stop_Free = 0;
            int vou_Free = 0;
            int time_Free = 0;
            int online_Free = 0;
            int stop_Charge = 0;
            for (int i = 0; i < parkingInfoList.size(); i++) {
                // The single & evaluates both sides; with booleans it still gives a logical and.
                if ((parkingInfoList.get(i).getName().equals("停车免费")) & parkingInfoList.get(i).isState()) {
                    stop_Free = 1;
                }
                if ((parkingInfoList.get(i).getName().equals("凭小票减免")) & parkingInfoList.get(i).isState()) {
                    vou_Free = 1;
                }
                if ((parkingInfoList.get(i).getName().equals("停车收费")) & parkingInfoList.get(i).isState()) {
                    stop_Charge = 1;
                }
                if ((parkingInfoList.get(i).getName().equals("限时免费")) & parkingInfoList.get(i).isState()) {
                    time_Free = 1;
                }
                if ((parkingInfoList.get(i).getName().equals("线上减免")) & parkingInfoList.get(i).isState()) {
                    online_Free = 1;
                }
            }
            // Example: if "停车免费", "凭小票减免", "限时免费" and "线上减免" are all on, the bitwise and of four
            // ones is 1 and the tag is checked; if any one is off, the result is 0 and the tag is
            // unchecked.
            int haveAll = stop_Free & vou_Free & time_Free & online_Free;
            if (haveAll != 0) {
                dataList.get(position).setChecked(true);
                viewHolder.textTv.setTextColor(ContextCompat.getColor(this.context, R.color.textColorBlue));
                viewHolder.textTv.setBackgroundResource(R.drawable.bule_station_map_ables_sel_bg);
            } else {
                dataList.get(position).setChecked(false);
                viewHolder.textTv.setTextColor(ContextCompat.getColor(this.context, R.color.textColorGreyC15));
                viewHolder.textTv.setBackgroundResource(R.drawable.white_station_map_ables_unsel_bg);
            }
            // "停车收费" being on overrides the result above, so the tag is unchecked even when the
            // other four options are on.
            if (stop_Charge != 0) {
                dataList.get(position).setChecked(false);
                viewHolder.textTv.setTextColor(ContextCompat.getColor(this.context, R.color.textColorGreyC15));
                viewHolder.textTv.setBackgroundResource(R.drawable.white_station_map_ables_unsel_bg);
            }
        }
    }

    /**
     * The list is stored as given, so the caller and this adapter share it, and getDataList
     * returns that same reference.
     */
    public void setState(List<StationMapGridViewInfo> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public List<StationMapGridViewInfo> getDataList() {
        return dataList;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textTv;
        View stationMapTipsView;
        public ViewHolder(View view) {
            super(view);
            this.stationMapTipsView = view;
            textTv = (TextView) view.findViewById(R.id.lable_text);
        }
    }

    // 设置点击事件回调
    public interface OnRvClickListener {
        void onRvClick(View view, StationMapGridViewInfo dataInfo, int position);
    }
}
