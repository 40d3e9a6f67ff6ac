/*
 * Shows areas as clickable name rows, with a letter header above the first row of each group that
 * shares an uppercase initial. onBindViewHolder takes the row's initial from getSectionForPosition
 * and the first row with that initial from getPositionForSection, and shows the header only when
 * the two match, so entries are expected to be sorted by letters. Taps reach the listener only on
 * rows bound after setOnItemClickListener was called.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.AreaList;

import java.util.List;

public class CityPickerAdapter extends RecyclerView.Adapter<CityPickerAdapter.CityViewHolder> {
    private OnItemClickListener listener;
    private List<AreaList> areas;
    private LayoutInflater inflater;
    private Context context;


    public CityPickerAdapter(Context context, List<AreaList> data){
        inflater=LayoutInflater.from(context);
        areas=data;
        this.context=context;
    }

    @Override
    public int getItemCount() {

        return areas.size();
    }
    public Object getItem(int position){
        return areas.get(position);
    }
    //获取该char 对应的位置
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            // Scans from the top and returns the first index whose uppercased first letter equals
            // section, so each bind costs a pass over the list. It returns -1 when no entry starts
            // with that letter. Each entry's letters must be non-empty for charAt(0).
            char start = areas.get(i).getLetters().toUpperCase().charAt(0);
            if (start == section) {
                return i;
            }
        }
        return -1;
    }

    public int getSectionForPosition(int position) {
        // The char is widened to its code; for example, letters "bj" gives 'B', which is 66.
        return areas.get(position).getLetters().toUpperCase().charAt(0);
    }

    @Override
    public void onBindViewHolder(final CityViewHolder holder, final int position) {
        int section = getSectionForPosition(position);
        // Example: with letters "a", "b", "B", row 2 has section 66 but the first row with it is
        // row 1, so its header is hidden, while rows 0 and 1 show theirs.
        if (position==getPositionForSection(section)){
            holder.tagText.setVisibility(View.VISIBLE);
            // The header shows the entry's whole letters string, not only the initial.
            holder.tagText.setText(areas.get(position).getLetters());
        }else {
            holder.tagText.setVisibility(View.GONE);
        }

        if (listener!=null){
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.nameText, position);
                }
            });

        }
        holder.nameText.setText(areas.get(position).getAreaName());
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v=inflater.inflate(R.layout.city_picker_item, parent, false);
        CityViewHolder viewHolder = new CityViewHolder(v);
        viewHolder.tagText=(TextView) v.findViewById(R.id.tag);
        viewHolder.nameText=(TextView) v.findViewById(R.id.name);

        return viewHolder;
    }


    public static class CityViewHolder extends RecyclerView.ViewHolder {
        TextView tagText;
        TextView nameText;

        public CityViewHolder(View itemView) {
            super(itemView);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        listener = mOnItemClickListener;

    }

    public void setAreas(List<AreaList> list){
        // Replaces the list reference rather than copying entries, then rebinds every row.
        areas=list;
        notifyDataSetChanged();
    }
}
