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
            // Reschedules only while the position still changes between 5 ms samples. Once two
            // samples match, polling stops, but the listener still receives that settled value
            // below.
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
            scrollY = getScrollY();
            scrollListener.onScroll(scrollY);
        }
        // Scrolling can continue after the finger lifts, so ACTION_UP starts the polling that
        // reports positions until movement stops.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
        }
        return super.onTouchEvent(ev);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        scrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
