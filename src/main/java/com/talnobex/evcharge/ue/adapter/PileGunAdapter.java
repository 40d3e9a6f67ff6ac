/*
 * Shows a picker of charging-pile guns as rows with a gun name, a radio button and a spacer view.
 * It builds on BaseItemListAdapter and reads the inherited context and items fields. One index,
 * selectedPosition, decides which radio button is checked, and setSelectedPosition redraws the
 * list.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.PileGunInfoItem;
import com.talnobex.evcharge.util.ViewUtils;

import java.util.ArrayList;

/**
 * Pile gun picker. context and items are inherited from BaseItemListAdapter.
 */
public class PileGunAdapter extends BaseItemListAdapter<PileGunInfoItem> {

    private Context context6;
    /**
     * Defaults to 0, so the first gun is checked until another index is set.
     */
    private int selectedPosition = 0;// 选中的位置
    private final String TAG = PileGunAdapter.class.getSimpleName();

    /**
     * Constructor.
     *
     * @param context
     */
    public PileGunAdapter(Context context) {
        super(context);
        this.context6 = context;
    }

    @Override
    public void setItems(ArrayList<PileGunInfoItem> items) {
        // Passes the list straight to the superclass with no extra work.
        super.setItems(items);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        GunViewHolder holder = null;

        if (view == null) {
            // Inflating against the parent without attaching lets the row take its layout params
            // from the ListView.
            view = LayoutInflater.from(context).inflate(R.layout.list_pile_gun_item, viewGroup, false);
            holder = new GunViewHolder();

            holder.gunNameTv = (TextView) view.findViewById(R.id.pile_gun_name);
            holder.radioButton = (RadioButton) view.findViewById(R.id.pile_gun_rb);
            holder.spaceView = view.findViewById(R.id.space_v);

            // The holder kept as the tag saves the lookups when this view is reused for another
            // row.
            view.setTag(holder);
        } else {
            holder = (GunViewHolder) view.getTag();
        }

        PileGunInfoItem item = items.get(position);
        if (item != null) {
            // The spacer is only hidden on the last row: with 3 items, position 2 hides it and
            // positions 0 and 1 show it.
            if (position == (items.size() - 1)) {
                holder.spaceView.setVisibility(View.GONE);
            } else {
                holder.spaceView.setVisibility(View.VISIBLE);
            }
            String title = item.getGunName();
            // The raw gun name goes through ViewUtils.toDisplayText before it is shown.
            holder.gunNameTv.setText(ViewUtils.toDisplayText(title));

            // Both checked and unchecked are set because reused views keep their old radio state.
            if (position == selectedPosition) {
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }
        }

        return view;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;

        // Redraws every row so the checked radio follows the new index.
        notifyDataSetChanged();
    }

    private class GunViewHolder {
        TextView gunNameTv;        // 枪名称
        RadioButton radioButton;  // 选中状态
        View spaceView;
    }
}
