/*
 * Narrows BaseListAdapter to BaseViewHolder rows. createHolder builds a BaseViewHolder for each
 * new row, so the cast in the bridging convert succeeds unless a subclass overrides createHolder
 * again, and subclasses implement only the BaseViewHolder form of convert.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * BaseListAdapter whose rows are filled through a BaseViewHolder.
 */
public abstract class CommonAdapter<T> extends BaseListAdapter<T> {

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public abstract void convert(BaseViewHolder holder, T item, int position);

    @Override
    public void convert(CommonViewHolder helper, T item, int position) {
        convert((BaseViewHolder) helper, item, position);
    }

    @Override
    protected CommonViewHolder createHolder(View view) {
        return new BaseViewHolder(view);
    }
}
