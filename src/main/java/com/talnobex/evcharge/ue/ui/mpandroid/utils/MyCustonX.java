/*
 * Axis formatter that returns the mTimeList text at x positions 0, 4, 9, 14, 19 and 24, and at the
 * last index when the list holds 28 to 31 items. Any other x, including fractional ones, gets an
 * empty label, so only those ticks show text.
 */
package com.talnobex.evcharge.ue.ui.mpandroid.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class MyCustonX implements IAxisValueFormatter {
    private List<String> mTimeList;

    public MyCustonX(List<String> timeList) {
        mTimeList = timeList;
    }

    // labels only the first day, every fifth day and the last day of the month
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        if (((double) value) == 0) {
            // Each returned index is value modulo the list size, so a list shorter than the
            // position wraps around, e.g. size 3 and value 4 give item 1.
            return mTimeList.get(((int) value) % mTimeList.size());
        }
        if (((double) value) == 4) {
            return mTimeList.get(((int) value) % mTimeList.size());
        }
        if (((double) value) == 9) {
            return mTimeList.get(((int) value) % mTimeList.size());
        }
        if (((double) value) == 14) {
            return mTimeList.get(((int) value) % mTimeList.size());
        }
        if (((double) value) == 19) {
            return mTimeList.get(((int) value) % mTimeList.size());
        }
        if (((double) value) == 24) {
            return mTimeList.get(((int) value) % mTimeList.size());
        }
        // The last index is size minus one, e.g. 30 items label x 29; a list of any other length
        // gets no last label.
        if (mTimeList.size() == 28 && ((double) value) == 27) {
            return mTimeList.get(((int) value) % mTimeList.size());
        }
        if (mTimeList.size() == 29 && ((double) value) == 28) {
            return mTimeList.get(((int) value) % mTimeList.size());
        }
        if (mTimeList.size() == 30 && ((double) value) == 29) {
            return mTimeList.get(((int) value) % mTimeList.size());
        }
        if (mTimeList.size() == 31 && ((double) value) == 30) {
            return mTimeList.get(((int) value) % mTimeList.size());
        }
        return "";
    }
}
