/*
 * Vertical filter row. The constructor adds a title TextView. initSpinner or initGrid sets the
 * title and appends one option widget below it, built from the entities' names or from a
 * FilterGridAdapter. Every init call adds another widget, so calling both, or one twice, stacks
 * widgets.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.talnobex.evcharge.database.entity.BaseEntity;
import com.talnobex.evcharge.ue.adapter.FilterGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the filter sheet: a title above either a single-choice spinner or a grid of
 * options (FilterGridAdapter, 4 per row).
 */
public class FilterItemLayout extends LinearLayout {

    private final TextView titleView;
    private FilterGridAdapter adapter;

    public FilterItemLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 12 dp in pixels on the left, top and right, with none below; at density 3 that is 36 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, 0);
        titleView = new TextView(context);
        addView(titleView);
    }

    public <T extends BaseEntity> void initSpinner(int titleRes, List<T> items, int selectIndex,
                                                   AdapterView.OnItemSelectedListener listener) {
        titleView.setText(titleRes);
        List<String> names = new ArrayList<>();
        // Names keep list order, so spinner position i matches items.get(i) for the listener.
        for (T item : items) {
            names.add(item.getName());
        }
        Spinner spinner = new Spinner(getContext());
        spinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, names));
        // An index outside 0..size-1, such as -1, leaves the spinner on its default selection.
        if (selectIndex >= 0 && selectIndex < names.size()) {
            spinner.setSelection(selectIndex);
        }
        spinner.setOnItemSelectedListener(listener);
        addView(spinner);
    }

    public <T extends BaseEntity> void initGrid(int titleRes, List<T> items,
                                                AdapterView.OnItemClickListener listener) {
        titleView.setText(titleRes);
        // CustomGridView measures with a large at-most height, so every row of four shows inside a
        // scrolling parent.
        CustomGridView grid = new CustomGridView(getContext());
        grid.setNumColumns(4);
        adapter = new FilterGridAdapter(getContext(), items);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(listener);
        addView(grid);
    }

    /**
     * Null until initGrid has run.
     */
    public FilterGridAdapter getAdapter() {
        return adapter;
    }
}
