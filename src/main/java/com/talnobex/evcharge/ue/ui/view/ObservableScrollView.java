/*
 * Tracks whether a finger is down from touch events. Each time the scroll position changes, it
 * passes that state, the offset and the scroll direction to up to two listeners.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll offset: to a ScrollViewListener with whether a finger is on
 * it, to an OnScrollListener with whether the offset went back up (towards the top).
 */
public class ObservableScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScroll(int x, int y, boolean isTouch);
    }

    public interface OnScrollListener {
        void onScroll(int x, int y, boolean isScrollUp);
    }

    private ScrollViewListener scrollViewListener;
    private OnScrollListener onScrollListener;
    /**
     * True from any touch event other than up or cancel until the next up or cancel, so scrolling
     * that goes on after the finger lifts reports false.
     */
    private boolean touching;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The two overloads set separate fields, so both listener kinds can be active at once.
     */
    public void setOnScrollListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) scrollViewListener.onScroll(l, t, touching);
        // t < oldt means the offset shrank, for example from 300 to 250, which is a move towards
        // the top.
        if (onScrollListener != null) onScrollListener.onScroll(l, t, t < oldt);
    }
}
