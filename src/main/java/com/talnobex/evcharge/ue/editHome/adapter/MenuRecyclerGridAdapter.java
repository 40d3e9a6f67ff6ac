/*
 * Binds one list of menu tiles into a grid, cell by cell. Each bind resolves the icon by name,
 * shows the unread mark only on the home grid's message tile, and on edit sections asks MenuHelper
 * whether the tile is already on the home list to choose the add or delete mark. Whether that mark
 * shows depends on the static EditHomeActivity.isShow at bind time, so a redraw is needed after it
 * changes. A tap goes to the add listener if one is set, and otherwise to the item listener
 * together with this grid's type.
 */
package com.talnobex.evcharge.ue.editHome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.editHome.EditHomeActivity;
import com.talnobex.evcharge.ue.editHome.MenuHelper;
import com.talnobex.evcharge.ue.editHome.adapter.holder.MenuRecyclerGridHolder;
import com.talnobex.evcharge.ue.editHome.entity.MenuItem;
import com.talnobex.evcharge.ue.editHome.recyclerview.OnRecyclerItemClickListener;
import com.talnobex.evcharge.ue.ui.home.HomeFragment;

import java.util.List;

/**
 * A grid of menu tiles. Type 0 is the home grid (tap opens the tile); any other type is a section
 * of the edit screen, where each tile carries an add/remove mark tagged "add" or "del", shown
 * only while editing (EditHomeActivity.isShow).
 */
public class MenuRecyclerGridAdapter extends RecyclerView.Adapter<MenuRecyclerGridHolder> {

    public interface OnAddClickListener {
        void onAddClick(View v, MenuItem item, int position);
    }

    /**
     * Kept by reference: MenuRecyclerListAdapter passes in each section's own list.
     */
    private final List<MenuItem> items;
    private final int type;
    private OnRecyclerItemClickListener<MenuItem> itemClickListener;
    private OnAddClickListener addClickListener;

    public MenuRecyclerGridAdapter(List<MenuItem> items, int type) {
        this.items = items;
        this.type = type;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener<MenuItem> listener) {
        this.itemClickListener = listener;
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        this.addClickListener = listener;
    }

    @Override
    public MenuRecyclerGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuRecyclerGridHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_menu_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(final MenuRecyclerGridHolder holder, int position) {
        final MenuItem item = items.get(position);
        Context context = holder.itemView.getContext();
        holder.tv_name.setText(item.getName());
        // Same lookup as the header grid: a missing drawable or a null name clears the image, so a
        // recycled cell drops its old icon.
        int icon = item.getIcon() == null ? 0
                : context.getResources().getIdentifier(item.getIcon(), "drawable", context.getPackageName());
        if (icon != 0) {
            holder.iv_icon.setImageResource(icon);
        } else {
            holder.iv_icon.setImageDrawable(null);
        }
        // Reads the static HomeFragment.hasUnreadMessage at bind time and matches the tile by its
        // label text, so the mark only updates when this cell is bound again.
        holder.ivFlagUnread.setVisibility(type == 0 && HomeFragment.hasUnreadMessage
                && "我的消息".equals(item.getName()) ? View.VISIBLE : View.GONE);
        holder.ivFlagUnread1.setVisibility(View.GONE);
        if (type == 0) {
            holder.addIcon.setVisibility(View.GONE);
        } else {
            // Reads and parses the stored home list from preferences once for each bound tile;
            // matching uses MenuItem.equals because the lists hold separate copies.
            boolean inHome = MenuHelper.getPreferHomeList().contains(item);
            holder.addIcon.setVisibility(EditHomeActivity.isShow ? View.VISIBLE : View.GONE);
            // The tag records which mark is shown, "del" for a tile already on the home list and
            // "add" otherwise, so a click handler can read the action from the view.
            holder.addIcon.setTag(inHome ? "del" : "add");
            holder.addIcon.setBackgroundResource(inHome ? R.drawable.ic_delect_icon : R.drawable.ic_add_icon);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // The add listener wins whenever it is set, even on a type 0 grid, so after
                // MenuRecyclerListAdapter.setOnAddClickListener every tap in its sections becomes
                // an add or delete call.
                if (addClickListener != null) {
                    addClickListener.onAddClick(v, item, pos);
                } else if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, item, pos, type);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no tiles.
        return items == null ? 0 : items.size();
    }
}
