/*
 * Builds, in code, a dialog anchored to the bottom of the screen with a title, a confirm button
 * and three NumberPicker wheels, each followed by a label. setPicker stores the option lists and
 * calls fill, which rebuilds wheels from a given index onward using items(i). With linkage on,
 * turning wheel 0 or 1 refills the later wheels at index 0. Confirm hands the three wheel values
 * to the select listener and then dismisses the dialog.
 */
package com.talnobex.evcharge.ue.ui.view.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.database.entity.DateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with up to three linked wheels (NumberPickers): the second wheel lists
 * options2.get(first), the third options3.get(first).get(second). The confirm button reports the
 * selected indexes.
 */
public class OptionsPickerView<T> extends Dialog {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    private final NumberPicker[] wheels = new NumberPicker[3];
    private final TextView[] labels = new TextView[3];
    private final TextView titleView;
    /**
     * Starts empty; setPicker replaces a null argument with an empty list, so items(0) is never
     * null.
     */
    private List<T> options1 = new ArrayList<T>();
    private List<? extends List<T>> options2;
    private List<? extends List<? extends List<T>>> options3;
    /**
     * When false, wheel 1 always lists options2.get(0) and wheel 2 always lists
     * options3.get(0).get(0), whatever the earlier wheels show.
     */
    private boolean linkage;
    private OnOptionsSelectListener selectListener;

    public OptionsPickerView(Context context) {
        super(context, R.style.dialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        LinearLayout bar = new LinearLayout(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 and height WRAP_CONTENT (-2), so the title takes all the width the
        // button leaves.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1));
        TextView submit = new TextView(context);
        submit.setText(android.R.string.ok);
        submit.setPadding(24, 24, 24, 24);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    // fill sets empty or hidden wheels to the range 0..0, so they report 0 here.
                    selectListener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
                }
                // Dismisses whether or not a listener is set.
                dismiss();
            }
        });
        bar.addView(submit);
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(context);
            // Keeps the wheel's inner text field from taking focus, so its value cannot be typed
            // in.
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Each wheel stays hidden until fill finds items for it.
            wheels[i].setVisibility(View.GONE);
            labels[i] = new TextView(context);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, -2, 1));
            row.addView(labels[i]);
        }
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // fill loops to the last wheel, so this refills wheel 1 at index 0 and then wheel
                // 2 as well.
                if (linkage) fill(1, 0);
            }
        });
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Only wheel 2 depends on wheel 1, so only it is refilled.
                if (linkage) fill(2, 0);
            }
        });
        root.addView(row);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            // Full screen width, as tall as the content, sitting at the bottom.
            getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setPicker(ArrayList<T> options1) {
        setPicker(options1, null, null, false);
    }

    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2, boolean linkage) {
        setPicker(options1, options2, null, linkage);
    }

    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2,
                          ArrayList<ArrayList<ArrayList<T>>> options3, boolean linkage) {
        this.options1 = options1 == null ? new ArrayList<T>() : options1;
        this.options2 = options2;
        this.options3 = options3;
        this.linkage = linkage;
        // Rebuilds all three wheels and selects index 0 in each.
        fill(0, 0);
    }

    /** The items wheel i lists for the current selection of the wheels before it. */
    private List<?> items(int i) {
        if (i == 0) return options1;
        // Without linkage a stays 0, so the bounds check on the next line also catches an empty
        // options2.
        int a = linkage ? wheels[0].getValue() : 0;
        // Null hides the wheel. Example with linkage, options2 of size 3 and wheel 0 at 1: wheel 1
        // lists options2.get(1); with wheel 0 at 3 it gets null.
        if (i == 1) return options2 == null || a >= options2.size() ? null : options2.get(linkage ? a : 0);
        int b = linkage ? wheels[1].getValue() : 0;
        if (options3 == null || a >= options3.size()) return null;
        List<? extends List<T>> l = options3.get(linkage ? a : 0);
        // If the inner list is shorter than wheel 1's index, the result is null and wheel 2 is
        // hidden.
        return b < l.size() ? l.get(linkage ? b : 0) : null;
    }

    /**
     * Rebuilds wheels i through 2. value selects only in wheel i; every later wheel starts at 0.
     */
    private void fill(int i, int value) {
        for (; i < 3; i++) {
            List<?> items = items(i);
            NumberPicker w = wheels[i];
            if (items == null || items.isEmpty()) {
                // An empty first wheel stays visible with the single index 0; later wheels are
                // hidden.
                w.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
                // Clearing the old labels before changing the range keeps the old label array from
                // being paired with a range of a different length.
                w.setDisplayedValues(null);
                w.setMinValue(0);
                w.setMaxValue(0);
                continue;
            }
            String[] texts = new String[items.size()];
            for (int k = 0; k < texts.length; k++) {
                Object o = items.get(k);
                // DateBean items show their name; anything else shows String.valueOf, so a null
                // item reads "null".
                texts[k] = o instanceof DateBean ? ((DateBean) o).getName() : String.valueOf(o);
            }
            w.setDisplayedValues(null);
            w.setMinValue(0);
            w.setMaxValue(texts.length - 1);
            w.setDisplayedValues(texts);
            // Clamped to the last index, e.g. value 5 with 3 items selects 2.
            w.setValue(Math.min(value, texts.length - 1));
            w.setVisibility(View.VISIBLE);
            // Reset so that the wheels after i start at their first item.
            value = 0;
        }
    }

    public void setLabels(String... labels) {
        // Labels beyond those given are cleared, e.g. one argument leaves labels 1 and 2 empty.
        for (int i = 0; i < 3; i++) this.labels[i].setText(i < labels.length ? labels[i] : null);
    }

    public void setCyclic(boolean... cyclic) {
        // Extra entries are ignored; wheels without an entry keep their current wrap setting.
        for (int i = 0; i < cyclic.length && i < 3; i++) wheels[i].setWrapSelectorWheel(cyclic[i]);
    }

    public void setSelectOptions(int... options) {
        // Each fill(i, v) also resets the later wheels to 0, so the ascending order matters. For
        // example, setSelectOptions(2, 1) first puts wheel 0 at 2, then wheel 1 at 1 (from
        // options2.get(2) with linkage), then refills wheel 2.
        for (int i = 0; i < options.length && i < 3; i++) fill(i, options[i]);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** The selected index of each wheel. */
    public int[] getCurrentItems() {
        return new int[]{wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue()};
    }

    /**
     * Lower-case "o" in the name; the subclass in the picker package adds the camel-case spelling.
     */
    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnDismissListener(final com.talnobex.evcharge.ue.ui.view.pickerview.listener.OnDismissListener listener) {
        // A null listener clears the dismiss listener; otherwise the callback receives this dialog
        // as Object.
        super.setOnDismissListener(listener == null ? null : new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDismiss(OptionsPickerView.this);
            }
        });
    }
}
