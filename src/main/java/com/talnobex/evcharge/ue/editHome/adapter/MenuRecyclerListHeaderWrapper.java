/*
 * Adds one optional header row in front of a MenuRecyclerListAdapter's rows. Position 0 binds the
 * header's title and a MenuHeaderRecyclerGridAdapter grid, and every later position is shifted by
 * one and handed to the inner adapter. View holders always come from the inner adapter. addHeader
 * builds a fresh grid adapter each time and gives it the current maxSlots and listeners, so those
 * setters must be called before it. The drag-changed state is kept across each grid adapter that
 * is replaced.
 */
package com.talnobex.evcharge.ue.editHome.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talnobex.evcharge.ue.editHome.entity.EditItem;
import com.talnobex.evcharge.ue.editHome.entity.MenuItem;
import com.talnobex.evcharge.ue.editHome.recyclerview.OnRecyclerItemClickListener;

/**
 * The sections of a MenuRecyclerListAdapter under one header section (the home menu), whose grid
 * is a MenuHeaderRecyclerGridAdapter of at most maxSlots items.
 */
public class MenuRecyclerListHeaderWrapper extends RecyclerView.Adapter<MenuRecyclerListAdapter.Holder> {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_SECTION = 2;

    private final MenuRecyclerListAdapter inner;
    private EditItem header;
    private MenuHeaderRecyclerGridAdapter headerAdapter;
    /**
     * Integer.MAX_VALUE means no cap; the value is only read when addHeader builds the grid.
     */
    private int maxSlots = Integer.MAX_VALUE;
    /**
     * Holds drag changes from grid adapters already released, so swapping the header does not lose
     * them.
     */
    private boolean dragChanged;
    private OnRecyclerItemClickListener<MenuItem> childItemClickListener;
    private MenuHeaderRecyclerGridAdapter.OnDeleteClickListener deleteClickListener;

    public MenuRecyclerListHeaderWrapper(MenuRecyclerListAdapter inner) {
        this.inner = inner;
        // Only onChanged is forwarded, so the inner adapter's range notifications never reach this
        // wrapper.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void setMaxSlots(int maxSlots) {
        this.maxSlots = maxSlots;
    }

    public void setOnChildItemClickListener(OnRecyclerItemClickListener<MenuItem> listener) {
        this.childItemClickListener = listener;
    }

    public void setOnDeleteClickListener(MenuHeaderRecyclerGridAdapter.OnDeleteClickListener listener) {
        this.deleteClickListener = listener;
    }

    /** Shows the header; its grid keeps the editing state of the one before. */
    public void addHeader(EditItem header) {
        // Read before releasing, so the new grid starts in the old grid's editing state.
        boolean editing = headerAdapter != null && headerAdapter.isEditing();
        releaseDragManager();
        this.header = header;
        headerAdapter = new MenuHeaderRecyclerGridAdapter(header.getItems(), maxSlots);
        headerAdapter.setEditing(editing);
        headerAdapter.setOnRecyclerItemClickListener(childItemClickListener);
        headerAdapter.setOnDeleteClickListener(deleteClickListener);
    }

    public void removeHeader() {
        header = null;
    }

    /** The header grid: setEditing turns deleting and dragging on or off. */
    public MenuHeaderRecyclerGridAdapter getmDragDropManager() {
        return headerAdapter;
    }

    public void releaseDragManager() {
        if (headerAdapter != null) {
            // The |= keeps the flag true once any released grid reported a drag change.
            dragChanged |= headerAdapter.isDragChanged();
            // Detaching stops the old grid's drag handling before a new grid takes over.
            headerAdapter.dragHelper.attachToRecyclerView(null);
        }
    }

    public boolean isHasDragChanged() {
        // Example: the old grid was dragged and the new one was not, so dragChanged is true and
        // this returns true.
        return dragChanged || (headerAdapter != null && headerAdapter.isDragChanged());
    }

    public void notifyChildDataChanged() {
        notifyDataSetChanged();
    }

    public void notifyChildDataAdded(MenuItem item) {
        // The item is not read; the whole list rebinds.
        notifyDataSetChanged();
    }

    public void notifyChildDataRemoved(MenuItem item) {
        notifyDataSetChanged();
    }

    private int headerCount() {
        return header == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is the header and every other position is a section; without
        // one, all positions are sections.
        return position < headerCount() ? TYPE_HEADER : TYPE_SECTION;
    }

    @Override
    public MenuRecyclerListAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MenuRecyclerListAdapter.Holder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            holder.title.setText(header.getTitle());
            holder.grid.setAdapter(headerAdapter);
            // Attached on every bind, so dragging follows whichever grid view currently shows the
            // header.
            headerAdapter.dragHelper.attachToRecyclerView(holder.grid);
        } else {
            // Example: with a header, position 3 binds the inner adapter's position 2.
            inner.onBindViewHolder(holder, position - headerCount());
        }
    }

    @Override
    public int getItemCount() {
        return headerCount() + inner.getItemCount();
    }
}
