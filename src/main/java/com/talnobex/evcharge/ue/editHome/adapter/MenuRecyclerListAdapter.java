/*
 * Binds the edit screen's sections as rows, each with a title and a four-column grid. The
 * constructor builds one MenuRecyclerGridAdapter per section, in section order, and keeps them for
 * the life of the adapter. onBindViewHolder then only hands each row the grid adapter for its
 * position, and the listener setters reach every grid at once.
 */
package com.talnobex.evcharge.ue.editHome.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.editHome.entity.EditItem;
import com.talnobex.evcharge.ue.editHome.entity.MenuItem;
import com.talnobex.evcharge.ue.editHome.recyclerview.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Sections of the edit screen: a title and a grid of its menu items per section.
 */
public class MenuRecyclerListAdapter extends RecyclerView.Adapter<MenuRecyclerListAdapter.Holder> {

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final RecyclerView grid;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_tv);
            grid = itemView.findViewById(R.id.recycler);
            // The layout manager is set once per holder, because a recycled row keeps its grid and
            // only swaps the grid's adapter.
            grid.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        }
    }

    private final List<EditItem> sections;
    private final List<MenuRecyclerGridAdapter> gridAdapters = new ArrayList<MenuRecyclerGridAdapter>();

    public MenuRecyclerListAdapter(List<EditItem> sections) {
        this.sections = sections;
        // Grid adapters are built only for the sections present now, so the section list must not
        // grow afterwards, or a bind at a new position has no grid adapter.
        for (EditItem section : sections) {
            gridAdapters.add(new MenuRecyclerGridAdapter(section.getItems(), section.getType()));
        }
    }

    /** The grid adapter of each section, in order. */
    public List<MenuRecyclerGridAdapter> getMenAdapter() {
        return gridAdapters;
    }

    /**
     * The listener reaches every grid, including rows not yet bound, because all grid adapters
     * already exist.
     */
    public void setChildItemClickListener(OnRecyclerItemClickListener<MenuItem> listener) {
        for (MenuRecyclerGridAdapter adapter : gridAdapters) adapter.setOnRecyclerItemClickListener(listener);
    }

    /**
     * Once set, the add listener takes precedence in every grid, so taps no longer reach the
     * listener given to setChildItemClickListener.
     */
    public void setOnAddClickListener(MenuRecyclerGridAdapter.OnAddClickListener listener) {
        for (MenuRecyclerGridAdapter adapter : gridAdapters) adapter.setOnAddClickListener(listener);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.title.setText(sections.get(position).getTitle());
        // Each bind attaches the grid adapter for this position to the recycled RecyclerView, so a
        // section's adapter belongs to the section, not to the row that shows it.
        holder.grid.setAdapter(gridAdapters.get(position));
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }
}
