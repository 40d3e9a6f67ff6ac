package com.talnobex.evcharge.ue.ui.mpandroid.chart;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * Labels only the values 0, 4, 9, 14, 19 and 24, plus the last index of a 28 to 31 entry list.
 * Every other value gets an empty label.
 */
public class SparseTimeAxisFormatter implements IAxisValueFormatter {
    private List<String> timeList;

    public SparseTimeAxisFormatter(List<String> mTimeList) {
        timeList = mTimeList;
    }

    @Override
    public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
        // Exact float comparison, so only whole values match. The modulo keeps the index in range,
        // so 24 on a 20-entry list shows entry 4. An empty list throws.
        if(value == (double)0 ){
            return timeList.get((int)value%timeList.size());
        }else if(value == (double)4){
            return timeList.get((int)value%timeList.size());
        }else if(value == (double)9){
            return timeList.get((int)value%timeList.size());
        }
        else if(value == (double)14){
            return timeList.get((int)value%timeList.size());
        }
        else if(value == (double)19){
            return timeList.get((int)value%timeList.size());
        }
        else if(value == (double)24){
            return timeList.get((int)value%timeList.size());
        }
        else if((timeList.size()==28)&&(value == (double)27)){
            return timeList.get((int)value%timeList.size());
        }else if((timeList.size()==29)&&(value == (double)28)){
            return timeList.get((int)value%timeList.size());
        }
        else if((timeList.size()==30)&&(value == (double)29)){
            return timeList.get((int)value%timeList.size());
        }
        else if((timeList.size()==31)&&(value == (double)30)){
            return timeList.get((int)value%timeList.size());
        }

        return "";
    }

}
