/*
 * Bar data set that gives the bar of a stored selected month the first colour and every other bar
 * the second, for both bars and value text. The month is read from shared preferences once, in the
 * constructor. It is matched against list, whose 1-based position must equal the bar's x.
 */
package com.talnobex.evcharge.ue.ui.mpandroid.utils;

import android.content.Context;

import com.talnobex.evcharge.util.SharePreferencesUtil;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class MyBarDataSet extends BarDataSet {
    private List<BarEntry> mYVals;
    private List<String> list;
    private String month = "";
    private Context context;

    public MyBarDataSet(Context context, List<BarEntry> yVals, String label, List<String> list) {
        super(yVals, label);
        this.context = context;
        mYVals = yVals;
        this.list = list;

        month = SharePreferencesUtil.getSharedPrefData(context,
                "welcomeSharePreferences", "pcActivitySelectMonth");

    }

    @Override
    public int getColor(int index) {
        int month1 = 0;
        // month1 ends as the 1-based index of the last list item equal to month, e.g. list [10,
        // 11, 12] and month "11" give 2. With no match it stays 0.
        for (int i = 0; i < list.size(); i++) {
            if (Integer.valueOf(month) == Integer.valueOf(list.get(i))) {
                month1 = i + 1;
            }
        }
        //判断当月于选中的月份
        if ((int) getEntryForIndex(index).getX() == month1) {
            // mColors must hold at least two colours; index 0 is the selected month's.
            return mColors.get(0);
        } else {
            return mColors.get(1);
        }
    }

    /**
     * Same rule as getColor, so each value label matches its bar.
     */
    @Override
    public int getValueTextColor(int index) {
        int month1 = 0;
        for (int i = 0; i < list.size(); i++) {
            if (Integer.valueOf(month) == Integer.valueOf(list.get(i))) {
                month1 = i + 1;
            }
        }
        //判断当月于选中的月份
        if ((int) getEntryForIndex(index).getX() == month1) {
            return mColors.get(0);
        } else {
            return mColors.get(1);
        }
    }

    @Override
    public List<Integer> getValueColors() {
        return super.getValueColors();
    }

    @Override
    public int getValueTextColor() {
        return super.getValueTextColor();
    }

}
