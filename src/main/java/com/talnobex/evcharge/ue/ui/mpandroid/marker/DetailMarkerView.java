/*
 * Marker view that shows a selected point's date and amount. On each refresh it reads the year and
 * month saved in shared preferences and takes the day as the point's x plus one. It looks up the
 * weekday through ViewUtils, then fills the date line and an amount rounded to two decimals.
 * getOffset places the view centred above the point.
 */
package com.talnobex.evcharge.ue.ui.mpandroid.marker;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.util.SpUtil;
import com.talnobex.evcharge.util.ViewUtils;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.math.BigDecimal;

public class DetailMarkerView extends MarkerView {

    /**
     * Date line and amount line inside the inflated marker layout.
     */
    private TextView monthView, valueView;
    private RelativeLayout layout;
    private String yearText = "", monthText = "", dayText = "", dateText = "";

    private Context context;

    public DetailMarkerView(Context context) {
        super(context, R.layout.item_chart_des_marker_item_3);
        this.context = context;
        // Raised above its sibling views so it draws on top within the marker layout.
        layout = findViewById(R.id.rl_chart_layout);
        layout.bringToFront();
        monthView = findViewById(R.id.tv_chart_month);
        valueView = findViewById(R.id.tv_chart_1);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);
        yearText = SpUtil.getString(context, "welcomeSharePreferences", "pcActivityYear");
        monthText = SpUtil.getString(context, "welcomeSharePreferences", "pcActivityMonth");
        // Drops a leading zero, so "07" becomes "7"; the stored month needs at least one
        // character, and two when it starts with 0.
        String sub = monthText.substring(0, 1);
        if (sub.equals("0")) {
            String sub2 = monthText.substring(1, 2);
            monthText = sub2;
        }
        // Entries are indexed from 0, so the point at x = 4 is day 5.
        dayText = String.valueOf((int) (e.getX() + 1));
        dateText = ViewUtils.getWeekday(Integer.valueOf(yearText), Integer.valueOf(monthText), Integer
                .valueOf(dayText));
        //i()为日序号  c()为金额
        valueView.setText(formatAmount(e.getY(), "¥ "));
        monthView.setText(monthText + "月" + dayText + "日 " + dateText);
        super.refreshContent(e, highlight);
    }

    /**
     * 格式化金额
     */
    public String formatAmount(float amount, String sign) {
        // The BigDecimal takes the float's exact binary value, then rounds half-up to two places;
        // 3.5f with sign "¥ " gives "¥ 3.50".
        BigDecimal bd = new BigDecimal(amount);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP); // 保留2位小数
        return sign + bd.toPlainString();
    }

    @Override
    public MPPointF getOffset() {
        // Moves the marker left by half its width and up by its full height, so a 200x80 view sits
        // centred just above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
