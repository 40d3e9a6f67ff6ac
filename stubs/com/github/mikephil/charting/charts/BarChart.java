// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.charts.BarChart): draws one bar per
// entry, barWidth wide around its x, in the data set's colour for that entry, with its value above.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        // This always pads the x range by half a bar on each side; MPAndroidChart does that only
        // after setFitBars(true).
        mXAxis.calculate(mData.getXMin() - mData.getBarWidth() / 2f, mData.getXMax() + mData.getBarWidth() / 2f);
    }

    /** Pixel box of a bar: left, top, right, bottom. */
    private float[] barRect(BarEntry e) {
        float half = mData.getBarWidth() / 2f;
        // Every set uses the left-axis transformer, and a stacked entry is drawn as one bar. The
        // library honours each set's axis dependency and draws each part of the stack.
        float[] pts = {e.getX() - half, e.getY() * mPhaseY, e.getX() + half, 0f};
        mLeftAxisTransformer.pointValuesToPixel(pts);
        return pts;
    }

    @Override
    protected void drawData(Canvas c) {
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : mData.getDataSets()) {
            for (int j = 0; j < set.getEntryCount(); j++) {
                float[] r = barRect(set.getEntryForIndex(j));
                mRenderPaint.setColor(set.getColor(j));
                c.drawRect(r[0], Math.min(r[1], r[3]), r[2], Math.max(r[1], r[3]), mRenderPaint);
            }
        }
        if (valuesToHighlight()) {
            for (int i = 0; i < mIndicesToHighlight.length; i++) {
                BarEntry e = (BarEntry) mData.getEntryForHighlight(mIndicesToHighlight[i]);
                if (e != null) {
                    float[] r = barRect(e);
                    mIndicesToHighlight[i].setDraw((r[0] + r[2]) / 2f, r[1]);
                }
            }
        }
    }

    @Override
    protected void drawValues(Canvas c) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        float gap = Utils.convertDpToPixel(4.5f);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            paint.setTextSize(set.getValueTextSize());
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float[] r = barRect(e);
                if (r[2] < mViewPortHandler.contentLeft() || r[0] > mViewPortHandler.contentRight()) {
                    continue;
                }
                paint.setColor(set.getValueTextColor(j));
                c.drawText(set.getValueFormatter().getFormattedValue(e.getY(), e, i, mViewPortHandler),
                        (r[0] + r[2]) / 2f, Math.min(r[1], r[3]) - gap, paint);
            }
        }
    }
}
