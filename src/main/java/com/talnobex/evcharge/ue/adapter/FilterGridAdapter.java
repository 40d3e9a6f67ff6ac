/*
 * Fills a grid of filter options from a list of BaseEntity items. Each cell is styled by the
 * entity's isState flag, and a car icon appears only for CarBrand entries. The adapter keeps the
 * list it was given, and setItems refills that same list in place, so the caller's list changes
 * too. Every refresh redraws cells only from the entities' current state.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.database.entity.BaseEntity;
import com.talnobex.evcharge.database.entity.CarBrand;
import com.talnobex.evcharge.util.DebugLog;

import java.util.List;

public class FilterGridAdapter extends BaseAdapter {
    private Context context;
    private List items;

    private static final String TAG = FilterGridAdapter.class.getSimpleName();

    /**
     * Reused by each getView call; it only holds the current cell's views between lookup and use.
     */
    private FilterViewHolder holder;

    private int selectedPosition = 0;

    public <T extends BaseEntity> FilterGridAdapter(Context context, List<T> items) {
        super();
        this.context = context;
        this.items = items;
    }

    public void onCustomPlayChanged(String type) {
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public <T extends BaseEntity> void setItems(List<T> list) {
        DebugLog.logError(TAG, "list****" + list.size());
        // Clears and refills the list rather than swapping references, so the list passed to the
        // constructor ends up holding the new entries. An empty list leaves it empty.
        if (items != null) {
            items.clear();
        }
        if (list.size() > 0) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new FilterViewHolder();
            // Inflated without a parent. The holder is stored as the view's tag, so a recycled
            // view skips the findViewById lookups.
            convertView = View.inflate(context, R.layout.filter_grid_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.item_tv);
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_img);
            convertView.setTag(holder);
        } else {
            holder = (FilterViewHolder) convertView.getTag();
        }
        final BaseEntity baseEntity = (BaseEntity) getItem(position);
        // Selected entities get blue text and the selected background. The else branch resets
        // both, which a recycled cell needs so it does not keep an old selection.
        if (baseEntity.isState()) {
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.textColorBlue));
            convertView.setBackgroundResource(R.drawable.filter_sel_bg);
        } else {
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.textColorBlackC10));
            convertView.setBackgroundResource(R.drawable.filter_bg);
        }

        final boolean iscarBrand = baseEntity instanceof CarBrand ? true : false;

        // Needs both a positive image resource and a CarBrand entity. The cell then shows a fixed
        // drawable rather than the entity's own resource id.
        if (baseEntity.getImgRes() > 0 && iscarBrand) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(R.drawable.ic_item_mycar);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }

        holder.textView.setText(baseEntity.getName());


        return convertView;
    }


    public class FilterViewHolder {
        public TextView textView;
        public ImageView imageView;
    }
}
