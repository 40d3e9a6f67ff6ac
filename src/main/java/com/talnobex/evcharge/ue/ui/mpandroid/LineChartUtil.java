/*
 * Feeds a month of per-day amounts into a MyLineChart. setData turns records into line entries,
 * builds day labels padded to the full month and computes the Y-axis top. initLine then styles the
 * chart, installs marker views through MyLineChart, sets the data and highlights one point. Both
 * methods share entries, list and maxAcount, so setData must run before initLine. clearLine
 * empties whatever data initLine installed.
 */
package com.talnobex.evcharge.ue.ui.mpandroid;

import android.content.Context;
import android.graphics.Color;

import com.talnobex.evcharge.network.response.entity.MonthRecoedDayListData;
import com.talnobex.evcharge.ue.ui.mpandroid.utils.MyCustonX;
import com.talnobex.evcharge.util.Util;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class LineChartUtil {
    private MyLineChart mLineChart;
    private List<String> list;
    private List<Entry> entries;
    /**
     * Y-axis top; it starts at 0 and keeps its last value when setData gets an empty list.
     */
    private float maxAcount = 0;
    private Context context;
    /**
     * Serves as both the X-axis maximum and the X label count.
     */
    private int day;
    private int month;
    /**
     * year and month give the month length through Util.getThisDay, used for label padding and for
     * the non-zero highlight.
     */
    private int year;

    public LineChartUtil(Context context, MyLineChart mLineChart, int y, int m, int d) {
        this.context=context;
        this.mLineChart=mLineChart;
        this.day = d;
        this.year = y;
        this.month = m;
    }

    public void setData(List<MonthRecoedDayListData> chargeRecordsPresenter){
        entries=new ArrayList<>();
        list = new ArrayList<>();
        // Each record becomes an entry at its list index, so the first record is at x 0, while a
        // running maximum of the amounts is kept.
        for(int i=0;i<chargeRecordsPresenter.size();i++){
            if(i==0){
                maxAcount = chargeRecordsPresenter.get(0).getAmount();
            }else {
                if(maxAcount<=chargeRecordsPresenter.get(i).getAmount()){
                    maxAcount = chargeRecordsPresenter.get(i).getAmount();
                }
            }
            entries.add(new Entry(i,chargeRecordsPresenter.get(i).getAmount()));
       }
        List<String> stringList= new ArrayList<>();

        for(int i=0;i<chargeRecordsPresenter.size();i++){
             stringList.add(chargeRecordsPresenter.get(i).getDate());
        }

        //补齐本月剩余天数的标签
        for(int i = stringList.size()+1; i < Util.getThisDay(year,month)+1; i++){
            // Padding continues after the records: with 10 records and a month length of 30,
            // labels month-11 through month-30 are added, giving 30 labels.
            stringList.add(month + "-" +i);
        }

        for(int j=0;j<stringList.size();j++){

            String[] split = stringList.get(j).split("-");
            // Both parts are parsed and rejoined, dropping leading zeros, e.g. "03-07" becomes
            // "3-7". A non-numeric part throws NumberFormatException, and parts after the second
            // are ignored.
            int i = Integer.valueOf(split[0]);
            int i1 = Integer.valueOf(split[1]);
            list.add(i+"-"+i1);

        }

        // Adds one third of headroom, e.g. a maximum of 900 gives a Y-axis top of 1200.
        maxAcount = maxAcount + maxAcount/3;

    }

    public void clearLine(){
        // Needs the data installed by initLine; it clears the entries, removes every highlight and
        // redraws.
        mLineChart.getLineData().clearValues();
        mLineChart.highlightValues(null);
        mLineChart.invalidate();
    }


    /**
     * pos selects which point is highlighted once the data is set.
     */
    public void initLine(final int pos){

        //设置数据点
        LineDataSet set = new LineDataSet(entries, "");

        //设置数据点样式
        set.setDrawCircles(true);

        //设置线条与点的颜色
        set.setColor(Color.parseColor("#007aff"));
        set.setCircleColor(Color.parseColor("#007aff"));
        set.setCircleRadius(3f);
        //设置线条样式
        set.setLineWidth(1f);
        //设置选择点时两条线的状态（竖线默认，横线默认取消）
        set.setDrawHighlightIndicators(false);
        // setDrawHighlightIndicators(false) turns both highlight lines off, so the vertical one
        // has to be re-enabled after it.
        set.setDrawVerticalHighlightIndicator(true);
        set.setDrawHorizontalHighlightIndicator(false);

        set.setHighLightColor(Color.parseColor("#007aff"));
        set.setHighlightLineWidth(1f);

        mLineChart.setScaleEnabled(false);

        //隐藏右坐标
        mLineChart.getAxisRight().setEnabled(false);

        //X轴的自定义设置
        XAxis xAxis = mLineChart.getXAxis();

        xAxis.setTextColor(Color.parseColor("#b7b7b7"));
        xAxis.setTextSize(11);

        //绘制X轴线
        xAxis.setDrawAxisLine(true);
        //不绘制网格竖线
        xAxis.setDrawGridLines(false);
        //绘制标签文本
        xAxis.setDrawLabels(true);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1);
        xAxis.setAxisMinimum(0);

        xAxis.setAxisMaximum(day);

        xAxis.setValueFormatter(new MyCustonX(list));

        xAxis.setLabelCount(day);

        //左Y轴
        YAxis leftYaxis = mLineChart.getAxisLeft();
        leftYaxis.setEnabled(true);

        leftYaxis.setAxisMinimum(0);
        leftYaxis.setAxisMaximum(maxAcount);


        //不绘制轴线
        leftYaxis.setDrawAxisLine(false);
        //绘制网格线
        leftYaxis.setDrawGridLines(true);
        leftYaxis.setTextColor(Color.parseColor("#b7b7b7"));
        leftYaxis.setGridColor(Color.parseColor("#f1f1f2"));

        //设置图表图例
        Legend legend = mLineChart.getLegend();
        //不绘制图例形状
        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextColor(Color.WHITE);

        // On selection, if MyLineChart reports all its markers null, the markers are recreated and
        // the selected point is highlighted again.
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                if(mLineChart.isMarkerAllNull()){
                    createMakerView();
                    mLineChart.highlightValue(h);
                }
            }
            @Override
            public void onNothingSelected() {

            }
        });

        Description description = new Description();
        description.setEnabled(false);
        mLineChart.setDescription(description);

        // Markers are installed before the data is set and before the first highlight.
        createMakerView();

        LineData lineData = new LineData(set);
        // Point values are not drawn as text on the line.
        lineData.setDrawValues(false);

        mLineChart.setData(lineData);

        if(pos==0){
            // For pos 0 the highlighted x is Util.getNowDate() minus 2. Otherwise it is
            // Util.getThisDay(year,month) minus 1, the last label's index, because entries start
            // at x 0.
            mLineChart.highlightValue(Util.getNowDate()-2, 0);
        }else{
            mLineChart.highlightValue(Util.getThisDay(year,month)-1, 0);
        }

        mLineChart.invalidate();
    }

    /**
     * Installs the three marker kinds on MyLineChart, each built from context.
     */
    private void createMakerView() {

        mLineChart.setDetailsMarkerView(context);
        mLineChart.setPositionMarker(context);
        mLineChart.setRoundMarker(context);

    }


}
