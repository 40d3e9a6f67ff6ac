/*
 * Lets subclasses drive a RecyclerView by supplying a layout per position, a bind step and a click
 * switch. The layout resource id doubles as the view type: getItemViewType hands it to
 * onCreateViewHolder, which inflates it directly. Binding can also wire a row click that reports
 * the row's current position to onItemClick.
 */
package com.talnobex.evcharge.ue.ui.view.indicator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView's base adapter
 */

public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The layoutId parameter is the view type from getItemViewType, which here is always a layout
     * resource id.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        return new BaseViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(layoutId,
                        parent, false));
    }

    /**
     * 需要子类复写，对点击之后的事件进行处理
     *
     * @param view
     * @param position
     */
    public void onItemClick(View view, int position) {

    }


    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        if (clickable()) {
            holder.getConvertView().setClickable(true);
            holder.getConvertView().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time, not captured at bind time, so a
                            // row moved since binding reports its present index; clicks on a row
                            // with NO_POSITION are dropped.
                            int current = holder.getAdapterPosition();
                            if (current != RecyclerView.NO_POSITION) {
                                onItemClick(v, current);
                            }
                        }
                    });
        }
        onBindView(holder, holder.getLayoutPosition());
    }

    @Override
    public int getItemViewType(int position) {
        // 用item type表示不同layout
        return getLayoutID(position);
    }


    /**
     * 请务必复写getLayoutID方法
     *
     * @param position
     * @return
     */
    public abstract int getLayoutID(int position);


    /**
     * 把数据设置到D相应的View当中
     *
     * @param holder
     * @param position
     */
    public abstract void onBindView(BaseViewHolder holder, int position);

    /**
     * 是否对条目点击进行处理
     */
    public abstract boolean clickable();
}
