/*
 * Holds the rows of a ListView that uses one layout for every row. getView inflates that layout
 * when no recycled view is given, wraps it in a CommonViewHolder from createHolder, and hands the
 * holder and its item to convert, which subclasses override directly or through onBindItem. All
 * data methods share one item list: setData clears it and then calls addData to append, and the
 * many alias methods only forward to these two or to clearData. The empty and loading flags each
 * trigger a redraw, but only empty changes what is shown, by reporting zero rows while the items
 * stay in the list.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one row layout: each row is filled by convert(holder, item, position).
 * An adapter set empty shows no rows.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected int layoutId;
    private boolean empty;
    private boolean loading;

    public BaseListAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        // A null list becomes a new empty list so later calls need no null check; any other list
        // is kept as given, so changes the caller makes to it show up here.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        this.layoutId = layoutId;
    }

    /** Fills a row; by default through onBindItem. */
    public void convert(CommonViewHolder helper, T item, int position) {
        onBindItem(helper, item, position);
    }

    /**
     * Empty by default, so a subclass that overrides neither convert nor onBindItem shows each row
     * exactly as the layout inflates it.
     */
    public void onBindItem(CommonViewHolder helper, T item, int position) {
    }

    /**
     * Called by getView only when no recycled view is passed in; subclasses override it to build a
     * richer holder type.
     */
    protected CommonViewHolder createHolder(View view) {
        return new CommonViewHolder(view);
    }

    @Override
    public int getCount() {
        // With empty set, the adapter reports no rows even though mDatas still holds its items: 5
        // items and empty true give a count of 0.
        return empty ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change when items are inserted or removed before a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already carries its holder as its tag, set in the CommonViewHolder
        // constructor, so the views found earlier are reused instead of looked up again.
        CommonViewHolder holder = convertView == null
                ? createHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false))
                : (CommonViewHolder) convertView.getTag();
        // getItem reads mDatas directly, so the position must be inside the list.
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public List<T> getData() {
        return mDatas;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    public void setEmpty(boolean empty) {
        // Reversible: setting it back to false shows the kept items again without reloading them.
        this.empty = empty;
        notifyDataSetChanged();
    }

    /** The adapter keeps its own list: a caller's list is copied in (its own list is kept). */
    public void setData(List<T> list, boolean notify) {
        // Passing the adapter's own list skips the clear, and addData then skips the copy, so the
        // items stay and only the redraw happens; a null list empties the adapter.
        if (list != mDatas) mDatas.clear();
        addData(list, notify);
    }

    public void addData(List<T> list, boolean notify) {
        // The list is not added to itself, because addAll with the same list would double it,
        // turning 3 items into 6.
        if (list != null && list != mDatas) mDatas.addAll(list);
        if (notify) notifyDataSetChanged();
    }

    public void clearData(boolean notify) {
        mDatas.clear();
        if (notify) notifyDataSetChanged();
    }

    /**
     * setItems, appendItems, addItems, clearItems, updateAll, addEndItems, clear and updateData
     * are aliases that only forward to setData, addData or clearData.
     */
    public void setItems(List<T> list, boolean notify) {
        setData(list, notify);
    }

    public void appendItems(List<T> list, boolean notify) {
        addData(list, notify);
    }

    public void addItems(List<T> list, boolean notify) {
        addData(list, notify);
    }

    public void clearItems(boolean notify) {
        clearData(notify);
    }

    public void updateAll(List<T> list, boolean notify) {
        setData(list, notify);
    }

    public void addEndItems(List<T> list, boolean notify) {
        addData(list, notify);
    }

    public void clear(boolean notify) {
        clearData(notify);
    }

    /** Page 0 replaces the items, a later page is appended. */
    public void setItems(List<T> list, int page, boolean notify) {
        // Example: page 0 with 10 items leaves 10 rows, and page 1 with 10 more then gives 20;
        // every page other than 0, negative ones included, appends.
        if (page == 0) setData(list, notify); else addData(list, notify);
    }

    public void updateData(List<T> list, int page, boolean notify) {
        setItems(list, page, notify);
    }

    public void updateData(List<T> list, boolean notify) {
        setData(list, notify);
    }
}
