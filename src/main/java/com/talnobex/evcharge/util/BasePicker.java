/*
 * Shared state for option pickers: subclasses build the picker and fill the level lists, and the
 * two public methods show or dismiss it. Both check that the picker exists and check isShowing
 * first, so they do nothing before setup or when it is already in the requested state.
 */
package com.talnobex.evcharge.util;

import com.talnobex.evcharge.database.entity.DateBean;
import com.talnobex.evcharge.ue.ui.view.picker.OptionsPickerView;

import java.util.ArrayList;

public class BasePicker {
    /**
     * Created by the subclass and null until then.
     */
    protected OptionsPickerView picker;
    /**
     * Receives the result chosen in the picker.
     */
    protected DateCallback callback;
    protected ArrayList<DateBean> items = new ArrayList<DateBean>();
    //一级数据
    protected ArrayList<DateBean> hours = new ArrayList<DateBean>();
    //二级数据
    protected ArrayList<ArrayList<DateBean>> minutes = new ArrayList<ArrayList<DateBean>>();
    //三级数据
    protected ArrayList<ArrayList<ArrayList<DateBean>>> thirdLevel = new ArrayList<ArrayList<ArrayList<DateBean>>>();

    protected ArrayList<String> hourLabels = new ArrayList<String>();
    protected ArrayList<ArrayList<String>> minuteLabels = new ArrayList<ArrayList<String>>();
    protected ArrayList<String> thirdLabels = new ArrayList<String>();

    protected ArrayList<DateBean> thirdItems = new ArrayList<DateBean>();
    protected ArrayList<ArrayList<DateBean>> thirdGroups = new ArrayList<ArrayList<DateBean>>();

    public void dismissPicker() {
        if (picker != null && picker.isShowing()) {
            picker.dismiss();
        }
    }

    public void showPicker() {


        if (picker != null && !picker.isShowing()) {
            picker.show();
        }
    }


}
