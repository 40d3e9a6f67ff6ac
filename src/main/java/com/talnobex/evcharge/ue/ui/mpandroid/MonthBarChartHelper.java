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
import com.github.mikephil.charting.data.e_2;

import d.d.a.a.e.j_2;
import d.d.a.a.e.k_2;
import d.d.a.a.g.g_2;
import d.d.a.a.n.i_2;
import d.d.a.a.n.l_2;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Month bar chart. buildEntries fills entries, labels and maxValue and then styles the chart.
 * Calling refresh before buildEntries passes null labels and entries into the chart setup.
 */
public class MonthBarChartHelper {

    private Context context;
    private BarChart barChart;

    private List<BarEntry> entries;

    private List<String> labels;
    private List<String> valueList;

    private float maxValue;


    /**
     * valueList is only passed on to MonthBarDataSet.
     */
    public MonthBarChartHelper(Context context, BarChart barChart, List<String> valueList) {
        this.context = context;
        this.barChart = barChart;
        this.valueList = valueList;

    }

    /**
     * 设置风格
     */
    private void applyChartStyle() {
        barChart.getDescription().g(false);
        barChart.V(0f, 0f, 0f, 0f);
        barChart.setScaleXEnabled(false);
        barChart.setScaleYEnabled(false);//不允许缩放
        barChart.setScaleEnabled(false);
        barChart.setTouchEnabled(false); //不可触摸

        i_2 rightTransformer = barChart.a(k_2.a_2.LEFT);
        barChart.setXAxisRenderer(new MultiLineXAxisRenderer(barChart.getViewPortHandler(), barChart.getXAxis(), rightTransformer));
        // Leaves room below the axis for the labels drawn by the multi-line X-axis renderer.
        barChart.setExtraBottomOffset(30);


        // configureXAxis reads labels and maxValue, so buildEntries must have set them first.
        configureXAxis();

        configureLegend();

        buildDataSet();

        barChart.n(3000);

    }

    /**
     * X轴设置
     */
    private void configureXAxis() {
        j_2 xAxis = barChart.getXAxis();
        xAxis.h(Color.parseColor("#b7b7b7"));
        xAxis.f0(true);
        xAxis.h0(true);
        xAxis.j0(1f);
        xAxis.y0(j_2.a_2.BOTTOM);//设置X轴显示位置在底部
        xAxis.g0(false);
        xAxis.o0(6);
        xAxis.i(10f);
        xAxis.d0(0f);
        xAxis.b0(7f+0);
        xAxis.s0(new ListAxisFormatter(labels));

        k_2 rightAxis = barChart.getAxisRight();
        rightAxis.b0(12000);
        rightAxis.d0(0);
        rightAxis.g(false);

        k_2 leftAxis = barChart.getAxisLeft();
        leftAxis.h(Color.parseColor("#b7b7b7"));
        // Upper bound is maxValue: 1000 for type 0, otherwise the largest amount plus a quarter.
        leftAxis.b0(maxValue);
        leftAxis.d0(0);
        leftAxis.i(10f);
        leftAxis.g0(true);
        leftAxis.f0(false);
        leftAxis.l0(Color.parseColor("#f1f1f2"));


    }


    /**
     * 数据组设置，添加
     */
    private void buildDataSet() {
        List iBarDataSets = new ArrayList<>();
        e_2<BarEntry> barDataSet;
        barDataSet = new MonthBarDataSet(context, entries, "",valueList);

        List<Integer> colors = new ArrayList<>();
        colors.add(context.getResources().getColor(R.color.color_o));
        colors.add(context.getResources().getColor(R.color.color_o1));
        barDataSet.E0(colors);
        barDataSet.x0(10);
        barDataSet.v1(context.getResources().getColor(R.color.color_o), context.getResources().getColor(R.color.color_o1));
        barDataSet.w0(new g_2() {
            @Override
            public String b(float value, Entry entry, int dataSetIndex, l_2 viewPortHandler) {

                // the leading placeholder bar shows no value
                if (value == 0.0001147f){
                    return "";
                }else {
                    return "¥" + value;
                }

            }
        });
        iBarDataSets.add(barDataSet);
        com.github.mikephil.charting.data.a_2 barData = new com.github.mikephil.charting.data.a_2(iBarDataSets);
        barData.T(0.6f);
        barChart.setData(barData);
    }

    /**
     * 图例设置
     */
    private void configureLegend() {
        d.d.a.a.e.e_2 lineLegend = barChart.getLegend();
        lineLegend.c0(0);
        lineLegend.i(0);
        lineLegend.T(true);
        lineLegend.g0(d.d.a.a.e.e_2.e_3.VERTICAL);
        lineLegend.e0(d.d.a.a.e.e_2.d_2.RIGHT);
        lineLegend.j0(d.d.a.a.e.e_2.g_2.TOP);
        lineLegend.l(55);
        lineLegend.k(30);

    }

    public void refresh(){
        applyChartStyle();

    }


    /**
     * Type 0 builds only labels for recent months, with no bars, and fixes maxValue at 1000. Other
     * types add a placeholder bar at x = 0, then one bar per item at x = i + 1.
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

            // Empty first label lines up with x = 0, so label index equals bar x.
            labels.add("");

            for (int i = 0; i < list.size(); i++) {
                // December and January entries get a year suffix: "-12" becomes "12月,<year>年".
                // Other months go through Integer.valueOf, so "-05" becomes "5".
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
            int barNum = listData.size();
            for (int i = 0; i < barNum; i++) {

                if (i == 0) {
                    maxValue = listData.get(0).getAmount();
                } else if (maxValue<=listData.get(i).getAmount()){
                    maxValue = listData.get(i).getAmount();
                }

                entries.add(new BarEntry(i + 1, listData.get(i).getAmount()));


            }

            // Adds 25% headroom above the tallest bar. For example, a largest amount of 800 gives
            // an axis maximum of 1000.
            maxValue = maxValue+maxValue/4;

            labels.add("");

            for (int i = 0; i < listData.size(); i++) {

                // If the data starts in January or ends in December, every label is a plain month,
                // such as "03" becoming "3月". Otherwise only December and January labels carry the
                // year.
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
                        if (strings[1].contains("01")){
                            // "01" is cut to "1", giving "1月,<year>年".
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

        applyChartStyle();
    }



}
