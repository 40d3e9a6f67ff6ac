/*
 * Keeps the items of a ListView adapter in one ArrayList, which subclasses read in getView and
 * from which rows are counted and looked up. setList swaps in the caller's list itself, or a new
 * empty one for null, and redraws. The ListView passed to setListView is only stored for
 * subclasses.
 */
package com.talnobex.evcharge.ue.adapter;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Base of the list adapters that keep their items in mList and know their ListView.
 */
public abstract class ListViewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * Starts empty, so getCount works before setList is called.
     */
    protected ArrayList<T> mList = new ArrayList<T>();
    protected ListView mListView;

    public ListViewAdapter(Context context) {
        this.mContext = context;
    }

    public void setListView(ListView listView) {
        this.mListView = listView;
    }

    public void setList(ArrayList<T> list) {
        this.mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public ArrayList<T> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change when the list is replaced or reordered.
        return position;
    }
}
