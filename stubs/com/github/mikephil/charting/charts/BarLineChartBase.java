// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.charts.BarLineChartBase): a chart on
// x and y axes. It fits the axes to the data (or the bounds given), lays out the content area, draws
// grid, axes, data, values, labels and markers, and highlights the value nearest a tap.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected float mMinOffset = Utils.convertDpToPixel(15f);
    protected Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer xAxisRenderer) {
        mXAxisRenderer = xAxisRenderer;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        // Both y axes take the min and max of all data sets, whereas the library gives each axis
        // only the sets that depend on it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        mAxisPaint.setTextSize(axis.getTextSize());
        float width = 0f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            width = Math.max(width, mAxisPaint.measureText(axis.getValueFormatter().getFormattedValue(axis.mEntries[i], axis)));
        }
        return width + axis.getXOffset();
    }

    protected void calculateOffsets() {
        mAxisPaint.setTextSize(mXAxis.getTextSize());
        float xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()
                ? mAxisPaint.getFontSpacing() + mXAxis.getYOffset() : 0f;
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        mViewPortHandler.restrainViewPort(
                Math.max(mMinOffset, mExtraLeftOffset + labelWidth(mAxisLeft)),
                Math.max(mMinOffset, mExtraTopOffset + (top ? xLabels : 0f)),
                Math.max(mMinOffset, mExtraRightOffset + labelWidth(mAxisRight)),
                Math.max(mMinOffset, mExtraBottomOffset + (top ? 0f : xLabels)));
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum,
                mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum,
                mAxisRight.mAxisMaximum - mAxisRight.mAxisMinimum, mAxisRight.mAxisMinimum);
    }

    private void drawYAxis(Canvas c, YAxis axis, boolean labels) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        Transformer trans = getTransformer(axis.getAxisDependency());
        float[] pts = new float[2];
        mAxisPaint.setTextSize(axis.getTextSize());
        mAxisPaint.setTypeface(axis.getTypeface());
        mAxisPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        for (int i = 0; i < axis.mEntryCount; i++) {
            pts[0] = 0f;
            pts[1] = axis.mEntries[i];
            trans.pointValuesToPixel(pts);
            if (labels && axis.isDrawLabelsEnabled()) {
                mAxisPaint.setColor(axis.getTextColor());
                // Labels always sit outside the content area, beside the axis line; the library
                // can also place them inside the chart.
                c.drawText(axis.getValueFormatter().getFormattedValue(axis.mEntries[i], axis),
                        left ? x - axis.getXOffset() : x + axis.getXOffset(), pts[1] + axis.getTextSize() / 3f, mAxisPaint);
            } else if (!labels && axis.isDrawGridLinesEnabled()) {
                mAxisPaint.setColor(axis.getGridColor());
                c.drawLine(mViewPortHandler.contentLeft(), pts[1], mViewPortHandler.contentRight(), pts[1], mAxisPaint);
            }
        }
        if (!labels && axis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(axis.getAxisLineColor());
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisPaint);
        }
    }

    /** Draws the data sets inside the content area and records where each highlight falls. */
    protected abstract void drawData(Canvas c);

    /** Draws the value texts of the data sets that show them. */
    protected abstract void drawValues(Canvas c);

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            super.onDraw(canvas);
            return;
        }
        calcMinMax();
        calculateOffsets();
        mAxisPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mXAxisRenderer.renderGridLines(canvas);
        drawYAxis(canvas, mAxisLeft, false);
        drawYAxis(canvas, mAxisRight, false);
        mXAxisRenderer.renderAxisLine(canvas);
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        drawData(canvas);
        canvas.restoreToCount(save);
        drawValues(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, true);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    /** A highlight on the first data set at the x value under the given pixel. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSetCount() == 0) {
            return null;
        }
        float[] pts = {x, y};
        mLeftAxisTransformer.pixelsToValue(pts);
        // Only the first data set is searched, while the library picks the nearest entry across
        // all data sets.
        Entry e = mData.getDataSetByIndex(0).getEntryForXValue(pts[0], pts[1]);
        return e == null ? null : new Highlight(e.getX(), e.getY(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        // Only a finger lifting is handled, as a tap. Unlike the library there is no drag, pinch
        // or double-tap zoom, so the scale flags set above change nothing here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            if (h != null && valuesToHighlight() && h.equalTo(mIndicesToHighlight[0])) {
                h = null;
            }
            highlightValue(h, true);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
