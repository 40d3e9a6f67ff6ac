package com.talnobex.evcharge.ue.ui.mpandroid.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import d.d.a.a.e.j_2;
import d.d.a.a.m.q;
import d.d.a.a.n.g_2;
import d.d.a.a.n.i_2;
import d.d.a.a.n.k_2;
import d.d.a.a.n.l_2;

/**
 * 多行显示X轴标签渲染器
 */
public class MultiLineXAxisRenderer extends q{

    public MultiLineXAxisRenderer(l_2 viewPortHandler, j_2 xAxis, i_2 trans) {
        super(viewPortHandler, xAxis, trans);

    }

    /**
     * A label with commas is drawn as two rows: the text before the first comma at y, and the
     * second part lower by bHeight plus 5. Text after a second comma is dropped. A label without a
     * comma is drawn whole on one row.
     */
    @Override
    protected void m(Canvas c, String formattedLabel, float x, float y, g_2 anchor, float angleDegrees) {
        // Read once per label; the second row's offset depends on it.
        float bHeight = h.b();
        String[]  date_label= formattedLabel.split(",");

        Paint paint_myx_month = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_myx_month.setColor(Color.parseColor("#b7b7b7"));
        paint_myx_month.setTextAlign(Paint.Align.LEFT);
        paint_myx_month.setTextSize(k_2.e(10));
        paint_myx_month.setTypeface(h.c());

        Paint paint_myx_day = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_myx_day.setColor(Color.parseColor("#b7b7b7"));
        paint_myx_day.setTextAlign(Paint.Align.LEFT);
        paint_myx_day.setTextSize(k_2.e(10));
        paint_myx_day.setTypeface(h.c());


        if(date_label.length > 1){
            k_2.n(c, date_label[0], x, y, paint_myx_month, anchor, angleDegrees);
            k_2.n(c, date_label[1], x, y+ bHeight + 5, paint_myx_day, anchor, angleDegrees);
        }else{
            k_2.n(c, formattedLabel, x, y, paint_myx_month, anchor, angleDegrees);
        }
    }
}
