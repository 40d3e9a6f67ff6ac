/*
 * X-axis renderer that draws a label containing a comma as two stacked lines and any other label
 * on one line. Each call builds two gray 10dp paints with the axis typeface, so the axis's own
 * label colour and size are not used here.
 */
package com.talnobex.evcharge.ue.ui.mpandroid.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CustomXAxisRenderer extends XAxisRenderer {

    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {

        // XAxis keeps its text size in pixels, so the second line sits one text height plus 5
        // pixels below the first.
        float mLabelHeight = mXAxis.getTextSize();


        // a comma splits the label into two lines
        String[] arr = formattedLabel.split(",");

        Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLabelPaint.setColor(Color.parseColor("#b7b7b7"));
        mLabelPaint.setTextAlign(Paint.Align.LEFT);
        mLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
        mLabelPaint.setTypeface(mXAxis.getTypeface());

        Paint mLabelPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLabelPaint1.setColor(Color.parseColor("#b7b7b7"));
        mLabelPaint1.setTextAlign(Paint.Align.LEFT);
        mLabelPaint1.setTextSize(Utils.convertDpToPixel(10f));
        mLabelPaint1.setTypeface(mXAxis.getTypeface());

        // Only the first two parts are drawn: "1,Mon,x" shows "1" above "Mon".
        if (arr.length > 1) {
            Utils.drawXAxisValue(c, arr[0], x, y, mLabelPaint, anchor, angleDegrees);
            Utils.drawXAxisValue(c, arr[1], x, y + mLabelHeight + 5f, mLabelPaint1, anchor, angleDegrees);
        } else {
            // A label without a comma, including an empty one, is drawn unchanged.
            Utils.drawXAxisValue(c, formattedLabel, x, y, mLabelPaint, anchor, angleDegrees);
        }


    }
}
