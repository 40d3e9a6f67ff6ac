/*
 * Builds and styles a bar chart of amounts with MPAndroidChart. setChartData fills the bar
 * entries, the X-axis label list and the left Y-axis maximum, then calls initChart. initChart
 * applies the touch and renderer settings, then setAxis, setLegend and setData in that order, and
 * starts a three-second Y animation. Position 0 builds only month labels from Util.calculateMonth,
 * with a fixed maximum of 1000 and no bars. Other positions draw one bar per record after a tiny
 * placeholder bar at x 0. The fields carry state from setChartData to the later setup steps, so
 * setChartData must run before initChartBar.
 */
package com.talnobex.evcharge.ue.ui.mpandroid;

import android.content.Context;
import android.graphics.Color;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.network.response.entity.MonthRecoedListData;
import com.talnobex.evcharge.ue.ui.mpandroid.utils.CustomXAxisRenderer;
import com.talnobex.evcharge.ue.ui.mpandroid.utils.MyBarDataSet;
import com.talnobex.evcharge.ue.ui.mpandroid.chart.ListAxisFormatter;
import com.talnobex.evcharge.util.Util;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class BarChartUtil {
    /**
     * Top of the left Y axis, written by setChartData and read by setAxis.
     */
    private float maxAcount;
    private List<BarEntry> barEntries;
    private Context context;
    private BarChart mbarchart;
    /**
     * X-axis labels; both branches of setChartData put an empty string first, so list position n
     * holds the label for the bar at x n.
     */
    private List<String> list;
    /**
     * Passed unchanged to MyBarDataSet on each setData call.
     */
    private List<String> valueList;

    public BarChartUtil(Context context, BarChart mbarchart, List<String> valueList){
        this.context=context;
        this.mbarchart=mbarchart;
        this.valueList = valueList;
    }




    /**
     * Rebuilds barEntries and list on every call, so bars and labels from an earlier call are
     * dropped.
     */
    public void setChartData(List<MonthRecoedListData> chargeRecordsPresenter, int position){
        barEntries=new ArrayList<>();
        list = new ArrayList<>();
        if(position==0){
            List<MonthRecoedListData> data = new ArrayList<>();
            List<String> stringList= null;
            try {
                stringList = Util.calculateMonth();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            list.add("");
            for(int i=0;i<stringList.size();i++){

                // Months whose text contains -12 or -01 also show the year with the zero kept,
                // e.g. parts "01" and Y become "01月,Y年".
                if(stringList.get(i).contains("-12")||stringList.get(i).contains("-01")){

                    String[] split = stringList.get(i).split("-");

                    list.add(split[1]+"月,"+split[0]+"年");


                }else{
                    String[] split = stringList.get(i).split("-");
                    String str = split[1];
                    // Integer.valueOf drops a leading zero, so "03" becomes the label "3", with no
                    // month suffix in this branch.
                    int a = Integer.valueOf(str);
                    list.add(a+"");
                }

            }

            // No bars are added in this branch, so the Y axis uses this fixed ceiling.
            maxAcount =    1000;

        }else{

            // Placeholder bar at x 0; the value formatter in setData matches this exact height and
            // shows no text for it.
            barEntries.add(new BarEntry(0, (float) 0.0001147));
            for(int i=0;i<chargeRecordsPresenter.size();i++){
                if(i==0){
                    // Running maximum of the amounts. On an empty list the loop is skipped and
                    // maxAcount keeps whatever it held before.
                    maxAcount = chargeRecordsPresenter.get(0).getAmount();
                }else{
                    if(maxAcount<=chargeRecordsPresenter.get(i).getAmount()){
                        maxAcount = chargeRecordsPresenter.get(i).getAmount();
                    }
                }
                // Records sit at x 1, 2, 3 … after the placeholder.
                barEntries.add(new BarEntry(i+1,chargeRecordsPresenter.get(i).getAmount()));
            }
            // Adds a quarter of headroom above the tallest bar, e.g. a maximum of 800 gives an
            // axis top of 1000.
            maxAcount = maxAcount +maxAcount/4;

            list.add("");
            for(int i=0;i<chargeRecordsPresenter.size();i++){

                // The label form is chosen from the first and last records' dates. If the range
                // starts at a -01 month or ends at a -12 month, every label is month only, with a
                // leading zero stripped, so "03" becomes "3月".
                if(chargeRecordsPresenter.get(0).getDate().contains("-01")){
                    String[] split = chargeRecordsPresenter.get(i).getDate().split("-");
                    if(split[1].indexOf("0")==0){
                        list.add(split[1].substring(1)+"月");
                    }else{
                        list.add(split[1]+"月");
                    }

                }else if(chargeRecordsPresenter.get(chargeRecordsPresenter.size()-1).getDate().contains("-12")){
                    String[] split = chargeRecordsPresenter.get(i).getDate().split("-");
                    if(split[1].indexOf("0")==0){
                        list.add(split[1].substring(1)+"月");
                    }else{
                        list.add(split[1]+"月");
                    }

                }else if(!chargeRecordsPresenter.get(i).getDate().contains("-12")&&!chargeRecordsPresenter.get(i).getDate().contains("-01")){
                    String[] split = chargeRecordsPresenter.get(i).getDate().split("-");
                    if(split[1].indexOf("0")==0){
                        list.add(split[1].substring(1)+"月");
                    }else{
                        list.add(split[1]+"月");
                    }

                }else{
                    String[] split = chargeRecordsPresenter.get(i).getDate().split("-");
                    // "01" becomes "1" via substring(1,2), while "12" keeps both digits, giving
                    // "1月,Y年" or "12月,Y年".
                    if(split[1].contains("01")){
                        list.add(split[1].substring(1,2)+"月,"+split[0]+"年");
                    }else{
                        list.add(split[1]+"月,"+split[0]+"年");
                    }

                }

            }


        }

        // initChart reads list, barEntries and maxAcount as set above.
        initChart();
    }



    /**
     * Reapplies the whole chart setup from the fields left by the last setChartData call; before
     * any such call, list and barEntries are still null.
     */
    public void initChartBar(){

        initChart();

    }

    private void initChart() {
        mbarchart.getDescription().setEnabled(false);

        mbarchart.setExtraOffsets(0,0,0,0);
        mbarchart.setScaleXEnabled(false);
        mbarchart.setScaleYEnabled(false);
        mbarchart.setScaleEnabled(false);
        // With touch off, taps and drags have no effect on the chart.
        mbarchart.setTouchEnabled(false);

        Transformer trans = mbarchart.getTransformer(YAxis.AxisDependency.LEFT);
        //利用自定义的X轴渲染器
        mbarchart.setXAxisRenderer(new CustomXAxisRenderer(mbarchart.getViewPortHandler(), mbarchart.getXAxis(), trans));

        // Extra space below the plot area for the X labels drawn by the custom renderer.
        mbarchart.setExtraBottomOffset(30);
        setAxis();
        setLegend();
        setData();
        mbarchart.animateY(3000);
    }

    private void setAxis() {
        XAxis xAxis = mbarchart.getXAxis();
        xAxis
                //x轴字体颜色
                .setTextColor(Color.parseColor("#b7b7b7"));
        //绘制X轴线
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);//显示X轴标签
        //设置X轴刻度之间的最小间隔。防止当放大时，出现重复标签
        xAxis.setGranularity(1);
        //设置x轴的显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        //x轴标签数目
        xAxis.setLabelCount(6);

        //x轴刻度的字体大小
        xAxis.setTextSize(10f);
        //设置X轴的最小值
        xAxis.setAxisMinimum(0);
        //设置X轴的最大值
        xAxis.setAxisMaximum(7);

        // The axis is fixed from 0 to 7, so the placeholder and at most seven records fall inside
        // the visible range.
        xAxis.setValueFormatter(new ListAxisFormatter(list));

        YAxis rightAxis = mbarchart.getAxisRight();

        // This range is set, but the axis is disabled, so only the left axis is drawn.
        rightAxis.setAxisMaximum(12000);
        //Y轴初始化值设置为0
        rightAxis.setAxisMinimum(0);
        rightAxis.setEnabled(false);

        YAxis leftAxis = mbarchart.getAxisLeft();

        //Y轴数字字体颜色
        leftAxis.setTextColor(Color.parseColor("#b7b7b7"));
        // Uses the ceiling computed in setChartData: the fixed 1000 for position 0, otherwise the
        // largest amount plus a quarter.
        leftAxis.setAxisMaximum(maxAcount);
        leftAxis.setAxisMinimum(0);
        //Y轴数字字体大小
        leftAxis.setTextSize(10f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridColor(Color.parseColor("#f1f1f2"));

    }

    private void setData() {

        List<IBarDataSet> barDataSetList = new ArrayList<>();
        // valueList goes to MyBarDataSet together with the entries.
        BarDataSet barDataSet = new MyBarDataSet(context,barEntries,"",valueList);
        List<Integer> colorList = new ArrayList<>();

        // The two colors cycle by entry index. The placeholder at x 0 takes color_o, the first
        // record color_o1, the second color_o again, and value text colors cycle the same way.
        colorList.add(context.getResources().getColor(R.color.color_o));
        colorList.add(context.getResources().getColor(R.color.color_o1));

        barDataSet.setValueTextColors(colorList);

        barDataSet.setValueTextSize(10f);
        barDataSet.setColors(new int[]{context.getResources().getColor(R.color.color_o), context.getResources().getColor(R.color.color_o1)});

        // An exact float match against the placeholder height blanks only that bar's label; every
        // other value gets a ¥ prefix, e.g. 12.5 shows as ¥12.5.
        barDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                //占位柱不显示数值
                if(value==0.0001147f){
                  return  "";
                }else{
                    return "¥" + value;
                }
            }
        });
        barDataSetList.add(barDataSet);
        BarData barData = new BarData(barDataSetList);
        // Each bar takes 0.6 of the one-unit spacing between x values, leaving gaps between bars.
        barData.setBarWidth(0.60f);

        mbarchart.setData(barData);

    }

    /**
     * The legend form and text are both sized to zero, so the dataset's empty label leaves nothing
     * visible.
     */
    private void setLegend() {
        Legend legend = mbarchart.getLegend();
        //图例颜色标志的大小
        legend.setFormSize(0f);

        legend.setTextSize(0f);//图例字体大小

        //legend需要放在图的内部
        legend.setDrawInside(true);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);

        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);

//      设置控件的XY轴偏移量
        legend.setYOffset(55f);
        legend.setXOffset(30f);



    }
}
