package com.talnobex.evcharge.ue.ui.mpandroid.chart;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class ListAxisFormatter implements IAxisValueFormatter {
    private List<String> timeList;

    public ListAxisFormatter(List<String> mTimeList) {
        timeList = mTimeList;
    }

    @Override
    public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
        //对x轴的值进行转换，然后返回相应的字符串！
        if (value < 0 || value > timeList.size() - 1) {
            return "";
        } else {
            return timeList.get((int)value);
        }

    }
}
