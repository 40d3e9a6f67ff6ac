package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView of sections and rows (the adapter tells which view types are section headers), with a
 * header-refresh listener and an optional balance view.
 */
public class PinnedSectionListView extends ListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    public interface OnRefreshListener {
        void onHeaderRefresh();
    }

    public TextView amountView;
    private OnRefreshListener onRefreshListener;

    public PinnedSectionListView(Context context) {
        this(context, null);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addHeaderView(amountView = new TextView(context));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    /** Asks the listener to refresh the rows. */
    public void refreshHeader() {
        if (onRefreshListener != null) onRefreshListener.onHeaderRefresh();
    }
}
