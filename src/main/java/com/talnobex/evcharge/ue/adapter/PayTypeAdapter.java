/*
 * Lists RechargeType payment methods in a ListView-style adapter, each row showing an icon, a name
 * and a radio button. One index, selectedPosition, marks the checked row; setSelectedPosition
 * updates it and asks the list to redraw. Rows are reused through a TypeViewHolder stored as the
 * view's tag.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.RechargeType;

import java.util.List;

/**
 * 个人模块->充值 充值方式列表 adapter
 */
public class PayTypeAdapter extends BaseAdapter {
    private static final String TAG = PayTypeAdapter.class.getSimpleName();
    private Context context;

    private List<RechargeType> typeList;
    /**
     * A single shared field that getView reassigns on each call; it is only valid for the row
     * being built.
     */
    private TypeViewHolder holder;
    /**
     * Starts at 0, so the first row is checked before any selection is made; an index outside the
     * list checks no row.
     */
    private int selectedPosition = 0;// 选中的位置

    public PayTypeAdapter(Context context, List<RechargeType> typeList) {
        this.context = context;
        this.typeList = typeList;
    }


    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;

        // Makes the list call getView again, which moves the checked state to the new index.
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list is treated as empty, so getView is never asked for a row.
        if (typeList != null) {
            return typeList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        if (typeList != null) {
            return typeList.get(i);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View contentView, ViewGroup viewGroup) {

        if (null == contentView) {
            holder = new TypeViewHolder();
            contentView = View.inflate(context, R.layout.activity_personalinfo_recharge_type_item, null);

            holder.iconIv = (ImageView) contentView.findViewById(R.id.recharge_type_icon);
            holder.nameTv = (TextView) contentView.findViewById(R.id.recharge_type_tv);
            holder.radioButton = (RadioButton) contentView.findViewById(R.id.recharge_type_rb);

            // Storing the holder as the tag lets a recycled view skip the findViewById lookups.
            contentView.setTag(holder);
        } else {
            holder = (TypeViewHolder) contentView.getTag();
        }

        RechargeType rt = (RechargeType) getItem(i);


        // Both states are set explicitly because a reused view keeps the checked state of its
        // previous row.
        if (i == selectedPosition) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }


        holder.nameTv.setText(rt.getResName());
        holder.iconIv.setImageResource(rt.getResIcon());

        // Only a row whose value is "yue" shows the zhifubao view; every other row
        // hides it. getValue must be non-null.
        holder.zhifubaoTv = (TextView) contentView.findViewById(R.id.zhifubao);
        if (!rt.getValue().equals("yue")) {
            holder.zhifubaoTv.setVisibility(View.GONE);
        } else {
            holder.zhifubaoTv.setVisibility(View.VISIBLE);
        }
        return contentView;
    }

    public class TypeViewHolder {
        ImageView iconIv;
        TextView nameTv;
        RadioButton radioButton;
        TextView zhifubaoTv;
    }
}
