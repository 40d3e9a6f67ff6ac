package com.talnobex.evcharge.ue.ui.mpandroid.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 多行显示X轴标签渲染器
 */
public class MultiLineXAxisRenderer extends XAxisRenderer{

    public MultiLineXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);

    }

    /**
     * A label with commas is drawn as two rows: the text before the first comma at y, and the
     * second part lower by bHeight plus 5. Text after a second comma is dropped. A label without a
     * comma is drawn whole on one row.
     */
    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        // Read once per label; the second row's offset depends on it.
        float bHeight = mXAxis.getTextSize();
        String[]  date_label= formattedLabel.split(",");

        Paint paint_myx_month = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_myx_month.setColor(Color.parseColor("#b7b7b7"));
        paint_myx_month.setTextAlign(Paint.Align.LEFT);
        paint_myx_month.setTextSize(Utils.convertDpToPixel(10));
        paint_myx_month.setTypeface(mXAxis.getTypeface());

        Paint paint_myx_day = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_myx_day.setColor(Color.parseColor("#b7b7b7"));
        paint_myx_day.setTextAlign(Paint.Align.LEFT);
        paint_myx_day.setTextSize(Utils.convertDpToPixel(10));
        paint_myx_day.setTypeface(mXAxis.getTypeface());


        if(date_label.length > 1){
            Utils.drawXAxisValue(c, date_label[0], x, y, paint_myx_month, anchor, angleDegrees);
            Utils.drawXAxisValue(c, date_label[1], x, y+ bHeight + 5, paint_myx_day, anchor, angleDegrees);
        }else{
            Utils.drawXAxisValue(c, formattedLabel, x, y, paint_myx_month, anchor, angleDegrees);
        }
    }
}
