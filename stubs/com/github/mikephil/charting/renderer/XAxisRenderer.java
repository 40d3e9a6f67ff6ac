// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.renderer.XAxisRenderer): draws the
// x axis line, its grid lines and its labels (each label through drawLabel).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {

    protected ViewPortHandler mViewPortHandler;
    protected Transformer mTrans;
    protected XAxis mXAxis;
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        // One fixed 1 dp paint serves both the axis line and the grid lines; MPAndroidChart takes
        // their widths from the axis.
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    /**
     * Only TOP counts as top here, so the inside and both-sided positions draw as BOTTOM, unlike
     * MPAndroidChart.
     */
    private boolean onTop() {
        return mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
    }

    private float pixelX(float value) {
        float[] pts = {value, 0f};
        mTrans.pointValuesToPixel(pts);
        return pts[0];
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        float y = onTop() ? mViewPortHandler.contentTop() - mXAxis.getYOffset()
                : mViewPortHandler.contentBottom() + mXAxis.getYOffset();
        MPPointF anchor = new MPPointF(0.5f, onTop() ? 1f : 0f);
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float value = mXAxis.mEntries[i];
            // The angle is always 0 here; MPAndroidChart passes the axis label rotation angle.
            drawLabel(c, mXAxis.getValueFormatter().getFormattedValue(value, mXAxis), pixelX(value), y, anchor, 0f);
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) {
            return;
        }
        mLinePaint.setColor(mXAxis.getAxisLineColor());
        float y = onTop() ? mViewPortHandler.contentTop() : mViewPortHandler.contentBottom();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLinePaint);
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        mLinePaint.setColor(mXAxis.getGridColor());
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float x = pixelX(mXAxis.mEntries[i]);
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mLinePaint);
        }
    }
}
