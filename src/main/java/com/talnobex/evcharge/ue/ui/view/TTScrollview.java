/*
 * A ScrollView that reports its vertical offset to an optional listener while the user touches it
 * and after release, until the offset stops changing. After release, the offset is polled through
 * a Handler every 5 ms. The scrollY field is shared by onTouchEvent and the handler: it holds the
 * last offset the poll compares against.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class TTScrollview extends ScrollView {

    private OnScrollListener scrollListener;

    private int scrollY;

    // Keeps polling the scroll position until it settles, reporting each step
    private Handler scrollHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            int scrollY = getScrollY();
            // The poll reschedules itself only while the offset differs from the last recorded
            // one. Once two reads 5 ms apart match, the chain ends, but the listener is still
            // called once with that final offset.
            if (TTScrollview.this.scrollY != scrollY) {
                TTScrollview.this.scrollY = scrollY;
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
            }

            if (scrollListener != null) {
                scrollListener.onScroll(scrollY);
            }

        }

    };

    public TTScrollview(Context context) {
        this(context, null);
    }

    public TTScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollListener != null) {
            // Recording the offset here makes the first poll after ACTION_UP compare against the
            // offset at release. A view that has already stopped therefore ends the chain after
            // one report.
            scrollY = getScrollY();
            scrollListener.onScroll(scrollY);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Movement can begin only after polling has settled (e.g. a fling's first frame), so
        // resume polling whenever the position changes and none is pending.
        if (!scrollHandler.hasMessages(0)) {
            // obtainMessage() leaves what at 0, which is why the hasMessages(0) check above
            // matches these queued polls.
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        scrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
