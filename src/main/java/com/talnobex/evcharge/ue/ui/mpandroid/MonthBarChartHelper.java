/*
 * Builds and styles an MPAndroidChart bar chart of monthly amounts. buildEntries fills the
 * entries, labels and maxValue fields and then applies the style. refresh re-applies the style
 * from whatever those fields hold, so it needs an earlier buildEntries call. Styling sets up the
 * axes and legend from those fields before it builds the data set. Label index 0 is always empty,
 * and in the data path x = 0 holds a placeholder bar, so real months start at x = 1.
 */
package com.talnobex.evcharge.ue.ui.mpandroid;

import android.content.Context;
import android.graphics.Color;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.MonthRecoedListData;
import com.talnobex.evcharge.ue.ui.mpandroid.chart.ListAxisFormatter;
import com.talnobex.evcharge.ue.ui.mpandroid.chart.MonthBarDataSet;
import com.talnobex.evcharge.ue.ui.mpandroid.chart.MultiLineXAxisRenderer;
import com.talnobex.evcharge.util.ViewUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.DataSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class MonthBarChartHelper {

    private Context context;
    private BarChart barChart;

    private List<BarEntry> entries;

    private List<String> labels;
    /**
     * Passed unchanged to MonthBarDataSet.
     */
    private List<String> valueList;

    /**
     * Top of the left axis: 1000 for type 0, otherwise the largest amount plus a quarter.
     */
    private float maxValue;


    public MonthBarChartHelper(Context context, BarChart barChart, List<String> valueList) {
        this.context = context;
        this.barChart = barChart;
        this.valueList = valueList;

    }

    /**
     * 设置风格
     */
    private void applyChartStyle() {
        barChart.getDescription().setEnabled(false);
        barChart.setExtraOffsets(0f, 0f, 0f, 0f);
        barChart.setScaleXEnabled(false);
        barChart.setScaleYEnabled(false);//不允许缩放
        barChart.setScaleEnabled(false);
        barChart.setTouchEnabled(false); //不可触摸

        Transformer rightTransformer = barChart.getTransformer(YAxis.AxisDependency.LEFT);
        barChart.setXAxisRenderer(new MultiLineXAxisRenderer(barChart.getViewPortHandler(), barChart.getXAxis(), rightTransformer));
        barChart.setExtraBottomOffset(30);


        // Axis setup reads labels and maxValue, so buildEntries must have set both first.
        configureXAxis();

        configureLegend();

        buildDataSet();

        // The 3000 ms rise animation replays on every styling pass, including refresh.
        barChart.animateY(3000);

    }

    /**
     * X轴设置
     */
    private void configureXAxis() {
        XAxis xAxis = barChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#b7b7b7"));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        xAxis.setGranularity(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴显示位置在底部
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(6);
        xAxis.setTextSize(10f);
        xAxis.setAxisMinimum(0f);
        // The x range stays fixed at 0 to 7 however many entries buildEntries produced.
        xAxis.setAxisMaximum(7f+0);
        xAxis.setValueFormatter(new ListAxisFormatter(labels));

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setAxisMaximum(12000);
        rightAxis.setAxisMinimum(0);
        rightAxis.setEnabled(false);

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#b7b7b7"));
        leftAxis.setAxisMaximum(maxValue);
        leftAxis.setAxisMinimum(0);
        leftAxis.setTextSize(10f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridColor(Color.parseColor("#f1f1f2"));


    }


    /**
     * 数据组设置，添加
     */
    private void buildDataSet() {
        // A raw list lets the MonthBarDataSet, typed as DataSet<BarEntry>, go to the BarData
        // constructor.
        List iBarDataSets = new ArrayList<>();
        DataSet<BarEntry> barDataSet;
        barDataSet = new MonthBarDataSet(context, entries, "",valueList);

        // MPAndroidChart cycles color lists by entry index, so bars and value text alternate:
        // entry 0 uses color_o, entry 1 color_o1, entry 2 color_o again.
        List<Integer> colors = new ArrayList<>();
        colors.add(context.getResources().getColor(R.color.color_o));
        colors.add(context.getResources().getColor(R.color.color_o1));
        barDataSet.setValueTextColors(colors);
        barDataSet.setValueTextSize(10);
        barDataSet.setColors(context.getResources().getColor(R.color.color_o), context.getResources().getColor(R.color.color_o1));
        barDataSet.setValueFormatter(new IValueFormatter() {
            // The comparison must use exactly the float given to the placeholder entry in
            // buildEntries, so change both together. Any other value shows as ¥ followed by the
            // float's string form, e.g. 12.5 gives ¥12.5.
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

                // the leading placeholder bar shows no value
                if (value == 0.0001147f){
                    return "";
                }else {
                    return "¥" + value;
                }

            }
        });
        iBarDataSets.add(barDataSet);
        com.github.mikephil.charting.data.BarData barData = new com.github.mikephil.charting.data.BarData(iBarDataSets);
        // Each bar takes 0.6 of the one-unit gap between x positions.
        barData.setBarWidth(0.6f);
        barChart.setData(barData);
    }

    /**
     * 图例设置
     */
    private void configureLegend() {
        com.github.mikephil.charting.components.Legend lineLegend = barChart.getLegend();
        // Zero form and text size hide the legend on screen while it stays enabled.
        lineLegend.setFormSize(0);
        lineLegend.setTextSize(0);
        lineLegend.setDrawInside(true);
        lineLegend.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.VERTICAL);
        lineLegend.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.RIGHT);
        lineLegend.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP);
        lineLegend.setYOffset(55);
        lineLegend.setXOffset(30);

    }

    public void refresh(){
        applyChartStyle();

    }


    /**
     * Type 0 builds only labels, for the recent months from ViewUtils, with no entries and
     * maxValue 1000. Any other type plots listData. Either way the chart is styled at the end.
     */
    public void buildEntries(List<MonthRecoedListData>listData,int type) {
        entries = new ArrayList<>();
        labels = new ArrayList<>();

        if (type == 0) {
            List<String> list = null;
            try {
                list = ViewUtils.getRecentMonths();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // An empty label at index 0 lines up with x position 0.
            labels.add("");

            for (int i = 0; i < list.size(); i++) {
                // December and January labels carry the year, e.g. month part 12 gives 12月, then
                // the year part and 年. Other months lose their leading zero through
                // Integer.valueOf, e.g. 05 gives 5.
                if (list.get(i).contains("-12") || list.get(i).contains("-01")) {
                    String[] strings = list.get(i).split("-");

                    labels.add(strings[1]+ "月,"+strings[0]+"年");
                } else {

                    String[] strings = list.get(i).split("-");
                    labels.add("" + Integer.valueOf(strings[1]));
                }

            }

            maxValue = 1000;

        } else {
            // placeholder first bar at x = 0
            entries.add(new BarEntry(0f, 0.0001147f));
            // Bars start at x = 1, and maxValue tracks the largest amount, e.g. amounts 40, 120
            // and 80 give 120. For an empty list, maxValue keeps its previous value.
            int barNum = listData.size();
            for (int i = 0; i < barNum; i++) {

                if (i == 0) {
                    maxValue = listData.get(0).getAmount();
                } else if (maxValue<=listData.get(i).getAmount()){
                    maxValue = listData.get(i).getAmount();
                }

                entries.add(new BarEntry(i + 1, listData.get(i).getAmount()));


            }

            // Adds a quarter of headroom: 120 becomes 120 + 30 = 150.
            maxValue = maxValue+maxValue/4;

            labels.add("");

            for (int i = 0; i < listData.size(); i++) {

                // The format is chosen for the whole series. If the first date contains -01 or the
                // last contains -12, every label is month only with one leading zero stripped,
                // e.g. 03 gives 3月. Otherwise only December and January labels add the year.
                if (listData.get(0).getDate().contains("-01")) {
                    String[] strings = listData.get(i).getDate().split("-");
                    if(strings[1].indexOf("0")==0){

                        labels.add(strings[1].substring(1) + "月");
                    }else {
                        labels.add(strings[1] + "月");
                    }
                } else if (listData.get(listData.size() - 1).getDate().contains("-12")) {

                    String[] strings = listData.get(i).getDate().split("-");
                    if(strings[1].indexOf("0")==0){
                        labels.add(strings[1].substring(1) + "月");
                    }else {
                        labels.add(strings[1] + "月");
                    }

                } else {

                    if (listData.get(i).getDate().contains("-12") || listData.get(i).getDate().contains("-01")) {
                        String[] strings = listData.get(i).getDate().split("-");
                        // January's 01 keeps only its second digit through substring(1,2), giving
                        // 1月 plus the year; December keeps 12.
                        if (strings[1].contains("01")){
                            labels.add(strings[1].substring(1,2) + "月,"+strings[0]+"年");
                        }else {
                            labels.add(strings[1] + "月,"+strings[0]+"年");
                        }
                    } else {

                        String[] strings = listData.get(i).getDate().split("-");
                        if(strings[1].indexOf("0")==0){
                            labels.add(strings[1].substring(1) + "月");
                        }else {
                            labels.add(strings[1] + "月");
                        }

                    }
                }


            }

        }

        // Styling runs last, so each call rebuilds the chart data and re-animates it.
        applyChartStyle();
    }



}
