// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.utils.Transformer): maps chart
// values to pixels of the content area and back.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {

    protected ViewPortHandler mViewPortHandler;
    private float mXMin;
    private float mDeltaX = 1f;
    private float mYMin;
    private float mDeltaY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXMin = xChartMin;
        mDeltaX = deltaX == 0f ? 1f : deltaX;
        mDeltaY = deltaY == 0f ? 1f : deltaY;
        mYMin = yChartMin;
    }

    /** Turns value pairs (x, y, x, y, ...) into pixels, in place. */
    public void pointValuesToPixel(float[] pts) {
        RectF r = mViewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = r.left + (pts[i] - mXMin) / mDeltaX * r.width();
            pts[i + 1] = r.bottom - (pts[i + 1] - mYMin) / mDeltaY * r.height();
        }
    }

    /** Turns pixel pairs into values, in place. */
    public void pixelsToValue(float[] pixels) {
        RectF r = mViewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] = mXMin + (pixels[i] - r.left) / Math.max(1f, r.width()) * mDeltaX;
            pixels[i + 1] = mYMin + (r.bottom - pixels[i + 1]) / Math.max(1f, r.height()) * mDeltaY;
        }
    }
}
