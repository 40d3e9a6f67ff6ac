/*
 * Chart marker that, when a point is highlighted, shows the entry's y value as a yuan amount with
 * two decimals, plus a date line built from a stored year and month and the entry's x used as a
 * day index. refreshContent reads the year and month from shared preferences on every call, so the
 * label follows whatever those keys hold at highlight time. getOffset then places the inflated
 * layout centred above the point.
 */
package com.talnobex.evcharge.ue.ui.mpandroid.marker;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.SharePreferencesUtil;
import com.talnobex.evcharge.util.Util;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.math.BigDecimal;

public class DetailsMarkerView extends MarkerView {
    private String year = "";
    private String month = "";
    private String day = "";
    private String week = "";
    private RelativeLayout relativeLayout;
    private TextView mTvMonth;
    private TextView mTvChart1;
    private Context context;

    public DetailsMarkerView(Context context) {
        super(context, R.layout.item_chart_des_marker_item_3);
        this.context = context;
        relativeLayout = findViewById(R.id.rl_chart_layout);
        // Raised above its siblings so the marker layout draws over them.
        relativeLayout.bringToFront();
        mTvMonth = findViewById(R.id.tv_chart_month);
        mTvChart1 = findViewById(R.id.tv_chart_1);
    }


    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        super.refreshContent(e, highlight);


        year = SharePreferencesUtil.getSharedPrefData(context,
                "welcomeSharePreferences", "pcActivityYear");
        month = SharePreferencesUtil.getSharedPrefData(context,
                "welcomeSharePreferences", "pcActivityMonth");

        // drop the leading zero of the month
        if (month.substring(0, 1).equals("0")) {
            month = month.substring(1, 2);
        }

        // entry x is the zero-based day index
        day = String.valueOf((int) (e.getX() + 1));
        // Year, month and day must all be numeric strings, or Integer.valueOf throws
        // NumberFormatException; e.g. year "2024", month "05" and x 2.0 give month "5" and day
        // "3".
        week = Util.getWeek(Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day));

        mTvChart1.setText(concat(e.getY(), "¥ "));
        mTvMonth.setText(month + "月" + day + "日" + " " + week);

        super.refreshContent(e, highlight);
    }

    /**
     * MarkerView adds this offset to the point, so a 200 by 80 marker draws from (-100, -80):
     * centred horizontally and just above.
     */
    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    /**
     * Prefixes str to num rounded half-up to two places, e.g. 3.5 with "¥ " gives "¥ 3.50".
     */
    public String concat(float num, String str) {
        return str + (new BigDecimal(num)).setScale(2, 4).toPlainString();//.setScale(示例的是传2, 用四舍五入的模式)
    }
}
