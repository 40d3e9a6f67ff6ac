/*
 * Shows a row of filter tags for the station map, each drawn blue when its entry is checked and
 * grey otherwise, and reports taps to an OnTagClickListener. selectTag and deselectTag flip an
 * entry's checked flag. For two particular labels they store or remove a search tip through
 * SearchTipsHelper; for other labels they add or remove the label in selectedTags. One label's
 * checked state is not kept between binds but derived on every bind from the parking options in
 * FilterUtils. The stations list is shared by reference through setStations and getStations, and
 * binding writes back into its entries.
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
import com.talnobex.evcharge.util.FilterUtils;
import com.talnobex.evcharge.util.SearchTipsHelper;

import java.util.ArrayList;
import java.util.List;

public class StationMapSearchTagAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnTagClickListener listener;
    private List<StationMapGridViewInfo> stations;
    /**
     * Holder most recently passed to onBindViewHolder. selectTag and deselectTag style it, so at
     * least one row must be bound before either is called.
     */
    private TagViewHolder currentHolder;
    private List<StationMapSearchTips> searchTips;
    private List<String> selectedTags = new ArrayList<>();
    private int tagLimit = 92;

    public StationMapSearchTagAdapter(Context context, List<StationMapGridViewInfo> list) {

        this.context = context;
        this.stations = list;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lable, parent, false);
        TagViewHolder holder = new TagViewHolder(v);
        return holder;
    }

    public void setOnTagClickListener(StationMapSearchTagAdapter.OnTagClickListener onAddClickListener) {
        this.listener = onAddClickListener;
    }

    public void setStations(List<StationMapGridViewInfo> list) {
        this.stations = list;
        notifyDataSetChanged();
    }

    /**
     * The two labels compared here are kept across sessions as a search tip. The tip type is
     * parsed from getValue, so that value must be an integer string. Other labels only go into
     * selectedTags, once each; deselectTag takes them out again.
     */
    public void selectTag(int position) {
        if (stations.get(position).getContext().equals("\u53ea\u770b\u7a7a\u95f2") || stations.get(position).getContext().equals("\u6d3b\u52a8\u4f18\u60e0")) {
            StationMapSearchTips searchTips = new StationMapSearchTips();
            //持久化存储
            SearchTipsHelper saveHelper = new SearchTipsHelper();
            // The label itself is the tip's key, so deselectTag removes the tip by the same
            // string.
            searchTips.setKey(stations.get(position).getContext());
            searchTips.setType(Integer.valueOf(stations.get(position).getValue()));
            saveHelper.saveSearchTip(searchTips);

            // notifyDataSetChanged rebinds every row, so the checked flag decides how this tag
            // looks.
            stations.get(position).setChecked(true);
            notifyDataSetChanged();
        } else {
            // Keeps selectedTags free of duplicates, so selecting the same label twice adds it
            // only once.
            if (!selectedTags.contains(stations.get(position).getContext())) {
                selectedTags.add(stations.get(position).getContext());
            }
            // currentHolder is whichever row was bound last, not necessarily the row at position.
            // The notifyDataSetChanged below restyles all rows from their checked flags anyway.
            currentHolder.tagText.setTextColor(ContextCompat.getColor(context, R.color.viewbgBlueC10));
            currentHolder.tagText.setBackgroundResource(R.drawable.white_station_map_ables_unsel_bg);
            stations.get(position).setChecked(true);
            notifyDataSetChanged();
        }


    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Set on every bind, so after a full refresh it points at the last row bound.
        currentHolder = (TagViewHolder) holder;
        ((TagViewHolder) holder).tagText.setTextColor(ContextCompat.getColor(context, R.color.textColorGreyC15));
        ((TagViewHolder) holder).tagText.setBackgroundResource(R.drawable.white_station_map_ables_unsel_bg);
        // Resets to grey first so a recycled holder drops the previous row's style, then applies
        // the entry's checked state.
        if (stations.get(position).isChecked()) {
            ((TagViewHolder) holder).tagText.setTextColor(ContextCompat.getColor(context, R.color.textColorBlue));
            ((TagViewHolder) holder).tagText.setBackgroundResource(R.drawable.bule_station_map_ables_sel_bg);
        } else {
            ((TagViewHolder) holder).tagText.setTextColor(ContextCompat.getColor(context, R.color.textColorGreyC15));
            ((TagViewHolder) holder).tagText.setBackgroundResource(R.drawable.white_station_map_ables_unsel_bg);
        }

        String tagName = stations.get(position).getContext();
        ((TagViewHolder) holder).tagText.setText(tagName);
        ((TagViewHolder) holder).tagText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTagClick(v, stations.get(position), position);
                }
            }
        });

        // For this label the stored checked flag does not decide the look. It is recomputed from
        // the current parking options and written back to the entry on each bind.
        if (stations.get(position).getContext().equals("\u505c\u8f66\u4f18\u60e0")) {
            ArrayList<ParkingInfo> parkingInfos = FilterUtils.getFilterInfo().getParkingInfos();
            // Each flag becomes 1 when an option with the matching name is present and selected.
            int flagFree = 0;
            int flagDiscount = 0;
            int flagPay = 0;
            int flagTimeFree = 0;
            int flagOnline = 0;
            for (int i = 0; i < parkingInfos.size(); i++) {
                if (parkingInfos.get(i).getName().equals("\u505c\u8f66\u514d\u8d39")
                        & parkingInfos.get(i).isState()) {
                    flagFree = 1;
                }
                if (parkingInfos.get(i).getName().equals("\u51ed\u5c0f\u7968\u51cf\u514d")
                        & parkingInfos.get(i).isState()) {
                    flagDiscount = 1;
                }
                if (parkingInfos.get(i).getName().equals("\u505c\u8f66\u6536\u8d39")
                        & parkingInfos.get(i).isState()) {
                    flagPay = 1;
                }
                if (parkingInfos.get(i).getName().equals("\u9650\u65f6\u514d\u8d39")
                        & parkingInfos.get(i).isState()) {
                    flagTimeFree = 1;
                }
                if (parkingInfos.get(i).getName().equals("\u7ebf\u4e0a\u51cf\u514d")
                        & parkingInfos.get(i).isState()) {
                    flagOnline = 1;
                }

            }
            // The four flags ANDed together are nonzero only when all four are 1. For example,
            // flagFree, flagDiscount, flagTimeFree and flagOnline all at 1 checks the tag, while
            // any one of them at 0 unchecks it.
            if ((flagFree & flagDiscount & flagTimeFree & flagOnline) != 0) {
                stations.get(position).setChecked(true);
                ((TagViewHolder) holder).tagText.setTextColor(ContextCompat.getColor(context, R.color.textColorBlue));
                ((TagViewHolder) holder).tagText.setBackgroundResource(R.drawable.bule_station_map_ables_sel_bg);
            } else {
                stations.get(position).setChecked(false);
                ((TagViewHolder) holder).tagText.setTextColor(ContextCompat.getColor(context, R.color.textColorGreyC15));
                ((TagViewHolder) holder).tagText.setBackgroundResource(R.drawable.white_station_map_ables_unsel_bg);
            }
            // flagPay overrides the test above: with all five options selected, the tag still ends
            // unchecked and grey.
            if (flagPay != 0) {
                stations.get(position).setChecked(false);

                ((TagViewHolder) holder).tagText.setTextColor(ContextCompat.getColor(context, R.color.textColorGreyC15));
                ((TagViewHolder) holder).tagText.setBackgroundResource(R.drawable.white_station_map_ables_unsel_bg);

            }

        }

    }

    public List<StationMapGridViewInfo> getStations() {
        // Returns the list the adapter binds from, not a copy, so changes to it show after the
        // next refresh.
        return stations;
    }

    private class TagViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        private TextView tagText;

        public TagViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tagText = itemView.findViewById(R.id.lable_text);
        }
    }

    public List<String> getSelectedTags() {
        return selectedTags;
    }

    /**
     * Undoes selectTag. The same two labels drop their stored tip, and any other label leaves
     * selectedTags.
     */
    public void deselectTag(int position) {
        if (stations.get(position).getContext().equals("\u53ea\u770b\u7a7a\u95f2") || stations.get(position).getContext().equals("\u6d3b\u52a8\u4f18\u60e0")) {
            SearchTipsHelper saveHelper = new SearchTipsHelper();
            saveHelper.clearSearchTips();
            saveHelper.removeSearchTip(stations.get(position).getContext());

            stations.get(position).setChecked(false);
            notifyDataSetChanged();
        } else {
            selectedTags.remove(stations.get(position).getContext());
            currentHolder.tagText.setTextColor(ContextCompat.getColor(context, R.color.textColorGreyC15));
            // This styling is replaced right away when the rebind below draws the now-unchecked
            // entry grey.
            currentHolder.tagText.setBackgroundResource(R.drawable.bule_station_map_ables_sel_bg);
            stations.get(position).setChecked(false);
            notifyDataSetChanged();
        }
    }

    public interface OnTagClickListener {
        void onTagClick(View view, StationMapGridViewInfo info, int pos);
    }


}
