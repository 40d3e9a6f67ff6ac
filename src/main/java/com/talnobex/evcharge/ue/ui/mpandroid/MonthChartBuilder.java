/*
 * Builds a one-month line chart of daily amounts on a MyLineChart. loadRecords must run first. It
 * turns the records into point entries, X-axis labels and a Y maximum. drawChart then reads these
 * to style the data set and axes, attach the markers, set the data and highlight a starting day.
 * The listener set in drawChart reattaches the markers when the chart reports them all null, and
 * resetChart empties the chart's current line data and drops the highlight.
 */
package com.talnobex.evcharge.ue.ui.mpandroid;

import android.content.Context;
import android.graphics.Color;

import com.talnobex.evcharge.network.response.entity.MonthRecoedDayListData;
import com.talnobex.evcharge.ue.ui.mpandroid.chart.SparseTimeAxisFormatter;
import com.talnobex.evcharge.util.ViewUtils;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class MonthChartBuilder {

    private Context context;
    /**
     * Left Y-axis maximum read by drawChart; it is 0 until loadRecords sets it to the largest
     * amount plus a third.
     */
    private float maxValue = 0;
    /**
     * One point per record at x equal to the record's index, built by loadRecords; drawChart wraps
     * this list, so loadRecords must have run first.
     */
    private List<Entry> entries;
    /**
     * X-axis label texts handed to SparseTimeAxisFormatter; loadRecords pads them to one per day
     * of the month.
     */
    private List<String> labels;
    private MyLineChart chart;
    /**
     * Used by drawChart as both the X-axis maximum and its label count.
     */
    private int day;

    /**
     * Give the month length that bounds label padding and the last-day highlight; month is also
     * the first field of each padded label.
     */
    private int year, month;

    public MonthChartBuilder(Context context, MyLineChart mChart, int year,
                             int month, int day) {
        this.context = context;
        this.chart = mChart;
        this.day = day;
        this.year = year;
        this.month = month;
    }

    /**
     * Attaches the detail, position and round markers through MyLineChart; runs on every drawChart
     * and again from the selection listener.
     */
    private void setMarkers() {
        //月充电记录日圆点消息
        chart.setDetailsMarkerView(context);
        chart.setPositionMarker(context);
        chart.setRoundMarker(context);
    }

    /**
     * Axis, listener and marker settings from drawChart are left as they are; only the values and
     * the highlight go.
     */
    public void resetChart() {
        chart.getLineData().clearValues();
        chart.highlightValues(null);
        chart.invalidate();
    }

    /**
     * 设置日图表相关信息
     */
    public void drawChart(int x) {
        //详细折线
        LineDataSet dataSet = new LineDataSet(entries, "");
        //线圆点
        dataSet.setDrawCircles(true);
        //线圆点
        dataSet.setColor(Color.parseColor("#007aff"));
        //线其他颜色
        dataSet.setCircleColor(Color.parseColor("#007aff"));
        //圆点直径
        dataSet.setCircleRadius(3f);
        //线宽
        dataSet.setLineWidth(1f);
        //不绘制折线之下范围颜色
        dataSet.setDrawHighlightIndicators(false);
        //选中是否带十字
        dataSet.setDrawVerticalHighlightIndicator(true);
        //选中不带竖直线
        dataSet.setDrawHorizontalHighlightIndicator(false);

        //highlight线颜色
        dataSet.setHighLightColor(Color.parseColor("#007aff"));
        dataSet.setHighlightLineWidth(1f);

        //放大缩小
        chart.setScaleEnabled(false);
        //右侧Y轴不显示
        chart.getAxisRight().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        //字体颜色
        xAxis.setTextColor(Color.parseColor("#b7b7b7"));
        xAxis.setTextSize(11f);
        //网格线显示
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        // Granularity 1 keeps X labels on whole steps, matching the integer record indices used as
        // entry x values.
        xAxis.setGranularity(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置x轴数据的最小值
        xAxis.setAxisMinimum(0f);
        //设置x轴数据的最大值
        xAxis.setAxisMaximum(day);
        //底部x轴文字坐标显示
        xAxis.setValueFormatter(new SparseTimeAxisFormatter(labels));
        //设置x轴显示的list个数
        xAxis.setLabelCount(day);

        // The Y range runs from 0 to maxValue, so the third added in loadRecords leaves empty
        // space above the highest point.
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setEnabled(true);
        axisLeft.setAxisMinimum(0f);
        axisLeft.setAxisMaximum(maxValue);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(true);
        //字体颜色
        axisLeft.setTextColor(Color.parseColor("#b7b7b7"));
        //竖线颜色
        axisLeft.setGridColor(Color.parseColor("#f1f1f2"));

        //左下角文字
        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);
        //设置文字颜色
        legend.setTextColor(Color.WHITE);

        //设置点击事件，显示圆点marker
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, com.github.mikephil.charting.highlight.Highlight highlight) {
                // Markers are reattached and the point highlighted only when the chart reports all
                // its markers null; otherwise the listener does nothing.
                if (chart.isMarkerAllNull()) {
                    setMarkers();
                    //选中时显示marker
                    chart.highlightValue(highlight);
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
        //不显示右下角描述
        com.github.mikephil.charting.components.Description description = new com.github.mikephil.charting.components.Description();
        description.setEnabled(false);
        chart.setDescription(description);

        setMarkers();
        //设置数据
        LineData data = new LineData(dataSet);
        data.setDrawValues(false);
        chart.setData(data);
        //移动到对应日期
        if (x == 0) {
            // An x of 0 highlights the entry at index getCurrentDay() minus 2 in data set 0; any
            // other x highlights the month's last day, e.g. index 29 for a 30-day month.
            chart.highlightValue(ViewUtils.getCurrentDay() - 2, 0);
        } else {
            chart.highlightValue(ViewUtils.getDaysOfMonth(year, month) - 1, 0);
        }
        //刷新
        chart.invalidate();
    }

    /**
     * Amounts become entries at x equal to their list position, so record order decides day
     * position. The maximum is tracked along the way.
     */
    public void loadRecords(List<MonthRecoedDayListData> monthListValue) {
        entries = new ArrayList<>();
        labels = new ArrayList<>();
        for (int i = 0; i < monthListValue.size(); i++) {
            if (i == 0) {
                maxValue = monthListValue.get(0).getAmount();
            } else {
                if (maxValue <= monthListValue.get(i).getAmount()) {
                    maxValue = monthListValue.get(i).getAmount();
                }
            }
            entries.add(new Entry(i, monthListValue.get(i).getAmount()));
        }

        List<String> list = new ArrayList<>();
        for (int i = 0; i < monthListValue.size(); i++) {
            list.add(monthListValue.get(i).getDate());
        }
        // Pads from day list.size()+1 up to the month length: 10 records in a 30-day month add the
        // texts for days 11 to 30, giving 30 labels against 10 entries.
        for (int i = list.size() + 1; i < ViewUtils.getDaysOfMonth(year, month) + 1; i++) {
            list.add(month + "-" + i);
        }

        for (int i = 0; i < list.size(); i++) {
            // Each label keeps only the first two dash-separated fields, parsed as ints so leading
            // zeros drop; for a padded text these are month and day. Fewer than two fields, or
            // non-numeric ones, throw.
            String[] date = list.get(i).split("-");
            int y = Integer.valueOf(date[0]);
            int m = Integer.valueOf(date[1]);
            String parameter = y + "-" + m;
            labels.add(parameter);
        }
        //顶部留出三分之一的空间
        maxValue = maxValue + maxValue / 3;
    }
}
