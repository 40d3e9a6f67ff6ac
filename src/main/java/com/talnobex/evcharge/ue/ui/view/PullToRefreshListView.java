/*
 * Gives PullToRefreshBase a ListView and the test for whether that list sits at its top or bottom
 * edge, and forwards adapter, click and empty-view setup to the list.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * PullToRefreshBase over a ListView, with an empty header at position 0 as a pull header.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        // The header is not selectable and takes position 0, so adapter row i is at list position
        // i + 1 in click callbacks.
        listView.addHeaderView(new View(context), null, false);
        return listView;
    }

    @Override
    protected boolean isReadyForPull(boolean start) {
        ListView lv = getRefreshableView();
        int n = lv.getChildCount();
        // A list with no child views counts as ready for a pull in either direction.
        if (n == 0) return true;
        // At the start, position 0 must be shown with its top not above the padding. At the end,
        // the last position, header included, must be shown with its bottom inside the padded
        // height.
        return start ? lv.getFirstVisiblePosition() == 0 && lv.getChildAt(0).getTop() >= lv.getPaddingTop()
                : lv.getLastVisiblePosition() == lv.getCount() - 1 && lv.getChildAt(n - 1).getBottom() <= lv.getHeight() - lv.getPaddingBottom();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setEmptyView(View emptyView) {
        getRefreshableView().setEmptyView(emptyView);
    }
}
