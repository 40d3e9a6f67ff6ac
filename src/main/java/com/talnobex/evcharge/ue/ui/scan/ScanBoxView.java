/*
 * Scan viewfinder. onDraw strokes a green square whose side is two thirds of the display width,
 * centred horizontally and placed one fifth of the display height from the top. While scanning is
 * set, each frame moves a line down the square and schedules the next frame. startScan and
 * stopScan flip the flag and redraw.
 */
package com.talnobex.evcharge.ue.ui.scan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫码框：屏幕中间的方形取景框，扫描时画一条扫描线
 */
public class ScanBoxView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean scanning = true;
    private int lineOffset;

    public ScanBoxView(Context context) {
        this(context, null);
    }

    public ScanBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(4);
    }

    /** 取景框边长为屏幕宽度的 2/3 */
    public int getRectWidth() {
        return getResources().getDisplayMetrics().widthPixels * 2 / 3;
    }

    public int getRectHeight() {
        return getRectWidth();
    }

    /** 取景框上边距：屏幕高度的 1/5 */
    public int getTopOffset() {
        return getResources().getDisplayMetrics().heightPixels / 5;
    }

    public void startScan() {
        scanning = true;
        invalidate();
    }

    public void stopScan() {
        scanning = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = (getWidth() - getRectWidth()) / 2;
        int top = getTopOffset();
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, top, left + getRectWidth(), top + getRectHeight(), paint);
        if (scanning) {
            // Example: on a 1080x1920 display the side is 720 and the top is 384. The line moves 8
            // px every 30 ms and wraps to 0 at 720. lineOffset is kept across stopScan, so
            // scanning resumes from that spot.
            lineOffset = (lineOffset + 8) % getRectHeight();
            canvas.drawLine(left, top + lineOffset, left + getRectWidth(), top + lineOffset, paint);
            postInvalidateDelayed(30);
        }
    }
}
