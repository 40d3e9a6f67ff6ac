package com.talnobex.evcharge.ue.editHome.recyclerview;

import android.view.View;

/** Tap on an item of a menu list; type is the list's segment or view type. */
public interface OnRecyclerItemClickListener<T> {
    void onItemClick(View view, T item, int position, int type);
}
