/*
 * Wraps one inflated row. The constructor stores the holder as the row's tag so an adapter can
 * recover it from a recycled view, and getView caches each child it looks up by id in a sparse
 * array. Every setter goes through getView, casts the child where a widget type is needed, and
 * returns the holder so calls can be chained.
 */
package com.talnobex.evcharge.ue.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Row holder of BaseListAdapter: finds the row's views once and keeps them.
 */
public class CommonViewHolder {

    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;

    public CommonViewHolder(View convertView) {
        this.convertView = convertView;
        // This must run before an adapter reads getTag on a recycled view, and it replaces any
        // earlier tag on the row.
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * The cast to V is unchecked: asking for the wrong widget type fails where the result is used,
     * not here.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public CommonViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    /**
     * The int overload takes a string resource id, not a number to show; to show a number as text,
     * pass it as a CharSequence.
     */
    public CommonViewHolder setText(int viewId, int resId) {
        return setTextRes(viewId, resId);
    }

    public CommonViewHolder setTextRes(int viewId, int resId) {
        ((TextView) getView(viewId)).setText(resId);
        return this;
    }

    public CommonViewHolder setVisible(int viewId, boolean visible) {
        // Hidden views use GONE, so they take no space in the row layout.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommonViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    /**
     * setText2, setImageResource2 and setTextColor2 only forward to the main setters;
     * BaseViewHolder.setTextColor builds on setTextColor2.
     */
    public CommonViewHolder setText2(int viewId, String text) {
        return setText(viewId, text);
    }

    public CommonViewHolder setTextColor2(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    public CommonViewHolder setImageResource2(int viewId, int resId) {
        return setImageResource(viewId, resId);
    }

    public CommonViewHolder setBackgroundResource(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * Throws ClassCastException if the id is not a ProgressBar, whereas
     * BaseViewHolder.setCircleProgressValue checks the type first.
     */
    public CommonViewHolder setProgress(int viewId, int progress) {
        ((ProgressBar) getView(viewId)).setProgress(progress);
        return this;
    }
}
