/*
 * Draws the strings given to setZimu as equal-height rows and maps a finger's vertical position to
 * one of them. The chosen row is coloured, passed once to the listener and shown in the hint view
 * until the touch ends. setZimu, onDraw and onTouchEvent share the zimu array and the choose
 * index, and each touch calls invalidate so that onDraw repaints with the new colour.
 */
package com.talnobex.evcharge.citypicker.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A-Z index bar beside the city list: draws the letters top to bottom; touching one shows it in the
 * hint TextView and reports it to the listener, releasing hides the hint.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private String[] zimu = new String[0];
    /**
     * -1 means no row is chosen; it is reset to -1 on release or cancel, so the same row is
     * reported again on the next touch.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView textView;
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 scaled pixels, so the letters follow the user's font size setting.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setZimu(String[] zimu) {
        // A null array is replaced with an empty one, which onDraw and onTouchEvent check before
        // dividing by its length.
        this.zimu = zimu == null ? new String[0] : zimu;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (zimu.length == 0) return;
        // Integer division: a 260-pixel view with 26 entries gives 10-pixel rows, and any leftover
        // pixels stay unused at the bottom.
        int singleHeight = getHeight() / zimu.length;
        for (int i = 0; i < zimu.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.GRAY);
            // The baseline sits a quarter row above each row's bottom, so row 0 of 10-pixel rows
            // is drawn at y 7.5.
            canvas.drawText(zimu[i], getWidth() / 2f, singleHeight * (i + 1) - singleHeight / 4f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Guards the division below; the event is still consumed.
        if (zimu.length == 0 || getHeight() == 0) return true;
        // Proportional index: y 135 in a 260-pixel view with 26 entries gives 13. Values outside 0
        // to length-1 are ignored below.
        int c = (int) (event.getY() / getHeight() * zimu.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textView != null) textView.setVisibility(View.INVISIBLE);
        } else if (c != choose && c >= 0 && c < zimu.length) {
            choose = c;
            if (listener != null) listener.onTouchingLetterChanged(zimu[c]);
            if (textView != null) {
                textView.setText(zimu[c]);
                textView.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        return true;
    }
}
