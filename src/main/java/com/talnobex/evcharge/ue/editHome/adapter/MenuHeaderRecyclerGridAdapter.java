/*
 * Binds the home tiles to a grid that shows at most maxSlots cells and works directly on the list
 * passed in. setEditing switches every cell between two modes: while editing, the delete mark is
 * shown and a long press starts a drag through dragHelper, whose onMove reorders that same list
 * and sets dragChanged; otherwise the mark is hidden and long presses start nothing. Taps on the
 * mark and on the cell go to the delete and item listeners, and the owner has to attach dragHelper
 * to its RecyclerView for dragging to work.
 */
package com.talnobex.evcharge.ue.editHome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.editHome.entity.MenuItem;
import com.talnobex.evcharge.ue.editHome.recyclerview.OnRecyclerItemClickListener;

import java.util.List;

/**
 * Grid of the home menu (the header of the edit screen), at most maxSlots items. While editing
 * (drag enabled) each cell shows a delete mark (tag "del") and cells can be dragged into another
 * order; otherwise a tap opens the item.
 */
public class MenuHeaderRecyclerGridAdapter extends RecyclerView.Adapter<MenuHeaderRecyclerGridAdapter.Holder> {

    /**
     * Receives the whole cell view, not the mark, together with the item and its adapter position
     * at click time.
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(View v, MenuItem item, int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView icon;
        final View delete;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.desc);
            icon = itemView.findViewById(R.id.pic);
            delete = itemView.findViewById(R.id.delete);
        }
    }

    /**
     * This is the caller's list itself: drags reorder it in place, so the caller sees the new
     * order without any copy.
     */
    private final List<MenuItem> items;
    private final int maxSlots;
    private boolean editing;
    /**
     * Set by the first move and not cleared in this class, so it tells whether any drag happened
     * since the adapter was created.
     */
    private boolean dragChanged;
    private OnDeleteClickListener deleteClickListener;
    private OnRecyclerItemClickListener<MenuItem> itemClickListener;

    /** Lets cells be dragged while editing. */
    final ItemTouchHelper dragHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
        @Override
        public boolean isLongPressDragEnabled() {
            // Read on every long press, so turning editing off stops new drags at once.
            return editing;
        }

        @Override
        public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
            // The item is removed at the from position and inserted at the to position; moving
            // index 4 to 1 shifts the items at 1 to 3 up by one. The move notification animates
            // the cells instead of redrawing the whole grid.
            items.add(to.getAdapterPosition(), items.remove(from.getAdapterPosition()));
            notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
            dragChanged = true;
            return true;
        }

        // The swipe directions passed to the callback are 0, so no swipe reaches this; the
        // callback requires the method anyway.
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    });

    public MenuHeaderRecyclerGridAdapter(List<MenuItem> items, int maxSlots) {
        this.items = items;
        this.maxSlots = maxSlots;
    }

    public boolean isEditing() {
        return editing;
    }

    /** Editing on: cells show their delete mark and can be dragged. */
    public void setEditing(boolean editing) {
        this.editing = editing;
        // A full redraw is needed because each bound cell shows the mark, and its tag, from the
        // editing flag as it was at that cell's last bind.
        notifyDataSetChanged();
    }

    public boolean isDragChanged() {
        return dragChanged;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.deleteClickListener = listener;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener<MenuItem> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_header_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final MenuItem item = items.get(position);
        Context context = holder.itemView.getContext();
        holder.name.setText(item.getName());
        // getIdentifier returns 0 for a name with no drawable, and a null name skips the lookup;
        // both cases clear the image so a recycled cell drops the previous item's icon.
        int icon = item.getIcon() == null ? 0
                : context.getResources().getIdentifier(item.getIcon(), "drawable", context.getPackageName());
        if (icon != 0) holder.icon.setImageResource(icon);
        else holder.icon.setImageDrawable(null);
        holder.delete.setTag(editing ? "del" : null);
        holder.delete.setVisibility(editing ? View.VISIBLE : View.GONE);
        // Listeners are set again on every bind, replacing those of the cell's earlier item.
        // Positions come from getAdapterPosition at click time, so they stay right after drags,
        // but they can be NO_POSITION (-1) while a cell is being removed.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteClickListener != null) deleteClickListener.onDeleteClick(holder.itemView, item, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 0 as the type argument, the same value MenuRecyclerGridAdapter uses for
                // its home grid.
                if (itemClickListener != null) itemClickListener.onItemClick(v, item, holder.getAdapterPosition(), 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list may hold more items than there are slots, and only the first maxSlots are
        // shown: 9 items with 8 slots show 8, and a drag cannot reach the hidden ones.
        return Math.min(items.size(), maxSlots);
    }
}
