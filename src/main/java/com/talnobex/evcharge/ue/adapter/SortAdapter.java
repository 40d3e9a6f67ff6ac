/*
 * Lists areas in a RecyclerView arranged in letter sections, showing a letter tag above the first
 * row of each section. A row's section is the char code of the first character of its getLetters
 * value in upper case. getPositionForSection scans from the top for the first row with that code,
 * so the tag shows only when that row is the current one. This relies on the rows of each letter
 * sitting together in the list. updateList swaps the list and redraws every row.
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

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {

    private List<AreaList> mData; // 数据

    private LayoutInflater mInflater; // 布局装入器

    private Context mContext; // 当前上下文

    private OnItemClickListener mOnItemClickListener; // 点击事件

    //设置回调监听
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        TextView tvTag;

        public ViewHolder(View view) {
            super(view);
        }
    }


    public SortAdapter(Context context, List<AreaList> list) {
        mInflater = LayoutInflater.from(context);
        mData = list;
        mContext = context; }


    @Override
    public SortAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.city_picker_item, parent, false);

        final ViewHolder holder = new ViewHolder(view);
        holder.tvTag = (TextView) view.findViewById(R.id.tag);
        holder.tvName = (TextView) view.findViewById(R.id.name);

        return holder;
    }

    @Override
    public void onBindViewHolder(final SortAdapter.ViewHolder holder, final int position) {

        // Example: with letters "a", "A", "b" at rows 0 to 2, row 1 has section 65, which is first
        // found at row 0, so its tag is hidden; row 2 has section 66, first found at row 2, so its
        // tag shows "b".
        int section = getSectionForPosition(position);

        if (position == getPositionForSection(section)) {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(mData.get(position).getLetters());

        } else {
            holder.tvTag.setVisibility(View.GONE);

        }

        // A listener is attached only if one was set before this bind.
        if (mOnItemClickListener != null) {
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.tvName, position);
                }
            });
        }

        holder.tvName.setText(this.mData.get(position).getAreaName());



    }

    @Override
    public int getItemCount() {
        return this.mData.size();
    }

    /**
     * 更新
     */
    public void updateList(List<AreaList> list) {

        mData = list;
        notifyDataSetChanged();

    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * 获取Char的int类型
     */
    public int getSectionForPosition(int position) {
        // An empty letters string makes charAt(0) throw, so every item needs at least one letter.
        return mData.get(position).getLetters().toUpperCase().charAt(0);
    }


    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            if (mData.get(i).getLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    //自定义的点击事件接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
