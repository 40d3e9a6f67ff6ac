/*
 * Sets up a one-wheel OptionsPickerView over DateBean items, labelled with the pile_units string.
 * On confirm it passes the chosen item's name and its getTime value, as text, to the callback.
 * items, picker and callback come from BasePicker. The list replaces items only when non-empty, so
 * a null or empty list keeps whatever items already held.
 */
package com.talnobex.evcharge.util;

import android.content.Context;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.database.entity.DateBean;
import com.talnobex.evcharge.network.response.entity.DateInfo;
import com.talnobex.evcharge.ue.ui.view.picker.OptionsPickerView;

import java.util.ArrayList;

/**
 * 日期选择picker
 * 
 * 
 */
public class PowerPicker extends BasePicker {

    public PowerPicker(Context context, String title, ArrayList<DateBean> list,
        DateCallback callBack) {
        this.callback = callBack;
        setupPicker(context, title, list);
    }

    private void setupPicker(final Context context, String title, ArrayList<DateBean> list) {
        // A new picker per construction; it is shown by code outside this class.
        picker = new OptionsPickerView<DateBean>(context);
        picker.setCancelable(true);
        if (list != null && list.size() > 0) {
            items.clear();
            items.addAll(list);
        }
        picker.setPicker(items);
        picker.setSelectOptions(0);
        if (items.size() == 1) {
            // A single item is not allowed to wrap; longer lists keep the NumberPicker's own wrap
            // setting.
            picker.setCyclic(false);
        }
        picker.setLabels(context.getString(R.string.pile_units));
        picker.setTitle(title);
        picker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                final int MaxXvalue = items.size();
                // For example, with items empty the wheel reports 0, MaxXvalue is 0, and nothing
                // is sent.
                if (options1 >= 0 && MaxXvalue > 0 && options1 < MaxXvalue && MaxXvalue > 0) {
                    int time=items.get(options1).getTime();
                    String name=items.get(options1).getName();
                    // The time goes out as text, e.g. 60 becomes "60".
                    callback.onDateSelected(new DateInfo(name,String.valueOf(time)));
                }
            }
        });
    }

}
