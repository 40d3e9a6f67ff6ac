package com.talnobex.evcharge.ue.ui.mpandroid.chart;

import android.content.Context;

import com.talnobex.evcharge.util.SpUtil;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Bar data set that gives the bar matching the stored selected month entry 0 of mColors, and every
 * other bar entry 1.
 */
public class MonthBarDataSet extends BarDataSet {

    private List<BarEntry> entries;
    private Context context;

    private List<String> months;
    private String selectedMonth = "";
    public MonthBarDataSet(Context context, List<BarEntry> entries, String label,List<String> months) {
        super(entries, label);
        this.context = context;
        this.entries = entries;
        this.months = months;
        // Read only once, at construction, so later changes to the stored month are not seen. It
        // must parse as an integer, or getColor and getValueTextColor throw NumberFormatException.
        selectedMonth =  SpUtil.getString(context,"welcomeSharePreferences", "pcActivitySelectMonth");
    }

    @Override
    public int getValueTextColor() {
        return super.getValueTextColor();
    }

    @Override
    public int getColor(int entryIndex) {
        // current is the 1-based position of the last entry in months equal to selectedMonth, or 0
        // if there is none. For example, months "10","11","12" with "11" selected gives 2.
        int current = 0;
        for (int i = 0; i< months.size(); i++){
            int selectmonth = Integer.valueOf(selectedMonth);
            int timemonth = Integer.valueOf(months.get(i));
            if(selectmonth == timemonth){
                current = i+1;
            }
        }
        int step = (int)getEntryForIndex(entryIndex).getX();

        if(step == current){
            return mColors.get(0);
        }
        return mColors.get(1);
    }

    @Override
    public List<Integer> getValueColors() {
        return super.getValueColors();
    }

    @Override
    public int getValueTextColor(int index) {
        // Same rule as getColor, so both overrides pick the same bar.
        int current = 0;
        for (int i = 0; i< months.size(); i++){
            int selectmonth = Integer.valueOf(selectedMonth);
            int timemonth = Integer.valueOf(months.get(i));
            if(selectmonth == timemonth){
                current = i+1;
            }
        }
        int step = (int)getEntryForIndex(index).getX();

        if(step == current){
            return mColors.get(0);
        }
        return mColors.get(1);
    }
}
