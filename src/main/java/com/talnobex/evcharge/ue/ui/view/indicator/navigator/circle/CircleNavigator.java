/*
 * Draws a centred row of equal circles and maps a tap's x back to the nearest circle's index. The
 * indicator drives the selected dot through onPageSelected, and scroll offsets are ignored. Each
 * setter invalidates the view so the next draw uses the new value.
 */
package com.talnobex.evcharge.ue.ui.view.indicator.navigator.circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * A row of page dots for a MagicIndicator: the selected page's dot in the selected colour, the
 * others in the normal colour; tapping a dot reports its index.
 */
public class CircleNavigator extends View implements IPagerNavigator {

    public interface OnCircleClickListener {
        void onClick(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleCount;
    private int normalCircleColor;
    private int selectedCircleColor;
    private int maxRadius;
    private int currentIndex;
    private OnCircleClickListener circleClickListener;

    public CircleNavigator(Context context) {
        super(context);
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        invalidate();
    }

    public void setNormalCircleColor(int normalCircleColor) {
        this.normalCircleColor = normalCircleColor;
        invalidate();
    }

    public void setSelectedCircleColor(int selectedCircleColor) {
        this.selectedCircleColor = selectedCircleColor;
        invalidate();
    }

    public void setMaxRadius(int maxRadius) {
        this.maxRadius = maxRadius;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener circleClickListener) {
        this.circleClickListener = circleClickListener;
    }

    private float spacing() {
        // Centres are three radii apart, which leaves one radius of gap between neighbouring
        // circles.
        return maxRadius * 3f;
    }

    private float startX() {
        // Centres the row: width 300, radius 10 and 3 circles give spacing 30 and a first centre
        // at (300 - 60) / 2 = 120.
        return (getWidth() - spacing() * Math.max(circleCount - 1, 0)) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < circleCount; i++) {
            // currentIndex starts at 0, so the first dot shows as selected until onPageSelected
            // gives another index.
            paint.setColor(i == currentIndex ? selectedCircleColor : normalCircleColor);
            canvas.drawCircle(startX() + i * spacing(), getHeight() / 2f, maxRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && circleClickListener != null && circleCount > 0) {
            // Rounds to the nearest centre: with start 120 and spacing 30, a tap at x 148 gives 28
            // / 30, which rounds to 1.
            int index = Math.round((event.getX() - startX()) / spacing());
            if (index >= 0 && index < circleCount) {
                circleClickListener.onClick(index);
            }
        }
        // Returning true for every event keeps the gesture in this view, so the up event arrives.
        return true;
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only the index is stored and it isn't checked against circleCount, so a position beyond
        // it selects no dot.
        currentIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
