package com.talnobex.evcharge.ue.ui.mpandroid.chart;

import d.d.a.a.g.e_2;

import java.util.List;

public class ListAxisFormatter implements e_2 {
    private List<String> timeList;

    public ListAxisFormatter(List<String> mTimeList) {
        timeList = mTimeList;
    }

    @Override
    public String a(float value, d.d.a.a.e.a_2 axis) {
        //对x轴的值进行转换，然后返回相应的字符串！
        if (value < 0 || value > timeList.size() - 1) {
            return "";
        } else {
            return timeList.get((int)value);
        }

    }
}
