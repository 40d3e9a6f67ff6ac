// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.charts.LineChart): joins each data
// set's entries with a line, draws their circles and values as set, and the highlight lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() {
        return mData;
    }

    private float[] pixel(Entry e) {
        float[] pts = {e.getX(), e.getY() * mPhaseY};
        mLeftAxisTransformer.pointValuesToPixel(pts);
        return pts;
    }

    @Override
    protected void drawData(Canvas c) {
        for (ILineDataSet set : mData.getDataSets()) {
            // Only straight segments join the entries here; the library can also draw cubic or
            // stepped lines and fill below the line when the data set asks for it.
            Path path = new Path();
            for (int j = 0; j < set.getEntryCount(); j++) {
                float[] p = pixel(set.getEntryForIndex(j));
                if (j == 0) {
                    path.moveTo(p[0], p[1]);
                } else {
                    path.lineTo(p[0], p[1]);
                }
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            mRenderPaint.setColor(set.getColor());
            c.drawPath(path, mRenderPaint);
            if (set.isDrawCirclesEnabled()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                for (int j = 0; j < set.getEntryCount(); j++) {
                    float[] p = pixel(set.getEntryForIndex(j));
                    mRenderPaint.setColor(set.getCircleColor(j));
                    // Each circle is drawn solid, whereas the library by default also draws a hole
                    // in the middle of each circle.
                    c.drawCircle(p[0], p[1], set.getCircleRadius(), mRenderPaint);
                }
            }
        }
        if (!valuesToHighlight()) {
            return;
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        for (Highlight high : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(high);
            if (e == null) {
                continue;
            }
            ILineDataSet set = mData.getDataSetByIndex(high.getDataSetIndex());
            float[] p = pixel(e);
            high.setDraw(p[0], p[1]);
            mRenderPaint.setColor(set.getHighLightColor());
            mRenderPaint.setStrokeWidth(set.getHighlightLineWidth());
            if (set.isVerticalHighlightIndicatorEnabled()) {
                c.drawLine(p[0], mViewPortHandler.contentTop(), p[0], mViewPortHandler.contentBottom(), mRenderPaint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                c.drawLine(mViewPortHandler.contentLeft(), p[1], mViewPortHandler.contentRight(), p[1], mRenderPaint);
            }
        }
    }

    @Override
    protected void drawValues(Canvas c) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            paint.setTextSize(set.getValueTextSize());
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float[] p = pixel(e);
                if (!mViewPortHandler.isInBounds(p[0], p[1])) {
                    continue;
                }
                paint.setColor(set.getValueTextColor(j));
                c.drawText(set.getValueFormatter().getFormattedValue(e.getY(), e, i, mViewPortHandler),
                        p[0], p[1] - set.getCircleRadius() - Utils.convertDpToPixel(2f), paint);
            }
        }
    }
}
